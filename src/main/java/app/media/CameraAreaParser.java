/*
 * Converts between camera parameter strings and typed values. parseAvailableValues turns a
 * comma-separated list of numeric options into an index and marks which one is currently set; it
 * uses splitValues for the split. parseCameraAreas reads "(l,t,r,b,w)" groups into Camera.Area
 * objects. toFocusAreas goes the other way and fits a rectangle into the driver's coordinate space
 * as one full-weight area. All state is static; encodedChars is read only through decodeString,
 * which rebuilds the log tags, messages and literal values.
 */
package app.media;

import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class CameraAreaParser {
    /**
     * The coordinate space of Camera.Area runs from -1000 to 1000 on both axes; toFocusAreas
     * clamps into this box.
     */
    public static final Rect FOCUS_BOUNDS = new Rect(-1000, -1000, 1000, 1000);

    /**
     * Each output char is the stored short at start+i XORed with key, so (start, end) picks a
     * slice of encodedChars and key must match the one used to encode that slice.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {-6283, -6289, -6285, -1525, -1517, -1521, -1517, -1521, -1517, -1521, -1517, -1521,
            -1517, -1526, -9818, -9794, -9822, -9810, -9794, -9822, -9810, -9794, -9822, -9810, -9794, -9822, -9810,
            -9794, -9817, -1160, -1185, -1209, -1200, -1187, -1192, -1195, -1263, -1200, -1213, -1196, -1200, -1263,
            -1214, -1211, -1213, -1192, -1185, -1194, -1268, -1184, -1199, -1214, -1199, -1187, -1195, -1212, -1195,
            -1214, -1213, -1160, -1195, -1188, -1216, -1195, -1214, -6213, -6262, -6247, -6262, -6266, -6258, -6241,
            -6258, -6247, -6248, -6237, -6258, -6265, -6245, -6258, -6247, -1190, -1173, -1160, -1173, -1177, -1169,
            -1154, -1169, -1160, -1159, -1214, -1169, -1178, -1158, -1169, -1160, -999, -962, -986, -975, -964, -967,
            -972, -912, -975, -990, -971, -975, -912, -989, -988, -990, -967, -962, -969, -915};

    /**
     * Reads the current value of key str from params, then indexes every numeric entry of the list
     * str2 by its integer. For "100,200,abc" with current "200", the map is {100:"100",
     * 200:"200"}, the list is [100, 200] and the selection is 200. The selection stays -1 when no
     * entry equals the current value. A duplicate number overwrites its map entry but is added to
     * the list twice.
     */
    public static CameraSetting parseAvailableValues(Camera.Parameters params, String str, String str2) {
        String str4 = params.get(str);
        AbstractCollection valuesList = splitValues(str2);
        SparseArray sparseArray = AndroidUtils.newSparseArray();
        ArrayList objectValuesList = ClockSource2.newSizedList(valuesList);
        Iterator it = valuesList.iterator();
        int i = -1;
        while (it.hasNext()) {
            String str5 = CollectionFactory.nextString(it);
            try {
                String digits = str5;
                // Entries may carry a fixed three-character prefix; it is stripped before parsing,
                // but the map keeps the full original string so it can be written back unchanged.
                if (str5.startsWith(decodeString(0, 3, -6340))) {
                    digits = str5.substring(3);
                }
                int parsedInt = Integer.parseInt(digits);
                Integer objInteger = parsedInt;
                sparseArray.put(parsedInt, str5);
                objectValuesList.add(objInteger);
                // The comparison uses the full string, prefix included, because that is the form
                // params returns.
                if (!str5.equals(str4)) continue;
                i = parsedInt;
            } catch (NumberFormatException e) {
                // Values that are not numeric are skipped
            }
        }
        return new CameraSetting(sparseArray, str, str4, objectValuesList, i);
    }

    /**
     * The rect is modified in place. If it overlaps the bounds, intersect already clips it.
     * Otherwise it is first slid to the nearest edge and then clipped. For example,
     * (-1500,-100,-1200,100) lies fully left of -1000, so it is offset by 500 to
     * (-1000,-100,-700,100). Weight 1000 is the largest a Camera.Area accepts.
     */
    public static ArrayList toFocusAreas(Rect rect) {
        Rect rect2 = FOCUS_BOUNDS;
        if (!rect.intersect(rect2) && !rect2.contains(rect)) {
            int i;
            int i2 = 0;
            // Uses <= because Rect.intersect treats rectangles that only touch an edge as not
            // intersecting, so a rect with right == -1000 also lands here.
            if (rect.right <= rect2.left) {
                i = rect2.left - rect.left;
            } else if (rect.left >= rect2.right) {
                i = rect2.right - rect.right;
            } else {
                i = 0;
            }
            if (rect.bottom <= rect2.top) {
                i2 = rect2.top - rect.top;
            } else if (rect.top >= rect2.bottom) {
                i2 = rect2.bottom - rect.bottom;
            }
            rect.offset(i, i2);
            rect.intersect(rect2);
        }
        ArrayList areas = SharedHelpers.newArrayList();
        areas.add(new Camera.Area(rect, 1000));
        return areas;
    }

    /**
     * Returns a new empty list for null or "" input; otherwise it returns one entry per
     * comma-separated piece, in order.
     */
    public static ArrayList splitValues(String str) {
        if (TextUtils.isEmpty(str)) {
            return SharedHelpers.newArrayList();
        }
        TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(',');
        simpleStringSplitter.setString(str);
        ArrayList values = SharedHelpers.newArrayList();
        Iterator it = simpleStringSplitter.iterator();
        while (it.hasNext()) {
            ArrayUtil.addNext(values, it);
        }
        return values;
    }

    /**
     * Returns null when the input is not wrapped in parentheses, when it equals either of two
     * decoded literals, or when it yields no usable area.
     */
    public static ArrayList parseCameraAreas(String str) {
        if (str != null && !str.isEmpty() && str.charAt(0) == '(' && str.charAt(str.length() - 1) == ')') {
            if (str.equals(decodeString(3, 14, -1501)) || str.equals(decodeString(14, 29, -9842))) {
                return null;
            }
            ArrayList areas = SharedHelpers.newArrayList();
            int i = 0;
            // i always points at a '(' here. The matching ')' is always found because the whole
            // string ends with ')'. Any text between groups, such as the comma in "(..),(..)", is
            // skipped by the search for the next '(' below.
            do {
                int indexOf = str.indexOf(')', i);
                String substring = str.substring(i, indexOf + 1);
                Camera.Area area = null;
                String errorPrefix = decodeString(29, 49, -1231);
                if (substring == null || substring.isEmpty() || substring.charAt(0) != '(' || substring.charAt(StringIndex.lengthMinus(substring, 1)) != ')') {
                    Log.e(decodeString(49, 65, -1232), StringConcat.concat(errorPrefix, substring));
                } else {
                    try {
                        // Each area is "(left,top,right,bottom,weight)"
                        Rect rect = RectFactory.newRect();
                        int comma1 = substring.indexOf(',');
                        rect.left = ParseUtils.parseIntRange(substring, 1, comma1);
                        int comma2 = substring.indexOf(',', comma1 + 1);
                        rect.top = ParseUtils.parseIntRange(substring, comma1 + 1, comma2);
                        int comma3 = substring.indexOf(',', comma2 + 1);
                        rect.right = ParseUtils.parseIntRange(substring, comma2 + 1, comma3);
                        int comma4 = substring.indexOf(',', comma3 + 1);
                        rect.bottom = ParseUtils.parseIntRange(substring, comma3 + 1, comma4);
                        // A fifth comma ends the weight field early, so any extra fields after the
                        // weight are ignored. Without one, the weight runs up to the closing
                        // bracket.
                        int weightEnd = substring.indexOf(',', comma4 + 1);
                        if (weightEnd == -1) {
                            weightEnd = substring.indexOf(')', comma4 + 1);
                        }
                        int weight = ParseUtils.parseIntRange(substring, comma4 + 1, weightEnd);
                        area = new Camera.Area(rect, weight);
                    } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
                        // A malformed group is logged and dropped; the other groups are still
                        // parsed.
                        Log.e(decodeString(65, 81, -6165), StringConcat.concat(errorPrefix, substring), e);
                    }
                }
                if (area != null) {
                    areas.add(area);
                }
                indexOf = str.indexOf('(', indexOf);
                i = indexOf;
            } while (i != -1);
            if (!areas.isEmpty()) {
                if (areas.size() != 1) {
                    return areas;
                }
                Camera.Area area2 = (Camera.Area) areas.get(0);
                Rect rect = area2.rect;
                NullChecks.checkNotNull(rect);
                // A single all-zero area such as "(0,0,0,0,0)" is treated as "no areas" and yields
                // null; two or more areas are returned as they are.
                if (rect.left != 0 || rect.top != 0 || rect.right != 0 || rect.bottom != 0 || area2.weight != 0) {
                    return areas;
                }
            }
            return null;
        }
        ArrayFiller.appendAndLogError(SharedHelpers.newStringBuilder().append(decodeString(97, 117, -944)), str, decodeString(81, 97, -1270));
        return null;
    }
}
