package com.clevertap.android.sdk;

/**
 * The settings of one analytics and messaging account instance, handed to the tasks and
 * downloads that work for it.
 */
public class CleverTapInstanceConfig {
}
