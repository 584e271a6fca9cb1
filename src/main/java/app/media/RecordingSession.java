/*
 * Records values and string labels at increasing positions, writing them into two containers that
 * come from the options' resolver. The constructor checks the owner and the options, then gets two
 * empty containers from the DefaultResolver's converter. append writes a value and a label at
 * index count and then increments count. currentValue returns the latest value while the runner is
 * active. collectValues copies the labels into a new list. count is the shared state that decides
 * what these three methods return.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RecordingSession {
    private static short[] encoded = {5235, 5230, 5230, 5237, 5153, 5218, 5216, 5231, 5153, 5231, 5230, 5237, 5153, 5219, 5220, 5153, 5231, 5236, 5229, 5229, 3096, 3092, 3093, 3101, 3090, 3100, 3086, 3081, 3098, 3087, 3090, 3092, 3093, 3163, 3096, 3098, 3093, 3163, 3093, 3092, 3087, 3163, 3097, 3102, 3163, 3093, 3086, 3095, 3095, -984, -1015, -954, -1004, -1021, -1003, -1005, -1014, -1006, -1003, -954, -1024, -1015, -1004, -954, -1002, -1017, -1006, -1010, -932, -954, -5158, -5171, -5157, -5155, -5180, -5156, -5138, -5177, -5155, -5178, -5172};
    public static final ScopeException sentinel = new ScopeException();
    public final HashMap entries = CollectionUtils.newMap();
    public final Object labels;
    public final Object values;
    public final RuntimeOptions options;
    public final ScopeRunner runner;
    public final Object owner;
    /**
     * Items are added here only when recordItems is true.
     */
    public final List recordedItems;
    public final boolean recordItems;
    public final boolean allowEmpty;
    /**
     * The next free index, which is also the number of appends made so far; zero means nothing has
     * been recorded.
     */
    public int count = 0;

    // Decodes the XOR-masked slice [i, i2) of the table with key i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public RecordingSession(RuntimeOptions runtimeOptions, ScopeRunner scopeRunner, Object obj, boolean z) {
        // The owner is checked before the options, so when both are null the owner message is the
        // one thrown.
        String ownerMessage = decode(0, 20, 5121);
        if (obj != null) {
            String optionsMessage = decode(20, 49, 3195);
            if (runtimeOptions != null) {
                this.recordItems = z;
                this.runner = scopeRunner;
                this.owner = obj;
                this.options = runtimeOptions;
                // This cast requires runtimeOptions.source to be a DefaultResolver; any other type
                // throws ClassCastException.
                ValueFactory factory = ((DefaultResolver) runtimeOptions.source).converter;
                this.values = factory.emptyValue();
                this.labels = factory.emptyValue();
                this.recordedItems = StringBuilders.newList();
                this.allowEmpty = runtimeOptions.flags.contains(ScopeKind.ALLOW_EMPTY);
                return;
            }
            throw StringBuilders.illegalArgument(optionsMessage);
        }
        throw StringBuilders.illegalArgument(ownerMessage);
    }

    public Object currentValue() {
        ScopeRunner scopeRunner = this.runner;
        Object value;
        // When the runner's state is not active, the whole values container is returned instead of
        // a single element.
        if (scopeRunner.state.isActive()) {
            int current = this.count;
            value = null;
            // With count at 0, a LookupException that includes the runner's description is thrown,
            // unless allowEmpty is set; in that case null is returned.
            if (current == 0) {
                if (!this.allowEmpty) {
                    StringBuilder builder = StringBuilders.newBuilder();
                    ArrayFiller.appendDescription(scopeRunner, decode(49, 70, -922), builder);
                    String message = builder.toString();
                    throw new LookupException(message);
                }
            } else {
                ResolverPolicy resolver = this.options.source;
                Object stored = this.values;
                int size = resolver.size(stored);
                // This returns the last element: a size of 3 reads index 2. The container is cast
                // to List. If the size is 0, the method returns null.
                if (size > 0) {
                    size--;
                    return ((List) stored).get(size);
                }
            }
        } else {
            value = this.values;
        }
        return value;
    }

    public ArrayList collectValues() {
        ArrayList newList = StringBuilders.newList();
        // Labels are read only after at least one append; each element is copied with
        // IteratorCollector.addNext.
        if (this.count > 0) {
            Iterator iterator = this.options.source.asIterable(this.labels).iterator();
            while (iterator.hasNext()) {
                IteratorCollector.addNext(newList, iterator);
            }
        }
        return newList;
    }

    public void append(ResultItem item, Object value, String str) {
        if (this.recordItems) {
            this.recordedItems.add(item);
        }
        ResolverPolicy resolver = this.options.source;
        // The value and the label go to the same index. For example, after two appends count is 2,
        // so the third append writes at index 2.
        resolver.set(this.values, this.count, value);
        resolver.set(this.labels, this.count, str);
        this.count++;
        Collection collection = this.options.items;
        // If options.items has any element, the exception is thrown only after the item, value and
        // label are stored and count has been incremented.
        if (!collection.isEmpty()) {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                it.next();
                throw StringBuilders.illegalState(decode(70, 81, -5208));
            }
        }
    }
}
