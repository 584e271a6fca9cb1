/*
 * Serves typed configuration sections by deserializing one shared JSON string with Gson on demand.
 * Each property of the KeySet interface maps to its own model class. Every read re-parses the
 * whole string, so nothing is cached and results follow the latest json value. Before parsing, the
 * string must pass the storage object's isValid check; when it fails, or json is unset, every
 * section reads as null.
 */
package garteto.jsonconfig

import com.google.gson.Gson
import garteto.analytics.CardAnalytics
import garteto.H6.AutoResult
import garteto.H6.BrushEffect
import garteto.H6.BrushEffectSetting
import garteto.H6.BrushParams
import garteto.H6.BrushSettings
import garteto.H6.EffectLayer
import garteto.H6.EffectParams
import garteto.H6.EffectSettings
import garteto.H6.EyeSettings
import garteto.H6.EyesBrush
import garteto.H6.ExportSettings
import garteto.H6.FaceSet
import garteto.H6.FaceSettings
import garteto.H6.FadeResult
import garteto.H6.PersonList
import garteto.H6.ResultEffect
import garteto.H6.ResultRef
import garteto.H6.StyleRef

class JsonStore(
    val gson: Gson,
    val storage: CardAnalytics
) : KeySet {

    /**
     * Nothing in this class assigns it; callers must set it before sections return anything, and
     * replacing it changes all sections at once.
     */
    var json: String? = null

    override val account: BrushEffect?
        get() = parseJson(BrushEffect::class.java)

    override val archive: EffectParams?
        get() = parseJson(EffectParams::class.java)

    override val audio: ResultEffect?
        get() = parseJson(ResultEffect::class.java)

    override val avatar: FaceSettings?
        get() = parseJson(FaceSettings::class.java)

    override val badge: AutoResult?
        get() = parseJson(AutoResult::class.java)

    override val coreSettings: ResultRef?
        get() = parseJson(ResultRef::class.java)

    override val featureFlags: BrushParams?
        get() = parseJson(BrushParams::class.java)

    override val gallery: FadeResult?
        get() = parseJson(FadeResult::class.java)

    override val location: ExportSettings?
        get() = parseJson(ExportSettings::class.java)

    override val notification: EyesBrush?
        get() = parseJson(EyesBrush::class.java)

    override val offers: StyleRef?
        get() = parseJson(StyleRef::class.java)

    override val payment: EffectSettings?
        get() = parseJson(EffectSettings::class.java)

    override val profile: EffectLayer?
        get() = parseJson(EffectLayer::class.java)

    override val search: BrushEffectSetting?
        get() = parseJson(BrushEffectSetting::class.java)

    override val session: EyeSettings?
        get() = parseJson(EyeSettings::class.java)

    override val share: FaceSet?
        get() = parseJson(FaceSet::class.java)

    override val theme: BrushSettings?
        get() = parseJson(BrushSettings::class.java)

    override val timeline: PersonList?
        get() = parseJson(PersonList::class.java)

    /**
     * Generic helper behind every section getter, also public so callers can parse other types
     * from the same string.
     */
    fun <T> parseJson(type: Class<T>): T? {
        // Read once into a local so the null check, validation and parse all see the same value
        // even if json is reassigned meanwhile.
        val current = this.json
        // Gson throws rather than returning null on malformed JSON that passed isValid, so that
        // exception reaches whoever read the section.
        return if (current != null && storage.isValid(current)) gson.fromJson(current, type) else null
    }
}
