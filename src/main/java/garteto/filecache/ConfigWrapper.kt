package garteto.filecache

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig

/** The files of one analytics account: the context they are kept in and the account's config. */
class ConfigWrapper(val context: Context, val config: CleverTapInstanceConfig)
