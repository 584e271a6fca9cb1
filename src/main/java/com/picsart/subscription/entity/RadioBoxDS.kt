package com.picsart.subscription.entity

/** A subscription option shown as a radio box: its title, its subtitle and whether it is selected. */
class RadioBoxDS(@JvmField val title: Text, @JvmField val subTitle: Text, @JvmField val selected: Boolean) {
    /** A text of the box. */
    class Text(@JvmField val text: CharSequence)
}
