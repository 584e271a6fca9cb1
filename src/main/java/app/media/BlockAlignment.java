package app.media;

/** How a laid-out block is aligned; its layout settings only hold and compare it so far. */
public class BlockAlignment {
}
