package garteto.adapters

/** The labels of a photo's faces, one for each face the relight found. */
class FaceLabelAdapter : LabelAdapter()
