package com.picsart.editor.domain.entity.online

/** An item that an online tool offers, as a processing target lists them. */
open class OnlineItem
