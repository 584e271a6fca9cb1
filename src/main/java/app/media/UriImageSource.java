/*
 * Describes an image source built from a Uri plus settings copied from a Builder. The constructor
 * maps the Uri's scheme to a number by comparing it with decoded literals, defaults a null policy
 * to Status4.NONE, and derives isLocal and state. getFile builds a File from the Uri path on first
 * use, under this object's lock, and caches it. equals, hashCode and toString then combine the
 * stored fields.
 */
package app.media;

import android.net.Uri;

import java.io.File;

public class UriImageSource {

    public final Origin origin;
    public final CachePolicy cachePolicy;
    public final DecodeOptions decoder;

    public final Status4 policy;
    public final Uri uri;


    /**
     * Whether the URI is empty or points to a local file.
     */
    public final boolean isLocal;

    /**
     * 0 for local sources, 48 otherwise.
     */
    public int state;
    /**
     * Stays null until getFile runs. Because equals compares it, two sources can be equal before
     * either calls getFile and unequal after only one does.
     */
    public File file;


    /**
     * As with the other tables, decrypt calls read adjacent slices from 0 to 347. Resizing one
     * slice shifts every later start and end.
     */
    private static short [] encodedStrings = {2896, 2911, 2906, 2899, 3941, 3962, 3959, 3958, 3964, 3900, 8683, 8679, 8678, 8700,
            8685, 8678, 8700, 454, 468, 468, 450, 467, 4017, 4006, 4016, 6879, 6874, 6863, 6874, 3490, 3501, 3495, 3505,
            3500, 3498, 3495, 3565, 3505, 3494, 3504, 3500, 3510, 3505, 3488, 3494, 30609, 30614, 30605, 21296, 21298,
            21296, 21307, 21302, 21264, 21307, 21308, 21306, 21296, 21302, 29755, 29754, 29756, 29744, 29755, 29754,
            29712, 29743, 29739, 29750, 29744, 29745, 29740, 16928, 16959, 16931, 16932, 16928, 16930, 16959, 16947,
            16949, 16931, 16931, 16959, 16930, 21606, 21604, 21631, 21625, 21604, 21631, 21602, 21615, 22394, 22381,
            22395, 22369, 22386, 22381, 22343, 22392, 22396, 22369, 22375, 22374, 22395, 24245, 24232, 24243, 24230,
            24243, 24238, 24232, 24233, 24200, 24247, 24243, 24238, 24232, 24233, 24244, 22426, 22401, 22412, 22429,
            22411, 22442, 22425, 22422, 22431, 22429, 29079, 29056, 29078, 29068, 29087, 29068, 29067, 29058, 29092,
            29065, 29065, 29066, 29074, 29056, 29057, 29098, 29075, 29056, 29079, 29079, 29068, 29057, 29056, 16821,
            16830, 16806, 16831, 16802, 16816, 16828, 16801, 16829, 16820, 16798, 16807, 16820, 16803, 16803, 16824,
            16821, 16820, 22816, 22818, 22847, 22839, 22818, 22837, 22819, 22819, 22841, 22822, 22837, 22786, 22837,
            22846, 22836, 22837, 22818, 22841, 22846, 22839, 22805, 22846, 22833, 22834, 22844, 22837, 22836, 23606,
            23605, 23609, 23611, 23606, 23566, 23602, 23599, 23607, 23608, 23604, 23611, 23603, 23606, 23562, 23592,
            23615, 23596, 23603, 23615, 23597, 23593, 23583, 23604, 23611, 23608, 23606, 23615, 23614, 19208, 19211,
            19205, 19200, 19248, 19212, 19217, 19209, 19206, 19210, 19205, 19213, 19208, 19243, 19210, 19208, 19229,
            19303, 19300, 19324, 19310, 19320, 19327, 19291, 19310, 19321, 19302, 19298, 19327, 19327, 19310, 19311,
            19289, 19310, 19322, 19326, 19310, 19320, 19327, 19271, 19310, 19325, 19310, 19303, 17422, 17420, 17422,
            17413, 17416, 17438, 17449, 17412, 17438, 17420, 17423, 17409, 17416, 17417, 20449, 20475, 20428, 20449,
            20475, 20451, 20427, 20457, 20459, 20448, 20461, 20429, 20454, 20457, 20458, 20452, 20461, 20460, 23344,
            23338, 23316, 23356, 23348, 23350, 23339, 23328, 23322, 23352, 23354, 23345, 23356, 23324, 23351, 23352,
            23355, 23349, 23356, 23357, 21947, 21946, 21948, 21936, 21947, 21946, 21903, 21933, 21946, 21945, 21946,
            21931, 21948, 21943, 21946, 21932, 22168, 22169, 22160, 22173, 22149, 22193, 22159};

    // Decodes the characters in [start, end) of encodedStrings by XOR with key.
    private static String decrypt(int start, int end, int key) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0 ; i < end-start; ++i)
            sb.append((char)(encodedStrings[start+i] ^ key));
        return sb.toString();
    }
    public UriImageSource(Builder b) {
        origin = b.origin;
        uri = b.uri;
        // Classifies the URI by its scheme; -1 when it is null or unrecognised.
        int s = -1;
        // Codes: null Uri gives −1, empty Uri gives 0, the first scheme gives 2 or 3, and five
        // further schemes give 4 through 8. Any other scheme keeps −1, and no branch assigns 1.
        if (uri != null) {
            if (!EmptyUri.isEmpty(uri)) {
                // The path check comes first, so a matching scheme with a null path skips this
                // branch and falls through to the remaining scheme comparisons.
                if (uri.getPath() != null && (decrypt(0,4,2870)).equals(uri.getScheme())) {
                    String normalized = PathUtils.normalize(uri.getPath());
                    // A null normalized path, or one that does not match the literal, gives 3;
                    // only a match gives 2.
                    s = normalized != null && TextCompare.matches(decrypt(4,10,3859), normalized) ? 2 : 3;
                }
                else if ((decrypt(10,17,8584)).equals(uri.getScheme()))               s = 4;
                else if ((decrypt(17,22,423)).equals(uri.getScheme()))                s = 5;
                else if ((decrypt(22,25,4035)).equals(uri.getScheme()))               s = 6;
                else if ((decrypt(25,29,6843)).equals(uri.getScheme()))               s = 7;
                else if ((decrypt(29,45,3523)).equals(uri.getScheme()))               s = 8;
            }
            else                                                                      s = 0;
        }
        scheme = s;
        decoder = b.decoder;
        Status4 temp = b.policy;
        // Ensures policy is never null after construction, whatever the builder held.
        policy = temp == null ? Status4.NONE : temp;
        cachePolicy = b.cachePolicy;
        extras = b.extras;

        isLocal = EmptyUri.isEmpty(b.uri) || Builder.isLocalFile(b.uri);
        // Local sources (empty or a local file) start at 0 and all others at 48. state stays
        // public and mutable afterwards.
        state = isLocal ? 0 : 48;
    }

    /**
     * Dereferences uri, so a source built with a null Uri fails here. Checks.checkPath runs before
     * the File is created, and later calls return the cached File.
     */
    public File getFile() {
        synchronized (this) {
            if (file == null) {
                final Uri uri = this.uri;

                Checks.checkPath(uri.getPath());
                file = ObjectFactory.newFile(uri.getPath());
            }
            return file;
        }
    }

    public final ImageSourceExtras extras;
    /**
     * Set once in the constructor from the Uri's scheme; equals and hashCode do not read it.
     */
    public final int scheme;

    @Override
    public boolean equals(Object o) {
        // There is no identity shortcut, so equals compares all nine fields even for the same
        // object. The mutable file and state take part in the comparison.
        if (!(o instanceof UriImageSource))
            return false;
        final UriImageSource that = (UriImageSource) o;
        return isLocal==that.isLocal   &&
                Equals.equal(uri,that.uri) &&
                Equals.equal(origin,that.origin) &&
                Equals.equal(file, that.file) &&
                Equals.equal(decoder, that.decoder) &&
                Equals.equal(cachePolicy, that.cachePolicy) &&
                Equals.equal(extras, that.extras) &&
                Equals.equal(state, that.state) &&
                Equals.equal(policy,that.policy);
    }

    @Override
    public int hashCode() {
        // file is left out of the hash, so two sources equal before and after getFile still hash
        // alike. The hash of MatrixOffset.sharedDefault() enters twice: once mid-chain and once
        // added at the end.
        int result = (0 + CommonUtils.hashValue(origin)) * 31 + CommonUtils.hashValue(uri);
        int defaultHash = MatrixOffset.sharedDefault().hashCode();

        result = ((((result * 31 + defaultHash) * 31 * 31 + CommonUtils.hashValue(cachePolicy)) * 31
                + CommonUtils.hashValue(extras)) * 31 + CommonUtils.hashValue(state)) * 31
                + CommonUtils.hashValue(isLocal);
        result = ((CommonUtils.combineHash(CommonUtils.constantFlag(), result * 31) * 31
                + CommonUtils.hashValue(decoder)) * 31 * 31 * 31 + CommonUtils.hashValue(policy)) * 31 * 31 * 31;

        return CommonUtils.hashWithSeed(CommonUtils.constantValue(), result * 31) + defaultHash;
    }

    @Override
    public String toString() {
        // Several entries print null or the fixed values false, true and 0 instead of a field.
        // Only uri, origin, decoder, cachePolicy, policy, extras, state and isLocal reflect this
        // object.
        FieldPrinter printer = new FieldPrinter(ColorValues.describe(this));
        FieldPrinter.appendValue(printer, uri, decrypt(45, 48, 30692));
        FieldPrinter.appendValue(printer, origin, decrypt(48, 59, 21331));
        FieldPrinter.appendValue(printer, decoder, decrypt(59, 72, 29791));
        FieldPrinter.appendValue(printer, null, decrypt(72, 85, 16976));
        FieldPrinter.appendValue(printer, cachePolicy, decrypt(85, 93, 21526));
        FieldPrinter.appendValue(printer, null, decrypt(93, 106, 22280));
        FieldPrinter.appendValue(printer, policy, decrypt(106, 121, 24263));
        FieldPrinter.appendValue(printer, null, decrypt(121, 131, 22520));
        FieldPrinter.appendValue(printer, null, decrypt(131, 154, 29157));
        FieldPrinter.appendValue(printer, null, decrypt(154, 172, 16849));
        printer.appendFlag(decrypt(172, 199, 22864), false);

        printer.appendFlag(decrypt(199, 228, 23642), false);
        printer.appendFlag(decrypt(228, 245, 19300), false);
        FieldPrinter.appendValue(printer, extras, decrypt(245, 272, 19211));
        // state is printed as a plain int, so a remote source shows 48 unless the field was
        // changed later.
        FieldPrinter.appendInt(printer, decrypt(272, 286, 17517), state);
        printer.appendFlag(decrypt(286, 304, 20360), isLocal);

        printer.appendFlag(decrypt(304, 324, 23385), true);
        FieldPrinter.appendValue(printer, null, decrypt(324, 340, 21983));
        FieldPrinter.appendInt(printer, decrypt(340, 347, 22268), 0);

        return printer.toString();
    }
}
