package garteto.palettepicker

/** The colour picker panel, under the name that its carousel and palette handlers take it by. */
typealias TaskQueue = Panel
