package garteto.usecase

/** The setup's store of the photo's bitmaps, kept in memory or in files. */
interface InfoRepository
