package app.media;

import android.app.Activity;

import java.io.Serializable;

/**
 * Resources that a flow's host screen uses in place of its own, and the settings that come with
 * them; attach fills both in from the screen. It travels with the flow's launch config.
 */
public abstract class ResourceOverride implements Serializable {
    public transient android.content.res.Resources resources;
    public transient CropSettings settings;

    public abstract void attach(Activity host);
}
