/*
 * Represents a data item that has a Uri, a map of named assets and an optional byte payload, and
 * moves it through a Parcel. The constructor copies every entry of an incoming Bundle into the
 * asset map. writeToParcel does the reverse: it wraps each asset in a DataItemAssetParcelable and
 * writes a new Bundle. Both directions set the Bundle's class loader to the one that loaded
 * DataItemAssetParcelable. toString gives a summary, and it lists each asset only when debug
 * logging is enabled for its tag.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.internal.DataItemAssetParcelable;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class DataItemParcel extends ParcelableBase3 {
    private static short[] encodedChars = {29785, 29820, 29801, 29820, 29780, 29801, 29816, 29808, 24310, 24275, 24262, 24275, 24315, 24262, 24279, 24287, 24290, 24275, 24256, 24273, 24279, 24286, 24275, 24272, 24286, 24279, 24297, 21056, 24277, 24270, 24279, 24279, 29111, 29183, 29178, 29167, 29178, 29128, 29153, 29094, 21189, 21193, 21127, 21148, 21124, 21160, 21146, 21146, 21132, 21149, 21146, 21204, 21877, 21881, 21804, 21803, 21808, 21860, 28906, 24525, 24474, 24496, 24496, 24561, 24547, 24547, 24565, 24548, 24547, 24490, 24496, 18870, 18844, 18844, 18844, 18844, 28712, 28722, 22177, 22155, 22155, 22262};
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            result[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(result);
    }

    public static final Parcelable.Creator CREATOR = new DataItemCreator(0);
    public final Uri uri;
    public final Map<String, DataItemAsset> assets;
    /**
     * Unlike the other fields this one is not final. It may be null, and toString then prints
     * placeholder text instead of a length.
     */
    public byte[] data;

    public DataItemParcel(Uri uri, Bundle bundle, byte[] data) {
        this.uri = uri;
        AbstractMap assetMap = CollectionUtils.newHashMap();
        // Must be set before the first getParcelable call, so the Bundle can resolve the asset
        // class when it unparcels its values.
        bundle.setClassLoader(DataItemAssetParcelable.class.getClassLoader());
        Iterator<String> keys = bundle.keySet().iterator();

        while(keys.hasNext()) {
            String key = CollectionUtils.nextKey(keys);
            // Values are stored as getParcelable returns them, with no type check, even though the
            // map is declared to hold DataItemAsset.
            assetMap.put(key, bundle.getParcelable(key));
        }

        this.assets = assetMap;
        this.data = data;
    }
    
    public final String toString() {
        // Level 3 is Log.DEBUG, so the per-asset listing further down appears only when this tag
        // allows debug output.
        boolean loggable = Log.isLoggable(decodeString(0, 8, 29725), 3);
        String prefix = decodeString(8, 27, 24242);
        StringBuilder builder = MapFactory.newBuilder(prefix);
        String hexValue = decodeString(27, 28, 20992);
        builder.append(hexValue);
        // The object's identity in the summary is its hashCode written in hexadecimal.
        hexValue = Integer.toHexString(this.hashCode());
        builder.append(hexValue);
        byte[] bytes = this.data;
        String nullText = decodeString(28, 32, 24251);
        String dataSize;
        if (bytes == null) {
            dataSize = nullText;
        } else {
            dataSize = String.valueOf(bytes.length);
        }

        // The capacity is the length of the size text plus 8 for the label. For a 1024-byte
        // payload the text is "1024", which gives 12.
        StringBuilder sizeBuilder = MapFactory.newBuilderWithCapacity(BuilderUtils.lengthOf(dataSize) + 8);
        String label = decodeString(32, 40, 29083);
        builder.append(StringBuilders.formatPair(label, dataSize, sizeBuilder));
        Map assetMap = this.assets;
        int assetCount = assetMap.size();
        // 23 fits the 12-character label plus up to 11 characters of an int such as -2147483648.
        StringBuilder countBuilder = MapFactory.newBuilderWithCapacity(23);
        label = decodeString(40, 52, 21225);
        builder.append(StringBuilders.formatInt(label, countBuilder, assetCount));
        String uriText = String.valueOf(this.uri);
        StringBuilder uriBuilder = MapFactory.newBuilderWithCapacity(BuilderUtils.lengthOf(uriText) + 6);
        label = decodeString(52, 58, 21849);
        builder.append(StringBuilders.formatPair(label, uriText, uriBuilder));
        String suffix;
        // Without debug logging a one-character suffix closes the summary. With it, every asset is
        // appended as its key and value, and a four-character suffix closes the text.
        if (!loggable) {
            suffix = decodeString(58, 59, 28855);
        } else {
            builder.append(decodeString(59, 71, 24464));
            Iterator keys = IterableUtils.keysIterator(assetMap);

            while(keys.hasNext()) {
                String key = CollectionUtils.nextKey(keys);
                String value = String.valueOf(assetMap.get(key));
                // The capacity is the key length plus 7 plus the value length, which covers the
                // five-character prefix and the two-character separator around them.
                StringBuilder entryBuilder = ArrayAppender.createBuilder(BuilderUtils.lengthOf(key) + 7, BuilderUtils.lengthOf(value));
                entryBuilder.append(decodeString(71, 76, 18876)).append(key);
                builder.append(StringBuilders.formatPair(decodeString(76, 78, 28690), value, entryBuilder));
            }

            suffix = decodeString(78, 82, 22187);
        }

        return StringBuilders.finish(suffix, builder);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // writeUriFlag writes the Uri and returns the flag that is reused for the byte array at
        // field 5.
        boolean allowNull = ParcelableBase3.writeUriFlag(parcel, this.uri, flags);
        Bundle bundle = CollectionUtils3.newBundle();
        bundle.setClassLoader(DataItemAssetParcelable.class.getClassLoader());
        Map<String, DataItemAsset> nodeMap = this.assets;
        // Every map entry is re-wrapped, so the Bundle holds DataItemAssetParcelable objects and
        // not the original DataItemAsset values.
        Iterator entries = CollectionUtils.entryIterator(nodeMap);

        while(entries.hasNext()) {
            Map.Entry entry = CollectionUtils.nextEntry(entries);
            String key = ArrayFiller.getKey(entry);
            DataItemAsset dataItem = (DataItemAsset)entry.getValue();
            bundle.putParcelable(key, new DataItemAssetParcelable(dataItem));
        }

        // The asset Bundle and the data are fields 4 and 5; they follow whatever writeUriFlag
        // wrote.
        ParcelWriter.writeBundle(bundle, parcel, 4);
        ParcelWriter.writeByteArray(parcel, this.data, 5, allowNull);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
