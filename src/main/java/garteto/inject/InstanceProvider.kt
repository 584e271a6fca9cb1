package garteto.inject

/** The instance provider (garteto.provider's) under the name that this package's users import. */
typealias InstanceProvider = garteto.provider.InstanceProvider
