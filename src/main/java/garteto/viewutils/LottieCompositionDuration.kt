package garteto.viewutils

import com.airbnb.lottie.LottieComposition

/** The composition's length in milliseconds (Lottie's LottieComposition.getDuration). */
internal fun LottieComposition.b(): Float = duration
