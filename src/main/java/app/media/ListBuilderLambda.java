/*
 * Builds one component layout from the owner's current items and returns it inside a new
 * ResultHolder. The builder gets key, value and comparator callbacks, each wrapped in a
 * FormatterCallback. The required-field check is run before build.
 */
package app.media;

import java.util.BitSet;
import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class ListBuilderLambda extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {25272, 25277, 25256, 25277};
    public final ListOwner owner;

    // Decodes a string kept as XOR-masked characters in the table above.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive; decode(0, 4, key) reads all four entries of the table.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ListBuilderLambda(ListOwner listOwner) {
        super(1);
        this.owner = listOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultHolder result = new ResultHolder();
        ListOwner listOwner = this.owner;
        // The argument only has to be non-null; everything that is built comes from the owner's
        // state.
        SharedChecks.checkValueNotNull(obj);
        List listWithLineBreakDecorations = CollectionUtils2.copyList(listOwner.state.items);
        ComponentLayoutBuilder builder = new ComponentLayoutBuilder();
        String[] requiredNames = {decode(0, 4, 25308)};
        // Bit 0 pairs with requiredNames[0]. It is set right after items is assigned, so the check
        // at the end sees that requirement as met.
        BitSet requiredSet = new BitSet(1);
        requiredSet.clear();
        builder.flag = false;
        builder.items = listWithLineBreakDecorations;
        requiredSet.set(0);
        ProgressParamsBuilderFunction paramsFunction = ProgressParamsBuilderFunction.INSTANCE;
        builder.keyExtractor = new FormatterCallback(paramsFunction);
        // The value and comparator lambdas share the same owner and differ only in their second
        // argument, 4 or 5.
        ScopedLambda valueLambda = new ScopedLambda(listOwner, 4);
        builder.valueMapper = new FormatterCallback(valueLambda);
        ScopedLambda comparatorLambda = new ScopedLambda(listOwner, 5);
        builder.comparator = new FormatterCallback(comparatorLambda);
        RequiredBitsChecker.checkRequiredSet(requiredSet, requiredNames);
        // The built layout is added to the holder's item list, and the caller receives the
        // ResultHolder rather than the layout itself.
        result.holder.items.add(((ComponentLayout) builder).build(false));
        return result;
    }
}
