package app.media;

/**
 * One group of the catalog category list: its title and the section holding its members.
 */
public final class GroupItem {
    public final String title;
    public final GroupSection section;

    public GroupItem(String title, GroupSection section) {
        this.title = title;
        this.section = section;
    }

    @Override
    public String toString() {
        return title;
    }
}
