package com.beautify.studio.impl.relight

/** The relight's settings of each face of the photo. */
class RelightData(var faceData: MutableList<RelightFaceData> = ArrayList())
