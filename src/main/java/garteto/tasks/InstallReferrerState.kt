package garteto.tasks

/** The install referrer fetch of an analytics account: the account's lifecycle owner that started it. */
class InstallReferrerState(@JvmField val owner: ReferrerFetcher)
