package com.socialin.android.photo.textart.utils

/**
 * The text art tool's helpers.
 */
object TextArtUtils
