package garteto.memory;

import com.facebook.common.references.ResourceReleaser;

/**
 * Gives a pooled resource (a byte array, say) back to its pool: fbcore's ResourceReleaser under
 * the app's name.
 */
public interface ByteArrayReleaser<T> extends ResourceReleaser<T> {
}
