package app.media;

import android.content.res.AssetManager;
import android.graphics.Picture;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

/**
 * An SVG document, parsed and rendered by AndroidSVG (the name the media code gives its SVG).
 */
public final class SvgDocument {
    public final SVG svg;

    public SvgDocument(SVG svg) {
        this.svg = svg;
    }

    /** Parses the SVG file at the path in the assets; a file that is no valid SVG throws SvgParseException. */
    public static SvgDocument fromAsset(AssetManager assets, String path) throws SvgParseException, IOException {
        try {
            return new SvgDocument(SVG.getFromAsset(assets, path));
        } catch (SVGParseException e) {
            throw new SvgParseException(e);
        }
    }

    /** Renders the document into a Picture at its own size, with the options given (null for the defaults). */
    public Picture renderToPicture(RenderOptions options) {
        return this.svg.renderToPicture(options);
    }
}
