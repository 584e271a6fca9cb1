/*
 * Converts configuration data (Gson JSON objects, session templates and DTOs) into the app's
 * beautify entity and model types. BeautifyMapper holds one instance of each sub-mapper, and the
 * inner mappers reach their siblings through the outer instance, so nested structures are mapped
 * recursively. Session templates pass through SessionConfigMapper, raw param data is dispatched by
 * a type string in ParamMapper, and profile DTOs go down the chain BeautyProfile, SkinPreset,
 * FaceParts, SkinOption, ToolSettings, ModelEntries, Prompts. JSON field names and type strings
 * are kept as masked short tables and rebuilt with decode each time they are looked up. Null
 * inputs mostly map to null or an empty result, while a missing required JSON field throws.
 */
package garteto.settings2

import com.beautify.studio.impl.settings.entity.BeautifyParamType
import com.beautify.studio.impl.settings.entity.SessionType
import com.beautify.studio.settings.entity.BeautifyTools
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import garteto.beauty.BeautyProfile
import garteto.dto.BeautyProfileDto
import garteto.dto.FaceParts
import garteto.dto.FacePartsDto
import garteto.beauty.FaceToggle
import garteto.dto.FaceToggleDto
import garteto.dto.ModelEntry
import garteto.dto.ModelEntryDto
import garteto.dto.ModelSource
import garteto.beauty.Prompt
import garteto.dto.PromptDto
import garteto.dto.PromptGroupsDto
import garteto.beauty.SkinOption
import garteto.dto.SkinOptionDto
import garteto.dto.SkinPreset
import garteto.dto.SkinPresetDto
import garteto.dto.ToolSettings
import garteto.dto.ToolSettingsDto
import garteto.entity.AutoToolParam
import garteto.entity.BodyEnhancementParam
import garteto.entity.EyeColorItem
import garteto.entity.EyeColorParam
import garteto.entity.FaceParam
import garteto.entity.FaceParamItem
import garteto.entity.FaceParamOption
import garteto.entity.GraphParam
import garteto.entity.HairColorParam
import garteto.entity.HdPortraitParam
import garteto.entity.PortraitSettings
import garteto.entity.ReshapeItem
import garteto.entity.ReshapeParam
import garteto.entity.RetouchEffectParam
import garteto.model.SessionConfig
import garteto.model.SessionSpec
import garteto.entity.SkinToneParam
import garteto.extensions.orFalse
import garteto.functions.safeLet
import garteto.mappers.Mapper
import garteto.template.FaceParamOptionTemplate
import garteto.template.FaceParamTemplate
import garteto.template.SessionTemplate

/**
 * Decodes a string stored as XOR-masked characters in [table].
 */
private fun decode(table: ShortArray, start: Int, end: Int, key: Int): String {
    // The result is exactly end - start characters long, read from table[start] through table[end
    // - 1]; for example, start 10 and end 21 gives 11 characters from entries 10 to 20.
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        // toInt sign-extends negative entries and the key is an Int as well, so XOR works on full
        // ints; toChar then keeps only the low 16 bits, which is why the negative tables and
        // negative keys used below still yield ordinary characters.
        chars[index] = (table[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}

/**
 * Every sub-mapper is built once when the outer instance is created. None of the inner
 * constructors touch sibling fields, and sibling lookups happen only inside map calls, so the
 * order of these field declarations does not affect correctness. Callers use a field such as
 * sessionConfigMapper or beautyProfileMapper as the entry point for a whole tree.
 */
class BeautifyMapper {

    val sessionTypeMapper = SessionTypeMapper()

    val sessionConfigMapper = SessionConfigMapper()

    val paramListMapper = ParamListMapper()

    val paramMapper = ParamMapper()

    val faceParamMapper = FaceParamMapper()

    val faceParamItemMapper = FaceParamItemMapper()

    val faceParamOptionMapper = FaceParamOptionMapper()

    val reshapeParamMapper = ReshapeParamMapper()

    val eyeColorParamMapper = EyeColorParamMapper()

    val portraitSettingsMapper = PortraitSettingsMapper()

    val hdPortraitParamMapper = HdPortraitParamMapper()

    val reshapeItemsMapper = ReshapeItemsMapper()

    val reshapeItemMapper = ReshapeItemMapper()

    val eyeColorItemsMapper = EyeColorItemsMapper()

    val eyeColorItemMapper = EyeColorItemMapper()

    val toolMapper = ToolMapper()

    val beautyProfileMapper = BeautyProfileMapper()

    val skinPresetMapper = SkinPresetMapper()

    val facePartsMapper = FacePartsMapper()

    val skinOptionMapper = SkinOptionMapper()

    val faceToggleMapper = FaceToggleMapper()

    val modelEntriesMapper = ModelEntriesMapper()

    val toolSettingsMapper = ToolSettingsMapper()

    val promptsMapper = PromptsMapper()

    /**
     * A null group yields an empty list, so PromptsMapper can concatenate every group without null
     * checks. Each Prompt copies id, text, title and image from the DTO and receives the category
     * string given by the caller.
     */
    private fun mapPrompts(items: List<PromptDto>?, category: String): List<Prompt> {
        return items?.map { Prompt(it.id, it.text, it.title, it.image, category) } ?: emptyList()
    }

    class SessionTypeMapper : Mapper<String?, SessionType> {
        private val strings = shortArrayOf(9069, 9082, 9087)

        override fun map(value: String?): SessionType {
            // The comparison is exact and case-sensitive. Null and any string that is not an exact
            // match both fall to SessionType.GL, so GL is also the result for absent config.
            return if (value == decode(strings, 0, 3, 9002)) SessionType.GPU else SessionType.GL
        }
    }

    inner class SessionConfigMapper : Mapper<SessionTemplate?, SessionConfig?> {
        override fun map(value: SessionTemplate?): SessionConfig? {
            return value?.let { template ->
                val specs = Mapper.mapAll(ItemParserFor(template.resources, this@BeautifyMapper), template.items)
                // Only Detailed specs become actions, keyed by their resolved BeautifyTools value.
                // associateBy keeps the last spec for a repeated key, so two specs whose tool
                // names resolve to the same tool, including any unknown names that all fall back
                // to IDLE, leave one entry.
                val actions = specs
                    .filterIsInstance<SessionSpec.Detailed>()
                    .associateBy({ toolMapper.map(it.toolName) }, { it })
                // Keeps the specs in the order the template lists them
                val tools = template.toolOrder
                    .mapNotNull { name ->
                        specs.firstOrNull { it.name == name }?.also { spec ->
                            safeLet(spec as? SessionSpec.Container, template.resources) { container, resources ->
                                container.attachTools(resources, actions, toolMapper)
                            }
                        }
                    }
                // actions is computed before the tool list so that attachTools, called while tools
                // is built, can look up the already complete map. Names in toolOrder that match no
                // spec are dropped by mapNotNull. also returns the same spec object after
                // attaching, so tools holds the very instances that were changed.
                SessionConfig(
                    template.type,
                    template.subType,
                    template.faces,
                    actions,
                    tools
                )
            }
        }
    }

    inner class ParamListMapper : Mapper<List<BeautifyParamData>, List<Any>> {
        override fun map(value: List<BeautifyParamData>): List<Any> {
            // Entries whose type is unrecognised or whose data is null map to null and are
            // removed, so the result can be shorter than the input; the remaining entries keep
            // their input order.
            return value.mapNotNull { paramMapper.map(it) }
        }
    }

    inner class ParamMapper : Mapper<BeautifyParamData, Any?> {
        private val strings = shortArrayOf(
            -22239, -21796, -21820, -21818, -21823, -21776, -21797, -21824, -21823, -21814,
            -24308, -24318, -24309, -24317, -24313, -24291, -24314, -24271, -24312, -24313, -24298, -18112, -18089,
            -18111, -18086, -18093, -18110, -18089, -19088, -19079, -19087, -19094, -19129, -19077, -19081, -19084,
            -19081, -19094, -30794, -30806, -30794, -30836, -30799, -30798, -30796, -30836, -30815, -30794, -30786,
            -30788, -30811, -30798, -30785, -31883, -31895, -31883, -31921, -31885, -31873, -31876, -31873, -31902,
            -31386, -31382, -31407, -31362, -31391, -31364, -31366, -31364, -31377, -31385, -31366, -32595, -32598,
            -32594, -32582, -32581, -32602, -32599, -32586, -32624, -32594, -32582, -32581, -32608, -24036, -24039,
            -24062, -24059, -24064, -24057, -24050, -24012, -24039, -24050, -24058, -24060, -24035, -24054, -24057,
            -20614, -20623, -20622, -20630, -31227, -31224, -31229, -31202, -31176, -31230, -31223, -31217, -31226,
            -31223, -31228, -31230, -31222, -31230, -31223, -31213, -18764, -18765, -18767, -18761, -18803, -18778,
            -18784, -18765, -18756, -18783, -18764, -18755, -18784, -18753, -18765, -18778, -18757, -18755, -18756,
            -18044, -18019, -18047, -18048, -18015, -18036, -18044, -18037, -18035, -18022, -20037, -20043, -20062,
            -20034, -20043, -20036, -20081, -20058, -20043, -20062, -20061, -20039, -20033, -20034, -32737, -32757,
            -32746, -32748, -32717, -32758, -32746, -32745, -32687, -32681, -32681, -32681, -32688, -20071, -20070,
            -20070, -20071, -20065, -20088, -20061, -20078, -20067, -20079, -20071
        )

        override fun map(value: BeautifyParamData): Any? {
            // The branches are checked top to bottom and the first match wins. Three different
            // type strings resolve to GRAPH_PARAM. A string that matches none of them becomes
            // IDLE.
            val type = when (value.type) {
                decode(strings, 121, 140, -18734) -> BeautifyParamType.FACE_PARAM
                decode(strings, 105, 121, -31129) -> BeautifyParamType.BODY_ENHANCEMENT
                decode(strings, 101, 105, -20707) -> BeautifyParamType.RETOUCH_EFFECT_PARAM
                decode(strings, 86, 101, -23957) -> BeautifyParamType.GRAPH_PARAM
                decode(strings, 73, 86, -32561) -> BeautifyParamType.AUTO_TOOL_PARAM
                decode(strings, 62, 73, -31474) -> BeautifyParamType.HD_PORTRAIT_PARAM
                decode(strings, 53, 62, -31984) -> BeautifyParamType.EYE_COLOR_PARAM
                decode(strings, 38, 53, -30765) -> BeautifyParamType.GRAPH_PARAM
                decode(strings, 28, 38, -19176) -> BeautifyParamType.HAIR_COLOR_PARAM
                decode(strings, 21, 28, -18126) -> BeautifyParamType.RESHAPE_PARAM
                decode(strings, 10, 21, -24210) -> BeautifyParamType.GRAPH_PARAM
                decode(strings, 1, 10, -21841) -> BeautifyParamType.SKIN_TONE_PARAM
                else -> BeautifyParamType.IDLE
            }
            // When data is null, the result is null for every type, before any type-specific
            // mapping runs.
            return value.data?.let { data ->
                when (type) {
                    // AUTO_TOOL, SKIN_TONE and HAIR_COLOR use nested classes that are not held as
                    // fields, so a new mapper instance is created on every call.
                    BeautifyParamType.AUTO_TOOL_PARAM -> AutoToolParamMapper().map(data)
                    BeautifyParamType.FACE_PARAM -> faceParamMapper.map(data)
                    BeautifyParamType.RESHAPE_PARAM -> reshapeParamMapper.map(data)
                    BeautifyParamType.SKIN_TONE_PARAM -> SkinToneParamMapper().map(data)
                    BeautifyParamType.HAIR_COLOR_PARAM -> HairColorParamMapper().map(data)
                    BeautifyParamType.EYE_COLOR_PARAM -> eyeColorParamMapper.map(data)
                    BeautifyParamType.HD_PORTRAIT_PARAM -> hdPortraitParamMapper.map(data)
                    // JsonObject.get returns null for an absent key, and reading asString on it
                    // then throws, so retouch data must contain this field. The trailing !! also
                    // rejects a null string.
                    BeautifyParamType.RETOUCH_EFFECT_PARAM ->
                        RetouchEffectParam(data.get(decode(strings, 177, 188, -19972)).asString!!)
                    // Body enhancement data is reserialised to text and bound by Gson field by
                    // field, so its JSON keys must match the property names of
                    // BodyEnhancementParam.
                    BeautifyParamType.BODY_ENHANCEMENT ->
                        Gson().fromJson(data.toString(), BodyEnhancementParam::class.java)
                    // Graph data is reduced to a single int read from one field; the field must be
                    // present and numeric or asInt throws.
                    BeautifyParamType.GRAPH_PARAM ->
                        GraphParam(data.get(decode(strings, 150, 164, -20016)).asInt)
                    // IDLE yields null, which is how ParamListMapper filters out unknown types.
                    BeautifyParamType.IDLE -> null
                }
            }
        }
    }

    inner class FaceParamMapper : Mapper<JsonObject, FaceParam> {
        private val strings = shortArrayOf(
            3617, 3640, 3620, 3621, 3588, 3625, 3617, 3630, 3624, 3647, 1876, 1875, 1873, 1879,
            1901, 1862, 1885, 1885, 1886, 1857
        )

        override fun map(value: JsonObject): FaceParam {
            // The TypeToken carries the generic List type so Gson can build FaceParamTemplate
            // elements rather than untyped maps.
            val items = Gson().fromJson<List<FaceParamTemplate>>(
                value.get(decode(strings, 10, 20, 1842)),
                object : TypeToken<List<FaceParamTemplate>>() {}.type
            )
            val itemMapper = faceParamItemMapper
            // If the field is absent, Gson returns null for a null JsonElement and items!! throws.
            // Each template is converted by faceParamItemMapper in list order.
            return FaceParam(Mapper.mapAll(itemMapper, items!!), 0)
        }
    }

    inner class FaceParamItemMapper : Mapper<FaceParamTemplate, FaceParamItem> {
        /**
         * The options list goes through faceParamOptionMapper, and both the item icon and the
         * option icons pass through ValueResolver.resolve before they are stored.
         */
        override fun map(value: FaceParamTemplate): FaceParamItem {
            val title = value.title
            val icon = ValueResolver.resolve(value.icon)
            val key = value.key
            val options = Mapper.mapAll(faceParamOptionMapper, value.options)
            return FaceParamItem(options, title, 0, icon, key)
        }
    }

    class FaceParamOptionMapper : Mapper<FaceParamOptionTemplate, FaceParamOption> {
        override fun map(value: FaceParamOptionTemplate): FaceParamOption {
            val title = value.title
            val icon = ValueResolver.resolve(value.icon)
            val key = value.key
            return FaceParamOption(title, icon, key, 0)
        }
    }

    inner class ReshapeParamMapper : Mapper<JsonObject, ReshapeParam> {
        private val strings = shortArrayOf(
            7424, 7449, 7429, 7428, 7461, 7432, 7424, 7439, 7433, 7454, 6009, 5999, 5990, 5999,
            5993, 6014, 5999, 5998, 5973, 5990, 5999, 5988, 6009, 5973, 6010, 5989, 6009, 5987, 6014, 5987, 5989,
            5988, 9470, 9464, 9455, 9465, 9442, 9442, 9441, 9470
        )

        override fun map(value: JsonObject): ReshapeParam {
            // A missing selected field becomes 0 through the elvis operator on the next lines
            // instead of throwing.
            val selected = value.get(decode(strings, 10, 32, 5898))?.asInt
            // A missing array reaches ReshapeItemsMapper as null and produces an empty item list.
            val items = reshapeItemsMapper.map(value.get(decode(strings, 32, 40, 9357))?.asJsonArray)
            return ReshapeParam(selected ?: 0, items)
        }
    }

    inner class EyeColorParamMapper : Mapper<JsonObject, EyeColorParam> {
        private val strings = shortArrayOf(
            2557, 2532, 2552, 2553, 2520, 2549, 2557, 2546, 2548, 2531, 1485, 1499, 1490, 1499,
            1501, 1482, 1499, 1498, 1505, 1490, 1499, 1488, 1485, 1505, 1486, 1489, 1485, 1495, 1482, 1495, 1489,
            1488, 9555, 9562, 9553, 9548, 9562, 9548, 5332, 5334, 5319, 5362, 5312, 5369, 5312, 5340, 5341, 5362,
            5313, 5313, 5330, 5322, 5275, 5277, 5277, 5277, 5274
        )

        override fun map(value: JsonObject): EyeColorParam {
            // Unlike the reshape mapper, neither field here has a fallback: both must be present,
            // with an int and an array respectively, or the calls throw.
            val selected = value.get(decode(strings, 10, 32, 1470)).asInt
            val itemsMapper = eyeColorItemsMapper
            val colors = value.get(decode(strings, 32, 38, 9535)).asJsonArray
            return EyeColorParam(selected, itemsMapper.map(colors))
        }
    }

    class PortraitSettingsMapper : Mapper<JsonObject, PortraitSettings> {
        private val strings = shortArrayOf(
            5909, 2902, 2889, 2892, 2881, 2880, 2903, 2931, 2884, 2889, 2896, 2880, 2902, 4506,
            4509, 4504, 4505, 1885, 1858, 1875, 1873, 1883, 1862, 1867, 4004, 4013, 4030, 4008, 4002, 4009, 4031, 4031
        )

        override fun map(value: JsonObject): PortraitSettings {
            // The three values are read from a nested object, not from the top level. That object
            // must exist, since a missing one leaves settings null and the get calls below throw;
            // each of the three ints inside it is optional and stays null when absent.
            val settings = value.getAsJsonObject(decode(strings, 1, 13, 2853))
            return PortraitSettings(
                settings.get(decode(strings, 13, 17, 4604))?.asInt,
                settings.get(decode(strings, 17, 24, 1842))?.asInt,
                settings.get(decode(strings, 24, 32, 4044))?.asInt
            )
        }
    }

    inner class HdPortraitParamMapper : Mapper<JsonObject, HdPortraitParam> {
        private val strings = shortArrayOf(
            334, 696, 689, 675, 655, 690, 693, 694, 703, 674, 693, 655, 689, 694, 676, 693, 674,
            4789, 4783, 4739, 4786, 4793, 4779, 4739, 4784, 4787, 4797, 4792, 4789, 4786, 4795, 9278, 9271, 9258,
            9275, 9277, 9223, 9259, 9261, 9274, 9259, 9275, 9258, 9265, 9256, 9260, 9265, 9271, 9270, 9223, 9265,
            9270, 9223, 9268, 9273, 9261, 9270, 9275, 9264
        )

        override fun map(value: JsonObject): HdPortraitParam {
            // Portrait settings are read from the same JSON object passed to this mapper, so the
            // nested settings object is required here too.
            val settings = portraitSettingsMapper.map(value)
            // enabled and visible default to true when absent, whereas selected goes through
            // orFalse.
            val enabled = value.get(decode(strings, 1, 17, 720))?.asBoolean ?: true
            val visible = value.get(decode(strings, 17, 31, 4828))?.asBoolean ?: true
            val selected = value.get(decode(strings, 31, 59, 9304))?.asBoolean.orFalse()
            return HdPortraitParam(settings, enabled, visible, selected)
        }
    }

    inner class ReshapeItemsMapper : Mapper<JsonArray?, List<ReshapeItem>> {
        override fun map(value: JsonArray?): List<ReshapeItem> {
            val items = ArrayList<ReshapeItem>()
            if (value != null) {
                for (element in value) {
                    // Every array element must be a JSON object, or asJsonObject throws. The null
                    // check only skips items for which reshapeItemMapper returns null.
                    val item = reshapeItemMapper.map(element.asJsonObject)
                    if (item != null) {
                        items.add(item)
                    }
                }
            }
            return items
        }
    }

    class ReshapeItemMapper : Mapper<JsonObject?, ReshapeItem?> {
        private val strings = shortArrayOf(
            3643, 3638, 5541, 5536, 5546, 5548, 5543, 5562, 5548, 3721, 3714, 3728, 3768, 3717,
            3718, 3715, 3712, 3714, 5109, 5111, 5088, 5096, 5100, 5104, 5096, 5082, 5095, 5092, 5089, 5090, 5088, 3561,
            3571, 3552, 3583, 4956, 4931, 4955, 4937, 4958
        )

        override fun map(value: JsonObject?): ReshapeItem? {
            // Name, min and max are required: reading a missing one throws. Icon, selected icon
            // and analytics name are optional and stay null when absent.
            return value?.let { json ->
                val name = json.get(decode(strings, 0, 2, 3666)).asString
                val icon = json.get(decode(strings, 2, 9, 5577))?.asString
                val selectedIcon = json.get(decode(strings, 9, 18, 3815))?.asString
                val analyticsName = json.get(decode(strings, 18, 31, 4997))?.asString
                val minValue = json.get(decode(strings, 31, 35, 3482)).asInt
                val maxValue = json.get(decode(strings, 35, 40, 4908)).asInt
                ReshapeItem(minValue, maxValue, name!!, icon, selectedIcon, analyticsName)
            }
        }
    }

    inner class EyeColorItemsMapper : Mapper<JsonArray, List<EyeColorItem>> {
        override fun map(value: JsonArray): List<EyeColorItem> {
            val items = ArrayList<EyeColorItem>()
            for (element in value) {
                val itemMapper = eyeColorItemMapper
                // No element is skipped, so the result always has one item per array element, in
                // array order.
                items.add(itemMapper.map(element.asJsonObject))
            }
            return items
        }
    }

    class EyeColorItemMapper : Mapper<JsonObject, EyeColorItem> {
        private val strings = shortArrayOf(
            8662, 8655, 8659, 8658, 8691, 8670, 8662, 8665, 8671, 8648, 2989, 2983, 2987, 2986,
            2971, 2986, 2981, 2985, 2977, 6681, 6676, 2998, 3003, 2982, 2945, 3005, 2993, 2994, 2993, 2988, 2228, 2234,
            2227, 2232, 2226, 2235, 2233, 2226, 2227, 3877, 3890, 3876, 3896, 3874, 3877, 3892, 3890, 3848, 3874, 3877,
            3899
        )

        override fun map(value: JsonObject): EyeColorItem {
            val name = value.get(decode(strings, 10, 19, 3012)).asString
            val id = value.get(decode(strings, 19, 21, 6768)).asInt
            val color = value.get(decode(strings, 21, 30, 3038)).asString
            // This key is checked with has before reading, which makes it the only optional field
            // of an eye color item; name, id, color and icon must all be present.
            val optionalKey = decode(strings, 30, 39, 2262)
            val optional = if (value.has(optionalKey)) value.get(optionalKey).asString else null
            val icon = value.get(decode(strings, 39, 51, 3927)).asString
            return EyeColorItem(name!!, id, color!!, optional, icon!!)
        }
    }

    class ToolMapper : Mapper<String, BeautifyTools> {
        override fun map(value: String): BeautifyTools {
            // The search follows enum declaration order and ignores case, so the first constant
            // whose toolName matches wins. Any unmatched name, including an empty one, becomes
            // BeautifyTools.IDLE.
            return BeautifyTools.values().firstOrNull { it.toolName.equals(value, ignoreCase = true) }
                ?: BeautifyTools.IDLE
        }
    }

    inner class BeautyProfileMapper : Mapper<BeautyProfileDto?, BeautyProfile?> {
        override fun map(value: BeautyProfileDto?): BeautyProfile? {
            return value?.let {
                // The scalar fields are copied as they are. Tanning and makeup are both mapped by
                // faceToggleMapper, and the preset goes down the SkinPreset, FaceParts and
                // SkinOption chain; each nested null stays null.
                BeautyProfile(
                    it.skinTones,
                    it.skinTexture,
                    it.beautification,
                    it.age,
                    it.lipstick,
                    it.eyebrows,
                    it.acne,
                    skinPresetMapper.map(it.skinPreset),
                    faceToggleMapper.map(it.tanning),
                    faceToggleMapper.map(it.makeup)
                )
            }
        }
    }

    inner class SkinPresetMapper : Mapper<SkinPresetDto?, SkinPreset?> {
        override fun map(value: SkinPresetDto?): SkinPreset? {
            return value?.let { SkinPreset(it.image, facePartsMapper.map(it.faceParts)) }
        }
    }

    inner class FacePartsMapper : Mapper<FacePartsDto?, FaceParts?> {
        override fun map(value: FacePartsDto?): FaceParts? {
            return value?.let {
                // The four parts are mapped independently, so any one of them can be null while
                // the others are set.
                FaceParts(
                    skinOptionMapper.map(it.skin),
                    skinOptionMapper.map(it.lips),
                    skinOptionMapper.map(it.eyes),
                    skinOptionMapper.map(it.brows)
                )
            }
        }
    }

    inner class SkinOptionMapper : Mapper<SkinOptionDto?, SkinOption?> {
        override fun map(value: SkinOptionDto?): SkinOption? {
            // SkinOption and FaceToggle are built the same way, from color, intensity and mapped
            // ToolSettings.
            return value?.let { SkinOption(it.color, it.intensity, toolSettingsMapper.map(it.settings)) }
        }
    }

    inner class FaceToggleMapper : Mapper<FaceToggleDto?, FaceToggle?> {
        override fun map(value: FaceToggleDto?): FaceToggle? {
            return value?.let { FaceToggle(it.color, it.intensity, toolSettingsMapper.map(it.settings)) }
        }
    }

    inner class ModelEntriesMapper : Mapper<Map<String, ModelEntryDto>?, Map<ModelKey, ModelEntry>> {
        override fun map(value: Map<String, ModelEntryDto>?): Map<ModelKey, ModelEntry> {
            return buildMap {
                if (value != null) {
                    // Entries without prompts are skipped entirely, and null tags become an empty
                    // list. If two string keys produce equal ModelKey values, the later put
                    // replaces the earlier entry.
                    for ((key, entry) in value) {
                        val prompts = entry.prompts
                        if (prompts != null) {
                            val modelEntry = ModelEntry(promptsMapper.map(prompts), entry.tags ?: emptyList())
                            put(ModelKey(key), modelEntry)
                        }
                    }
                }
            }
        }
    }

    inner class ToolSettingsMapper : Mapper<ToolSettingsDto?, ToolSettings?> {
        override fun map(value: ToolSettingsDto?): ToolSettings? {
            return value?.let {
                ToolSettings(
                    it.id,
                    it.name,
                    it.endpoint,
                    java.lang.Boolean.parseBoolean(it.enabled),
                    ModelSource(it.baseUrl, it.path, it.method, it.format, modelEntriesMapper.map(it.models)),
                    it.icon,
                    it.analyticsName,
                    it.title,
                    it.description
                )
            }
        }
    }

    inner class PromptsMapper : Mapper<PromptGroupsDto, List<Prompt>> {
        private val strings = shortArrayOf(
            8869, 857, 853, 856, 849, 8124, 8127, 8119, 8123, 8118, 8127, 3880, 3875, 3883, 519,
            517, 528, 1817, 1813, 1807, 1802, 1814, 1823
        )

        override fun map(value: PromptGroupsDto): List<Prompt> {
            // Each group gets its own decoded category string. The result lists main, extra,
            // style, base and custom prompts in that order, and missing groups contribute nothing.
            val main = mapPrompts(value.mainPrompts, decode(strings, 1, 5, 820))
            val extra = mapPrompts(value.extraPrompts, decode(strings, 5, 11, 8154))
            val style = mapPrompts(value.stylePrompts, decode(strings, 11, 14, 3916))
            val base = mapPrompts(value.basePrompts, decode(strings, 14, 17, 612))
            val custom = mapPrompts(value.customPrompts, decode(strings, 17, 23, 1914))
            return main + extra + style + base + custom
        }
    }

    class AutoToolParamMapper : Mapper<JsonObject, AutoToolParam> {
        private val strings = shortArrayOf(
            5743, 5750, 5738, 5739, 5706, 5735, 5743, 5728, 5734, 5745, 437, 417, 416, 443, 395,
            423, 433, 422, 418, 445, 439, 433, 423
        )

        override fun map(value: JsonObject): AutoToolParam {
            val tools = Gson().fromJson<List<String>>(
                value.get(decode(strings, 10, 23, 468)),
                object : TypeToken<List<String>>() {}.type
            )
            // A missing tools field makes Gson return null, and the !! then throws.
            return AutoToolParam(tools!!)
        }
    }

    class BodyEnhancementParamMapper : Mapper<JsonObject, BodyEnhancementParam> {
        override fun map(value: JsonObject): BodyEnhancementParam {
            return Gson().fromJson(value.toString(), BodyEnhancementParam::class.java)
        }
    }

    class RetouchEffectParamMapper : Mapper<JsonObject, RetouchEffectParam> {
        private val strings = shortArrayOf(
            -21207, -21200, -21204, -21203, -21236, -21215, -21207, -21210, -21216, -21193, -20187,
            -20186, -20186, -20187, -20189, -20172, -20193, -20178, -20191, -20179, -20187
        )

        override fun map(value: JsonObject): RetouchEffectParam {
            // This reads the same kind of single string field that ParamMapper reads inline for
            // retouch data, and it throws when the field is missing.
            val effect = value.get(decode(strings, 10, 21, -20160)).asString
            return RetouchEffectParam(effect!!)
        }
    }

    class GraphParamMapper : Mapper<JsonObject, GraphParam> {
        private val strings = shortArrayOf(
            -17605, -17630, -17602, -17601, -17634, -17613, -17605, -17612, -17614, -17627, -16730,
            -16728, -16705, -16733, -16728, -16735, -16750, -16709, -16728, -16705, -16706, -16732, -16734, -16733
        )

        override fun map(value: JsonObject): GraphParam {
            // The selected value must be present and numeric, or asInt throws.
            val selected = value.get(decode(strings, 10, 24, -16691)).asInt
            return GraphParam(selected)
        }
    }

    class HairColorParamMapper : Mapper<JsonObject, HairColorParam> {
        private val strings = shortArrayOf(
            7137, 7160, 7140, 7141, 7108, 7145, 7137, 7150, 7144, 7167, 8551, 8555, 8552, 8555,
            8566, 8567, 4975, 4985, 4976, 4985, 4991, 4968, 4985, 4984, 4931, 4991, 4979, 4976, 4979, 4974, 4931, 4972,
            4979, 4975, 4981, 4968, 4981, 4979, 4978
        )

        override fun map(value: JsonObject): HairColorParam {
            val colors = Gson().fromJson<List<String>>(
                value.get(decode(strings, 10, 16, 8452)),
                object : TypeToken<List<String>>() {}.type
            )
            // The colors list and the selected index come from separate fields. Nothing checks
            // that the index lies within the list, and both fields are required.
            val selected = value.get(decode(strings, 16, 39, 4892)).asInt
            return HairColorParam(selected, colors!!)
        }
    }

    class SkinToneParamMapper : Mapper<JsonObject, SkinToneParam> {
        private val strings = shortArrayOf(
            9935, 9942, 9930, 9931, 9962, 9927, 9935, 9920, 9926, 9937, 3344, 3356, 3359, 3356,
            3329, 3328, 4328, 4350, 4343, 4350, 4344, 4335, 4350, 4351, 4292, 4344, 4340, 4343, 4340, 4329, 4292, 4331,
            4340, 4328, 4338, 4335, 4338, 4340, 4341
        )

        override fun map(value: JsonObject): SkinToneParam {
            val colors = Gson().fromJson<List<String>>(
                value.get(decode(strings, 10, 16, 3443)),
                object : TypeToken<List<String>>() {}.type
            )
            // The layout matches the hair color mapper: a Gson-decoded list of color strings plus
            // a required int selection, with a missing list rejected by the !!.
            val selected = value.get(decode(strings, 16, 39, 4251)).asInt
            return SkinToneParam(selected, colors!!)
        }
    }
}
