package com.homebutton.tton.easytouci

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.media.JsonPrefsStore
import chat.ToastDialogTask
import com.gbwhatsapp.yo.CustomAlertDialogBuilder
import com.google.gson.Gson
import com.picsart.effect.core.EffectInfo
import com.picsart.effect.core.EffectType
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import common.XSalsaBox
import garteto.analytics.CardAnalytics
import garteto.cache.AppVersionCache
import garteto.cache.AssetLoader
import garteto.cache.CacheFile
import garteto.cache.ExtractionListener
import garteto.cache.NativeLibraryInstaller
import garteto.codec.AesStringCipher
import garteto.e7.MakeListMapper
import garteto.history3.EffectSelectionChecker
import garteto.history3.UndoHistory
import garteto.jsonconfig.JsonStore
import garteto.looks.CategoryList
import garteto.makeup.LayerCache
import garteto.makeup.MakeupEffectFactory
import java.io.File
import java.security.SecureRandom
import org.json.JSONObject
import picsart.colorpickerviews.hexinput.HexError
import picsart.colorpickerviews.hexinput.HexInputView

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
            TextJobActivity.entry("Undo and redo effects", "Effects, -effect to take off, undo, redo") { _, text ->
                val history = UndoHistory(EffectSelectionChecker())
                for (step in text.split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
                    when (step) {
                        "undo" -> if (history.currentIndex >= 0) history.currentIndex--
                        "redo" -> if (history.currentIndex < history.items.size - 1) history.currentIndex++
                        else -> step.removePrefix("-").let { key ->
                            history.push(EffectInfo(key, key, key, "effects", EffectType.DEFAULT, false, isActive = !step.startsWith("-")))
                        }
                    }
                }
                "Step ${history.currentIndex + 1} of ${history.items.size}\nHas changes: ${history.hasChanges()}"
            },
            TextJobActivity.entry("Replay a saved history step", "Saved settings JSON") { _, text ->
                val store = JsonStore(Gson(), CardAnalytics()).apply { json = text }
                store.payment?.toString() ?: "Not a saved step"
            },
            TextJobActivity.entry("Encrypt and decrypt a string", "Key, a space, then the text") { _, text ->
                val cipher = AesStringCipher(text.substringBefore(' '))
                val encrypted = cipher.encrypt(text.substringAfter(' '))
                "Encrypted: $encrypted\nDecrypted: " + encrypted?.let { cipher.decrypt(it) }
            },
            TextJobActivity.entry("Keep a record in local storage", "Name, then its JSON") { activity, text ->
                val store = JsonPrefsStore(activity.getSharedPreferences("records", 0), "1")
                store.save(text.substringBefore(' '), JSONObject(text.substringAfter(' ')))
                java.util.TreeMap(store.loadAll()).toString()
            },
            TextJobActivity.entry("Pick a colour by its hex code", "Hex digits") { activity, text ->
                val errors = mutableListOf<HexError>()
                var picked: Int? = null
                val hexInput = HexInputView(activity).apply {
                    colorChangeCallback = { picked = it }
                    onError = { errors += it }
                }
                hexInput.editText.setText(text)
                (picked?.let { "Colour: #%06X (red %d, green %d, blue %d)".format(it and 0xFFFFFF, Color.red(it), Color.green(it), Color.blue(it)) } ?: "No colour")
                    .plus(errors.joinToString("") { "\nError: $it" }) + "\nField: " + hexInput.editText.text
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
            TextJobActivity.entry("Show a chat dialog", "Message") { activity, text ->
                ToastDialogTask(CustomAlertDialogBuilder(activity).setMessage(text), 1).run()
                "Dialog shown"
            },
            TextJobActivity.entry("Apply a makeup look", "Look JSON") { _, text ->
                val photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                val image = RXVirtualImageARGB8(photo.width, photo.height)
                MakeListMapper().map(Gson().fromJson(text, CategoryList::class.java)).categories.joinToString("\n") { look ->
                    MakeupEffectFactory(image, photo, LayerCache(), look).invoke(look.effectName!!, look.json!!, look.name!!).toString()
                }
            },
        )
    }
}
