package com.beautify.studio.impl.auto

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment

/** The HD portrait tool's screen. */
class HdPortraitFragment : BeautifyBaseFragment()
