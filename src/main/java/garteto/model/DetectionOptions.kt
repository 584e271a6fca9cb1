package garteto.model

/** The options of a detection: three optional numbers, the model's Triple under the settings' name. */
typealias DetectionOptions = Triple
