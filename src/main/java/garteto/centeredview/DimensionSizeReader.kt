package garteto.centeredview

import android.content.res.TypedArray
import kotlin.jvm.internal.Ref

/**
 * Reads the dimension pixel size at index 0 of a [TypedArray] into [sizeHolder],
 * falling back to [dimensionId] when the attribute is not set.
 */
class DimensionSizeReader(val sizeHolder: Ref.IntRef, val dimensionId: Int) : Function1<TypedArray, Unit> {
  override operator fun invoke(attributes: TypedArray) {
    // dimensionId is the default pixel size, returned when index 0 has no value.
    val size = attributes.getDimensionPixelSize(0, dimensionId)
    sizeHolder.element = size
  }
}
