package garteto.recycler2;

/**
 * An item of a recycler list: its id and its view type, which picks the holder that shows it.
 */
public interface ListItem {
    String getId();

    int getType();
}
