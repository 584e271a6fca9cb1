package garteto.itembinder

/** Binds a list's items to their views. */
interface ItemBinder
