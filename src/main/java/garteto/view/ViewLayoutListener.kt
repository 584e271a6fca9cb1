package garteto.view

import android.view.ViewTreeObserver

/** Told of a view's layout passes while its ViewLayoutObserver's owner is started. */
interface ViewLayoutListener : ViewTreeObserver.OnGlobalLayoutListener
