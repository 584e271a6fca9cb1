package garteto.crypto

import javax.crypto.SecretKey

/** The account's encryption, as the start-up work makes it: its stored-data key and its session. */
class CryptState {
    @Volatile
    var key: SecretKey? = null

    @Volatile
    var session: CryptSession? = null
}
