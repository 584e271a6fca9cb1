package com.beautify.studio.impl.facetransformation.presentation

/** One face's settings in a face transformation history step: each reshape's value by its name. */
class FaceTransformationHistoryState {
    var values: Map<String, Int> = emptyMap()
}
