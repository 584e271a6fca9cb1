/*
 * Copies the settings held by a CameraRequestBuilder into public final fields and turns a chosen
 * subset of them into one string. The constructor assigns each field once from the same-named
 * builder field. describe then walks a fixed series of checks. In most of them a boolean among
 * flag01 to flag58 decides whether a label and its paired value are appended. Labels are not
 * stored as literals: each comes from decode, which XORs a slice of the static encodedData table
 * with a key given at the call site.
 */
package app.media;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ConfigSnapshot
{
    /**
     * Shared by every instance and read only through decode. A slice of it is meaningful only
     * together with the key passed at its call site in describe.
     */
    private static short[] encodedData;

    /**
     * Fields flag01 to flag58 act as switches for describe, and most of them guard one
     * label-and-value section. The order of the checks there does not follow the numbering: flag06
     * is tested before flag03, flag33 before flag32, and the flag45 to flag49 group before flag40
     * and flag41.
     */
    public final boolean flag01;
    public final boolean flag02;
    public final boolean flag03;
    public final boolean flag04;
    public final boolean flag05;
    public final boolean flag06;
    public final boolean flag07;
    public final boolean flag08;
    public final boolean flag09;
    public final boolean flag10;
    public final boolean flag11;
    public final boolean flag12;
    public final boolean flag13;
    public final boolean flag14;
    public final boolean flag15;
    public final boolean flag16;
    public final boolean flag17;
    public final boolean flag18;
    public final boolean flag19;
    public final boolean flag20;
    public final boolean flag21;
    public final boolean flag22;
    public final boolean flag23;
    public final boolean flag24;
    public final boolean flag25;
    public final boolean flag26;
    public final boolean flag27;
    public final boolean flag28;
    public final boolean flag29;
    public final boolean flag30;
    public final boolean flag31;
    public final boolean flag32;
    public final boolean flag33;
    public final boolean flag34;
    public final boolean flag35;
    public final boolean flag36;
    public final boolean flag37;
    public final boolean flag38;
    public final boolean flag39;
    public final boolean flag40;
    public final boolean flag41;
    public final boolean flag42;
    public final boolean flag43;
    public final boolean flag44;
    public final boolean flag45;
    public final boolean flag46;
    public final boolean flag47;
    public final boolean flag48;
    public final boolean flag49;
    public final boolean flag50;
    public final boolean flag51;
    public final boolean flag52;
    public final boolean flag53;
    public final boolean flag54;
    public final boolean flag55;
    public final boolean flag56;
    public final boolean flag57;
    public final boolean flag58;
    /**
     * From here on the fields hold the values that describe prints; the switch paired with each
     * one is fixed in describe, for example flag01 prints number01 and flag06 prints flag59.
     */
    public final int number01;
    public final float ratio01;
    public final int number02;
    public final int number03;
    public final int number04;
    /**
     * Printed as true or false through StringBuilder.append(boolean) when flag06 is set, not by a
     * switch of its own.
     */
    public final boolean flag59;
    public final int number05;
    public final List list01;
    public final int number06;
    public final int number07;
    /**
     * The CameraSize values reach the text only through CameraSize.appendTo, after a null check
     * that runs only when their guarding flag is set.
     */
    public final CameraSize handler01;
    public final List list02;
    public final int number08;
    public final CameraSize handler02;
    public final CameraSize handler03;
    public final int number09;
    public final int number10;
    /**
     * When flag18 is set, describe passes only indices 0 and 1 of this array to
     * ExceptionFactory2.appendElement, with a '-' between them.
     */
    public final int[] ints01;
    public final CameraSize handler04;
    public final int number11;
    public final boolean flag60;
    public final boolean flag61;
    public final boolean flag62;
    public final CameraSize handler05;
    /**
     * May be null in the snapshot. describe rejects null through NullChecks.checkNotNull only when
     * flag25 asks for this value.
     */
    public final Integer boxed01;
    public final int number12;
    public final int number13;
    public final float ratio02;
    public final boolean flag63;
    public final boolean flag64;
    public final double real01;
    public final double real02;
    public final double real03;
    /**
     * Appended without a null check under flag34; StringBuilder.append writes the four characters
     * null for a null String.
     */
    public final String text01;
    public final long long01;
    public final int number14;
    public final int number15;
    public final int number16;
    public final long long02;
    public final int number17;
    public final boolean flag65;
    public final boolean flag66;
    public final HashMap map01;
    public final boolean flag67;
    public final boolean flag68;
    public final float ratio03;
    /**
     * Printed with Arrays.toString under flag47, which gives null for a null array and a
     * bracketed, comma-separated list otherwise, for example [1.0, 2.5].
     */
    public final float[] floats01;
    public final int number18;
    /**
     * Printed with Arrays.toString under flag49, so a null array shows as null and {3, 4} shows as
     * [3, 4].
     */
    public final int[] ints02;
    public final boolean flag69;
    public final boolean flag70;
    public final int number19;
    public final boolean flag71;
    public final float ratio04;
    public final long long03;
    public final boolean flag72;
    public final boolean flag73;

    /**
     * A null builder throws NullPointerException on the first field read. Lists, arrays, the map
     * and the CameraSize values are reference copies. Later changes to their contents through the
     * builder show up here too, although the fields themselves are final.
     */
    public ConfigSnapshot(final CameraRequestBuilder builder) {
        // Fields are assigned in declaration order, each from the builder field of the same name.
        // Primitive values are fixed at this moment, so later builder edits to them never reach
        // the snapshot.
        this.flag01 = builder.flag01;
        this.flag02 = builder.flag02;
        this.flag03 = builder.flag03;
        this.flag04 = builder.flag04;
        this.flag05 = builder.flag05;
        this.flag06 = builder.flag06;
        this.flag07 = builder.flag07;
        this.flag08 = builder.flag08;
        this.flag09 = builder.flag09;
        this.flag10 = builder.flag10;
        this.flag11 = builder.flag11;
        this.flag12 = builder.flag12;
        this.flag13 = builder.flag13;
        this.flag14 = builder.flag14;
        this.flag15 = builder.flag15;
        this.flag16 = builder.flag16;
        this.flag17 = builder.flag17;
        this.flag18 = builder.flag18;
        this.flag19 = builder.flag19;
        this.flag20 = builder.flag20;
        this.flag21 = builder.flag21;
        this.flag22 = builder.flag22;
        this.flag23 = builder.flag23;
        this.flag24 = builder.flag24;
        this.flag25 = builder.flag25;
        this.flag26 = builder.flag26;
        this.flag27 = builder.flag27;
        this.flag28 = builder.flag28;
        this.flag29 = builder.flag29;
        this.flag30 = builder.flag30;
        this.flag31 = builder.flag31;
        this.flag32 = builder.flag32;
        this.flag33 = builder.flag33;
        this.flag34 = builder.flag34;
        this.flag35 = builder.flag35;
        this.flag36 = builder.flag36;
        this.flag37 = builder.flag37;
        this.flag38 = builder.flag38;
        this.flag39 = builder.flag39;
        this.flag40 = builder.flag40;
        this.flag41 = builder.flag41;
        this.flag42 = builder.flag42;
        this.flag43 = builder.flag43;
        this.flag44 = builder.flag44;
        this.flag45 = builder.flag45;
        this.flag46 = builder.flag46;
        this.flag47 = builder.flag47;
        this.flag48 = builder.flag48;
        this.flag49 = builder.flag49;
        this.flag50 = builder.flag50;
        this.flag51 = builder.flag51;
        this.flag52 = builder.flag52;
        this.flag53 = builder.flag53;
        this.flag54 = builder.flag54;
        this.flag55 = builder.flag55;
        this.flag56 = builder.flag56;
        this.flag57 = builder.flag57;
        this.flag58 = builder.flag58;
        this.number01 = builder.number01;
        this.ratio01 = builder.ratio01;
        this.number02 = builder.number02;
        this.number03 = builder.number03;
        this.number04 = builder.number04;
        this.flag59 = builder.flag59;
        this.number05 = builder.number05;
        // list01 and list02 may still be null here; describe rejects a null list only when flag08
        // or flag12 asks for it.
        this.list01 = builder.list01;
        this.number06 = builder.number06;
        this.number07 = builder.number07;
        this.handler01 = builder.handler01;
        this.list02 = builder.list02;
        this.number08 = builder.number08;
        this.handler02 = builder.handler02;
        this.handler03 = builder.handler03;
        this.number09 = builder.number09;
        this.number10 = builder.number10;
        this.ints01 = builder.ints01;
        this.handler04 = builder.handler04;
        this.number11 = builder.number11;
        this.flag60 = builder.flag60;
        this.flag61 = builder.flag61;
        this.flag62 = builder.flag62;
        this.handler05 = builder.handler05;
        this.boxed01 = builder.boxed01;
        this.number12 = builder.number12;
        this.number13 = builder.number13;
        this.ratio02 = builder.ratio02;
        this.flag63 = builder.flag63;
        this.flag64 = builder.flag64;
        this.real01 = builder.real01;
        this.real02 = builder.real02;
        this.real03 = builder.real03;
        this.text01 = builder.text01;
        this.long01 = builder.long01;
        this.number14 = builder.number14;
        this.number15 = builder.number15;
        this.number16 = builder.number16;
        this.long02 = builder.long02;
        this.number17 = builder.number17;
        this.flag65 = builder.flag65;
        this.flag66 = builder.flag66;
        this.map01 = builder.map01;
        this.flag67 = builder.flag67;
        this.flag68 = builder.flag68;
        this.ratio03 = builder.ratio03;
        this.floats01 = builder.floats01;
        this.number18 = builder.number18;
        this.ints02 = builder.ints02;
        this.flag69 = builder.flag69;
        this.flag70 = builder.flag70;
        this.number19 = builder.number19;
        this.flag71 = builder.flag71;
        this.ratio04 = builder.ratio04;
        this.long03 = builder.long03;
        this.flag72 = builder.flag72;
        this.flag73 = builder.flag73;
    }
    
    /**
     * Appends, for each set switch in a fixed order, a decoded label followed directly by its
     * value, then returns the builder's contents. Nothing is inserted between sections beyond the
     * label text itself. If no switch is set, the result is only whatever the builder from
     * SharedHelpers.newStringBuilder starts with. Moving or adding a branch changes the output
     * order, and a new label needs its own slice and key.
     */
    public String describe() {
        // The builder is local to this call, so describe keeps no state between calls and rebuilds
        // every label and value each time.
        final StringBuilder sb = SharedHelpers.newStringBuilder();
        // Ints, floats, doubles, longs and booleans go through the matching StringBuilder.append
        // overloads, so number01 = 30 appends 30 and a true flag value appends true.
        if (this.flag01) {
            sb.append(decode(0, 10, -415));
            sb.append(this.number01);
        }
        if (this.flag02) {
            sb.append(decode(10, 28, -5067));
            sb.append(this.ratio01);
        }
        if (this.flag06) {
            sb.append(decode(28, 49, -171));
            sb.append(this.flag59);
        }
        if (this.flag03) {
            sb.append(decode(49, 62, -9978));
            sb.append(this.number02);
        }
        if (this.flag04) {
            sb.append(decode(62, 75, -4498));
            sb.append(this.number03);
        }
        if (this.flag05) {
            sb.append(decode(75, 86, -3429));
            sb.append(this.number04);
        }
        if (this.flag07) {
            sb.append(decode(86, 108, -2141));
            sb.append(this.number05);
        }
        if (this.flag08) {
            sb.append(decode(108, 120, -2216));
            final List list = this.list01;
            // A null list01 matters only when flag08 asks for it. The list text itself comes from
            // CameraKeys.listToString.
            NullChecks.checkNotNull(list);
            sb.append(CameraKeys.listToString(list));
        }
        if (this.flag09) {
            sb.append(decode(120, 133, -6486));
            sb.append(this.number06);
        }
        if (this.flag10) {
            sb.append(decode(133, 155, -8163));
            sb.append(this.number07);
        }
        // CameraSize values are written with CameraSize.appendTo straight into the same builder, not through
        // toString.
        if (this.flag11) {
            sb.append(decode(155, 174, -7330));
            // The field is read once into a local, so the reference that passed the null check is
            // the same one handed to appendTo.
            final CameraSize handler = this.handler01;
            NullChecks.checkNotNull(handler);
            CameraSize.appendTo(handler, sb);
        }
        if (this.flag12) {
            sb.append(decode(174, 189, -7240));
            final List list = this.list02;
            NullChecks.checkNotNull(list);
            sb.append(CameraKeys.listToString(list));
        }
        if (this.flag13) {
            sb.append(decode(189, 204, -9742));
            sb.append(this.number08);
        }
        if (this.flag14) {
            sb.append(decode(204, 217, -36));
            final CameraSize handler = this.handler02;
            NullChecks.checkNotNull(handler);
            CameraSize.appendTo(handler, sb);
        }
        if (this.flag15) {
            sb.append(decode(217, 233, -9814));
            final CameraSize handler = this.handler03;
            NullChecks.checkNotNull(handler);
            CameraSize.appendTo(handler, sb);
        }
        if (this.flag16) {
            sb.append(decode(233, 248, -6802));
            sb.append(this.number09);
        }
        if (this.flag17) {
            sb.append(decode(248, 266, -7947));
            sb.append(this.number10);
        }
        if (this.flag18) {
            sb.append(decode(266, 289, -5948));
            final int[] array = this.ints01;
            NullChecks.checkNotNull(array);
            ExceptionFactory2.appendElement(sb, array, 0);
            // The hyphen is appended as a literal char between entries 0 and 1, making it the one
            // separator in this section that is not drawn from encodedData.
            sb.append('-');
            ExceptionFactory2.appendElement(sb, array, 1);
        }
        if (this.flag19) {
            sb.append(decode(289, 302, -5170));
            final CameraSize handler = this.handler04;
            NullChecks.checkNotNull(handler);
            CameraSize.appendTo(handler, sb);
        }
        if (this.flag20) {
            sb.append(decode(302, 313, -8080));
            sb.append(this.number11);
        }
        // Flags 21 to 23 print the booleans flag60, flag61 and flag62 in that order.
        if (this.flag21) {
            sb.append(decode(313, 340, -9405));
            sb.append(this.flag60);
        }
        if (this.flag22) {
            sb.append(decode(340, 369, -5068));
            sb.append(this.flag61);
        }
        if (this.flag23) {
            sb.append(decode(369, 398, -9171));
            sb.append(this.flag62);
        }
        if (this.flag24) {
            sb.append(decode(398, 409, -673));
            final CameraSize handler = this.handler05;
            NullChecks.checkNotNull(handler);
            CameraSize.appendTo(handler, sb);
        }
        if (this.flag25) {
            sb.append(decode(409, 433, -10130));
            final Integer boxed = this.boxed01;
            NullChecks.checkNotNull(boxed);
            // append(Object) uses Integer's own text, so a boxed 42 prints as 42.
            sb.append(boxed);
        }
        if (this.flag26) {
            sb.append(decode(433, 447, -7999));
            sb.append(this.number12);
        }
        if (this.flag27) {
            sb.append(decode(447, 453, -9309));
            sb.append(this.number13);
        }
        if (this.flag28) {
            sb.append(decode(453, 465, -835));
            sb.append(this.ratio02);
        }
        if (this.flag29) {
            sb.append(decode(465, 486, -2466));
            sb.append(this.flag63);
        }
        if (this.flag30) {
            sb.append(decode(486, 501, -9804));
            sb.append(this.flag64);
        }
        if (this.flag31) {
            sb.append(decode(501, 514, -418));
            sb.append(this.real01);
        }
        // Because flag33 is tested before flag32, the doubles appear in the order real01, real03,
        // real02.
        if (this.flag33) {
            sb.append(decode(514, 527, -7471));
            sb.append(this.real03);
        }
        if (this.flag32) {
            sb.append(decode(527, 541, -9452));
            sb.append(this.real02);
        }
        if (this.flag34) {
            sb.append(decode(541, 562, -10078));
            sb.append(this.text01);
        }
        if (this.flag35) {
            sb.append(decode(562, 576, -4657));
            sb.append(this.long01);
        }
        if (this.flag36) {
            sb.append(decode(576, 591, -371));
            sb.append(this.number14);
        }
        if (this.flag38) {
            sb.append(decode(591, 607, -8101));
            sb.append(this.number16);
        }
        if (this.flag39) {
            sb.append(decode(607, 621, -281));
            sb.append(this.long02);
        }
        if (this.flag45) {
            sb.append(decode(621, 636, -5313));
            sb.append(this.number17);
        }
        if (this.flag46) {
            sb.append(decode(636, 646, -10139));
            sb.append(this.ratio03);
        }
        if (this.flag47) {
            sb.append(decode(646, 668, -4383));
            sb.append(Arrays.toString(this.floats01));
        }
        if (this.flag48) {
            sb.append(decode(668, 689, -4445));
            sb.append(this.number18);
        }
        if (this.flag49) {
            sb.append(decode(689, 715, -5479));
            sb.append(Arrays.toString(this.ints02));
        }
        // flag40 and flag41 are checked after the flag45 to flag49 group, so flag65 and flag66
        // print after ints02.
        if (this.flag40) {
            sb.append(decode(715, 737, -9498));
            sb.append(this.flag65);
        }
        if (this.flag41) {
            sb.append(decode(737, 752, -5809));
            sb.append(this.flag66);
        }
        // flag53 to flag58 print number19, flag71, ratio04, long03, flag72 and flag73, in that
        // order.
        if (this.flag53) {
            sb.append(decode(752, 766, -1407));
            sb.append(this.number19);
        }
        if (this.flag54) {
            sb.append(decode(766, 777, -7064));
            sb.append(this.flag71);
        }
        if (this.flag55) {
            sb.append(decode(777, 792, -2703));
            sb.append(this.ratio04);
        }
        if (this.flag56) {
            sb.append(decode(792, 807, -4140));
            sb.append(this.long03);
        }
        if (this.flag57) {
            sb.append(decode(807, 832, -730));
            sb.append(this.flag72);
        }
        if (this.flag58) {
            sb.append(decode(832, 858, -8973));
            sb.append(this.flag73);
        }
        // Checked after every other section has been appended, this branch never lets describe
        // return normally. Whatever sb holds is dropped, and the exception built by
        // SharedHelpers.createException carries the text of the last slice, 858 to 879.
        if (this.flag50) {
            NullChecks.checkNotNull(null);
            throw SharedHelpers.createException(decode(858, 879, -2854));
        }
        return sb.toString();
    }
    
    // XORs the slice [start, end) of encodedData with the given key.
    private static String decode(final int start, final int end, final int key) {
        // The length is end minus start, so decode(447, 453, -9309) yields 6 characters. Equal
        // bounds give an empty string, a start above end throws NegativeArraySizeException, and an
        // end past the table throws ArrayIndexOutOfBoundsException.
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            // Each short is widened to int with its sign, XORed with the int key, and the cast to
            // char keeps only the low 16 bits, so a negative entry and a negative key combine into
            // one UTF-16 unit.
            array[i] = (char)(ConfigSnapshot.encodedData[start + i] ^ key);
        }
        // A new String is made on every call and nothing is cached.
        return new String(array);
    }
    
    static {
        // Runs once at class initialization, before any describe call, and is the only assignment
        // to encodedData. The slices describe reads lie back to back from 0 to 879, in the same
        // order as its branches. Lengthening one label therefore means shifting every later start
        // and end.
        ConfigSnapshot.encodedData = new short[] { -505, -498, -510, -492, -494, -468, -498, -507, -508, -420, -5031, -5040, -5029, -5050,
            -5005, -5030, -5034, -5056, -5050, -5007, -5028, -5050, -5055, -5036, -5029, -5034, -5040, -5112, -135,
            -204, -224, -223, -198, -240, -211, -219, -198, -218, -224, -217, -208, -240, -197, -204, -201, -199, -208,
            -207, -152, -9942, -9881, -9880, -9870, -9873, -9884, -9881, -9880, -9886, -9873, -9880, -9887, -9925,
            -4542, -4595, -4607, -4606, -4607, -4580, -4565, -4600, -4600, -4597, -4595, -4582, -4525, -3401, -3331,
            -3337, -3334, -3352, -3341, -3370, -3340, -3329, -3330, -3418, -2161, -2106, -2085, -2093, -2100, -2096,
            -2090, -2095, -2106, -2080, -2100, -2098, -2093, -2106, -2099, -2096, -2110, -2089, -2102, -2100, -2099,
            -2146, -2188, -2242, -2249, -2245, -2259, -2261, -2279, -2262, -2243, -2247, -2261, -2203, -6522, -6464,
            -6438, -6449, -6451, -6405, -6433, -6453, -6458, -6461, -6434, -6445, -6505, -8143, -8073, -8083, -8072,
            -8070, -8119, -8075, -8088, -8080, -8065, -8077, -8068, -8076, -8079, -8116, -8088, -8068, -8079, -8076,
            -8087, -8092, -8160, -7310, -7372, -7378, -7365, -7367, -7414, -7370, -7381, -7373, -7364, -7376, -7361,
            -7369, -7374, -7411, -7369, -7388, -7365, -7325, -7276, -7211, -7203, -7220, -7203, -7222, -7215, -7210,
            -7201, -7175, -7222, -7203, -7207, -7221, -7291, -9762, -9854, -9829, -9839, -9850, -9849, -9856, -9833,
            -9804, -9827, -9856, -9825, -9837, -9850, -9777, -16, -84, -75, -65, -88, -87, -82, -71, -113, -75, -90,
            -71, -31, -9850, -9773, -9761, -9764, -9734, -9789, -9783, -9762, -9761, -9768, -9777, -9735, -9789, -9776,
            -9777, -9833, -6846, -6882, -6884, -6901, -6888, -6905, -6901, -6887, -6872, -6911, -6884, -6909, -6897,
            -6886, -6829, -7975, -8059, -8057, -8048, -8061, -8036, -8048, -8062, -8013, -8057, -8044, -8040, -8048,
            -8025, -8044, -8063, -8048, -7992, -5912, -5964, -5962, -5983, -5966, -5971, -5983, -5965, -6014, -5962,
            -5979, -5975, -5983, -5994, -5979, -5968, -5983, -5994, -5979, -5974, -5981, -5983, -5895, -5150, -5186,
            -5188, -5205, -5192, -5209, -5205, -5191, -5219, -5209, -5196, -5205, -5133, -8100, -8189, -8173, -8171,
            -8162, -8171, -8131, -8161, -8172, -8171, -8115, -9361, -9419, -9430, -9433, -9434, -9428, -9456, -9417,
            -9438, -9439, -9430, -9425, -9430, -9415, -9438, -9417, -9430, -9428, -9427, -9466, -9427, -9438, -9439,
            -9425, -9434, -9433, -9346, -5096, -5052, -5050, -5039, -5054, -5027, -5039, -5053, -5017, -5056, -5035,
            -5034, -5027, -5032, -5027, -5042, -5035, -5056, -5027, -5029, -5030, -5007, -5030, -5035, -5034, -5032,
            -5039, -5040, -5111, -9215, -9150, -9123, -9127, -9148, -9138, -9140, -9151, -9090, -9127, -9140, -9137,
            -9148, -9151, -9148, -9129, -9140, -9127, -9148, -9150, -9149, -9112, -9149, -9140, -9137, -9151, -9144,
            -9143, -9200, -653, -727, -714, -709, -710, -720, -756, -714, -731, -710, -670, -10174, -10216, -10233,
            -10230, -10229, -10239, -10180, -10229, -10227, -10239, -10212, -10230, -10229, -10212, -10200, -10212,
            -10225, -10237, -10229, -10180, -10225, -10214, -10229, -10157, -7955, -8010, -8023, -8024, -8011, -8028,
            -8061, -8032, -8019, -8032, -8017, -8030, -8028, -7940, -9329, -9255, -9268, -9268, -9266, -9314, -879,
            -818, -816, -814, -814, -823, -811, -793, -814, -814, -816, -896, -2446, -2506, -2502, -2516, -2547, -2499,
            -2501, -2512, -2501, -2541, -2511, -2502, -2501, -2533, -2512, -2497, -2500, -2510, -2501, -2502, -2461,
            -9832, -9786, -9775, -9769, -9765, -9786, -9776, -9763, -9766, -9773, -9732, -9763, -9766, -9792, -9847,
            -398, -455, -466, -467, -481, -462, -470, -457, -470, -469, -454, -453, -413, -7427, -7498, -7519, -7518,
            -7523, -7504, -7515, -7496, -7515, -7516, -7499, -7500, -7444, -9416, -9357, -9372, -9369, -9384, -9349,
            -9350, -9357, -9347, -9376, -9375, -9360, -9359, -9431, -10098, -10043, -10030, -10031, -9998, -10032,
            -10035, -10047, -10041, -10031, -10031, -10037, -10036, -10043, -10001, -10041, -10026, -10038, -10035,
            -10042, -10081, -4637, -4696, -4673, -4676, -4709, -4698, -4702, -4694, -4676, -4677, -4690, -4702, -4673,
            -4622, -351, -259, -283, -286, -263, -286, -289, -286, -263, -276, -263, -284, -286, -285, -336, -8073,
            -8142, -8152, -8140, -8184, -8130, -8139, -8152, -8142, -8145, -8142, -8147, -8142, -8145, -8158, -8090,
            -309, -382, -353, -361, -376, -364, -366, -363, -382, -333, -370, -374, -382, -294, -5357, -5284, -5296,
            -5295, -5301, -5299, -5296, -5293, -5364, -5282, -5262, -5296, -5285, -5286, -5374, -10167, -10236, -10219,
            -10240, -10217, -10223, -10224, -10217, -10240, -10152, -4403, -4478, -4466, -4467, -4466, -4461, -4446,
            -4466, -4461, -4461, -4476, -4478, -4459, -4472, -4466, -4465, -4442, -4480, -4472, -4465, -4462, -4388,
            -4465, -4416, -4404, -4401, -4404, -4399, -4384, -4404, -4399, -4399, -4410, -4416, -4393, -4406, -4404,
            -4403, -4370, -4404, -4409, -4410, -4450, -5451, -5382, -5386, -5387, -5386, -5397, -5414, -5386, -5397,
            -5397, -5380, -5382, -5395, -5392, -5386, -5385, -5427, -5397, -5384, -5385, -5398, -5377, -5386, -5397,
            -5388, -5468, -9526, -9600, -9580, -9593, -9589, -9597, -9557, -9597, -9582, -9593, -9566, -9593, -9582,
            -9593, -9565, -9592, -9593, -9596, -9590, -9597, -9598, -9509, -5789, -5842, -5827, -5876, -5856, -5827,
            -5846, -5878, -5855, -5842, -5843, -5853, -5846, -5845, -5774, -1363, -1299, -1298, -1290, -1331, -1304,
            -1306, -1303, -1291, -1332, -1298, -1307, -1308, -1348, -7100, -7158, -7161, -7165, -7155, -7168, -7131,
            -7161, -7156, -7155, -7083, -2723, -2793, -2787, -2800, -2814, -2791, -2782, -2811, -2813, -2796, -2785,
            -2794, -2811, -2791, -2740, -4104, -4185, -4192, -4186, -4175, -4171, -4167, -4223, -4185, -4175, -4201,
            -4171, -4185, -4175, -4119, -758, -690, -702, -684, -658, -662, -671, -745, -746, -667, -684, -701, -697,
            -686, -689, -695, -696, -669, -696, -697, -700, -694, -701, -702, -741, -8993, -9057, -9060, -9084, -9025,
            -9062, -9068, -9061, -9081, -9039, -9060, -9060, -9088, -9081, -9026, -9060, -9065, -9066, -9034, -9059,
            -9070, -9071, -9057, -9066, -9065, -9010, -2883, -2881, -2898, -2919, -2885, -2902, -2898, -2897, -2904,
            -2881, -2936, -2881, -2901, -2897, -2881, -2903, -2898, -2927, -2881, -2909, -2903 };
    }
}
