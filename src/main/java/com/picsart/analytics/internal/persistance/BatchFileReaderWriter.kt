package com.picsart.analytics.internal.persistance

/** Reads and writes the analytics event batches in files. */
class BatchFileReaderWriter
