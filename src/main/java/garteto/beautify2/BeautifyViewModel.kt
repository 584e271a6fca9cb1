/*
 * Holds the selected beautify tool and a Unit event stream as SingleEventLiveData, and supplies
 * Koin and an application Context through EditorTarget. Each public stream property is the same
 * object as its mutable one. sessionId is computed once per instance from a constant table.
 */
package garteto.beautify2

import android.content.Context
import androidx.lifecycle.ViewModel
import com.beautify.studio.settings.entity.BeautifyTools
import com.facebook.appevents.y
import garteto.beautify3.SingleEventLiveData
import garteto.analytics.CardAnalytics
import garteto.appcontext.AppContextHolder
import garteto.injection.EditorTarget
import garteto.injection.KoinAccess
import garteto.mapper.ApiMapper
import org.koin.core.Koin

class BeautifyViewModel(val stateHandle: CardAnalytics,
                        val analytics: ApiMapper,
                        ) : ViewModel(), EditorTarget{
    val mutableTool:SingleEventLiveData<BeautifyTools> = SingleEventLiveData()
    /**
     * Same instance as mutableTool, so a value posted there reaches observers of toolLiveData.
     */
    val toolLiveData:SingleEventLiveData<BeautifyTools> = mutableTool
    val mutableEvents:SingleEventLiveData<Unit> = SingleEventLiveData()
    val events:SingleEventLiveData<Unit> = mutableEvents

    override fun getKoin(): Koin = KoinAccess.koinOf(this)

    override fun provideContext(): Context = AppContextHolder.context()

    override fun onCleared() {
    }

    /**
     * The decrypted value is passed straight to y.i when the view model is built.
     */
    val sessionId = y.i(decrypt(25,38,5786))
}

private val encryptedChars = shortArrayOf(2433,2456,2436,2437,2493,2442,2439,2434,2447,2442,2463,2436,2457,4816,4807,4818,4814,4803,4827,4847,4803,4818,4818,4807,4816,5870,5877,5833,5870,5864,5875,5876,5885,5810,5812,5812,5812,5811,22362,22365,22336,22343,22354,22365,22352,22358)

/**
 * Builds end minus start characters by XORing each table entry from start up to, but not
 * including, end with key; e.g. (25, 38) gives 13 characters.
 */
private fun decrypt(start: Int, end: Int, key: Int): String {
    return buildString(end - start) {
        for (i in 0 until end - start) {
            append((encryptedChars[start + i].toInt() xor key).toChar())
        }
    }
}
