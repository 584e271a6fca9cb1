package garteto.jsonconfig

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

/** The saved settings of a history step, read as each tool's settings type; null where there are none. */
interface KeySet {
    val account: BrushEffect?
    val archive: EffectParams?
    val audio: ResultEffect?
    val avatar: FaceSettings?
    val badge: AutoResult?
    val coreSettings: ResultRef?
    val featureFlags: BrushParams?
    val gallery: FadeResult?
    val location: ExportSettings?
    val notification: EyesBrush?
    val offers: StyleRef?
    val payment: EffectSettings?
    val profile: EffectLayer?
    val search: BrushEffectSetting?
    val session: EyeSettings?
    val share: FaceSet?
    val theme: BrushSettings?
    val timeline: PersonList?
}
