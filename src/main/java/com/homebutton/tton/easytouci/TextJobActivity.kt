package com.homebutton.tton.easytouci

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** The screen of a job that works on what the user types: the job's name, an input field, Run, and the result. */
class TextJobActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = intent.getStringExtra(EXTRA_JOB)!!
        val job = jobs.getValue(label)
        val input = EditText(this).apply { hint = job.first }
        val result = TextView(this)
        val run = Button(this).apply {
            text = "Run"
            setOnClickListener {
                result.text = try { job.second(this@TextJobActivity, input.text.toString()) } catch (e: Exception) { e.toString() }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@TextJobActivity).apply { text = label })
            addView(input)
            addView(run)
            addView(result)
        })
    }

    companion object {
        private const val EXTRA_JOB = "job"
        private val jobs = mutableMapOf<String, Pair<String, (Activity, String) -> String>>()

        /** A home-screen entry that opens this screen for the job [label]: [hint] names its input, [run] turns it into the result. */
        fun entry(label: String, hint: String, run: (Activity, String) -> String): Pair<String, (Activity) -> Unit> {
            jobs[label] = hint to run
            return label to { home -> home.startActivity(Intent(home, TextJobActivity::class.java).putExtra(EXTRA_JOB, label)) }
        }
    }
}
