package app.media;

/**
 * A component that names itself in trace sections.
 */
public interface TracedComponent {
    String getDescription();
}
