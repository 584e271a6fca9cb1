/*
 * Serves as the base for shape items that load an SVG from the app's assets through the Context
 * stored at construction. loadPicture builds an asset path from a decoded directory and the given
 * name, parses the document and renders it to a Picture. getDefaultScale and isCacheable give
 * subclasses fixed defaults of 0 and false.
 */
package app.media;

import android.content.Context;
import android.graphics.Picture;

import com.whatsapp.util.Log;

import java.io.IOException;

public abstract class BasePictureLoader extends ShapeItem {
    public final Context context;

    public BasePictureLoader(Context context) {
        this.context = context;
    }

    public float getDefaultScale() {
        return 0.0f;
    }

    public boolean isCacheable() {
        return false;
    }

    /**
     * Returns null when fromAsset yields no document, or when parsing or reading fails; failures
     * are logged with the name, not thrown.
     */
    public final Picture loadPicture(String str) {
        String assetDir = decodeString(0, 8, -5802);
        String errorPrefix = decodeString(8, 32, -6471);
        try {
            // The asset path combines the decoded directory with str, using '/' as the separator.
            SvgDocument svgDocument = SvgDocument.fromAsset(this.context.getAssets(), CamelCaseHelper.joinPath(str, SharedHelpers.builderOf(assetDir), '/'));
            if (svgDocument != null) {
                return svgDocument.renderToPicture(null);
            }
        } catch (SvgParseException | IOException e) {
            Log.e(ErrorMessageStrings.concat(errorPrefix, str), e);
        }
        return null;
    }
    private static short[] xorKeys = {-5839, -5852, -5833, -5850, -5826, -5825, -5835, -5851, -6433, -6440, -6448, -6443, -6436, -6435, -6503, -6451, -6442, -6503, -6443, -6442, -6440, -6435, -6503, -6422, -6417, -6402, -6503, -6433, -6453, -6442, -6444, -6503};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start + i]^key); }
        return new String(value);
    }
}
