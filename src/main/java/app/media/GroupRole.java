package app.media;

/**
 * The part that a catalog group or a member of it plays, by name; the view model logs and opens a tapped row with it.
 */
public final class GroupRole {
    public final String name;

    public GroupRole(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
