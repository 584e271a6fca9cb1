package com.picsart.effect.core

/**
 * Where an effect item's preview image comes from.
 */
sealed class ImageSource
