package com.ds.cascade.molecules.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The design system's bottom sheet: a Material bottom-sheet dialog whose content view the subclass makes.
 */
abstract class CascadeBottomSheet : BottomSheetDialogFragment() {

    abstract fun createContentView(context: Context): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(requireContext())
}
