/*
 * Holds a version, a label and a two-level map from group key to record key to TypeRecord. The map
 * is built from a list of EntryGroup objects and written back in that same form. The constructor
 * turns each group's entry pairs into a map for that group, then sets the owner field of every
 * stored record to this parcel. writeToParcel builds one EntryGroup per group key before it writes
 * the list. toString prints each group key followed by its records.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class NodeGroupParcel extends ParcelableBase3 {
    private static short[] encodedChars = {20358, 20406, 23165, 23165};
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            result[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(result);
    }

    public static final Parcelable.Creator CREATOR = new NodeGroupCreator(0);
    public final int version;
    public final HashMap<String, Map<String, TypeRecord>> groups;
    public final String label;

    public NodeGroupParcel(ArrayList<EntryGroup> entryGroups, int version, String label) {
        this.version = version;
        this.groups = CollectionUtils.newHashMap();
        int groupCount = entryGroups.size();

        // Both levels fill their maps with put, so a repeated group key replaces the earlier group
        // and a repeated pair key within a group keeps only its last value.
        for(int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
            EntryGroup group = entryGroups.get(groupIndex);
            String groupKey = group.key;
            AbstractMap entryMap = CollectionUtils.newHashMap();
            AbstractCollection entries = group.entries;
            // The entry collection must be non-null; its size sets how many pairs are read by
            // index below.
            Preconditions6.checkNotNull(entries);
            int entryCount = entries.size();

            for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                EntryPair pair = group.entries.get(entryIndex);
                entryMap.put(pair.key, pair.value);
            }

            this.groups.put(groupKey, entryMap);
        }

        // The label is checked only after the maps are built, so a null label throws after that
        // work has already been done.
        Preconditions6.checkNotNull(label);
        this.label = label;

        // Link every record back to this parcel.
        Iterator groupKeys = AppRuntime.keyIterator(this.groups);
        // Runs after the maps are complete, so every record that survived duplicate keys points
        // back to this parcel. Records dropped by a duplicate key are never updated.
        while (groupKeys.hasNext()) {
            Object groupKey = groupKeys.next();
            Map records = (Map)this.groups.get(groupKey);
            Iterator recordKeys = IterableUtils.keysIterator(records);
            while (recordKeys.hasNext()) {
                ((TypeRecord)records.get(recordKeys.next())).owner = this;
            }
        }

    }

    public final String toString() {
        StringBuilder builder = StringBuilders.newBuilder();
        AbstractMap<String, Map<String, TypeRecord>> nodeMap = this.groups;
        Iterator groupKeys = AppRuntime.keyIterator(nodeMap);

        while(groupKeys.hasNext()) {
            String groupKey = CollectionUtils.nextKey(groupKeys);
            builder.append(groupKey);
            builder.append(decodeString(0, 2, 20412));
            Map records = nodeMap.get(groupKey);

            String recordKey;
            // The loop's update step appends the record value after its key, so each record prints
            // as separator, key, then value.
            for(Iterator recordKeys = IterableUtils.keysIterator(records); recordKeys.hasNext(); builder.append(records.get(recordKey))) {
                recordKey = CollectionUtils.nextKey(recordKeys);
                builder.append(decodeString(2, 4, 23133));
                ArrayAppender.appendKey(builder, recordKey);
            }
        }

        return builder.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        // The groups are rebuilt on each write from the map's current keys, so their order follows
        // HashMap iteration order, not the order given to the constructor.
        ArrayList entryGroups = StringBuilders.newList();
        AbstractMap<String, Map<String, TypeRecord>> nodeMap = this.groups;
        Iterator groupKeys = AppRuntime.keyIterator(nodeMap);

        while(groupKeys.hasNext()) {
            String groupKey = CollectionUtils.nextKey(groupKeys);
            Map records = (Map)nodeMap.get(groupKey);
            entryGroups.add(new EntryGroup(groupKey, records));
        }

        ParcelWriter.writeTypedList(parcel, entryGroups, 2, false);
        // The label goes last, as field 3, after the group list.
        ParcelWriter.writeString(parcel, this.label, 3, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
