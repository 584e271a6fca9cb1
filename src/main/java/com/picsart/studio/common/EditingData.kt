package com.picsart.studio.common

/**
 * The editing data a tool hands back with its result image, passed on to the editor and its analytics as is.
 */
class EditingData
