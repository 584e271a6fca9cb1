package com.beautify.studio.impl.hairColor.presentor

/** A hair colour as the tool keeps it: its intensity, 0..100. */
class HairColor(@JvmField var progress: Int)
