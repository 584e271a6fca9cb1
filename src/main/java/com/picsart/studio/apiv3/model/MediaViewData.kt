package com.picsart.studio.apiv3.model

/** What a media view shows: here a drawable resource. */
data class MediaViewData(val resId: Int)
