package app.media;

/** The border of a laid-out block; its layout settings only hold and compare it so far. */
public class Border {
}
