package com.picsart.studio.reusableviews.lottie

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** The app's branded Lottie animation view: a LottieAnimationView that the view utilities time by duration. */
open class PicsartBrandLottieAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs)
