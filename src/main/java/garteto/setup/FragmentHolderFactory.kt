package garteto.setup

import androidx.fragment.app.Fragment

/** Creates a [FragmentHolder] for the passed fragment. */
class FragmentHolderFactory {

    companion object {

        /**
         * Static so Java callers can reach it without going through Companion.
         */
        @JvmStatic
        fun create(fragment: Fragment): FragmentHolder {
            return FragmentHolder(fragment)
        }
    }
}
