package garteto.render

import garteto.util.AppUtils

/** Sets the model's blur: [blur] (0 to 100) mapped onto 0 to 44, as its render takes it. */
class BlurUpdateTask(val model: RelightModel, val blur: Int) : Runnable {
    override fun run() {
        model.sliderA.setValue(AppUtils.mapPercent(blur.toFloat(), 0f, 44f))
    }
}
