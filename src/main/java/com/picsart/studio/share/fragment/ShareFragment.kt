package com.picsart.studio.share.fragment

import androidx.fragment.app.Fragment

/**
 * The share screen; [info] is what it shares.
 */
class ShareFragment : Fragment() {
    @JvmField
    val info = ShareInfo()

    /** What the share screen shares: [x], the saved image's data. */
    class ShareInfo {
        @JvmField
        var x: String? = null
    }
}
