package app.media;

import java.util.Collection;

/**
 * The certificate revocation lists loaded from one URI, as CrlLoader caches them.
 */
public class CrlEntry {
    public Collection crls;
}
