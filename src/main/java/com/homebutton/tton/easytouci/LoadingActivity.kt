package com.homebutton.tton.easytouci

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import garteto.loader.LoaderDialog

/** Starts the editor's loading overlay, the loader dialog, over this screen; says what it shows. */
class LoadingActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shown = TextView(this)
        val start = Button(this).apply {
            text = "Show the loading overlay"
            setOnClickListener {
                val loader = LoaderDialog.LoaderDialogFactory.create()
                loader.show(supportFragmentManager, TAG)
                supportFragmentManager.executePendingTransactions()
                shown.text = "Loading overlay: ${loader.loaderSize} loader, showing ${loader.dialog?.isShowing == true}"
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(start)
            addView(shown)
        })
    }

    companion object {
        const val TAG = "loader"
    }
}
