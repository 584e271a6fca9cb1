// Stand-in for the CleverTap analytics SDK's event groups: the queue that a batch of events is sent from.
package com.clevertap.android.sdk.events;

public enum EventGroup {
    PUSH_NOTIFICATION_VIEWED
}
