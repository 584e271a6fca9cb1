/*
 * Starts an asynchronous bitmap load for a URI parsed from a string and hands the caller the
 * result of a holder tied to the given continuation callback. The image pipeline instance builds a
 * request from the context-derived value and the parsed URI, and the completion returned by
 * loadBitmap is subscribed with a CompletionListener that owns the same holder and the int
 * argument. A trace section is opened just before the subscription.
 */
package app.media;

import android.content.Context;

import X._203;
import X._2ma;

public abstract class ComponentLoader {
    private static short[] $ = new short[]{-1081, -1053, -1041, -1047, -1049, -1056, -1045, -1088, -1045, -1030, -1031, -1055, -1028, -1051, -1059, -1045, -1028, -1032, -1049, -1043, -1045};

    // Decodes a string stored XOR-masked in the table above.
    private static String $(int i, int i2, int i3) {
        // The slice is the half-open range [i, i2), so $(0, 21, k) reads table entries 0 through
        // 20 and yields 21 characters.
        char[] charArray = new char[(i2 - i)];
        int i4 = 0;
        while (i4 < i2 - i) {
            charArray[i4] = (char) (i3 ^ $[i + i4]);
            i4++;
        }
        return new String(charArray);
    }

    public static final Object loadComponent(Context context, String str, ContinuationCallback continuationCallback, int i) {
        ImageResolver imagePipeline = ImagePipelines.getInstance();
        ImageResult resultFor = imagePipeline.newRequest(_2ma.A0C(context), null, ImageUriParser.parse(str));
        ResultHolder createHolder = ToStringFinisher.createHolder(continuationCallback);
        // The trace label comes from all 21 table entries, unmasked with its own key.
        TraceSections.begin($(0, 21, -1138));
        ((Completion) imagePipeline.loadBitmap(resultFor)).subscribe(new CompletionListener(createHolder, i), _203.A01);
        // Returned right after subscribing, without waiting for the load.
        return createHolder.getResult();
    }
}
