package com.beautify.studio.impl.common

/**
 * Fetches the relight tool's models; the relight settings hold it.
 */
interface RelightModelDownloader
