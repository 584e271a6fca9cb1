package com.beautify.studio.impl.setup.useCase

/**
 * Where a bitmap is kept in memory: the key of its entry in the memory cache.
 */
class MemoryInfoHolder(val key: String)
