package com.picsart.studio.editor.tool.mask

import org.json.JSONObject

/** A mask as the mask tool applies it: its id and type, opacity, blend mode and its own parameters. */
class Mask(val maskId: String, val maskType: String, val opacity: Int, val blendMode: String, val params: JSONObject)
