/*
 * Collects FileInfoHolder objects in insertion order and carries an optional bitmap that starts
 * null and is assigned directly.
 */
package garteto.fileinfo

import android.graphics.Bitmap
import com.beautify.studio.impl.setup.useCase.FileInfoHolder

class FileInfoList {
    @JvmField val holders: ArrayList<FileInfoHolder> = ArrayList<FileInfoHolder>()
    @JvmField var bitmap: Bitmap? = null

    fun addHolder(holder: FileInfoHolder) {
        holders.add(holder)
    }
}
