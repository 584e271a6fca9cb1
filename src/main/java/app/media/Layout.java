package app.media;

/** How a node of the composed layout tree is laid out. Its users only hold it so far. */
public interface Layout {
}
