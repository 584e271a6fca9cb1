/*
 * Stores and looks up string key/value pairs through a database handle. insert passes the pair to
 * an insertion adapter, whose bind places the key at position 1 and the value at position 2.
 * contains, exists and queryValues each build a one-argument statement from a decoded slice of the
 * encoded table, bind the key, read a cursor from DBUtil.b and release both cursor and statement
 * in finally. Statement text lives only as XOR-encoded short tables and is decoded on every call.
 */
package app.common;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeyValueDao implements KeyValueStore {
    /**
     * Read as three slices, [0,118), [118,177) and [177,234), each decoded with its own key by
     * contains, queryValues and exists respectively.
     */
    private static short[] encoded = {556, 570, 563, 570, 572, 555, 607, 572, 560, 554, 561, 555, 599, 597, 598, 578, 591,
            607, 569, 557, 560, 562, 607, 539, 538, 527, 538, 529, 539, 538, 529, 540, 518, 607, 552, 567, 570, 557,
            570, 607, 520, 528, 525, 532, 544, 524, 527, 538, 540, 544, 534, 539, 578, 576, 607, 574, 561, 571, 607,
            527, 525, 538, 525, 538, 526, 522, 534, 524, 534, 523, 538, 544, 534, 539, 607, 566, 561, 607, 599, 556,
            570, 563, 570, 572, 555, 607, 534, 539, 607, 569, 557, 560, 562, 607, 520, 528, 525, 532, 524, 527, 538,
            540, 607, 552, 567, 570, 557, 570, 607, 524, 523, 542, 523, 538, 606, 578, 589, 598, 6014, 5992, 5985, 5992,
            5998, 6009, 5901, 5978, 5954, 5983, 5958, 6002, 5982, 5981, 5960, 5966, 6002, 5956, 5961, 5901, 5995, 6015,
            5986, 5984, 5901, 5961, 5960, 5981, 5960, 5955, 5961, 5960, 5955, 5966, 5972, 5901, 6010, 5989, 5992, 6015,
            5992, 5901, 5981, 5983, 5960, 5983, 5960, 5980, 5976, 5956, 5982, 5956, 5977, 5960, 6002, 5956, 5961, 5904,
            5906, 6655, 6633, 6624, 6633, 6639, 6648, 6540, 6639, 6627, 6649, 6626, 6648, 6532, 6534, 6533, 6546, 6556,
            6540, 6634, 6654, 6627, 6625, 6540, 6600, 6601, 6620, 6601, 6594, 6600, 6601, 6594, 6607, 6613, 6540, 6651,
            6628, 6633, 6654, 6633, 6540, 6620, 6622, 6601, 6622, 6601, 6621, 6617, 6597, 6623, 6597, 6616, 6601, 6643,
            6597, 6600, 6545, 6547};
    private final f60 database;
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Collections.emptyList() is immutable, so a caller that tries to add to the result gets
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    public KeyValueDao(f60 roomDatabase) {
        this.database = roomDatabase;
        // The adapter keeps its own encoded table, separate from the outer one.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            private static short[] encoded = {5018, 5021, 4992, 5014, 4993, 4999, 5107, 5020, 4993, 5107, 5018, 5012, 5021, 5020, 4993, 5014, 5107, 5018, 5021, 4999, 5020, 5107, 5043, 5015, 5046, 5027, 5046, 5053, 5047, 5046, 5053, 5040, 5034, 5043, 5107, 5115, 5043, 5028, 5052, 5025, 5048, 5004, 5024, 5027, 5046, 5040, 5004, 5050, 5047, 5043, 5119, 5043, 5027, 5025, 5046, 5025, 5046, 5026, 5030, 5050, 5024, 5050, 5031, 5046, 5004, 5050, 5047, 5043, 5114, 5107, 4997, 5010, 5023, 4998, 5014, 4992, 5107, 5115, 5100, 5119, 5100, 5114};

            @Override
            public String e() {
                // Decodes the whole 82-element table with key 5075 on each call.
                return decode(0, 82, 5075);
            }

            // XOR-decodes a slice of the encoded table
            private static String decode(int start, int end, int key) {
                char[] chars = new char[(end - start)];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[(start + index)] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void i(xa0 statement, Object entity) {
                bind(statement, (KeyValuePair) entity);
            }

            // Key always goes to position 1 and value to position 2; a null field takes the S path
            // at its position, a non-null one is passed to w.
            public void bind(xa0 statement, KeyValuePair keyValuePair) {
                if (keyValuePair.getKey() == null) {
                    statement.S(1);
                } else {
                    statement.w(1, keyValuePair.getKey());
                }
                if (keyValuePair.getValue() == null) {
                    statement.S(2);
                } else {
                    statement.w(2, keyValuePair.getValue());
                }
            }
        };
    }

    @Override
    public final void insert(KeyValuePair keyValuePair) {
        // d and then e run before the adapter is used; the matching i sits in finally.
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.j(keyValuePair);
            this.database.B();
        } finally {
            // Runs even when j or B throws, so every call to e is paired with an i.
            this.database.i();
        }
    }

    @Override
    public final boolean contains(String key) {
        boolean nonZero = true;
        // The 1 matches the single argument bound at position 1 just below; a null key goes
        // through S instead of w.
        i60 acquire = i60.e(decode(0, 118, 639), 1);
        if (key == null) {
            acquire.S(1);
        } else {
            acquire.w(1, key);
        }
        this.database.d();
        Cursor query = DBUtil.b(this.database, acquire, false, null);
        try {
            boolean result;
            // True only when a first row exists and its first column is non-zero, e.g. 3 gives
            // true, 0 gives false, and an empty cursor gives false.
            if (query.moveToFirst()) {
                if (query.getInt(0) == 0) {
                    nonZero = false;
                }
                result = nonZero;
            } else {
                result = false;
            }
            return result;
        } finally {
            // Cursor closes before the statement is released, on normal return and on exception
            // alike.
            query.close();
            acquire.m();
        }
    }

    @Override
    public final List queryValues(String key) {
        i60 acquire = i60.e(decode(118, 177, 5933), 1);
        if (key == null) {
            acquire.S(1);
        } else {
            acquire.w(1, key);
        }
        this.database.d();
        Cursor query = DBUtil.b(this.database, acquire, false, null);
        try {
            // Sized from getCount so rows fit without regrowth; an empty cursor yields an empty
            // mutable list.
            List arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A null in the first column becomes a null element rather than being skipped, so
                // the list size equals the row count.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.m();
        }
    }

    @Override
    public final boolean exists(String key) {
        boolean nonZero = true;
        // Same row rule as contains, but the statement text comes from slice [177,234) with a
        // different key.
        i60 acquire = i60.e(decode(177, 234, 6572), 1);
        if (key == null) {
            acquire.S(1);
        } else {
            acquire.w(1, key);
        }
        this.database.d();
        Cursor query = DBUtil.b(this.database, acquire, false, null);
        try {
            boolean result;
            if (query.moveToFirst()) {
                if (query.getInt(0) == 0) {
                    nonZero = false;
                }
                result = nonZero;
            } else {
                result = false;
            }
            return result;
        } finally {
            query.close();
            acquire.m();
        }
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // Output length is end minus start, e.g. 0 to 118 gives 118 chars; end below start would
        // make a negative array size and throw.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[(start + index)] ^ key);
        }
        return new String(chars);
    }
}
