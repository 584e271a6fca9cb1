/*
 * Models the whole Gson-mapped preset response. Its presets and categories lists have the shapes
 * that EffectItemMapper.mapByCategory takes. It also carries a service config, loading content, an
 * optional offer-screen count and an optional selected category. presets, categories, offerScreen
 * and selectedCategory are nullable. service and loading are declared non-null. Equality, hashing
 * and toString each cover all six fields.
 */
package garteto.presets

import com.google.gson.annotations.SerializedName

class PresetsResponse(

    @SerializedName("presets")
    val presets: List<PresetItem>?,

    @SerializedName("categories")
    val categories: List<PresetCategory>?,

    @SerializedName("service")
    val service: ServiceConfig,

    @SerializedName("loading")
    val loading: CreativeContent,

    @SerializedName("offer_screen")
    val offerScreen: FreeTryCount?,

    @SerializedName("selected_category")
    val selectedCategory: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresetsResponse) return false

        // Nested lists compare element by element, so equality reaches down through PresetCategory
        // and PresetItem equals. service, loading and offerScreen rely on their own types' equals.
        if (presets != other.presets) return false
        if (categories != other.categories) return false
        if (service != other.service) return false
        if (loading != other.loading) return false
        if (offerScreen != other.offerScreen) return false
        if (selectedCategory != other.selectedCategory) return false

        return true
    }

    override fun hashCode(): Int {
        // A null presets or categories list hashes as 0, so a null list and an empty list give
        // different hashes (an empty list hashes to 1). service and loading are hashed without a
        // null check because their types are non-null.
        var result = presets?.hashCode() ?: 0
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + service.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + (offerScreen?.hashCode() ?: 0)
        result = 31 * result + (selectedCategory?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Each decoded fragment comes before the value it labels, and the last fragment closes the
        // text. The nested lists print through their elements' own toString methods.
        return "${decode(0, 22, 21118)}$presets${decode(22, 35, 23845)}$categories${decode(35, 45, 21803)}$service" +
            "${decode(45, 55, 16602)}$loading${decode(55, 69, 29674)}$offerScreen" +
            "${decode(69, 88, 19989)}$selectedCategory${decode(88, 89, 19073)}"
    }

    private companion object {
        val ENCODED = shortArrayOf(
            21046, 21023, 21015, 21004, 21037, 21002, 20999, 21010, 21019, 21038, 21009, 21012,
            21009, 21078, 21006, 21004, 21019, 21005, 21019, 21002, 21005, 21059, 23817, 23813, 23878, 23876, 23889,
            23872, 23874, 23882, 23895, 23884, 23872, 23894, 23832, 21767, 21771, 21848, 21838, 21849, 21853, 21826,
            21832, 21838, 21782, 16630, 16634, 16566, 16565, 16571, 16574, 16563, 16564, 16573, 16615, 29638, 29642,
            29573, 29580, 29580, 29583, 29592, 29625, 29577, 29592, 29583, 29583, 29572, 29655, 20025, 20021, 20070,
            20080, 20089, 20080, 20086, 20065, 20080, 20081, 20054, 20084, 20065, 20080, 20082, 20090, 20071, 20076,
            20008, 19112,
        )

        // Decodes an XOR-masked string stored in ENCODED.
        fun decode(start: Int, end: Int, key: Int): String {
            // The key masks every entry in the range alike. For example, decode(0, 22, 21118)
            // reads 22 entries and returns 22 characters.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
