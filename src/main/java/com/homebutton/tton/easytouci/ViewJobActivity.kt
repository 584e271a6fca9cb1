package com.homebutton.tton.easytouci

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** The screen of a job: the job's name, an input field, Run, a line about the result and the view the job shows, if it makes one (an image, a view). */
class ViewJobActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = intent.getStringExtra(EXTRA_JOB)!!
        // The jobs register as the home screen's entries are built; a screen restored on its own builds them first.
        val job = jobs[label] ?: HomeActivity.entries.let { jobs.getValue(label) }
        val input = EditText(this).apply { hint = job.first }
        val shown = FrameLayout(this)
        val result = TextView(this)
        val run = Button(this).apply {
            text = "Run"
            setOnClickListener {
                shown.removeAllViews()
                result.text = try {
                    val (view, description) = job.second(this@ViewJobActivity, input.text.toString())
                    view?.let(shown::addView)
                    description
                } catch (e: Exception) { e.toString() }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@ViewJobActivity).apply { text = label })
            addView(input)
            addView(run)
            addView(result)
            addView(shown)
        })
    }

    companion object {
        private const val EXTRA_JOB = "job"
        private val jobs = mutableMapOf<String, Pair<String, (Activity, String) -> Pair<View?, String>>>()

        /** A home-screen entry that opens this screen for the job [label]: [hint] names its input, [run] makes the view to show and its description. */
        fun entry(label: String, hint: String, run: (Activity, String) -> Pair<View?, String>): Pair<String, (Activity) -> Unit> {
            jobs[label] = hint to run
            return label to { home -> home.startActivity(Intent(home, ViewJobActivity::class.java).putExtra(EXTRA_JOB, label)) }
        }

        /** A home-screen entry for a job that only answers in text: [run] turns the input into the result line. */
        fun textEntry(label: String, hint: String, run: (Activity, String) -> String) = entry(label, hint) { activity, text -> null to run(activity, text) }
    }
}
