package com.picsart.studio.apiv3.model

/**
 * The app's settings as its server sends them; this host has no such server, so none are received.
 */
object Settings {
    private val emailVerificationConfig: EmailVerificationConfig? = null

    /** The replay experiment's variation; none is received, so it is empty. */
    @JvmStatic
    fun getReplayVariation(): String = ""

    /** The creator card experiment's variation; none is received, so it is empty. */
    @JvmStatic
    fun getCreatorCardVariation(): String = ""

    @JvmStatic
    fun getEmailVerificationConfig(): EmailVerificationConfig? = emailVerificationConfig

    /** The texts of the email-verification dialog, when the server gave them. */
    class EmailVerificationConfig(private val messages: Messages?) {
        fun messages(): Messages? = messages
    }

    class Messages(private val title: String?, private val message: String?, private val buttonText: String?) {
        fun title(): String? = title

        fun message(): String? = message

        fun buttonText(): String? = buttonText
    }
}
