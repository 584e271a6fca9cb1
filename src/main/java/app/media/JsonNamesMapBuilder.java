/*
 * Builds a map from each alternative JSON name declared on a descriptor's elements to that
 * element's index. It throws DuplicateNameException when a name is already in the map. For each
 * element index it keeps only the element's JsonNames annotations, takes the first one and records
 * every name it lists. Entries are written with ColorValues.putIndex, and the earlier owner of a
 * clashing name is found with GroupListLookup.lookup. A result with no entries is replaced by
 * MapBuilders.emptyMap().
 */
package app.media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonNames;

public final class JsonNamesMapBuilder extends Lambda implements Function0 {
    public final TypeMapping typeMapping;
    public final TypeRef descriptor;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            23064, 23059, 23048, 23056, 23133, 23051, 23068, 23057, 23048, 23064,
            25147, 25145, 25124, 25147, 25134, 25145, 25151, 25138, 18617, 18565,
            18568, 18637, 18590, 18584, 18570, 18570, 18568, 18590, 18585, 18568,
            18569, 18637, 18563, 18572, 18560, 18568, 18637, 18634, 18070, 18065,
            18135, 18142, 18115, 18065, 25950, 25879, 25869, 25950, 25887, 25874,
            25868, 25883, 25887, 25882, 25863, 25950, 25873, 25872, 25883, 25950,
            25873, 25880, 25950, 25866, 25878, 25883, 25950, 25872, 25887, 25875,
            25883, 25869, 25950, 25880, 25873, 25868, 25950, 18807, 18750, 18745,
            18807};

    public JsonNamesMapBuilder(TypeRef descriptor, TypeMapping typeMapping) {
        super(0);
        this.descriptor = descriptor;
        this.typeMapping = typeMapping;
    }

    @Override
    public Object invoke() {
        TypeRef descriptor = this.descriptor;
        TypeMapping typeMapping = this.typeMapping;
        Map map = CollectionFactory.newMap();
        // Both arguments are checked up front; typeMapping is not read anywhere else.
        SharedChecks.checkNotNull2(descriptor, typeMapping);
        TypeKind kind = descriptor.kind();
        SharedChecks.areEqual(kind, StringType.INSTANCE);
        int size = descriptor.size();
        for (int i = 0; i < size; i++) {
            List list = descriptor.annotations(i);
            // Keeps only JsonNames annotations; other annotation types on the element are ignored.
            ArrayList jsonNamesIterable = SharedHelpers.newArrayList();
            Iterator jsonNamesIterator = list.iterator();
            while (jsonNamesIterator.hasNext()) {
                Object element = jsonNamesIterator.next();
                if (element instanceof JsonNames) {
                    jsonNamesIterable.add(element);
                }
            }
            // Only the first JsonNames annotation counts, and an element without one adds nothing.
            JsonNames jsonNames = (JsonNames)Partitions.firstOrNull(jsonNamesIterable);
            if (jsonNames != null) {
                String[] jsonAliases = jsonNames.names();
                if (jsonAliases != null) {
                    for (String jsonAlias : jsonAliases) {
                        // The label depends only on whether kind is NullKind, so every alias gets
                        // the same label, and it is used only in the clash message.
                        String jsonAlias_ = SharedChecks.areEqual(kind, NullKind.INSTANCE) ? decodeChars(0, 10, (short) 23165) : decodeChars(10, 18, (short) 25163);
                        // A name that is already present is a clash, whether it came from an
                        // earlier element or from earlier in the same list. For example, if
                        // element 0 and element 2 both list "a", the exception is thrown while
                        // element 2 is processed.
                        if (map.containsKey(jsonAlias)) {
                            // The message names both elements: the current one at i, and the
                            // earlier one whose index is read back from the map.
                            StringBuilder stringBuilder = SharedHelpers.newBuilder().append(decodeChars(18, 38, (short) 18669)).append(jsonAlias).append(decodeChars(38, 44, (short) 18097)).append(jsonAlias_).
                                    append(' ').append(descriptor.elementName(i)).append(decodeChars(44, 77, (short) 25982)).append(jsonAlias_).append(' ').
                                    append(descriptor.elementName(SharedHelpers.toIndex(GroupListLookup.lookup(jsonAlias, map))));

                            String message = SharedHelpers.appendTo(descriptor, decodeChars(77, 81, (short) 18775), stringBuilder);
                            DuplicateNameException duplicateNameException = new DuplicateNameException(message);
                            throw duplicateNameException;
                        }

                        // Stores alias -> i. This line runs only when the alias was absent, so
                        // each alias maps to exactly one index.
                        ColorValues.putIndex(jsonAlias, map, i);
                    }
                }
            }
        }

        // With no aliases at all, MapBuilders.emptyMap() is returned instead of the new map.
        Map resultMap = map.isEmpty() ? MapBuilders.emptyMap() : map;
        return resultMap;
    }
}
