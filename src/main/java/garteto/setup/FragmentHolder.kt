package garteto.setup

import androidx.fragment.app.Fragment

/** Holds the fragment it was created for. */
class FragmentHolder(@JvmField val fragment: Fragment) {

}
