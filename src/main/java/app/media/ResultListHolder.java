package app.media;

import java.util.List;

/**
 * Holds result lists that are swapped for new ones, each swap handing back the lists it replaced
 * (ResultLists.java).
 */
public interface ResultListHolder {

    List swapItems(List newItems, List sources, List extras);

    List swapPrevious(List newPrevious);
}
