package com.picsart.user.model

/**
 * A user of the social network: their id and email address.
 */
open class User(private var userId: Long = 0, private val emailAddress: String = "") {
    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun emailAddress(): String = emailAddress
}
