package com.ds.cascade.atoms.loader

/** The design system's loader sizes: each is the edge of its spinner, in dp. */
enum class LoaderSize(val dp: Int) {
    XL(64)
}
