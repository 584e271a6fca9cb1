/*
 * Converts a LabelFilter tree to and from org.json objects. fromJson reads a type string through
 * TriStateParser and turns each entry of one array into a ResolvePath carrying a key, a parameter
 * map and a boolean flag. It then recurses into a second array for the child filters, and toJson
 * walks the same structure the other way. Every JSON key and fixed type string is built at run
 * time by decodeChars from the shared charTable. Both public methods use their converter argument
 * only to pass it down the recursion, and both rethrow any failure unchecked through sneakyThrow.
 */
package common;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LabelFilterJson {
    private static short[] charTable = {-190, -177, -186, -173, -2237, -2228, -2231, -2223, -2240, -2217, -2218, -5822, -5805, -5823, -5823, -5765, -5804, -5764, -5795, -5818, -5791, -5817, -5822, -5822, -5795, -5824, -5818, -5801, -5802, -4832, -4803, -4815, -4809, -4828, -4838, -4831, -4828, -4815, -4828, -7293, -7284, -7295, -7275, -7277, -7291, -7277, -5975, -5966, -5961, -5966, -5965, -5973, -5966, -3977, -3974, -3981, -3994, -6855, -6872, -6854, -6854, -6912, -6865, -6905, -6874, -6851, -6886, -6852, -6855, -6855, -6874, -6853, -6851, -6868, -6867, -7370, -7381, -7385, -7391, -7374, -7412, -7369, -7374, -7385, -7374, -1774, -1763, -1769, -306, -301, -2782, -2781, -2754, -1510, -1515, -1520, -1528, -1511, -1522, -1521, -7823, -7810, -7821, -7833, -7839, -7817, -7839};

    /**
     * Returns end − start chars, each being charTable[start + k] XORed with key and narrowed to a
     * char; start and end must lie within charTable or the array access throws.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (charTable[start + k] ^ key);
        }
        return new String(chars);
    }

    public LabelFilterJson() {}

    public static final LabelFilter fromJson(LabelFilterJson converter, JSONObject json) {
        try {
            ArrayList items = CoreUtils.newArrayList();
            ArrayList children = CoreUtils.newArrayList();
            // The same field name is read twice: once here as the filter's type and again, per
            // item, as the item's key text.
            String fieldName = decodeChars(0, 4, -202);
            // getString throws JSONException when the field is missing, so a filter without it
            // fails as a whole.
            Integer typeValue = TriStateParser.parse(json.getString(fieldName));
            JSONArray itemArray = json.getJSONArray(decodeChars(4, 11, -2267));
            int length = itemArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = ArrayUtil.getObject(itemArray, i);
                // optBoolean falls back to false when the field is absent or cannot be read as a
                // boolean, so such items get a false flag.
                boolean flag = item.optBoolean(decodeChars(11, 29, -5838), false);
                AbstractMap copiedMap = MapCopier.copy(JsonMaps.toStringMap(item.optJSONObject(decodeChars(29, 39, -4795))));
                ArrayList pairs = ArrayFactory.newList(copiedMap.size());
                Iterator iterator = MapIterators.entries(copiedMap);
                while (iterator.hasNext()) {
                    Map.Entry next = MapIterators.nextEntry(iterator);
                    // Every parameter value is turned into text with toString before it reaches
                    // the pairs list; a null value throws here, and the catch below rethrows that
                    // exception unchanged.
                    ObjectStrings.addEntry(next.getKey(), next.getValue().toString(), pairs);
                }
                Map params = MapBuilder.build(pairs);
                items.add(new ResolvePath(new ValueKey(ColorValues.getString(fieldName, item)), params, flag));
            }
            JSONArray childArray = json.getJSONArray(decodeChars(39, 46, -7200));
            int length2 = childArray.length();
            // Children are parsed depth-first by recursion, so stack depth grows with the nesting
            // depth of the JSON.
            for (int i2 = 0; i2 < length2; i2++) {
                children.add(fromJson(converter, ArrayUtil.getObject(childArray, i2)));
            }
            return new LabelFilter(typeValue, items, children);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final JSONObject toJson(LabelFilterJson converter, LabelFilter labelFilter) {
        try {
            String typeName;
            JSONObject json = JsonFactory.newObject();
            // labelFilter.type must be non-null because intValue is called on it; codes 0, 1 and 2
            // map to their own strings and every other code, for example 7, takes the default
            // string.
            switch (labelFilter.type.intValue()) {
                case 0:
                    typeName = decodeChars(85, 88, -1709);
                    break;
                case 1:
                    typeName = decodeChars(88, 90, -383);
                    break;
                case 2:
                    typeName = decodeChars(90, 93, -2708);
                    break;
                default:
                    typeName = decodeChars(46, 53, -5892);
                    break;
            }
            json.putOpt(decodeChars(53, 57, -4093), typeName);
            JSONArray itemArray = JsonArrays.newJsonArray();
            Iterator<ResolvePath> iterator = labelFilter.items.iterator();
            while (iterator.hasNext()) {
                ResolvePath item = iterator.next();
                JSONObject itemJson = JsonWriterBase.toJsonObject(item);
                itemJson.putOpt(decodeChars(57, 75, -6839), item.flag);
                itemJson.putOpt(decodeChars(75, 85, -7341), new JSONObject(item.params));
                // putOpt skips null values, so an item whose key text is null is written without
                // that field.
                itemJson.putOpt(decodeChars(53, 57, -4093), item.key.text);
                itemArray.put(itemJson);
            }
            json.putOpt(decodeChars(93, 100, -1412), itemArray);
            JSONArray childArray = JsonArrays.newJsonArray();
            Iterator childIterator = labelFilter.children.iterator();
            while (childIterator.hasNext()) {
                // Each child is cast to LabelFilter; a child of another type throws
                // ClassCastException, which the catch below rethrows.
                childArray.put(toJson(converter, (LabelFilter) childIterator.next()));
            }
            json.putOpt(decodeChars(100, 107, -7918), childArray);
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public LabelFilterJson(int i) {}

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // branch visibly ends.
        throw (T) thrown;
    }
}
