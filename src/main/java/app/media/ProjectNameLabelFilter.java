package app.media;

/**
 * A rule chain's filter on a project's name, by its owner: the label that the owner goes by.
 */
public final class ProjectNameLabelFilter {
    public final Owner owner;

    public ProjectNameLabelFilter(Owner owner) {
        this.owner = owner;
    }

    /** The owner of a filter: its label. */
    public static final class Owner {
        public final String label;

        public Owner(String label) {
            this.label = label;
        }
    }
}
