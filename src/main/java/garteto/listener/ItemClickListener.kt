package garteto.listener

/** A toolbar's listener; each toolbar's buttons call the kind of it that declares their callbacks. */
interface ItemClickListener
