package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.media.JsonPrefsStore
import common.XSalsaBox
import java.security.SecureRandom
import org.json.JSONObject

/** The launcher screen: the app's title and one entry for each job, which opens that job. */
class HomeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for ((label, open) in entries) {
            list.addView(Button(this).apply {
                text = label
                setOnClickListener { open(this@HomeActivity) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        /** Each joined job: the entry's label and what tapping it opens. */
        val entries: List<Pair<String, (Activity) -> Unit>> = listOf(
            TextJobActivity.entry("Seal and open a secret box", "Message") { _, text ->
                val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
                val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
                val box = XSalsaBox.encrypt(key, nonce, text.toByteArray())
                "Sealed: " + box.joinToString("") { "%02x".format(it) } + "\nOpened: " + String(XSalsaBox.decrypt(key, nonce, box))
            },
            TextJobActivity.entry("Keep a record in local storage", "Name, then its JSON") { activity, text ->
                val store = JsonPrefsStore(activity.getSharedPreferences("records", 0), "1")
                store.save(text.substringBefore(' '), JSONObject(text.substringAfter(' ')))
                java.util.TreeMap(store.loadAll()).toString()
            },
        )
    }
}
