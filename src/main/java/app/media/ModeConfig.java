/*
 * Describes one event on a connection and carries it across a Parcel: the AccountRef it concerns,
 * an operation code, a priority code and a flags integer. dispatch sends the event to the
 * ConnectionEventListener method that matches the operation code. toString builds a readable line
 * that turns known codes into names. Operation codes 1 to 4 and priority codes 0 to 3 are
 * recognised. Any other value makes dispatch log a warning and makes toString print it as a plain
 * number.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class ModeConfig extends ParcelableBase3 {
    private static short[] encodedChars = {-5345, -5340, -5343, -5340, -5339, -5315, -5340, -5270, -5314, -5325, -5318, -5329, -5264, -5270, -2346, -2307, -2316, -2309, -2309, -2320, -2311, -2352, -2333, -2320, -2309, -2335, -2363, -2316, -2329, -2314, -2320, -2311, -2316, -2313, -2311, -2320, 30479, 30500, 30509, 30498, 30498, 30505, 30496, 30473, 30522, 30505, 30498, 30520, 30492, 30509, 30526, 30511, 30505, 30496, 30509, 30510, 30496, 30505, 30487, 30560, 30572, 30511, 30500, 30509, 30498, 30498, 30505, 30496, 30577, 20677, 20681, 20637, 20624, 20633, 20620, 20692, 21677, 21665, 21730, 21741, 21742, 21746, 21732, 21715, 21732, 21728, 21746, 21742, 21743, 21692, 20682, 20678, 20615, 20630, 20630, 20643, 20628, 20628, 20617, 20628, 20645, 20617, 20610, 20611, 20699, 20026, 20021, 20022, 20010, 20028, 20006, 20011, 20028, 20024, 20010, 20022, 20023, 20006, 20021, 20022, 20026, 20024, 20021, 20006, 20026, 20021, 20022, 20010, 20028, 17038, 17025, 17026, 17054, 17032, 17042, 17055, 17032, 17036, 17054, 17026, 17027, 17042, 17055, 17032, 17024, 17026, 17049, 17032, 17042, 17038, 17025, 17026, 17054, 17032, 24078, 24065, 24066, 24094, 24072, 24082, 24095, 24072, 24076, 24094, 24066, 24067, 24082, 24073, 24068, 24094, 24078, 24066, 24067, 24067, 24072, 24078, 24089, 24072, 24073, 18728, 18727, 18724, 18744, 18734, 18740, 18745, 18734, 18730, 18744, 18724, 18725, 18740, 18725, 18724, 18745, 18726, 18730, 18727, 19801, 19779, 19778, 19782, 19779, 19778, 19785, 19797, 19802, 19801, 19781, 19795, 19794, 18900, 18899, 18893, 18888, 18889, 18882, 18910, 18897, 18898, 18894, 18904, 18905, 16522, 16513, 16520, 16519, 16519, 16524, 16517, 16534, 16522, 16517, 16518, 16538, 16524, 16525, 21545, 21538, 21547, 21540, 21540, 21551, 21542, 21557, 21541, 21562, 21551, 21540, 21551, 21550};

    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            result[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(result);
    }

    public static final Parcelable.Creator CREATOR = new ModeConfigCreator(0);
    public final int flags;
    public final AccountRef connection;
    public final int priority;
    public final int operation;

    public ModeConfig(AccountRef connection, int operation, int priority, int flags) {
        this.connection = connection;
        this.operation = operation;
        this.priority = priority;
        this.flags = flags;
    }

    /**
     * Operation 1 calls onOpened, 2 calls onClosed, 3 calls onInputClosed and 4 calls
     * onOutputClosed, each given the same connection. Any other code only logs a warning, so the
     * listener never sees it. A null listener fails only for codes 1 to 4.
     */
    public final void dispatch(ConnectionEventListener dispatch) {
        int operation = this.operation;
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        // Capacity 25 fits the 14-character message plus up to 11 characters of an
                        // int value.
                        StringBuilder builder = MapFactory.newBuilderWithCapacity(25).append(decodeString(0, 14, -5302)).append(operation);
                        String tag = decodeString(14, 36, -2411);
                        Log.w(tag, builder.toString());
                    } else {
                        dispatch.onOutputClosed(this.connection);
                    }
                } else {
                    dispatch.onInputClosed(this.connection);
                }
            } else {
                dispatch.onClosed(this.connection);
            }
        } else {
            dispatch.onOpened(this.connection);
        }

    }

    /**
     * Each code lookup falls back to Integer.toString, so an operation of 7 prints as "7" and a
     * priority of -1 prints as "-1".
     */
    public final String toString() {
        String connectionText = String.valueOf(this.connection);
        int operation = this.operation;
        String operationText;
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        operationText = Integer.toString(operation);
                    } else {
                        operationText = decodeString(198, 211, 19734);
                    }
                } else {
                    operationText = decodeString(211, 223, 18845);
                }
            } else {
                operationText = decodeString(223, 237, 16585);
            }
        } else {
            operationText = decodeString(237, 251, 21610);
        }

        int priority = this.priority;
        String priorityText;
        if (priority != 0) {
            if (priority != 1) {
                if (priority != 2) {
                    if (priority != 3) {
                        priorityText = Integer.toString(priority);
                    } else {
                        priorityText = decodeString(105, 129, 20089);
                    }
                } else {
                    priorityText = decodeString(129, 154, 17101);
                }
            } else {
                priorityText = decodeString(154, 179, 24141);
            }
        } else {
            priorityText = decodeString(179, 198, 18795);
        }

        int flags = this.flags;
        // The capacity is only a starting size. It adds the connection, operation and priority
        // text lengths to a fixed amount, and the builder grows if the text turns out longer.
        int capacity = BuilderUtils.lengthOf(connectionText) + 81 + BuilderUtils.lengthOf(operationText);
        StringBuilder builder = ArrayAppender.createBuilder(capacity, BuilderUtils.lengthOf(priorityText));
        builder = builder.append(decodeString(36, 69, 30540)).append(connectionText).append(decodeString(69, 76, 20713)).append(operationText).append(decodeString(76, 90, 21633)).append(priorityText).append(decodeString(90, 105, 20710));
        // flags is appended as a plain decimal number; no names are given to its bits here.
        builder.append(flags);
        return StringBuilders.finishBuilder(builder);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Numbering starts at id 2 and no field is written with id 1.
        ParcelWriter.writeParcelable(parcel, this.connection, 2, flags, false);
        ParcelWriter.writeInt(parcel, 3, this.operation);
        ParcelWriter.writeInt(parcel, 4, this.priority);
        ParcelWriter.writeInt(parcel, 5, this.flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
