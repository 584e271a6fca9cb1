/*
 * Draws an SVG asset as a shape. The constructor reads id, path and scale from JSON, loads and
 * parses the asset, renders it through renderPicture, checks that a Picture resulted, and then
 * reads the common shape fields; writeToJson writes the same three keys back. renderPicture builds
 * a CSS string from the current paint colour and the scale and renders the stored document with
 * it, so setColor re-renders. drawContent stretches the cached Picture over the sorted bounds.
 */
package app.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.RectF;

import com.whatsapp.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

public final class SvgView extends BasePictureLoader {
    public final String id;
    public final String label;
    public final String path;
    public final float scale;
    public Picture picture;
    /**
     * The parsed document is kept so recolouring can re-render without reading the asset again; it
     * is null if loading failed.
     */
    public SvgDocument svg;

    public SvgView(Context context, JSONObject jSONObject) {
        super(context);
        SvgDocument svgDocument;
        String optString = jSONObject.optString(decodeString(0, 4, 7917));
        SharedChecks.checkNotNull(optString);
        String optString2 = jSONObject.optString(decodeString(4, 12, 9110));
        SharedChecks.checkNotNull(optString2);
        // Scale falls back to 1.0 when the key is absent or not numeric.
        float optDouble = (float) jSONObject.optDouble(decodeString(12, 17, 5944), 1.0d);
        this.id = optString;
        this.path = optString2;
        this.scale = optDouble;
        String assetDir = decodeString(17, 30, 6230);
        String errorPrefix = decodeString(30, 54, 404);
        // Load failures are logged and leave the document null instead of propagating.
        try {
            svgDocument = SvgDocument.fromAsset(super.context.getAssets(), CamelCaseHelper.joinPath(optString2, SharedHelpers.builderOf(assetDir), '/'));
        } catch (SvgParseException | IOException e) {
            Log.e(ErrorMessageStrings.concat(errorPrefix, optString2), e);
            svgDocument = null;
        }
        this.svg = svgDocument;
        // Must run before the check below, which inspects the picture it sets.
        renderPicture();
        // Passes whether a picture was produced to BoolHolder.check, with a message naming the
        // path.
        BoolHolder.check(ValueUtil.isNotNull(this.picture), SharedHelpers.appendBoth(decodeString(54, 73, 1024), optString2, SharedHelpers.newBuilder()));
        this.label = decodeString(73, 92, 3326);
        ((DrawableShape) this).readFromJson(jSONObject);
    }

    private final void renderPicture() {
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append('#');
        Object[] args = ArrayHelper.newSingleArray();
        // Masking with 16777215 (0xFFFFFF) drops alpha and keeps RGB; for example, 0xFF336699
        // becomes 0x336699, which is formatted under Locale.US.
        SharedHelpers.setFirstInt(args, ((DrawableShape) this).paint.getColor() & 16777215);
        String color = SharedHelpers.appendAndBuild(ColorValues.format(Locale.US, decodeString(92, 96, -2573), Arrays.copyOf(args, 1)), builder);
        // The CSS is built from a decoded prefix, the scale, a decoded middle and the colour, then
        // closed with a decoded suffix.
        String css = SharedHelpers.appendAndBuild(decodeString(131, 133, -7722), SharedHelpers.newBuilder().append(decodeString(96, 123, -1936)).append(this.scale).append(decodeString(123, 131, -6876)).append(color));
        SvgDocument svgDocument = this.svg;
        Picture picture = null;
        if (svgDocument != null) {
            SvgRenderOptions renderOptions = new SvgRenderOptions();
            Integer num = SharedConstants.ONE;
            StyleSource styleSource = StyleSource.OPTIONS;
            CssParser cssParser = new CssParser(0);
            cssParser.enabled = false;
            cssParser.source = styleSource;
            cssParser.type = num;
            // Text matching a decoded pattern is stripped before the scanner reads the CSS.
            CssScanner scanner = new CssScanner(css.replaceAll(decodeString(133, 146, -4826), ""));
            scanner.skipWhitespace();
            renderOptions.styleRules = CssParser.parse(scanner, cssParser);
            // When no document was loaded, picture stays null and drawContent then draws nothing.
            picture = svgDocument.renderToPicture(renderOptions);
        }
        this.picture = picture;
    }

    public String getLabel() {
        return this.label;
    }

    public String getId(Context context) {
        return this.id;
    }

    @Override
    public void setColor(int i) {
        super.setColor(i);
        // The colour is baked into the rendered Picture, so it must be re-rendered after the paint
        // changes.
        renderPicture();
    }

    @Override
    public void drawContent(Canvas canvas) {
        SharedChecks.checkParameterNotNull(canvas, 0);
        Picture picture = this.picture;
        if (picture != null) {
            RectF rectF = ((DrawableShape) this).bounds;
            // Sorting orders the bounds so that left <= right and top <= bottom before they are
            // used as the destination rectangle.
            rectF.sort();
            // The save/restore pair leaves the canvas state as it found it.
            canvas.save();
            canvas.drawPicture(picture, rectF);
            canvas.restore();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        SharedChecks.checkParameterNotNull(canvas, 0);
        ((DrawableShape) this).drawContent(canvas);
    }

    @Override
    public void writeToJson(JSONObject jSONObject) {
        try {
            SharedChecks.checkParameterNotNull(jSONObject, 0);
            // Superclass fields are written first, then the three keys the constructor reads, with
            // scale boxed as a Float.
            super.writeToJson(jSONObject);
            jSONObject.put(decodeString(146, 150, -9442), this.id);
            jSONObject.put(decodeString(150, 158, -2325), this.path);
            jSONObject.put(decodeString(158, 163, -9163), Float.valueOf(this.scale));
        } catch (Throwable th) {
            // Turns a checked JSONException from put into an undeclared throw.
            throw rethrow(th);
        }
    }

    public boolean isClickable() {
        return false;
    }

    public boolean isFocusable() {
        return false;
    }

    public boolean isDraggable() {
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static short[] xorKeys = {7811, 7820, 7808, 7816, 9200, 9215, 9210, 9203, 9176, 9207, 9211, 9203, 5977, 5972, 5960, 5968, 5977, 6203, 6195, 6194, 6207, 6199, 6178, 6195, 6203, 6182, 6202, 6199, 6178, 6195, 498, 501, 509, 504, 497, 496, 436, 480, 507, 436, 504, 507, 501, 496, 436, 455, 450, 467, 436, 498, 486, 507, 505, 436, 1109, 1134, 1121, 1122, 1132, 1125, 1056, 1140, 1135, 1056, 1132, 1135, 1121, 1124, 1056, 1139, 1142, 1127, 1056, 3210, 3227, 3219, 3214, 3218, 3231, 3210, 3227, 3283, 3228, 3231, 3229, 3221, 3225, 3212, 3217, 3211, 3216, 3226, -2602, -2621, -2619, -2645, -2048, -2031, -2044, -2024, -1956, -1968, -2046, -2027, -2029, -2044, -1968, -2037, -1968, -2026, -2023, -2020, -2020, -1955, -2017, -2048, -2031, -2029, -2023, -2044, -2039, -1974, -1968, -6881, -6908, -6846, -6835, -6840, -6840, -6882, -6908, -7690, -7765, -4850, -4839, -4779, -4849, -4855, -4742, -4852, -4856, -4852, -4839, -4742, -4852, -4855, -9360, -9345, -9357, -9349, -2419, -2430, -2425, -2418, -2395, -2422, -2426, -2418, -9132, -9127, -9147, -9123, -9132};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start + i]^key); }
        return new String(value);
    }
}
