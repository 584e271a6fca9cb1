/*
 * Every public method holds this cache's monitor. getResource also locks the entry itself while it
 * checks and clones it. An entry found invalid on lookup is evicted and a warning is logged at
 * level 5. putResource accepts only valid images and closes any entry it replaces.
 */
package app.media;

import java.util.Map;

// Synchronized map of reference-counted images keyed by cache key. getResource() hands
// out a clone of the cached entry; removeResource(key, value) only removes the entry
// while it still shares the given image's underlying buffer.

public class ResourceCache {

    /**
     * This map is only touched while this object's monitor is held.
     */
    public Map cache = CollectionFactory.createMap();

    public synchronized EncodedImage2 getResource(ImageCacheKey key) {
        Checks.checkNotNull(key);
        Map resourceCache = this.cache;
        EncodedImage2 image = (EncodedImage2) resourceCache.get(key);
        if (image != null) {
            // Locking the image keeps its validity check and its clone together.
            synchronized (image) {
                if (image.isValid()) {
                    EncodedImage2 copy = image.cloneImage();
                    return copy;
                }
                // An invalid entry is removed from the map and null is returned, just as for a
                // missing key.
                resourceCache.remove(key);
                String message = decode(0, 41, -7662);
                Object[] args = Exceptions.newObjectArray();
                // The arguments are the image's identity hash, the key string and the key's
                // identity hash. They are formatted only when the logger accepts level 5.
                SharedHelpers.setFirstInt(args, System.identityHashCode(image));
                args[1] = key.getKeyString();
                ArrayFiller.setThirdInt(args, System.identityHashCode(key));
                LogSink logger = FailureLogger.logger;
                if (logger.isLoggable(5)) {
                    logger.warn(ResourceCache.class.getSimpleName(), ArrayUtil.format(message, args));
                }
            }
        }
        return null;
    }

    public synchronized void putResource(ImageCacheKey key, EncodedImage2 image) {
        Checks.checkArgument(image.isValid());
        Map resourceCache = this.cache;
        // The map stores a clone of the given image, and the entry previously under the key, if
        // any, is closed.
        EncodedImage2 previous = (EncodedImage2) resourceCache.put(key, image.cloneImage());
        if (previous != null) {
            previous.close();
        }
        resourceCache.size();
    }

    public void removeResource(ImageCacheKey key, EncodedImage2 image) {
        synchronized (this) {
            Checks.checkNotNull(key);
            Checks.checkNotNull(image);
            Checks.checkArgument(image != null && image.isValid());
            Map resourceCache = this.cache;
            EncodedImage2 cached = (EncodedImage2) resourceCache.get(key);
            if (cached != null) {
                // Both buffer references are cloned so they can be compared and then closed on
                // their own. A null on either side means no comparison is made and nothing is
                // removed.
                InputStreamHolder cachedRef = cached.bufferRef != null ? cached.bufferRef.cloneRef() : null;
                InputStreamHolder givenRef = image.bufferRef != null ? image.bufferRef.cloneRef() : null;
                if (cachedRef == null || givenRef == null) {
                    if (givenRef != null) {
                        givenRef.close();
                    }
                    if (cachedRef != null) {
                        cachedRef.close();
                    }
                } else {
                    boolean same;
                    try {
                        // Entries match only when both references yield the very same underlying
                        // object, not merely equal content.
                        same = cachedRef.get() == givenRef.get();
                        if (same) {
                            resourceCache.remove(key);
                        }
                    } catch (Throwable e) {
                        // On failure, both cloned references and the cached entry are closed
                        // before the error is rethrown.
                        givenRef.close();
                        cachedRef.close();
                        cached.close();
                        throw e;
                    }
                    givenRef.close();
                    cachedRef.close();
                    if (same) {
                        cached.close();
                        resourceCache.size();
                        return;
                    }
                }
                cached.close();
            }
        }
    }

    private static String decode(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {
            -7596, -7555, -7577, -7556, -7562, -7630, -7567, -7554, -7555, -7583, -7561, -7562, -7630, -7584, -7561, -7564, -7561, -7584, -7561, -7556, -7567, -7561, -7630, -7625, -7562, -7630, -7564, -7555, -7584, -7630, -7559, -7561, -7573, -7630, -7625, -7583, -7630, -7622, -7625, -7562, -7621
    };
}
