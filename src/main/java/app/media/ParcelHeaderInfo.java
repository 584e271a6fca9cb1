package app.media;

import java.io.Serializable;

/**
 * The header of a capture flow's launch: while it is set, the host screen offers the flow's resource bindings.
 */
public final class ParcelHeaderInfo implements Serializable {
}
