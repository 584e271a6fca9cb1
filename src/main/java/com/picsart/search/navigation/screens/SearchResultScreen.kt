package com.picsart.search.navigation.screens

import android.os.Parcel
import android.os.Parcelable

/** The search results screen. */
object SearchResultScreen {
    /** The results screen's arguments: the query that it shows the results of. */
    class SearchResultScreenArgs(val query: String?) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(query)
        }

        companion object CREATOR : Parcelable.Creator<SearchResultScreenArgs> {
            override fun createFromParcel(source: Parcel): SearchResultScreenArgs = SearchResultScreenArgs(source.readString())

            override fun newArray(size: Int): Array<SearchResultScreenArgs?> = arrayOfNulls(size)
        }
    }
}
