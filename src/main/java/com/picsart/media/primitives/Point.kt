package com.picsart.media.primitives

data class Point(val x: Double, val y: Double)
