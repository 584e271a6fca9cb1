package garteto.model

/** The state of a design-system control's model; a new one restyles the control. */
interface ModelState
