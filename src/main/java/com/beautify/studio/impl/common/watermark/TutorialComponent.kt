package com.beautify.studio.impl.common.watermark

import androidx.fragment.app.Fragment
import com.beautify.studio.settings.entity.BeautifyTools

/** The tutorial of a beautify tool, shown over the fragment that the tool runs in. */
class TutorialComponent(val fragment: Fragment, val tools: BeautifyTools)
