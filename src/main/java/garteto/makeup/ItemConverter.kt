package garteto.makeup

import android.graphics.Bitmap
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

/** Turns a styles tool's item into the target that its effect runs on, for the photo as a bitmap and as an image. */
interface ItemConverter<ITEM, TARGET : ImageTarget> {
    suspend fun convert(item: ITEM, localSrcBitmap: Bitmap, localVirtualImage: RXVirtualImageARGB8): TARGET
}
