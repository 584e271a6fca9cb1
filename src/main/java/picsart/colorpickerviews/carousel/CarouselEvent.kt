package picsart.colorpickerviews.carousel

/** What the user did on the colour carousel. */
sealed class CarouselEvent {
    /** Picked the transparent cell. */
    object Transparent : CarouselEvent()

    /** Tapped the plus cell, to add the picked colour. */
    object AddColor : CarouselEvent()

    /** Tapped the carousel's action button. */
    object ActionClicked : CarouselEvent()
}
