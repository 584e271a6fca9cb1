package garteto.recycler2;

/** An item of a recycler list: its id and its view type. */
public interface ListItem {
    String getId();

    int getType();
}
