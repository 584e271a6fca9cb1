/*
 * Holds configuration values that Gson parses from JSON: plain string settings, endpoint values,
 * popup image and policy URLs, and a map of prompt packages. The map's values nest further into
 * PromptPackage, PromptCategories and lists of Prompt. equals and hashCode both cover the same
 * thirteen properties. toString interleaves text decoded at call time from the ENCODED table with
 * each property value.
 */
package garteto.beauty

import com.google.gson.annotations.SerializedName

class AppConfig {

    /**
     * Every property here has a private setter, so other code can only read it. Gson fills the
     * backing fields by reflection from the JSON key named in the annotation, and a key missing
     * from the input leaves the property null.
     */
    @SerializedName("types")
    var types: String? = null; private set

    @SerializedName("version")
    var version: String? = null; private set

    @SerializedName("model")
    var model: String? = null; private set

    @SerializedName("restore_colors")
    var restoreColors: String? = null; private set

    /**
     * The JSON key differs from the property name. Renaming the property keeps parsing working,
     * but editing the annotation string changes which key is read.
     */
    @SerializedName("getCollectionEndpoint")
    var collectionEndpoint: String? = null; private set

    @SerializedName("getCollectionResultsEndpoint")
    var collectionResultsEndpoint: String? = null; private set

    @SerializedName("collectionCreationEndpoint")
    var collectionCreationEndpoint: String? = null; private set

    @SerializedName("getPaymentInfoEndpoint")
    var paymentInfoEndpoint: String? = null; private set

    /**
     * Each map value is parsed into a PromptPackage, which holds PromptCategories and then lists
     * of Prompt. Comparing or hashing this map therefore descends through all three classes.
     */
    @SerializedName("promptPackages")
    var promptPackages: Map<String, PromptPackage>? = null; private set

    @SerializedName("onboardingPopupImageUrl")
    var onboardingPopupImageUrl: String? = null; private set

    @SerializedName("avatarReadyPopupImageUrl")
    var avatarReadyPopupImageUrl: String? = null; private set

    @SerializedName("termsOfConditionUrl")
    var termsOfConditionUrl: String? = null; private set

    @SerializedName("privacy_policy_url")
    var privacyPolicyUrl: String? = null; private set

    /**
     * Compares all thirteen properties with ==, which treats two nulls as equal. The is-check
     * would admit subclasses, but the class is final, so only AppConfig instances pass it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfig) return false

        if (types != other.types) return false
        if (version != other.version) return false
        if (model != other.model) return false
        if (restoreColors != other.restoreColors) return false
        if (collectionEndpoint != other.collectionEndpoint) return false
        if (collectionResultsEndpoint != other.collectionResultsEndpoint) return false
        if (collectionCreationEndpoint != other.collectionCreationEndpoint) return false
        if (paymentInfoEndpoint != other.paymentInfoEndpoint) return false
        if (promptPackages != other.promptPackages) return false
        if (onboardingPopupImageUrl != other.onboardingPopupImageUrl) return false
        if (avatarReadyPopupImageUrl != other.avatarReadyPopupImageUrl) return false
        if (termsOfConditionUrl != other.termsOfConditionUrl) return false
        if (privacyPolicyUrl != other.privacyPolicyUrl) return false

        return true
    }

    /**
     * Folds each property into the running value as result * 31 + hash, with null counting as 0.
     * For example, with types and version null, result is still 0 after the first two steps. This
     * must cover exactly the properties equals compares, so that equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = types?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (restoreColors?.hashCode() ?: 0)
        result = 31 * result + (collectionEndpoint?.hashCode() ?: 0)
        result = 31 * result + (collectionResultsEndpoint?.hashCode() ?: 0)
        result = 31 * result + (collectionCreationEndpoint?.hashCode() ?: 0)
        result = 31 * result + (paymentInfoEndpoint?.hashCode() ?: 0)
        result = 31 * result + (promptPackages?.hashCode() ?: 0)
        result = 31 * result + (onboardingPopupImageUrl?.hashCode() ?: 0)
        result = 31 * result + (avatarReadyPopupImageUrl?.hashCode() ?: 0)
        result = 31 * result + (termsOfConditionUrl?.hashCode() ?: 0)
        result = 31 * result + (privacyPolicyUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Alternates decoded label slices with property values, and a null property is rendered as the
     * text null. The slice ranges run back to back through ENCODED, from 0-19 up to 241-242, and
     * each has its own key. Adding a property therefore means adding a new range and matching
     * entries to ENCODED.
     */
    override fun toString(): String = decode(0, 19, 29349).plus(types).plus(decode(19, 29, 22875)).plus(version).plus(decode(29, 37, 21031))
            .plus(model).plus(decode(37, 53, 29711)).plus(restoreColors).plus(decode(53, 74, 18618))
            .plus(collectionEndpoint).plus(decode(74, 91, 20563)).plus(collectionResultsEndpoint).plus(decode(91, 118, 17742))
            .plus(collectionCreationEndpoint).plus(decode(118, 135, 29778)).plus(paymentInfoEndpoint).plus(decode(135, 146, 18554))
            .plus(promptPackages).plus(decode(146, 172, 24298)).plus(onboardingPopupImageUrl).plus(decode(172, 199, 23957))
            .plus(avatarReadyPopupImageUrl).plus(decode(199, 222, 24494)).plus(termsOfConditionUrl).plus(decode(222, 241, 29289))
            .plus(privacyPolicyUrl).plus(decode(241, 242, 24379))

    private companion object {
        // XOR-encoded text used by toString
        private val ENCODED = shortArrayOf(29425, 29386, 29386, 29385, 29424, 29399, 29385, 29429, 29380, 29399, 29380,
                29384, 29325, 29393, 29404, 29397, 29376, 29398, 29336, 22903, 22907, 22829, 22846, 22825, 22824, 22834,
                22836, 22837, 22886, 21003, 20999, 21066, 21064, 21059, 21058, 21067, 21018, 29731, 29743, 29821, 29802,
                29820, 29819, 29792, 29821, 29802, 29772, 29792, 29795, 29792, 29821, 29820, 29746, 18582, 18586, 18649,
                18645, 18646, 18646, 18655, 18649, 18638, 18643, 18645, 18644, 18687, 18644, 18654, 18666, 18645, 18643,
                18644, 18638, 18567, 20607, 20595, 20513, 20534, 20512, 20518, 20543, 20519, 20502, 20541, 20535, 20483,
                20540, 20538, 20541, 20519, 20590, 17762, 17774, 17709, 17724, 17707, 17711, 17722, 17707, 17677, 17697,
                17698, 17698, 17707, 17709, 17722, 17703, 17697, 17696, 17675, 17696, 17706, 17726, 17697, 17703, 17696,
                17722, 17779, 29822, 29810, 29749, 29751, 29734, 29698, 29747, 29739, 29759, 29751, 29756, 29734, 29723,
                29756, 29748, 29757, 29807, 18518, 18522, 18442, 18459, 18457, 18449, 18459, 18461, 18463, 18441, 18503,
                24262, 24266, 24197, 24196, 24232, 24197, 24203, 24216, 24206, 24195, 24196, 24205, 24250, 24197, 24218,
                24223, 24218, 24227, 24199, 24203, 24205, 24207, 24255, 24216, 24198, 24279, 23993, 23989, 24052, 24035,
                24052, 24033, 24052, 24039, 24007, 24048, 24052, 24049, 24044, 24005, 24058, 24037, 24032, 24037, 24028,
                24056, 24052, 24050, 24048, 24000, 24039, 24057, 23976, 24450, 24462, 24538, 24523, 24540, 24515, 24541,
                24545, 24520, 24557, 24513, 24512, 24522, 24519, 24538, 24519, 24513, 24512, 24541, 24571, 24540, 24514,
                24467, 29253, 29257, 29209, 29211, 29184, 29215, 29192, 29194, 29200, 29241, 29190, 29189, 29184, 29194,
                29200, 29244, 29211, 29189, 29268, 24338)

        // Builds a string of end - start characters, each being the ENCODED entry at start + index
        // XORed with key and narrowed to a Char. start must not exceed end, and end must not
        // exceed ENCODED.size; otherwise array creation or indexing throws.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
