package com.beautify.studio.impl.redEye.presentation

import garteto.layerdraw.ToolPanel
import garteto.layers.LayerLoader

/**
 * The red-eye screen as the eye layers see it: it owns their state and hears their redraws and selections.
 */
interface RedEyePresenter : LayerLoader, ToolPanel
