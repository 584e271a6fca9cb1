package com.homebutton.tton.easytouci

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.gson.Gson
import com.picsart.studio.apiv3.model.NotificationDataItem
import common.XSalsaBox
import garteto.notification.NotificationIntentFactory
import garteto.validation.NonBlankStringCheck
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
            TextJobActivity.entry("Show a push notification", "Payload JSON") { activity, text ->
                val item = Gson().fromJson(text, NotificationDataItem::class.java)
                val failed = listOf(NonBlankStringCheck(item.campaign, "campaign"), NonBlankStringCheck(item.deepLink, "deepLink")).filter { !it.check() }.map { it.name }
                if (failed.isNotEmpty()) "Not shown, invalid: " + failed.joinToString() else {
                    val manager = activity.getSystemService(NotificationManager::class.java)!!
                    manager.createNotificationChannel(NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT))
                    manager.notify(1, Notification.Builder(activity, "push").setSmallIcon(android.R.drawable.stat_notify_chat)
                        .setContentTitle(item.campaign).setContentIntent(NotificationIntentFactory.createPendingIntent(activity, item, 1, -1)).build())
                    val extras = NotificationIntentFactory.buildNotificationBundle(item, -1)
                    "Posted: " + item.campaign + "\nTap opens: " + extras.keySet().sorted().joinToString { it + "=" + extras.get(it) }
                }
            },
        )
    }
}
