package garteto.viewutils

import com.picsart.studio.reusableviews.lottie.PicsartBrandLottieAnimation

private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

private val encodedStrings = shortArrayOf(
    1508, 1452, 1456, 1457, 1451, 1510, 9131, 9116, 9096, 9100, 9104, 9099, 9116, 9117, 9177, 9103, 9112, 9109, 9100, 9116, 9177, 9102, 9112, 9098, 9177, 9111, 9100, 9109, 9109, 9175
)

/**
 * Speed is composition.duration divided by duration, so 2000 over 1000 gives 2.0. A zero duration gives
 * Infinity through float division instead of throwing.
 */
fun setSpeedForDuration(lottieView: PicsartBrandLottieAnimation, duration: Long) {
    // The composition must be set before calling, and null throws.
    val composition = lottieView.composition
        ?: throw IllegalStateException(decode(6, 30, 9209))
    lottieView.speed = composition.duration / duration.toFloat()
}
