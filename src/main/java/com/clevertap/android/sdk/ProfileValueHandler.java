package com.clevertap.android.sdk;

/**
 * Checks the values of a user's profile before the analytics account stores them; the profile
 * parser holds it beside the account's settings.
 */
public class ProfileValueHandler {
}
