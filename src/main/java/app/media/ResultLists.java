package app.media;

import java.util.List;
import java.util.Map;

/**
 * Holds the current result lists. Each swap installs new lists and hands the replaced one back to
 * the caller.
 */
public class ResultLists implements ResultListHolder {
    private static short[] strings = {6457, 6450, 6461, 6462, 6448,
            6457, 6456, 6425, 6458, 6458, 6457, 6463, 6440, 6421,
            6456, 6447, 6524, 6463, 6461, 6450, 6450, 6451, 6440,
            6524, 6462, 6457, 6524, 6450, 6441, 6448, 6448};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    public Map cache;

    public List extras;

    public List items;

    public List previousItems;

    public List sources;

    /**
     * Every field starts as a fresh collection from the factories, so none is null until a swap
     * sets one.
     */
    public ResultLists() {
        this.items = Errors.newList();
        this.extras = Errors.newList();
        this.sources = Errors.newList();
        this.previousItems = Errors.newList();
        this.cache = CollectionFactory.newMap();
    }

    @Override
    // X.ResultListHolder
    public List swapItems(List newItems, List srcs, List exts) {
        if (newItems == null) {
            throw SharedHelpers.nullPointer(decode(0, 31, 6492));
        } else {
            this.sources = srcs;
            this.extras = exts;
            List old = this.items;
            this.items = newItems;
            return old;
        }
    }

    @Override
    // X.ResultListHolder
    public List swapPrevious(List newPrev) {
        List old = this.previousItems;
        this.previousItems = newPrev;
        return old;
    }
}
