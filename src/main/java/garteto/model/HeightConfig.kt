/*
 * Models a height-adjustment configuration that Gson fills from JSON. The top-level class holds a
 * parameter list, a preview height range, optional effect and detection blocks, a block of
 * localized key names and an icon string, each bound to its JSON key by @SerializedName. The
 * setters are private and nothing in the class assigns these properties, so their values come only
 * from Gson writing the fields reflectively. EffectsConfig and EffectRef compare field by field,
 * while the other nested classes only hold values.
 */
package garteto.model

import com.google.gson.annotations.SerializedName

class HeightConfig : ConfigEntry {

    /**
     * Gson matches JSON keys by these annotations, not by the Kotlin names. Reading a lateinit
     * property whose key was absent throws UninitializedPropertyAccessException, while the
     * nullable properties simply stay null.
     */
    @SerializedName("parameters")
    lateinit var parameters: List<ParameterItem>
        private set

    @SerializedName("height_parameter_config")
    lateinit var heightParameterConfig: HeightRange
        private set

    @SerializedName("effects_configuration")
    var effectsConfiguration: EffectsConfig? = null
        private set

    @SerializedName("detection")
    var detection: DetectionConfig? = null
        private set

    @SerializedName("localized_keys")
    lateinit var localizedKeys: LocalizedStrings
        private set

    @SerializedName("premium_icon")
    lateinit var premiumIcon: String
        private set

    class EffectsConfig(
        @field:SerializedName("person_detection_effect") val personDetectionEffect: EffectRef,
        @field:SerializedName("body_landmarks_detection_effect") val bodyLandmarksDetectionEffect: EffectRef,
        @field:SerializedName("body_enhancement_effect") val bodyEnhancementEffect: EffectRef
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EffectsConfig) return false
            if (personDetectionEffect != other.personDetectionEffect) return false
            if (bodyLandmarksDetectionEffect != other.bodyLandmarksDetectionEffect) return false
            if (bodyEnhancementEffect != other.bodyEnhancementEffect) return false
            return true
        }

        /**
         * Folds the three references in declaration order with the 31-based scheme, over the same
         * fields equals compares.
         */
        override fun hashCode(): Int {
            var result = personDetectionEffect.hashCode()
            result = 31 * result + bodyLandmarksDetectionEffect.hashCode()
            result = 31 * result + bodyEnhancementEffect.hashCode()
            return result
        }

        /**
         * The slices are consecutive, 91 to 143, 143 to 181, 181 to 212 and 212 to 213. Each
         * EffectRef is appended through its own toString.
         */
        override fun toString(): String {
            return decode(91, 143, 20712) + personDetectionEffect +
                    decode(143, 181, 17547) + bodyLandmarksDetectionEffect +
                    decode(181, 212, 29740) + bodyEnhancementEffect +
                    decode(212, 213, 30379)
        }

        companion object {
            private val ENCODED = shortArrayOf(4328, 4349, 4330, 4331, 4343, 4342, 4316, 4349, 4332, 4349, 4347, 4332, 4337, 4343,
                4342, 4315, 4343, 4342, 4350, 4337, 4351, 4333, 4330, 4345, 4332, 4337, 4343, 4342, 10142, 10131, 10136,
                10117, 10160, 10141, 10130, 10136, 10129, 10141, 10126, 10135, 10127, 10168, 10137, 10120, 10137, 10143,
                10120, 10133, 10131, 10130, 10175, 10131, 10130, 10138, 10133, 10139, 10121, 10126, 10141, 10120, 10133,
                10131, 10130, 6636, 6625, 6634, 6647, 6603, 6624, 6630, 6639, 6624, 6637, 6635, 6627, 6635, 6624, 6650,
                6605, 6625, 6624, 6632, 6631, 6633, 6651, 6652, 6639, 6650, 6631, 6625, 6624, 20650, 20615, 20620,
                20625, 20653, 20614, 20608, 20617, 20614, 20619, 20621, 20613, 20621, 20614, 20636, 20653, 20622, 20622,
                20621, 20619, 20636, 20635, 20672, 20632, 20621, 20634, 20635, 20615, 20614, 20652, 20621, 20636, 20621,
                20619, 20636, 20609, 20615, 20614, 20651, 20615, 20614, 20622, 20609, 20623, 20637, 20634, 20617, 20636,
                20609, 20615, 20614, 20693, 17575, 17579, 17641, 17636, 17647, 17650, 17607, 17642, 17637, 17647, 17638,
                17642, 17657, 17632, 17656, 17615, 17646, 17663, 17646, 17640, 17663, 17634, 17636, 17637, 17608, 17636,
                17637, 17645, 17634, 17644, 17662, 17657, 17642, 17663, 17634, 17636, 17637, 17590, 29696, 29708, 29774,
                29763, 29768, 29781, 29801, 29762, 29764, 29773, 29762, 29775, 29769, 29761, 29769, 29762, 29784, 29807,
                29763, 29762, 29770, 29765, 29771, 29785, 29790, 29773, 29784, 29765, 29763, 29762, 29713, 30338)

            // Decodes the XOR-masked slice [start, end) of ENCODED.
            private fun decode(start: Int, end: Int, key: Int): String {
                // Reads only this companion's table, so every slice bound here refers to this
                // array alone.
                val chars = CharArray(end - start)
                for (i in 0 until end - start) {
                    chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
                }
                return String(chars)
            }
        }
    }

    /**
     * Points at one effect by id and file name, with an optional version. Equality includes the
     * version, so the same id at two versions counts as different.
     */
    class EffectRef(
        @field:SerializedName("effect_id") val effectId: String,
        @field:SerializedName("json_name") val jsonName: String
    ) {
        /**
         * Although this is a val initialized to null, Gson writes its backing field, so it holds
         * the JSON version when one is present.
         */
        @SerializedName("version")
        val version: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EffectRef) return false
            if (effectId != other.effectId) return false
            if (jsonName != other.jsonName) return false
            if (version != other.version) return false
            return true
        }

        /**
         * A null version adds 0, just as version 0 does, so the two hash alike but are not equal.
         * For a fixed id and name, both give 31 * base + 0.
         */
        override fun hashCode(): Int {
            var result = effectId.hashCode()
            result = 31 * result + jsonName.hashCode()
            result = 31 * result + (version ?: 0)
            return result
        }

        override fun toString(): String {
            return decode(16, 45, 20484) + effectId +
                    decode(45, 56, 20448) + jsonName +
                    decode(56, 66, 17997) + version +
                    decode(66, 67, 16768)
        }

        companion object {
            private val ENCODED = shortArrayOf(9959, 9956, 9956, 9959, 9953, 9974, 9931, 9958, 4582, 4607, 4579, 4578, 4546, 4589,
                4577, 4585, 20545, 20578, 20578, 20577, 20583, 20592, 20551, 20587, 20586, 20578, 20589, 20579, 20593,
                20598, 20581, 20592, 20589, 20587, 20586, 20524, 20577, 20578, 20578, 20577, 20583, 20592, 20557, 20576,
                20537, 20428, 20416, 20362, 20371, 20367, 20366, 20398, 20353, 20365, 20357, 20445, 18017, 18029, 17979,
                17960, 17983, 17982, 17956, 17954, 17955, 18032, 16809)

            // Decodes the XOR-masked slice [start, end) of ENCODED.
            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                for (i in 0 until end - start) {
                    chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
                }
                return String(chars)
            }
        }
    }

    /**
     * All three model names are optional and stay null when their keys are absent.
     */
    class DetectionConfig {
        @SerializedName("person_detection_model")
        var personDetectionModel: String? = null
            private set

        @SerializedName("pose_detection_model")
        var poseDetectionModel: String? = null
            private set

        @SerializedName("pose_landmark_model")
        var poseLandmarkModel: String? = null
            private set
    }

    /**
     * Every field is lateinit, so each key must be present in the JSON before its property is
     * read.
     */
    class LocalizedStrings {
        @SerializedName("person_title")
        lateinit var personTitle: String
            private set

        @SerializedName("persons_detecting_error")
        lateinit var personsDetectingError: String
            private set

        @SerializedName("models_loading")
        lateinit var modelsLoading: String
            private set

        @SerializedName("height_max_reduction")
        lateinit var heightMaxReduction: String
            private set

        @SerializedName("height_max_stretch")
        lateinit var heightMaxStretch: String
            private set

        @SerializedName("height_disclaimer")
        lateinit var heightDisclaimer: String
            private set
    }

    /**
     * The class has a no-argument constructor, so Gson runs these 0f initializers first. A missing
     * key therefore reads as 0 instead of failing.
     */
    class HeightRange {
        @SerializedName("min_preview_image_height")
        var minPreviewImageHeight: Float = 0f
            private set

        @SerializedName("max_preview_image_height")
        var maxPreviewImageHeight: Float = 0f
            private set

        @SerializedName("inner_maximum_height_power_parameter")
        var innerMaxHeightPowerParameter: Float = 0f
            private set
    }

    /**
     * All seven String fields are lateinit, so each must be supplied by the JSON.
     */
    class ParameterItem {
        @SerializedName("id")
        lateinit var itemId: String
            private set

        @SerializedName("id_for_analytic")
        lateinit var analyticId: String
            private set

        @SerializedName("name_localized_key")
        lateinit var nameLocalizedKey: String
            private set

        @SerializedName("icon")
        lateinit var icon: String
            private set

        @SerializedName("license")
        lateinit var license: String
            private set

        @SerializedName("slider_title_localized_key")
        lateinit var sliderTitleLocalizedKey: String
            private set

        @SerializedName("detection_error_localized_key")
        lateinit var detectionErrorLocalizedKey: String
            private set

        /**
         * Typed Any?, so Gson picks the runtime type from the JSON: numbers arrive as Double,
         * strings as String, objects as LinkedTreeMap and arrays as ArrayList. Callers must check
         * the type before using the value.
         */
        @SerializedName("defaultValue")
        var defaultValue: Any? = null
            private set
    }

}
