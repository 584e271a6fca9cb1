package com.picsart

import android.app.Activity

/** The screen that takes the user from a chat to the shop. */
open class ChatToShopProxy : Activity()
