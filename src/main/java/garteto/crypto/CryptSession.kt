package garteto.crypto

import javax.crypto.SecretKey

/** The account's encryption session: the key that values of its encryption level are sealed with. */
class CryptSession(val key: SecretKey)
