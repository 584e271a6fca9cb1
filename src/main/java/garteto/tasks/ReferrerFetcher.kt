package garteto.tasks

import com.clevertap.android.sdk.CleverTapInstanceConfig

/** What fetches an analytics account's install referrer: the account's config and its run-time state. */
class ReferrerFetcher(@JvmField val config: CleverTapInstanceConfig, @JvmField val metaData: CoreMetaData)
