package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import common.XSalsaBox
import garteto.cache.AppVersionCache
import garteto.cache.AssetLoader
import garteto.cache.CacheFile
import garteto.cache.ExtractionListener
import garteto.cache.NativeLibraryInstaller
import java.io.File
import java.security.SecureRandom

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
            TextJobActivity.entry("Extract a split APK's native libraries", "APK path") { activity, text ->
                val apk = File(text)
                val split = CacheFile(apk, apk.nameWithoutExtension)
                val extracted = HashSet<File>()
                NativeLibraryInstaller.collectEntries(split, ExtractionListener(NativeLibraryInstaller(AppVersionCache(activity)), extracted, split))
                val cookie = AssetLoader.registerFile(activity.assets, apk)
                "Assets added as cookie $cookie\n" + extracted.sortedBy { it.name }.joinToString("\n") { "${it.name}: ${it.length()} bytes" }
                    .ifEmpty { "No library for " + Build.SUPPORTED_ABIS.joinToString() }
            },
        )
    }
}
