/*
 * Fills a caller-supplied Map with four entries about one layout attempt: an index, a status
 * description of the count, and the resolver's minimum width and height. The three values are
 * captured at construction and written only when invoke is called with the Map. Each key is
 * decoded from its own slice of DATA, and invoke returns kotlin.Unit.INSTANCE.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class ComponentInfoFiller implements Function1<Object, Object> {
    private static short[] DATA = {20260, 20279, 20256, 20257, 20283, 20285, 20284, 20400, 20396, 20406, 20401, 20384, 20390, 24132, 24154, 24151, 24135, 24155, 18199, 18202, 18198, 18200, 18199, 18187};
    public final int index;
    public final int size;
    public final LayoutResolver state;

    public ComponentInfoFiller(LayoutResolver layoutResolver, int i, int count) {
        this.index = i;
        this.size = count;
        this.state = layoutResolver;
    }

    // Decodes the slice [start, end) of DATA with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ DATA[start + i]);
        }
        return new String(chars);
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        int count = this.size;
        LayoutResolver layoutResolver = this.state;
        // The argument must be a Map, or the cast throws ClassCastException before any entry is
        // written.
        Map map = (Map) obj;
        MediaStrings.putInt(decode(0, 7, 20306), map, i);
        map.put(decode(7, 13, 20419), StatusCodeNames.describeStatus(count));
        // minWidth and minHeight are boxed Integers and go into the map as they are, including
        // null.
        Integer width = layoutResolver.minWidth;
        map.put(decode(13, 18, 24115), width);
        Integer height = layoutResolver.minHeight;
        map.put(decode(18, 24, 18303), height);
        return kotlin.Unit.INSTANCE;
    }
}
