package garteto.imageops

/** The image graph's blend steps, as the preview graph has them. */
typealias ImageBlendOps = garteto.graphops.ImageBlendOps
