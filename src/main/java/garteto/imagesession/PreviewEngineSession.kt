package garteto.imagesession

/** The preview engine's session: the values that its render steps keep on it while they build the preview graph. */
class PreviewEngineSession {

    /** The effect flag (1 on, 0 off) that the last blend step fed into the graph. */
    var inputHandler: Int? = null
}
