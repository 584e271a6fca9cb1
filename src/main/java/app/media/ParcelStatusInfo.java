package app.media;

import android.app.Activity;
import android.content.res.Resources;

import java.io.Serializable;

/**
 * Resources that a capture flow's host screen uses in place of its own, and the host settings that come with
 * them; attach fills both in from the screen. It travels with the flow's launch state.
 */
public abstract class ParcelStatusInfo implements Serializable {
    public transient Resources resources;
    public transient HostConfig hostConfig;

    public abstract void attach(Activity host);
}
