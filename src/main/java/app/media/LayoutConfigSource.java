package app.media;

/**
 * RequestRunner's configuration: the layout it currently holds, which a loaded bundle carries while debug flags are
 * on. (`ConfigSource` is RequestConfigFactory's builder interface.)
 */
public interface LayoutConfigSource {
    Object currentLayout();
}
