package garteto.source

/** What an image render is given besides the photo: a float and an int setting, each fed into its graph. */
class ImageSource(val floatValue: Float, val intValue: Int)
