/*
 * Keeps RegisteredService objects reachable both by key and in insertion order. register adds each
 * one to the key map and to the list, and get looks it up by key, throwing rather than returning
 * null, so a service must be registered before anyone asks for it.
 */
package app.media;

import java.util.ArrayList;
import java.util.Map;

public class ObjectRegistry {
    public final ServiceFactory[] sources;
    public boolean ready;
    public final Map byKey = ArrayBuilder.newHashMap();
    public final Map indexes = ExceptionFactory2.newMap(1);
    public final ArrayList all = SharedHelpers.newArrayList();

    public ObjectRegistry(ServiceFactory[] serviceFactories) {
        this.sources = serviceFactories;
    }

    /**
     * Never returns null: when nothing is stored under the key, it throws the exception built by
     * SharedHelpers.illegalArgument.
     */
    public RegisteredService get(ServiceKeyHolder serviceKeyHolder) {
        RegisteredService registeredService = (RegisteredService) this.byKey.get(serviceKeyHolder);
        if (registeredService != null) {
            return registeredService;
        }
        throw SharedHelpers.illegalArgument(decodeString(0, 98, -9739));
    }

    /**
     * A later service with an equal key replaces the earlier one in byKey, but both stay in the
     * all list.
     */
    public void register(RegisteredService registeredService) {
        this.byKey.put(registeredService.getKey(), registeredService);
        this.all.add(registeredService);
    }

    private static short[] encodedStrings = {-9802, -9830, -9849, -9840, -9802, -9830, -9832, -9851, -9830, -9829, -9840, -9829, -9855, -9771, -9829, -9830, -9855, -9771, -9836, -9853, -9836, -9828, -9831, -9836, -9833, -9831, -9840, -9765, -9771, -9807, -9828, -9839, -9771, -9844, -9830, -9856, -9771, -9836, -9839, -9839, -9771, -9850, -9851, -9840, -9834, -9828, -9837, -9844, -9771, -9834, -9830, -9832, -9851, -9830, -9829, -9840, -9829, -9855, -9771, -9839, -9840, -9851, -9840, -9829, -9839, -9840, -9829, -9834, -9844, -9771, -9830, -9849, -9771, -9855, -9827, -9840, -9771, -9851, -9831, -9856, -9838, -9828, -9829, -9771, -9834, -9830, -9829, -9837, -9828, -9838, -9856, -9849, -9836, -9855, -9828, -9830, -9829, -9782};

    /**
     * Builds a string of end minus begin chars, where each char is the table entry at begin plus i
     * XORed with base and narrowed to 16 bits.
     */
    private static String decodeString(int begin, int end, int base) {
        char[] chars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            chars[i] = (char) (base ^ encodedStrings[begin + i]);
        }
        return new String(chars);
    }
}
