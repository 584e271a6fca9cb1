package com.ds.cascade.atoms.button

/** Where a button's icon sits. */
enum class ButtonIconGravity {
    START
}
