package app.media;

import android.content.Context;
import android.graphics.Movie;

import java.io.File;

/**
 * A GIF decoded from a file: its animation, and drawables that play it.
 */
public final class Globals {
    /** The shared image decode options. */
    public static final ImageDecodeOptions imageOptions = new ImageDecodeOptions();

    /** The decoded animation. */
    public static final class Animation {
        public final Movie movie;

        public Animation(Movie movie) {
            this.movie = movie;
        }

        /** Length of one pass, in milliseconds. */
        public int getDuration() {
            return movie.duration();
        }
    }

    public final Animation animation;
    public final boolean loop;

    private Globals(Animation animation, boolean loop) {
        this.animation = animation;
        this.loop = loop;
    }

    /**
     * Decodes the file. retainSource is not used: the frames are always drawn from the decoded
     * animation. A file that is not a readable GIF throws IllegalArgumentException.
     */
    public static Globals fromFile(File file, boolean retainSource, boolean loop) {
        Movie movie = Movie.decodeFile(file.getPath());
        if (movie == null) {
            throw new IllegalArgumentException("not a readable GIF: " + file);
        }
        return new Globals(new Animation(movie), loop);
    }

    public AnimatedDrawable createDrawable(Context context) {
        return new AnimatedDrawable(animation.movie, loop);
    }

    /** Nothing is held open once the file is decoded. */
    public void close() {
    }
}
