/*
 * Keeps a registry of devices keyed by string id, in a lazily created map reached through
 * ArrayFactory.asMap and ClockSource2.lookup, plus a selected device and a state channel with a
 * wrapping stream. updateDeviceState creates a missing entry for the given kind, files an incoming
 * state code into one of several range fields, and launches a background task when the device
 * turns ready. onDiscoveredDevices rebuilds entries from a discovery map, carries over earlier
 * state and drops ids no longer reported. getReadyDevices and isAllDevicesIdle read the current
 * map values.
 */
package app.media;

import com.facebook.wearable.mediastream.client.connection.HardwareDeviceStateManager$emitReadyDevices$1;
import com.facebook.wearable.mediastream.client.connection.HardwareDeviceStateManager$onDiscoveredDevices$1$2;
import com.facebook.wearable.mediastream.client.connection.HardwareDeviceStateManager$updateDeviceState$2$1;
import com.facebook.wearable.mediastream.client.connection.HardwareDeviceStateManager$updateDeviceState$2$2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import kotlin.Lazy;

public final class DeviceRef {
    private static short[] encodedChars = {-4475, -4480, -4460, -4463, -4476, -4459, -4400, -4460, -4459, -4474, -4455, -4461, -4459, -4400, -9385, -9395, -9464, -9445, -9464, -9469, -9447, -9395, -9392, -9395, -2126, -2124, -2127, -2053, -2167, -2144, -2125, -2139, -2122, -2144, -2125, -2140, -2171, -2140, -2121, -2136, -2142, -2140, -2158, -2123, -2144, -2123, -2140, -2164, -2144, -2129, -2144, -2138, -2140, -2125, -8662, -8693, -8680, -8697, -8691, -8693, -8626, -8676, -8693, -8689, -8694, -8681, -8620, -8626};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decodeString(int offset, int length, int key) {
        // The second argument is an end index, so the slice holds length minus offset chars.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }
    /**
     * Set only by selectDevice, so it can keep pointing at an object that onDiscoveredDevices
     * later replaces in the map or removes from it.
     */
    public DeviceInfo2 selectedDevice;
    public final FlagSetter stateFlow;
    /**
     * Created on first use by DevicesMapInitializer; every method reaches it through
     * ArrayFactory.asMap or ClockSource2.lookup.
     */
    public final Lazy devices = LazyFactory.lazyOf(SharedConstants.DEFAULT, DevicesMapInitializer.INSTANCE);
    public final StateStream mutableState;

    public DeviceRef() {
        BufferPolicy policy = BufferPolicy.DEFAULT;
        this.stateFlow = new StateChannel(policy, 0, 0);
        // mutableState wraps the channel just built, so both fields share one underlying stream.
        this.mutableState = new ReadOnlyStateStream(null, (StateStream) this.stateFlow);
    }

    public static final FlagSetter getStateFlow(DeviceRef deviceRef) {
        return deviceRef.stateFlow;
    }

    public static void updateDeviceStateWithDefaults(DeviceRef deviceRef, Integer state, String deviceId, int mask, boolean force) {
        // Bit 2 of mask drops the state to null, bit 4 picks kind EmptyMarkerD and otherwise
        // passes null, and bit 8 makes force false; mask 6 thus sends a null state, kind
        // EmptyMarkerD and the caller's force.
        if ((mask & 2) != 0) {
            state = null;
        }
        deviceRef.updateDeviceState((mask & 4) != 0 ? EmptyMarkerD.INSTANCE : null, state, deviceId, (mask & 8) != 0 ? false : force);
    }

    public static void updateDeviceByUuid(DeviceRef deviceRef, Integer state, UUID uuid) {
        // Always uses kind EmptyMarkerD, the UUID's string form as id and force false.
        EmptyMarkerD kind = EmptyMarkerD.INSTANCE;
        SharedChecks.checkNotNull(kind, 2);
        deviceRef.updateDeviceState(kind, state, SharedChecks.stringOf(uuid), false);
    }

    public final DeviceInfo2 getSelectedDevice() {
        return this.selectedDevice;
    }

    public final List getReadyDevices() {
        Collection values = ArrayFactory.asMap(this.devices).values();
        ArrayList readyDevices = SharedHelpers.newArrayList();
        // Keeps only values whose isReady holds, in the map's iteration order.
        for (Object obj : values) {
            if (((DeviceInfo2) obj).isReady()) {
                readyDevices.add(obj);
            }
        }
        return readyDevices;
    }

    public final StateStream getMutableState() {
        return this.mutableState;
    }

    public final void emitReadyDevices() {
        TaskScope scope = Scopes.create(DispatcherHolder.DEFAULT);
        StringBuilders.launch(new HardwareDeviceStateManager$emitReadyDevices$1(this, null), scope);
    }

    public final void updateDeviceState(DeviceKind deviceKind, Integer state, String deviceId, boolean force) {
        boolean wasReady;
        SharedChecks.checkNotNull(deviceKind, 2);
        AppLogger logger = LogRegistry.logger;
        StringBuilder builder = SharedHelpers.newStringBuilder();
        // The verbose line joins a fixed prefix, the id, a second fixed fragment and the state;
        // tag is reused for the ready message below.
        builder.append(decodeString(0, 14, -4368));
        builder.append(deviceId);
        String message = SharedHelpers.appendAndBuild(state, decodeString(14, 24, -9363), builder);
        String tag = decodeString(24, 54, -2111);
        logger.logVerbose(tag, message);
        Object found = ClockSource2.lookup(deviceId, this.devices);
        // A missing id gets an entry whose class follows the kind, by the same table
        // onDiscoveredDevices uses. An unmatched kind throws before anything is stored, and the
        // new entry is read back from the map.
        if (found == null) {
            Map map = ArrayFactory.asMap(this.devices);
            DeviceInfo2 created;
            if (deviceKind.equals(EmptyMarkerA.INSTANCE)) {
                created = new KindHolderE(deviceId);
            } else if (deviceKind.equals(EmptyMarkerC.INSTANCE)) {
                created = new KindHolderB(deviceId);
            } else if (deviceKind.equals(EmptyMarkerD.INSTANCE)) {
                created = new DeviceInfo2(deviceId);
            } else if (deviceKind.equals(EmptyMarkerB.INSTANCE)) {
                created = new KindHolderC(deviceId);
            } else if (deviceKind.equals(EmptyMarkerE.INSTANCE)) {
                created = new KindHolderA(deviceId);
            } else {
                throw ArrayFactory.newNoMatchException();
            }
            map.put(deviceId, created);
            found = (DeviceInfo2) ClockSource2.lookup(deviceId, this.devices);
        }
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) found;
        if (deviceInfo2 != null) {
            // A null state on a device that is already ready changes no field and only launches
            // the updateDeviceState$2$1 task.
            if (state == null && deviceInfo2.isReady()) {
                StringBuilders.launch(new HardwareDeviceStateManager$updateDeviceState$2$1(deviceInfo2, this, null), Scopes.create(DispatcherHolder.DEFAULT));
                return;
            }
            // wasReady is read before the new state is applied, so the ready step below fires only
            // on a change from not ready to ready.
            wasReady = deviceInfo2.isReady();
            if (state != null) {
                int intValue = state.intValue();
                // Codes are filed by range: 0-3, 4-5 and 6-7 into int fields, 8-9 as an Integer in
                // state8to9, and 10-15 into forcedState10to15 when force is set or state10to15
                // otherwise. Codes outside 0-15 are dropped; state 5, for example, sets state4to5
                // to 5.
                if (intValue != 0 && intValue != 1 && intValue != 2 && intValue != 3) {
                    if (intValue != 4 && intValue != 5) {
                        if (intValue != 6 && intValue != 7) {
                            if (intValue != 8 && intValue != 9) {
                                if (intValue == 10 || intValue == 11 || intValue == 12 || intValue == 13 || intValue == 14 || intValue == 15) {
                                    if (force) {
                                        deviceInfo2.forcedState10to15 = state;
                                    } else {
                                        deviceInfo2.state10to15 = intValue;
                                    }
                                }
                            } else {
                                deviceInfo2.state8to9 = state;
                            }
                        } else {
                            deviceInfo2.state6to7 = intValue;
                        }
                    } else {
                        deviceInfo2.state4to5 = intValue;
                    }
                } else {
                    deviceInfo2.state0to3 = intValue;
                }
            }
            // The ready log and the updateDeviceState$2$2 task run only when the device was not
            // ready before this call and is now.
            if (!deviceInfo2.isReady()) {
                return;
            }
            if (wasReady) {
                return;
            }
            StringBuilder readyBuilder = SharedHelpers.newStringBuilder();
            logger.logVerbose(tag, SharedHelpers.appendAndBuild(deviceInfo2, decodeString(54, 68, -8594), readyBuilder));
        } else {
            return;
        }
        StringBuilders.launch(new HardwareDeviceStateManager$updateDeviceState$2$2(deviceInfo2, this, null), Scopes.create(DispatcherHolder.DEFAULT));
    }

    public final void onDiscoveredDevices(Map map) {
        Iterator it = CollectionUtils.entryIterator(map);
        while (it.hasNext()) {
            Map.Entry entry = CollectionUtils.nextEntry(it);
            String key = ArrayBounds.keyOf(entry);
            DiscoveredDevice discovered = (DiscoveredDevice) entry.getValue();
            Number number = discovered.state;
            DeviceInfo2 deviceInfo2;
            // A state of 7 always yields a KindHolderD that keeps the kind, whatever it is; any
            // other state picks the class from the kind table, and an unknown kind throws.
            if (number != null && number.intValue() == 7) {
                DeviceKind kind = discovered.kind;
                deviceInfo2 = new KindHolderD(kind, key);
            } else {
                DeviceKind kind = discovered.kind;
                if (SharedChecks.areEqual(kind, EmptyMarkerA.INSTANCE)) {
                    deviceInfo2 = new KindHolderE(key);
                } else if (SharedChecks.areEqual(kind, EmptyMarkerC.INSTANCE)) {
                    deviceInfo2 = new KindHolderB(key);
                } else if (SharedChecks.areEqual(kind, EmptyMarkerD.INSTANCE)) {
                    deviceInfo2 = new DeviceInfo2(key);
                } else if (SharedChecks.areEqual(kind, EmptyMarkerB.INSTANCE)) {
                    deviceInfo2 = new KindHolderC(key);
                } else {
                    if (!SharedChecks.areEqual(kind, EmptyMarkerE.INSTANCE)) {
                        throw ArrayFactory.newNoMatchException();
                    }
                    deviceInfo2 = new KindHolderA(key);
                }
            }
            deviceInfo2.label = discovered.label;
            DeviceInfo2 previous = (DeviceInfo2) ClockSource2.lookup(key, this.devices);
            // State fields carry over from the earlier entry, and a forced 10-15 value overrides
            // the plain one: forced 12 with plain 10 gives state10to15 of 12. The label falls back
            // to the previous one only when discovery gave none.
            if (previous != null) {
                deviceInfo2.state0to3 = previous.state0to3;
                deviceInfo2.state4to5 = previous.state4to5;
                deviceInfo2.state8to9 = previous.state8to9;
                Integer forced = previous.forcedState10to15;
                deviceInfo2.state10to15 = forced != null ? forced.intValue() : previous.state10to15;
                deviceInfo2.state6to7 = previous.state6to7;
                deviceInfo2.forcedState10to15 = forced;
                String label = deviceInfo2.label;
                if (label == null) {
                    label = previous.label;
                }
                deviceInfo2.label = label;
            }
            ArrayFactory.asMap(this.devices).put(key, deviceInfo2);
            // Unlike updateDeviceState there is no was-ready check, so each discovery call
            // launches the task again for every ready device.
            if (deviceInfo2.isReady()) {
                TaskScope scope = Scopes.create(DispatcherHolder.DEFAULT);
                StringBuilders.launch(new HardwareDeviceStateManager$onDiscoveredDevices$1$2(deviceInfo2, this, null), scope);
            }
        }
        // Ids missing from the new map are gathered first and removed in a second pass, so nothing
        // is removed from the devices map while it is being iterated.
        Set keySet = map.keySet();
        Iterator it2 = CollectionUtils.entryIterator(ArrayFactory.asMap(this.devices));
        LinkedHashMap stale = CollectionUtils.newLinkedHashMap();
        while (it2.hasNext()) {
            Map.Entry entry = CollectionUtils.nextEntry(it2);
            if (!keySet.contains(entry.getKey())) {
                Builders.putEntry(stale, entry);
            }
        }
        Iterator it3 = CollectionUtils.entryIterator(stale);
        while (it3.hasNext()) {
            ArrayFactory.asMap(this.devices).remove(CollectionUtils.nextEntry(it3).getKey());
        }
    }

    public final void selectDevice(UUID uuid) {
        // The key is the UUID's string form, matching the ids that updateDeviceByUuid creates.
        this.selectedDevice = (DeviceInfo2) ClockSource2.lookup(SharedChecks.stringOf(uuid), this.devices);
    }

    /**
     * Returns true for an empty map. Otherwise every value must not be a KindHolderD and must have
     * state8to9 equal to 8, so one KindHolderD, or a state8to9 of 9 or null, makes the result
     * false.
     */
    public final boolean isAllDevicesIdle() {
        Collection values = ArrayFactory.asMap(this.devices).values();
        if (values == null || !values.isEmpty()) {
            for (Object obj : values) {
                if (!(obj instanceof KindHolderD)) {
                    Number number = ((DeviceInfo2) obj).state8to9;
                    if (number != null && number.intValue() == 8) {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }
}
