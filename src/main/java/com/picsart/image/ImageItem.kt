package com.picsart.image

import android.os.Parcel
import android.os.Parcelable

/**
 * A photo of the feed, read from the server's JSON: its id, address and key, where it was opened from, and
 * whether the user saved it or voted for it. It travels in intents and fragment arguments as a Parcelable.
 */
class ImageItem() : Parcelable {
    private var id: Long = 0L
    private var url: String? = null
    private var key: String? = null
    private var saved: Boolean = false
    private var voted: Boolean = false
    private var voteSource: String? = null
    var source: String? = null

    private constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        url = parcel.readString()
        key = parcel.readString()
        saved = parcel.readInt() != 0
        voted = parcel.readInt() != 0
        voteSource = parcel.readString()
        source = parcel.readString()
    }

    fun getId(): Long = id

    fun imageId(): Long = id

    fun itemId(): Long = id

    fun setImageId(id: Long) {
        this.id = id
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getKey(): String? = key

    fun isSaved(): Boolean = saved

    fun isVoted(): Boolean = voted

    fun setVoteSource(voteSource: String?) {
        this.voteSource = voteSource
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(url)
        dest.writeString(key)
        dest.writeInt(if (saved) 1 else 0)
        dest.writeInt(if (voted) 1 else 0)
        dest.writeString(voteSource)
        dest.writeString(source)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = object : Parcelable.Creator<ImageItem> {
            override fun createFromParcel(source: Parcel): ImageItem = ImageItem(source)

            override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
        }

        /** An empty item, to be filled by its setters. */
        fun create(): ImageItem = ImageItem()
    }
}
