package com.ds.cascade.molecules.thumbnail

import com.tokens.guide.ControlsGuide
import com.tokens.radius.RadiusSystem

/** The design system's size guides of thumbnails: the model that each control size gives them. */
enum class ThumbnailGuide {
    THUMBNAIL;

    /** The thumbnail's model at the control size [guide]: the larger the control, the rounder its corners. */
    fun getModel(guide: ControlsGuide): ThumbnailModel = ThumbnailModel(
        when (guide) {
            ControlsGuide.XL -> RadiusSystem.R16
            ControlsGuide.LG -> RadiusSystem.R12
            ControlsGuide.MD -> RadiusSystem.R8
            ControlsGuide.SM -> RadiusSystem.R4
        }.getPxValue()
    )

    /** A thumbnail's corner radius, in pixels. */
    class ThumbnailModel(val radius: Float)
}
