package garteto.items

/**
 * An item of a list as the list's callbacks receive it.
 */
interface ItemWrapper
