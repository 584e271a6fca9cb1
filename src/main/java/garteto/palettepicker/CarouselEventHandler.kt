/*
 * Reacts to carousel events. Transparent sets the picker to a transparent color and flags the
 * recent-color view as transparent. AddColor adds the picker's current color to the carousel and
 * copies it into the palette list. ActionClicked calls the host's baseParams callback. Whatever
 * the event, it is then passed on to the host's eventSink, if one is set.
 */
package garteto.palettepicker

import android.graphics.Color
import garteto.colorpicker2.ColorPickerView
import garteto.palette3.PaletteView
import picsart.colorpickerviews.advancepicker.AdvancePicker
import picsart.colorpickerviews.carousel.CarouselEvent
import picsart.colorpickerviews.carousel.CarouselView
import picsart.colorpickerviews.palette.model.PaletteColor

class CarouselEventHandler(
    val picker: AdvancePicker,
    val host: Panel,
    val carouselView: CarouselView,
    val secondCarousel: CarouselView,
    val paletteView: PaletteView?
) : Function1<Any, Any> {
    override fun invoke(e: Any): Any {
        when (e as CarouselEvent) {
            is CarouselEvent.Transparent -> {
                // changing carousel selection to transparent
                picker.setColor(Color.TRANSPARENT)
                ((host.binding.pickerView.recentColorView
                        as ColorPickerView)
                        ).currentColorTransparent = true
            }
            is CarouselEvent.AddColor -> {
                // adding a new color to carousel
                val color = PaletteColor(picker.hsbColor.toColor(), true)
                carouselView.addColor(color)
                // A null current model also passes this check, because null != true, so only a
                // model marked as default skips the palette update.
                if (secondCarousel.currentColorModel?.isDefault != true) {
                    paletteView?.paletteAdapter?.apply {
                        // positionCache maps a model id to a pair of adapter position and color
                        // list. The color is inserted at index 0 of that list, and the row at that
                        // position is redrawn.
                        positionCache[secondCarousel.currentColorModel?.id]?.apply {
                            this.second.add(0, color)
                            notifyItemChanged(this.first)
                        }
                    }
                }
            }
            is CarouselEvent.ActionClicked -> {
                host.baseParams?.invoke()
            }
        }
        host.eventSink?.invoke(e)
        return kotlin.Unit
    }
}
