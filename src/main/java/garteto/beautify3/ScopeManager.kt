/*
 * Keeps a process-wide registry of dependency-injection scopes keyed by id, opening them through
 * ServiceLocator and closing them one at a time or all together. A set of named qualifiers is
 * built once, when the file is loaded, from a table of codes. openScope needs a non-null context.
 * It reuses an existing scope or creates one with the given qualifier, then records it, and the
 * close functions close the recorded scopes and remove them from the map.
 */
package garteto.beautify3

import android.content.Context
import com.beautify.studio.common.exception.BeautifyFailedException
import com.beautify.studio.common.exception.ExceptionTypes
import garteto.di.ServiceLocator
import org.koin.core.error.ScopeNotCreatedException
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

private val encodedChars = shortArrayOf(1738, 1741, 1737, 1757, 1756, 1729, 1742, 1745, 1783, 1755, 1739, 1735, 1752, 1741, 1783, 1753, 1757, 1737, 1732, 1729, 1742, 1729, 1741, 1754, 7561, 7559, 7566, 7558, 7554, 7576, 7555, 7604, 7565, 7554, 7571, 7604, 7576, 7560, 7556, 7579, 7566, 7604, 7578, 7582, 7562, 7559, 7554, 7565, 7554, 7566, 7577, 7448, 7428, 7448, 7458, 7455, 7452, 7450, 7458, 7439, 7448, 7440, 7442, 7435, 7452, 7441, 7458, 7438, 7454, 7442, 7437, 7448, 7458, 7436, 7432, 7452, 7441, 7444, 7451, 7444, 7448, 7439, 3042, 3047, 3068, 3067, 3070, 3065, 3056, 3018, 3047, 3056, 3064, 3066, 3043, 3060, 3065, 3018, 3046, 3062, 3066, 3045, 3056, 3018, 3044, 3040, 3060, 3065, 3068, 3059, 3068, 3056, 3047, 11157, 11147, 11145, 11145, 11154, 11150, 11193, 11157, 11141, 11145, 11158, 11139, 11193, 11159, 11155, 11143, 11146, 11151, 11136, 11151, 11139, 11156, 3145, 3166, 3144, 3155, 3162, 3147, 3166, 3172, 3151, 3156, 3156, 3159, 3172, 3146, 3150, 3162, 3159, 3154, 3165, 3154, 3166, 3145, 194, 206, 196, 202, 218, 223, 240, 219, 192, 192, 195, 240, 222, 218, 206, 195, 198, 201, 198, 202, 221, 4691, 4688, 4688, 4692, 4704, 4683, 4688, 4688, 4691, 4704, 4686, 4682, 4702, 4691, 4694, 4697, 4694, 4698, 4685, 12048, 12061, 12054, 12043, 12077, 12055, 12060, 12058, 12051, 12060, 12049, 12055, 12063, 12055, 12060, 12038, 12077, 12035, 12039, 12051, 12062, 12059, 12052, 12059, 12055, 12032, 10334, 10327, 10335, 10308, 10345, 10309, 10306, 10319, 10330, 10323, 10345, 10306, 10329, 10329, 10330, 10345, 10311, 10307, 10327, 10330, 10335, 10320, 10335, 10323, 10308, 7769, 7753, 7749, 7770, 7759, 7779, 7790, 792, 776, 772, 795, 782, 802, 815, 4011, 4027, 4023, 4008, 4029, 3977, 4013, 4025, 4020, 4017, 4030, 4017, 4029, 4010, 4707, 4687, 4686, 4692, 4677, 4696, 4692, 4608, 4675, 4673, 4686, 4608, 4686, 4687, 4692, 4608, 4674, 4677, 4608, 4686, 4693, 4684, 4684)

// Decodes an XOR-obfuscated string from encodedChars.
private fun decodeString(start: Int, end: Int, key: Int): String {
    // end is exclusive: the result has end - start chars, and each is a table code XORed with the
    // key and cast to Char.
    val cs = CharArray(end-start)
    for (i in 0..end-start-1) {
        cs[i] = (encodedChars[start+i].toInt() xor key).toChar()
    }
    return String(cs)
}

@JvmField
val qualifierAlpha = named(decodeString(0, 24, 1704))
@JvmField
val qualifierBravo = named(decodeString(24, 51, 7659))
@JvmField
val qualifierCharlie = named(decodeString(51, 82, 7549))
@JvmField
val qualifierDelta = named(decodeString(82, 113, 2965))
@JvmField
val qualifierEcho = named(decodeString(113, 135, 11238))
@JvmField
val qualifierFoxtrot = named(decodeString(135, 157, 3131))
@JvmField
val qualifierGolf = named(decodeString(157, 178, 175))
@JvmField
val qualifierHotel = named(decodeString(178, 197, 4671))
@JvmField
val qualifierIndia = named(decodeString(197, 223, 12146))
@JvmField
val qualifierJuliett = named(decodeString(223, 248, 10294))
@JvmField
val scopeRegistry = LinkedHashMap<String, Scope?>()

fun closeAllScopes() {
    scopeRegistry.forEach {
        it.value?.close()
    }
    // The map is cleared after the loop, because removing entries inside forEach would throw
    // ConcurrentModificationException.
    scopeRegistry.clear()
}

fun closeScope(scopeId: String) {
    // An unknown id does nothing; the scope is closed before its entry is removed.
    scopeRegistry[scopeId]?.close()
    scopeRegistry.remove(scopeId)
}

/**
 * Each getter returns the same shared instance; Bravo and Echo have no getter here and are reached
 * through their fields.
 */
fun getQualifierAlpha() = qualifierAlpha

fun getQualifierIndia() = qualifierIndia

fun getQualifierCharlie() = qualifierCharlie

fun getQualifierJuliett() = qualifierJuliett

fun getQualifierHotel() = qualifierHotel

fun getQualifierGolf() = qualifierGolf

fun getQualifierFoxtrot() = qualifierFoxtrot

fun getQualifierDelta() = qualifierDelta

// Reuses the existing scope with this id, or creates it when it does not exist yet.
fun openScope(context: Context?, scopeId: String, qualifier: Qualifier) {
    val scope = if (context != null) {
        try {
            ServiceLocator.from(context).getScope(scopeId)
        }catch (e: ScopeNotCreatedException) {
            // Koin's getScope throws ScopeNotCreatedException for an unknown id, which sends
            // control here to create the scope with no source object.
            ServiceLocator.from(context).createScope(scopeId, qualifier, null)
        }
    } else {
        // A null context throws before the registry is touched.
        throw BeautifyFailedException(decodeString(276, 299, 4640), ExceptionTypes.UNDEFINED_ERROR)
    }
    // Opening an id again overwrites its entry, so the registry holds one scope per id.
    scopeRegistry[scopeId] = scope
}
