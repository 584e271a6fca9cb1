package garteto.processing

/** What a tool's processing of a photo gave. */
interface ProcessingResult
