package androidx.fragment.app

/** The app code's shrunk name for the fragment host activity. */
typealias e_2 = FragmentActivity
