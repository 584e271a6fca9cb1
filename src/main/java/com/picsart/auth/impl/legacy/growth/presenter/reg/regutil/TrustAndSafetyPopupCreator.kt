package com.picsart.auth.impl.legacy.growth.presenter.reg.regutil

/** The sign-up's trust and safety popup: the link that it is to show, once one is handed to it. */
object TrustAndSafetyPopupCreator {
    @JvmStatic
    var pendingLink: String? = null
        private set

    @JvmStatic
    fun handle(link: String) {
        pendingLink = link
    }
}
