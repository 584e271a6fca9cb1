package garteto.player

/** Plays a video's preview; [position] is where it stands, in milliseconds. */
class PreviewPlayer {
    var position = 0L
        private set

    fun seekTo(position: Long) {
        this.position = position
    }
}
