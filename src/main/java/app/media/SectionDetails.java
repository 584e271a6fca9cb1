package app.media;

/** What is known of a traced section beyond its descriptor: its title and the group it belongs to (an empty group id for none). */
public final class SectionDetails {
    public final String title;
    public final String groupId;
    public final String groupName;
    public final String groupType;
    public final String groupState;

    public SectionDetails(String title, String groupId, String groupName, String groupType, String groupState) {
        this.title = title;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupState = groupState;
    }
}
