/*
 * Bundles an owner and eleven other parcelable values into one Parcelable object. equals and
 * hashCode both use all twelve fields, but toString prints every field except clock. writeToParcel
 * writes the owner through the base class, then the other eleven under ids 3 to 13, then closes
 * the header it opened. The class is not final, so subclasses inherit these field-by-field rules
 * unless they override them. The text that toString places between values comes from slices of a
 * char table turned into Strings by decrypt.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceState extends ParcelableBase3 {
    // XORs a slice of the string table with the given seed.
    private static String decrypt(int start, int end, int seed) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ seed);
        }
        return new String(chars);
    }

    /**
     * Eleven label slices lie back to back, split at 0, 46, 79, 115, 149, 178, 216, 245, 279, 316,
     * 333 and 377 as used in toString.
     */
    private static short[] strings = {20995, 21047, 21046, 21034, 21031, 21036, 21046, 21035, 21025, 21027, 21046, 21035, 21037, 21036, 20999, 21050, 21046, 21031, 21036, 21041, 21035, 21037, 21036, 21041, 21049, 21064, 21090, 21028, 21035, 21030, 21037, 20995, 21042, 21042, 21003, 21030, 20999, 21050, 21046, 21031, 21036, 21041, 21035, 21037, 21036, 21119, 29333, 29337, 29363, 29337, 29402, 29400, 29403, 29397, 29404, 29432, 29388, 29389, 29393, 29404, 29399, 29389, 29392, 29402, 29400, 29389, 29392, 29398, 29399, 29436, 29377, 29389, 29404, 29399, 29386, 29392, 29398, 29399, 29316, 23041, 23053, 23079, 23053, 23128, 23134, 23112, 23135, 23163, 23112, 23135, 23108, 23115, 23108, 23118, 23116, 23129, 23108, 23106, 23107, 23136, 23112, 23129, 23109, 23106, 23113, 23144, 23125, 23129, 23112, 23107, 23134, 23108, 23106, 23107, 23056, 22403, 22415, 22437, 22415, 22472, 22464, 22464, 22472, 22467, 22474, 22498, 22490, 22467, 22491, 22470, 22510, 22492, 22492, 22474, 22493, 22491, 22470, 22464, 22465, 22506, 22487, 22491, 22474, 22465, 22492, 22470, 22464, 22465, 22418, 19941, 19945, 19907, 19945, 19886, 19878, 19878, 19886, 19877, 19884, 19866, 19884, 19898, 19898, 19872, 19878, 19879, 19840, 19885, 19852, 19889, 19901, 19884, 19879, 19898, 19872, 19878, 19879, 19956, 19081, 19077, 19119, 19077, 19138, 19146, 19146, 19138, 19145, 19136, 19190, 19148, 19145, 19136, 19147, 19153, 19187, 19136, 19159, 19148, 19139, 19148, 19142, 19140, 19153, 19148, 19146, 19147, 19168, 19165, 19153, 19136, 19147, 19158, 19148, 19146, 19147, 19096, 18414, 18402, 18376, 18402, 18342, 18343, 18356, 18347, 18337, 18343, 18322, 18359, 18336, 18350, 18347, 18337, 18313, 18343, 18363, 18311, 18362, 18358, 18343, 18348, 18353, 18347, 18349, 18348, 18431, 16852, 16856, 16882, 16856, 16799, 16791, 16791, 16799, 16788, 16797, 16812, 16781, 16790, 16790, 16797, 16788, 16811, 16797, 16778, 16782, 16797, 16778, 16817, 16796, 16829, 16768, 16780, 16797, 16790, 16779, 16785, 16791, 16790, 16837, 29432, 29428, 29406, 29428, 29363, 29371, 29371, 29363, 29368, 29361, 29312, 29372, 29373, 29350, 29360, 29316, 29365, 29350, 29344, 29357, 29316, 29365, 29357, 29369, 29361, 29370, 29344, 29329, 29356, 29344, 29361, 29370, 29351, 29373, 29371, 29370, 29417, 24286, 24274, 24312, 24274, 24194, 24192, 24212, 24247, 24202, 24198, 24215, 24220, 24193, 24219, 24221, 24220, 24271, 21585, 21597, 21623, 21597, 21518, 21524, 21520, 21517, 21521, 21528, 21545, 21519, 21532, 21523, 21518, 21532, 21534, 21513, 21524, 21522, 21523, 21564, 21512, 21513, 21525, 21522, 21519, 21524, 21511, 21532, 21513, 21524, 21522, 21523, 21560, 21509, 21513, 21528, 21523, 21518, 21524, 21522, 21523, 21568};
    public final ParcelableString owner;

    public final AudioState audio;

    public final CredBlobExtension wifi;

    public final GpsState gps;

    public final CredProtectExtension sensor;

    public final BatteryState battery;

    public final TripleKeySet clock;

    public final KeyChain display;

    public final RemoteDescriptionExtension storage;

    public final CellularState cellular;

    public final HmacSecretExtension network;

    public final BluetoothState bluetooth;

    /**
     * Parameter order differs from both field order and parcel order, and each value is assigned
     * by name. No argument is copied or null-checked, so callers keep references to the same
     * objects.
     */
    public DeviceState(ParcelableString parcelableString, AudioState audioState, CredBlobExtension credBlobExtension,
                       GpsState gpsState, CredProtectExtension sensorClass, BatteryState batteryState,
                       TripleKeySet clockClass, KeyChain displayClass, RemoteDescriptionExtension storageModel,
                       CellularState cellularState, HmacSecretExtension networkClass, BluetoothState bluetoothState) {
        this.owner = parcelableString;
        this.wifi = credBlobExtension;
        this.cellular = cellularState;
        this.bluetooth = bluetoothState;
        this.gps = gpsState;
        this.sensor = sensorClass;
        this.network = networkClass;
        this.battery = batteryState;
        this.audio = audioState;
        this.display = displayClass;
        this.storage = storageModel;
        this.clock = clockClass;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof DeviceState) {
            DeviceState deviceState = (DeviceState) object;
            // All twelve fields take part, compared in the same order in which the parcel writes
            // them, starting with owner.
            return ObjectEquality.equal(this.owner, deviceState.owner) && ObjectEquality.equal(this.cellular, deviceState.cellular) && ObjectEquality.equal(this.wifi, deviceState.wifi) && ObjectEquality.equal(this.bluetooth, deviceState.bluetooth) && ObjectEquality.equal(this.gps, deviceState.gps) && ObjectEquality.equal(this.sensor, deviceState.sensor) && ObjectEquality.equal(this.network, deviceState.network) && ObjectEquality.equal(this.battery, deviceState.battery) && ObjectEquality.equal(this.audio, deviceState.audio) && ObjectEquality.equal(this.display, deviceState.display) && ObjectEquality.equal(this.storage, deviceState.storage) && ObjectEquality.equal(this.clock, deviceState.clock);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Twelve slots: owner goes at 0, cellular through storage fill 1 to 10, and clock is
        // handed to hashRest for slot 11, covering the same fields equals uses.
        Object[] items = SharedHelpers.newArrayWith(this.owner, 12);
        items[1] = this.cellular;
        items[2] = this.wifi;
        items[3] = this.bluetooth;
        items[4] = this.gps;
        items[5] = this.sensor;
        items[6] = this.network;
        items[7] = this.battery;
        items[8] = this.audio;
        items[9] = this.display;
        items[10] = this.storage;
        return SharedHelpers.hashRest(this.clock, items, 11);
    }

    @Override
    public final String toString() {
        // There are only eleven slots, so the clock field is not printed even though equals and
        // hashCode use it.
        Object[] items = new Object[11];
        items[0] = this.owner;
        items[1] = this.cellular;
        items[2] = this.wifi;
        items[3] = this.bluetooth;
        items[4] = this.gps;
        items[5] = this.sensor;
        items[6] = this.network;
        items[7] = this.battery;
        items[8] = this.audio;
        items[9] = this.display;
        items[10] = this.storage;
        // Each label slice comes before its value. For example, chars 0 to 45 of the table with
        // seed 21058 come before owner, and chars 46 to 78 with seed 29369 come before cellular.
        // The whole string is built in one chain on a fresh builder.
        return StringUtils.toStringResult(SharedHelpers.newStringBuilder().append(decrypt(0, 46, 21058)).append(items[0]).append(decrypt(46, 79, 29369)).append(items[1]).append(decrypt(79, 115, 23085)).append(items[2]).append(decrypt(115, 149, 22447)).append(items[3]).append(decrypt(149, 178, 19913)).append(items[4]).append(decrypt(178, 216, 19109)).append(items[5]).append(decrypt(216, 245, 18370)).append(items[6]).append(decrypt(245, 279, 16888)).append(items[7]).append(decrypt(279, 316, 29396)).append(items[8]).append(decrypt(316, 333, 24306)).append(items[9]).append(decrypt(333, 377, 21629)).append(items[10]));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelableString owner = this.owner;
        // The header position must be kept until endHeader, which closes the block after the last
        // field.
        int headerPosition = ParcelWriter.beginHeader(parcel);
        // Owner goes through beginNullableArray rather than beginNullable; the flag it returns is
        // passed to all eleven later writes.
        boolean bNullEquality = ParcelableBase3.beginNullableArray(parcel, owner, i);
        // Ids 3 to 13 follow the equals order, not the field declaration order, and changing any
        // of them changes the written layout.
        ParcelWriter.writeParcelable(parcel, this.cellular, 3, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.wifi, 4, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.bluetooth, 5, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.gps, 6, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.sensor, 7, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.network, 8, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.battery, 9, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.audio, 10, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.display, 11, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.storage, 12, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.clock, 13, i, bNullEquality);
        ParcelWriter.endHeader(parcel, headerPosition);
    }

    /**
     * Android looks up a Parcelable's static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new DeviceCreatorFactory(0);
}
