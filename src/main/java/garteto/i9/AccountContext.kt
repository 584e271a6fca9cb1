/*
 * Captures an Android context and two values read from a CleverTap instance config, all fixed once
 * at construction.
 */
package garteto.i9

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.a

class AccountContext {
    val context: Context
    val accountId: String
    val sdkInstance: a

    constructor(context: Context, config: CleverTapInstanceConfig) {
        this.context = context
        accountId = config.a
        sdkInstance = config.c()
    }
}
