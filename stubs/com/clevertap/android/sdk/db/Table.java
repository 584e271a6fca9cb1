// Stand-in for the CleverTap analytics SDK's local database tables: the queues that its events wait in before they are sent.
package com.clevertap.android.sdk.db;

public enum Table {
    EVENTS,
    PROFILE_EVENTS,
    PUSH_NOTIFICATION_VIEWED
}
