package com.beautify.studio.impl.relight.history

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/** A relight history step: the selected face and each face's relight. */
class RelightCommandData(val faceIndex: Int, val faces: List<RelightCommandFaceData>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(faceIndex)
        parcel.writeInt(faces.size)
        for (face in faces) {
            parcel.writeInt(face.brightness)
            parcel.writeInt(face.spread)
            parcel.writeFloat(face.lightPosition.x)
            parcel.writeFloat(face.lightPosition.y)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelightCommandData> {
            override fun createFromParcel(parcel: Parcel): RelightCommandData {
                val faceIndex = parcel.readInt()
                val faces = List(parcel.readInt()) {
                    RelightCommandFaceData(parcel.readInt(), parcel.readInt(), PointF(parcel.readFloat(), parcel.readFloat()))
                }
                return RelightCommandData(faceIndex, faces)
            }

            override fun newArray(size: Int) = arrayOfNulls<RelightCommandData>(size)
        }
    }
}
