/*
 * Gathers, in one object, ready-made Mapper instances that turn the H6 response types into the
 * geometry config types and action strings into BeautifyTools. Most anonymous mappers share one
 * pattern: a null input gives the target's no-arg form. Otherwise fields are copied with a fixed
 * default for a missing effect value, and any brush goes through effectMapper.toRenderOptions.
 * Composite mappers delegate to sibling fields, for example layerMapper to pointMapper to
 * lightMapper, and itemMapper to groupMapper to maskMapper. The anonymous objects read those
 * fields only when map runs, so building an ApiMapper does not depend on field order.
 */
package garteto.mapper

import com.beautify.studio.impl.common.presentation.HistoryActionType
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.H6.AutoResult
import garteto.H6.BrushEffect
import garteto.H6.BrushEffectSetting
import garteto.H6.BrushParams
import garteto.H6.BrushSettings
import garteto.H6.BrushSpot
import garteto.H6.EffectLayer
import garteto.H6.EffectSettings
import garteto.H6.EyeSettings
import garteto.H6.EyesBrush
import garteto.H6.FaceSettings
import garteto.H6.FaceSet
import garteto.H6.PersonList
import garteto.H6.ResultEffect
import garteto.H6.ToolSet
import garteto.geometry.BorderConfig
import garteto.geometry.ColorStop
import garteto.geometry.Directory
import garteto.geometry.EffectList
import garteto.geometry.ItemBatch
import garteto.geometry.Journal
import garteto.geometry.LensSelection
import garteto.geometry.PresetConfig
import garteto.geometry.Playlist
import garteto.geometry.RetryConfig
import garteto.geometry.SectionBatch
import garteto.geometry.SessionConfig
import garteto.geometry.SliderConfig
import garteto.geometry.SmoothingConfig
import garteto.geometry.SoftenConfig
import garteto.mappers.Mapper

class ApiMapper {
    val actionTypeMapper = ActionTypeMapper()
    /**
     * Calls the companion toActionType rather than actionTypeMapper, then pairs each
     * HistoryActionType with a BeautifyTools entry. UnSupported and any type without a branch
     * become IDLE, so a string matching no known name gives UnSupported and then IDLE.
     */
    val toolsMapper = object : Mapper<String, BeautifyTools> {
        override fun map(from: String) = when (ActionTypeMapper.toActionType(from)) {
            HistoryActionType.FaceFix -> BeautifyTools.FACE_FIX
            HistoryActionType.Auto -> BeautifyTools.AUTO
            HistoryActionType.Smooth -> BeautifyTools.SMOOTH
            HistoryActionType.BlemishFix -> BeautifyTools.BLEMISH_FIX
            HistoryActionType.SkinTone -> BeautifyTools.SKIN_TONE
            HistoryActionType.HairColor -> BeautifyTools.HAIR_COLOR
            HistoryActionType.HairStyle -> BeautifyTools.HAIRSTYLE
            HistoryActionType.Details -> BeautifyTools.DETAILS
            HistoryActionType.EyeColor -> BeautifyTools.EYE_COLOR
            HistoryActionType.TeethWhiten -> BeautifyTools.TEETH_WHITEN
            HistoryActionType.RedEye -> BeautifyTools.RED_EYE_REMOVAL
            HistoryActionType.FaceTransformation -> BeautifyTools.FACE
            HistoryActionType.Reshape -> BeautifyTools.RESHAPE
            HistoryActionType.EyeBag -> BeautifyTools.EYE_BAG_REMOVAL
            HistoryActionType.Wrinkle -> BeautifyTools.WRINKLE_REMOVAL
            HistoryActionType.Relight -> BeautifyTools.RELIGHT
            HistoryActionType.Makeup -> BeautifyTools.MAKE_UP
            HistoryActionType.Heal -> BeautifyTools.HEAL
            HistoryActionType.Glow -> BeautifyTools.GLOW
            HistoryActionType.HdPortrait -> BeautifyTools.HD_PORTRAIT
            HistoryActionType.Styles -> BeautifyTools.STYLES
            HistoryActionType.BodyEnhancement -> BeautifyTools.BODY_ENHANCEMENT
            else -> BeautifyTools.IDLE
        }
    }
    val effectMapper = EffectMapper()
    val brushMapper = BrushMapper()
    /**
     * A missing effectValue or saturation each falls back to 50, while color is copied as it
     * stands.
     */
    val colorMapper = object : Mapper<ResultEffect?, SessionConfig> {
        override fun map(from: ResultEffect?): SessionConfig {
            return from?.let {
                SessionConfig(effectMapper.toRenderOptions(it.brush), it.color, it.effectValue ?: 50, it.saturation ?: 50)
            } ?: SessionConfig()
        }
    }
    /**
     * Holds an ErrorResultMapper despite the field name; stepMapper below holds the
     * PixelAdjustmentMapper.
     */
    val pixelAdjustmentMapper = ErrorResultMapper()
    /**
     * Unlike its neighbours, this mapper defaults a missing effectValue to 100.
     */
    val toneMapper = object : Mapper<EffectSettings?, SliderConfig> {
        override fun map(from: EffectSettings?): SliderConfig {
            return from?.let { SliderConfig(effectMapper.toRenderOptions(from.brush), from.color, from.effectValue ?: 100) }
                ?: SliderConfig()
        }
    }
    /**
     * A missing effectValue falls back to 50.
     */
    val smoothMapper = object : Mapper<BrushParams?, SoftenConfig> {
        override fun map(from: BrushParams?): SoftenConfig {
            return from?.let { SoftenConfig(effectMapper.toRenderOptions(from.brush), from.effectValue ?: 50) }
                ?: SoftenConfig()
        }
    }
    /**
     * faceMapper and eyeMapper both default a missing effectValue to 30 and differ only in their
     * input and output types.
     */
    val faceMapper = object : Mapper<BrushEffect?, SmoothingConfig> {
        override fun map(from: BrushEffect?): SmoothingConfig {
            return from?.let { SmoothingConfig(effectMapper.toRenderOptions(it.brush), it.effectValue ?: 30) } ?: SmoothingConfig()
        }
    }
    val eyeMapper = object : Mapper<EffectLayer?, RetryConfig> {
        override fun map(from: EffectLayer?): RetryConfig {
            return from?.let { RetryConfig(effectMapper.toRenderOptions(from.brush), from.effectValue ?: 30) } ?: RetryConfig()
        }
    }
    val hairMapper = HairMapper()
    val lightMapper = LightMapper()
    /**
     * The position goes through lightMapper.toPointValue and a null radius becomes 0f. A null spot
     * gives ColorStop().
     */
    val pointMapper = object : Mapper<BrushSpot?, ColorStop> {
        override fun map(from: BrushSpot?): ColorStop {
            return from?.let { ColorStop(lightMapper.toPointValue(from.position), from.radius?.toFloat() ?: 0f) } ?: ColorStop()
        }
    }
    /**
     * A null points list leaves the stop list empty instead of producing PresetConfig(). Points
     * keep their order, and a missing effectValue becomes 70. The inner it in forEach shadows the
     * outer AutoResult, so it there is a single BrushSpot.
     */
    val layerMapper = object : Mapper<AutoResult?, PresetConfig> {
        override fun map(from: AutoResult?): PresetConfig {
            return from?.let {
                val list = mutableListOf<ColorStop>()
                it.points?.forEach { list.add(pointMapper.map(it)) }
                PresetConfig(it.resultPath, it.autoMode, it.effectValue ?: 70, list)
            } ?: PresetConfig()
        }
    }
    val maskMapper = MaskMapper()
    /**
     * Both a null input and a null tools list give SectionBatch(); itemMapper and presetMapper
     * follow the same rule for faces and persons. itemMapper runs each face of a FaceSet through
     * this mapper, so every face becomes a SectionBatch.
     */
    val groupMapper = object : Mapper<ToolSet?, SectionBatch> {
        override fun map(from: ToolSet?): SectionBatch {
            return from?.tools?.let { SectionBatch(maskMapper.mapAll(it)) } ?: SectionBatch()
        }
    }
    val itemMapper = object : Mapper<FaceSet?, ItemBatch> {
        override fun map(from: FaceSet?): ItemBatch {
            return from?.faces?.let { ItemBatch(groupMapper.mapAll(it)) } ?: ItemBatch()
        }
    }
    val stepMapper = PixelAdjustmentMapper()
    /**
     * Each person goes through stepMapper, a PixelAdjustmentMapper, so every element becomes a
     * ParamMap of six body powers.
     */
    val presetMapper = object : Mapper<PersonList?, EffectList> {
        override fun map(from: PersonList?): EffectList {
            return from?.persons?.let { EffectList(stepMapper.mapAll(it)) } ?: EffectList()
        }
    }
    val regionMapper = RegionMapper()
    /**
     * The result hinges on categories: when it is null the brush is dropped as well and
     * Directory() is returned, even if from.brush is set.
     */
    val rectMapper = object : Mapper<BrushSettings?, Directory> {
        override fun map(from: BrushSettings?): Directory {
            return from?.categories?.let { Directory(regionMapper.mapAll(it), effectMapper.toRenderOptions(from.brush)) }
                ?: Directory()
        }
    }
    val lensMapper = LensMapper()
    val lensItemMapper = LensItemMapper()
    /**
     * On null input this builds Journal with an explicit empty list rather than a no-arg
     * constructor. from.eyes is passed to mapAll as it stands.
     */
    val lensListMapper = object : Mapper<EyeSettings?, Journal> {
        override fun map(from: EyeSettings?): Journal {
            return from?.let { Journal(lensItemMapper.mapAll(from.eyes)) } ?: Journal(arrayListOf<Any?>())
        }
    }
    /**
     * Maps the same eye list as lensListMapper and also keeps the brush's render options.
     */
    val layerListMapper = object : Mapper<EyesBrush?, LensSelection> {
        override fun map(from: EyesBrush?): LensSelection {
            return from?.let {
                LensSelection(
                    lensItemMapper.mapAll(from.eyes),
                    effectMapper.toRenderOptions(from.brush)
                )
            } ?: LensSelection()
        }
    }
    val polygonMapper = PolygonMapper()
    /**
     * A null faces list gives Playlist(); otherwise each face goes through polygonMapper.
     */
    val pointListMapper = object : Mapper<FaceSettings?, Playlist> {
        override fun map(from: FaceSettings?): Playlist {
            return from?.faces?.let { Playlist(polygonMapper.mapAll(it)) } ?: Playlist()
        }
    }
    val sizeMapper = SizeMapper()
    /**
     * A missing effectValue defaults to 70, as in layerMapper.
     */
    val strengthMapper = object : Mapper<BrushEffectSetting?, BorderConfig> {
        override fun map(from: BrushEffectSetting?): BorderConfig {
            return from?.let { BorderConfig(effectMapper.toRenderOptions(it.brush), it.effectValue ?: 70) } ?: BorderConfig()
        }
    }
}
