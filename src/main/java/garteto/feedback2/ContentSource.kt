package garteto.feedback2

/** A source of the content that the feedback sheet shows. */
interface ContentSource
