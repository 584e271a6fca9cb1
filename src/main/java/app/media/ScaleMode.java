package app.media;

import android.widget.ImageView;

/**
 * How an image is scaled into its view, one mode a scale type that image options take (ScaleTypeMap
 * numbers them 1 to 7): ONE fits it to the whole view, TWO, THREE and FOUR fit it inside at the
 * start, centre and end, FIVE centres it unscaled, SIX centre-crops it (the default), SEVEN centres
 * it scaled down to fit.
 */
public enum ScaleMode {
    ONE(ImageView.ScaleType.FIT_XY),
    TWO(ImageView.ScaleType.FIT_START),
    THREE(ImageView.ScaleType.FIT_CENTER),
    FOUR(ImageView.ScaleType.FIT_END),
    FIVE(ImageView.ScaleType.CENTER),
    SIX(ImageView.ScaleType.CENTER_CROP),
    SEVEN(ImageView.ScaleType.CENTER_INSIDE);

    public final ImageView.ScaleType scaleType;

    ScaleMode(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
