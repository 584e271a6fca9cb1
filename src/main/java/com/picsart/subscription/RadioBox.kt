package com.picsart.subscription

import com.picsart.subscription.entity.RadioBoxDS

/** A subscription option's radio box, as its screen shows it: its subtitle. */
class RadioBox(@JvmField val subTitle: RadioBoxDS.Text)
