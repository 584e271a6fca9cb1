/*
 * Renders a diagnostic as text: an optional prefix chosen by level, then the name, then one
 * bracketed item per entry, then each extra after a colon. Entries are kept in a list that
 * addEntry creates on first use, and toString reads the fields in that order to build the string.
 */
package app.media;

import java.util.List;

public class DiagnosticMessage {
    /**
     * Stays null until the first addEntry call, so toString must check for null before looping.
     */
    public List entries;
    public List extras;
    public Integer level;
    public String name;

    public DiagnosticMessage(Integer num, String str) {
        this.entries = null;
        this.extras = null;
        // A null level falls back to SharedConstants.DEFAULT, so level is never null.
        this.level = num == null ? SharedConstants.DEFAULT : num;
        this.name = str;
    }

    /**
     * Creates the entries list on the first call and reuses it after that, so entries stay in the
     * order they were added.
     */
    public void addEntry(Integer num, String str, String str2) {
        List list = this.entries;
        if (list == null) {
            list = SharedHelpers.newList();
            this.entries = list;
        }
        list.add(new DiagnosticEntry(num, str, str2));
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = SharedHelpers.newBuilder();
        Integer num = this.level;
        // Only two level values add a prefix; any other level adds nothing before the name.
        if (num == SharedConstants.EXCLUSIVE) {
            newBuilder.append(decodeString(0, 2, 30621));
        } else if (num == SharedConstants.NEGATED) {
            newBuilder.append(decodeString(7, 9, 28821));
        }
        String str = this.name;
        // A null name is replaced by a decoded fallback string rather than being appended as
        // "null".
        if (str == null) {
            str = decodeString(2, 3, 21387);
        }
        newBuilder.append(str);
        List<DiagnosticEntry> list = this.entries;
        if (list != null) {
            for (DiagnosticEntry entry : list) {
                newBuilder.append('[');
                newBuilder.append(entry.key);
                String decodeString = decodeString(3, 5, 17716);
                EntryType entryType = EntryType.$redex_init_class;
                // Unboxing means a null entry level throws NullPointerException here.
                Integer num2 = entry.level;
                int intValue = num2.intValue();
                // Levels 1, 2 and 3 choose how the value is joined to the key: '=' for 1, one
                // decoded separator for 2, another for 3. Any other level writes only the key, so
                // level 4 with key "k" gives "[k]".
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue == 3) {
                            newBuilder.append(decodeString);
                            newBuilder.append(entry.value);
                        }
                    } else {
                        newBuilder.append(decodeString(5, 7, 19781));
                        newBuilder.append(entry.value);
                    }
                } else {
                    newBuilder.append('=');
                    newBuilder.append(entry.value);
                }
                newBuilder.append(']');
            }
        }
        List list2 = this.extras;
        if (list2 != null) {
            // StringBuilder.append(Object) writes "null" for a null extra, so a null element still
            // gets its ':' separator.
            for (Object obj : list2) {
                newBuilder.append(':');
                newBuilder.append(obj);
            }
        }
        return newBuilder.toString();
    }

    private static short[] encodedChars = {30627, 30653, 21409, 17736, 17673, 19771, 19832, 28862, 28853};

    /**
     * Takes the shorts in encodedChars from index o up to but not including i, XORs each with key,
     * and returns the result as a string of i - o chars.
     */
    private static String decodeString(int o, int i, int key) {
        char[] chars = new char[i-o];
        for (int ind = 0; ind < i-o; ++ind) {
            chars[ind] = (char) (encodedChars[o+ind] ^ key);
        }
        return new String(chars);
    }
}
