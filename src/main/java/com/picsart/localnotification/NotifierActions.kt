package com.picsart.localnotification

/** The actions that the app's local notifier sends to the screens that listen. */
enum class NotifierActions {
    ACTION_USER_DATA_UPDATED,
    ACTION_PROFILE_PICTURE_UPLOADED
}
