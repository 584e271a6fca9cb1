/*
 * A single Parcelable.Creator whose behaviour is fixed by the int type given at construction.
 * createFromParcel switches on that type to build one of 49 numbered kinds (0 to 48) or a default
 * holder. newArray switches the same way to return an array of the matching class, so the two
 * switches must stay in step. Most cases hand the parcel to a type's Parcel constructor. The rest
 * read fields inline, in an order that has to match whatever wrote them. Types such as
 * ListedItemList get their CREATOR through forType.
 */
package app.media;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.facebook.cameracore.ardelivery.model.ARCapabilityMinVersionModeling;
import com.facebook.cameracore.ardelivery.model.AREffectAsyncAsset;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectAttribution;
import com.facebook.cameracore.mediapipeline.dataproviders.worldtracker.interfaces.DeviceConfig;
import com.facebook.wearable.applinks.AppLinkDeviceConnectionStatus;
import com.facebook.wearable.applinks.AppLinkDeviceHardwareState;
import com.facebook.wearable.applinks.AppLinkDeviceMountState;
import com.facebook.wearable.applinks.AppLinkDevicePeakPowerState;

/**
 * Creates parcelable objects from parcels, selected by an integer type identifier.
 */
public class ParcelFactory implements Parcelable.Creator {

    /**
     * Slices: 0 to 30 is the error message for case 37. 30–38, 38–47, 47–58, 58–61 and 61–70 are
     * the five type names matched in case 38, each with its own key.
     */
    private static short[] stringData = {-28250, -28287, -28263, -28274, -28285, -28282, -28277, -28209, -28231, -28282, -28277,
            -28278, -28288, -28254, -28278, -28286, -28288, -28259, -28266, -28228, -28261, -28274, -28261, -28278,
            -28209, -28263, -28274, -28285, -28262, -28278, -26869, -26866, -26852, -26873, -26864, -26855, -26880,
            -26869, -30981, -30978, -30996, -30985, -31008, -30989, -30986, -30999, -30982, -25935, -25933, -25938,
            -25946, -25933, -25948, -25934, -25934, -25944, -25929, -25948, -25087, -25083, -25062, -29364, -29353,
            -29350, -29365, -29361, -29348, -29348, -29361, -29353};

    /**
     * Returns a new instance on every call. Nothing is cached, so two calls with the same type
     * give distinct but equivalent creators.
     */
    public static ParcelFactory forType(int type) {
        return new ParcelFactory(type);
    }

    /**
     * Picks the branch in both createFromParcel and newArray. Adding a type means adding a case to
     * each switch.
     */
    public final int type;

    public ParcelFactory(int type) {
        this.type = type;
    }

    /** Decodes an XOR-masked string from the table. */
    private static String decodeString(int start, int end, int key) {
        // Copies end - start entries, XORing each with key and narrowing it to char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (stringData[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Object createFromParcel(Parcel inParcel) {
        switch (type) {
            case 0: return new ParcelRecord(inParcel);
            case 1: {
                // Reads the text, then the int.
                StringIntRecord record = new StringIntRecord();
                record.text = inParcel.readString();
                record.value = inParcel.readInt();
                return record;
            }
            case 2: {
                // Default values are set first and then overwritten from the parcel. The read
                // order is firstStrings, secondStrings, elements, intValue, text, thirdStrings,
                // records and stringIntRecords.
                RecordBundle bundle = new RecordBundle(0);
                bundle.text = null;
                bundle.thirdStrings = SharedHelpers.newArrayList();
                bundle.records = SharedHelpers.newArrayList();
                bundle.firstStrings = inParcel.createStringArrayList();
                bundle.secondStrings = inParcel.createStringArrayList();
                bundle.elements = (BundleElement[]) inParcel.createTypedArray(BundleElement.CREATOR);
                bundle.intValue = inParcel.readInt();
                bundle.text = inParcel.readString();
                bundle.thirdStrings = inParcel.createStringArrayList();
                bundle.records = inParcel.createTypedArrayList(ParcelRecord.CREATOR);
                bundle.stringIntRecords = inParcel.createTypedArrayList(StringIntRecord.CREATOR);
                return bundle;
            }
            case 3: {
                // Two ints, then a third int turned into the flag by IntFlags.toBoolean.
                IntPairWithFlag pair = new IntPairWithFlag(0);
                pair.firstInt = inParcel.readInt();
                pair.secondInt = inParcel.readInt();
                pair.flag = IntFlags.toBoolean(inParcel.readInt());
                return pair;
            }
            case 4: {
                // The parcel goes to the constructor first. The six fields below are read after
                // whatever that constructor reads.
                ParcelDetails details = new ParcelDetails(inParcel);
                details.firstText = inParcel.readString();
                details.floatValue = inParcel.readFloat();
                details.flag = IntFlags.toBoolean(inParcel.readInt());
                details.secondText = inParcel.readString();
                details.firstInt = inParcel.readInt();
                details.secondInt = inParcel.readInt();
                return details;
            }
            case 5: {
                // Reads one text, nine flags, five texts, one flag, one int and two more flags,
                // with every flag stored as an int. FlagSettings is then built from the filled
                // builder.
                FlagSettingsBuilder builder = new FlagSettingsBuilder();
                builder.firstText = inParcel.readString();
                builder.firstFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.secondFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.thirdFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.fourthFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.fifthFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.sixthFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.seventhFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.eighthFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.ninthFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.secondText = inParcel.readString();
                builder.thirdText = inParcel.readString();
                builder.fourthText = inParcel.readString();
                builder.fifthText = inParcel.readString();
                builder.sixthText = inParcel.readString();
                builder.tenthFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.intValue = inParcel.readInt();
                builder.eleventhFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                builder.twelfthFlag = SharedHelpers.intToBoolean(inParcel.readInt());
                return new FlagSettings(builder);
            }
            // Cases 6 through 28 rely entirely on each type's Parcel constructor.
            case 6: return new TypeSixParcelable(inParcel);
            case 7: return new DrmSchemeData(inParcel);
            case 8: return new TypeEightParcelable(inParcel);
            case 9: return new PositionedItems(inParcel);
            case 10: return new TypeTenParcelable(inParcel);
            case 11: return new TypeElevenParcelable(inParcel);
            case 12: return new TypeTwelveParcelable(inParcel);
            case 13: return new TypeThirteenParcelable(inParcel);
            case 14: return new TypeFourteenParcelable(inParcel);
            case 15: return new TypeFifteenParcelable(inParcel);
            case 16: return new TrackSelectionState(inParcel);
            case 17: return new TypeSeventeenParcelable(inParcel);
            case 18: return new TypeEighteenParcelable(inParcel);
            case 19: return new ARCapabilityMinVersionModeling(inParcel);
            case 20: return new AREffectAsyncAsset(inParcel);
            case 21: return new TransferRequest(inParcel);
            case 22: return new EffectAttribution(inParcel);
            case 23: return new EffectAttribution.AttributedAsset(inParcel);

            case 24: return new EffectAttribution.License(inParcel);
            case 25: return new TypeTwentyFiveParcelable(inParcel);
            case 26: return new DeviceConfig(inParcel);
            case 27: return new TypeTwentySevenParcelable(inParcel);
            case 28: return new TraceParams(inParcel);
            case 29: {
                // The two reference fields are set to null and are never read from the parcel.
                TraceContext context = new TraceContext(0);
                context.firstLong = inParcel.readLong();
                context.text = inParcel.readString();
                context.firstInt = inParcel.readInt();
                context.firstReference = null;
                context.secondReference = null;
                context.secondLong = inParcel.readLong();
                context.secondInt = inParcel.readInt();
                context.thirdInt = inParcel.readInt();
                context.fourthInt = inParcel.readInt();
                context.fifthInt = inParcel.readInt();
                // Calls TraceParams.CREATOR directly instead of readParcelable. No class-name
                // marker is read first, so the writer must put TraceParams inline.
                context.params = (TraceParams) TraceParams.CREATOR.createFromParcel(inParcel);
                return context;
            }
            case 30: {
                // readStringList fills info.textList in place. That list must already exist once
                // ParcelMediaInfo is constructed.
                SharedChecks.checkParameterNotNull(inParcel, 0);
                ParcelMediaInfo info = new ParcelMediaInfo();
                info.firstText = inParcel.readString();
                info.longValue = inParcel.readLong();
                info.secondText = inParcel.readString();
                inParcel.readStringList(info.textList);
                info.intValue = inParcel.readInt();
                // The int is used as an index into IntegerConstants.firstValues(3). A value
                // outside that array throws ArrayIndexOutOfBoundsException.
                info.state = IntegerConstants.firstValues(3)[inParcel.readInt()];
                info.bounds = (RectF) ParcelReader.readParcelable(inParcel, RectF.class);
                return info;
            }
            case 31: return new TypeThirtyOneParcelable(inParcel);
            case 32:
                SharedChecks.checkParameterNotNull(inParcel, 0);
                return new ItemElementList(inParcel);
            case 33: return new TrackFormat(inParcel);
            case 34: {
                // CHAR_SEQUENCE_CREATOR reads the format produced by TextUtils.writeToParcel, so
                // the writer must use that method.
                CueText cue = new CueText(0);
                cue.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(inParcel);
                return cue;
            }
            case 35: {
                // Reads into locals first, so the stream order is plainly first, then second.
                long first = inParcel.readLong();
                long second = inParcel.readLong();
                return new LongPair(first, second);
            }

            case 36: return new MediaItem2(inParcel);
            case 37: {
                // Nothing is unpacked apart from an id. The object comes from the static
                // RegisteredParcelable.registry, so the caller gets the registered instance itself
                // rather than a copy. An unknown id throws, using the message from slice 0 to 30.
                int id = inParcel.readInt();
                SparseArray registry = RegisteredParcelable.registry;
                if (registry.get(id) == null) {
                    throw SharedHelpers.newUncheckedException(decodeString(0, 30, -28177));
                }
                return registry.get(id);
            }
            case 38: {
                MediaInfo info = new MediaInfo(0);
                // Set to false up front and overwritten by the last byte read in this case.
                info.ninthFlag = false;
                ClassLoader classLoader = MediaInfo.class.getClassLoader();
                info.firstUri = (Uri) inParcel.readParcelable(classLoader);
                info.firstText = inParcel.readString();
                info.secondText = inParcel.readString();
                info.thirdText = inParcel.readString();
                info.secondUri = (Uri) inParcel.readParcelable(classLoader);
                info.fourthText = inParcel.readString();
                info.fifthText = inParcel.readString();
                info.sixthText = inParcel.readString();
                // The name is compared against five strings from the table and mapped to
                // IntegerConstants FIRST through FIFTH. Any other name throws with the name as the
                // message. A null name throws NullPointerException at the first equals.
                String typeName = inParcel.readString();
                Integer value;
                if (typeName.equals(decodeString(30, 38, -26801))) {
                    value = IntegerConstants.FIRST;
                } else if (typeName.equals(decodeString(38, 47, -31041))) {
                    value = IntegerConstants.SECOND;
                } else if (typeName.equals(decodeString(47, 58, -25887))) {
                    value = IntegerConstants.THIRD;
                } else if (typeName.equals(decodeString(58, 61, -25015))) {
                    value = IntegerConstants.FOURTH;
                } else {
                    if (!typeName.equals(decodeString(61, 70, -29426))) {
                        throw SharedHelpers.newUncheckedException(typeName);
                    }
                    value = IntegerConstants.FIFTH;
                }
                info.typeValue = value;
                info.firstLong = inParcel.readLong();
                info.secondLong = inParcel.readLong();
                info.firstInt = inParcel.readInt();
                // Each flag is one byte and is true only when that byte equals 1.
                info.firstFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                info.secondFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                info.seventhText = inParcel.readString();
                // A size, then that many key and value string pairs. A size of zero or below
                // leaves the new HashMap empty.
                int mapSize = inParcel.readInt();
                info.stringMap = CollectionFactory.newHashMap();
                for (int i = 0; i < mapSize; i++) {
                    info.stringMap.put(inParcel.readString(), inParcel.readString());
                }
                info.thirdFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                info.fourthFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                info.fifthFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                info.sixthFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                info.eighthText = inParcel.readString();
                info.seventhFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                // valueOf throws IllegalArgumentException for a name that matches no MediaInfoKind
                // constant, and NullPointerException for null.
                info.kind = MediaInfoKind.valueOf(inParcel.readString());
                info.eighthFlag = SharedHelpers.byteEquals(inParcel.readByte(), 1);
                info.ninthText = inParcel.readString();
                info.secondInt = inParcel.readInt();
                info.tenthText = inParcel.readString();
                info.data = inParcel.createByteArray();
                info.ninthFlag = inParcel.readByte() == 1;
                return info;
            }
            case 39:
                SharedChecks.checkParameterNotNull(inParcel, 0);
                return new EffectDescriptor(inParcel);
            // Cases 40 to 43 rebuild enums by ordinal. Reordering those enum constants changes
            // what an existing parcel decodes to. An out-of-range ordinal throws
            // ArrayIndexOutOfBoundsException.
            case 40: return AppLinkDeviceConnectionStatus.values()[inParcel.readInt()];
            case 41: return AppLinkDeviceHardwareState.values()[inParcel.readInt()];
            case 42: return AppLinkDeviceMountState.values()[inParcel.readInt()];
            case 43: return AppLinkDevicePeakPowerState.values()[inParcel.readInt()];
            case 44: return new TrackFormat2(inParcel);
            case 45: return new DrmInitData(inParcel);
            case 46: return new TypeFortySixParcelable(inParcel);
            case 47: return new ListedItemList(inParcel);
            case 48: return new ParcelByteChunk(inParcel);

            default: {
                // Any type not listed, negative values included, lands here. The int is read
                // first, then the value through ParcelReader using the holder's class.
                DefaultTypeParcelable holder = new DefaultTypeParcelable(0);
                holder.intValue = inParcel.readInt();
                holder.value = (ValueParcelable) ParcelReader.readParcelable(inParcel, holder.getClass());
                return holder;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Mirrors createFromParcel case for case. A negative size throws
        // NegativeArraySizeException.
        switch (type) {
            case 0: return new ParcelRecord[size];
            case 1: return new StringIntRecord[size];
            case 2: return new RecordBundle[size];
            case 3: return new IntPairWithFlag[size];
            case 4: return new ParcelDetails[size];
            case 5: return new FlagSettings[size];
            case 6: return new TypeSixParcelable[size];
            case 7: return new DrmSchemeData[size];
            case 8: return new TypeEightParcelable[size];
            case 9: return new PositionedItems[size];
            case 10: return new TypeTenParcelable[size];
            case 11: return new TypeElevenParcelable[size];
            case 12: return new TypeTwelveParcelable[size];
            case 13: return new TypeThirteenParcelable[size];
            case 14: return new TypeFourteenParcelable[size];
            case 15: return new TypeFifteenParcelable[size];
            case 16: return new TrackSelectionState[size];
            case 17: return new TypeSeventeenParcelable[size];
            case 18: return new TypeEighteenParcelable[size];
            case 19: return new ARCapabilityMinVersionModeling[size];
            case 20: return new AREffectAsyncAsset[size];
            case 21: return new TransferRequest[size];
            case 22: return new EffectAttribution[size];
            case 23: return new EffectAttribution.AttributedAsset[size];

            case 24: return new EffectAttribution.License[size];
            case 25: return new TypeTwentyFiveParcelable[size];
            case 26: return new DeviceConfig[size];
            case 27: return new TypeTwentySevenParcelable[size];
            case 28: return new TraceParams[size];
            case 29: return new TraceContext[size];
            case 30: return new ParcelMediaInfo[size];
            case 31: return new TypeThirtyOneParcelable[size];
            case 32: return new ItemElementList[size];
            case 33: return new TrackFormat[size];
            case 34: return new CueText[size];
            case 35: return new LongPair[size];

            case 36: return new MediaItem2[size];
            // Case 37 yields RegisteredParcelable elements, matching the registry objects that
            // createFromParcel returns.
            case 37: return new RegisteredParcelable[size];
            case 38: return new MediaInfo[size];
            case 39: return new EffectDescriptor[size];
            case 40: return new AppLinkDeviceConnectionStatus[size];
            case 41: return new AppLinkDeviceHardwareState[size];
            case 42: return new AppLinkDeviceMountState[size];
            case 43: return new AppLinkDevicePeakPowerState[size];
            case 44: return new TrackFormat2[size];
            case 45: return new DrmInitData[size];
            case 46: return new TypeFortySixParcelable[size];
            case 47: return new ListedItemList[size];
            case 48: return new ParcelByteChunk[size];

            // Pairs with the default branch of createFromParcel.
            default: return new DefaultTypeParcelable[size];
        }
    }
}
