package app.media;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MapFactory {

    /**
     * Encoded single values for the one-element sets, read only through decode.
     */
    private static short[] encodedChars = { -3995, -4045, -4050, -4061, -4061, -4080, -4033, -4050, -4052, -4060, -4050, -4056, -4054, -4036, -4045, -3995, -1743, -1731, -1729, -1668, -1733, -1732, -1759, -1754, -1741, -1739, -1760, -1741, -1729, -1668, -1741, -1732, -1738, -1760, -1731, -1733, -1738, };

    private static String decode(
        int start,
        int end,
        int key
    ){
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }


    /**
     * Maps every key in primarySet to the same merged collection of all configs.
     */
    public static ReadOnlyMap createFullMap() {

        // Runs before the static collections below are read.
        ModuleInit.init();

        Set primarySet = ProtocolConstants.primarySet;
        List primaryList = ConfigConstants.primaryList;

        AbstractMap fullMap = CollectionFactory.newMap();
        AbstractCollection allConfigs = CollectionFactory.newCollection();

        for (Collection configs : (List<Collection>) primaryList) {
            allConfigs.addAll(configs);
        }

        for (Object key : primarySet) {
            // Every key shares this one collection, which is not wrapped, so only the map itself
            // is read-only.
            fullMap.put(key, allConfigs);
        }

        Map unmodifiableMap = Collections.unmodifiableMap(fullMap);

        return new ReadOnlyMap(unmodifiableMap);
    }


    /**
     * Each key gets its own unmodifiable one-element set. An empty key set gives an empty map.
     */
    public static ReadOnlyMap createSingletonMap(Set keys) {

        AbstractMap hashMap = CollectionFactory.newMap();

        for (Object key : keys) {
            hashMap.put(key, Collections.unmodifiableSet(
                    ArrayFactory2.newSetFrom(Collections.singletonList(decode(0, 16, -4017)))));
        }

        Map readOnlyMap = Collections.unmodifiableMap(hashMap);

        return new ReadOnlyMap(readOnlyMap);
    }


    /**
     * Unlike createSingletonMap, every key shares one unmodifiable set instance built once before
     * the loop.
     */
    public static ReadOnlyMap createSharedMap(Set keys) {

        List singletonList = Collections.singletonList(decode(16, 37, -1710));

        Set uniqueSet2 = ArrayFactory2.newSetFrom(singletonList);
        Set readOnlySet = Collections.unmodifiableSet(uniqueSet2);
        AbstractMap sharedMap = CollectionFactory.newMap();
        Set target = Collections.unmodifiableSet(readOnlySet);

        for (Object key : keys) {
            sharedMap.put(key, target);
        }

        Map readOnlyMap = Collections.unmodifiableMap(sharedMap);

        return new ReadOnlyMap(readOnlyMap);
    }
}
