package garteto.makeup

/** The layers that the makeup effects of a look share while the look is applied. */
class LayerCache
