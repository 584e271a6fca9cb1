/*
 * Shares one lazily built cache entry among handles that ask for the same key, and counts its
 * users in a holder that all those handles share. acquire builds a key from the request. When the
 * key matches, it reuses the holder's weakly held entry and raises the count; otherwise it builds
 * a new entry with a stream over a prepared cache directory and points every active handle at it.
 * release lowers the count and, at zero, detaches the entry's stream and forgets the key. Both
 * methods lock the handle before the holder, and each ends by re-targeting this handle's tracked
 * references through resetReferences.
 */
package app.media;

import java.io.File;
import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class CacheHandle {

    /**
     * Shared with other handles; this class reads and writes its refCount, entryRef, currentKey
     * and activeHandles only while holding the holder's lock.
     */
    public final CacheHolder2 holder;
    /**
     * Set of CacheReference2 objects whose weak references resetReferences points at the current
     * entry.
     */
    public final Set handles;
    /**
     * Entry this handle uses; null before acquire and after release. acquire does nothing while it
     * is set, so a second acquire without a release keeps the old entry and does not raise the
     * count.
     */
    public CacheEntry2 entry;

    public CacheHandle(final CacheHolder2 holder) {
        this.holder = holder;
        this.handles = ArrayFactory.newSet();
    }

    /**
     * Clears each tracked reference's old target. When an entry is set, it gives the reference a
     * new weak reference to that entry and registers a ReferenceCallback on the entry. After
     * release the entry is null, so the references are left cleared.
     */
    private final void resetReferences() {
        for (CacheReference2 reference : (Set<CacheReference2>) this.handles) {
            final CacheEntry2 current = entry;
            final Reference oldRef = reference.reference;
            if (oldRef != null) {
                oldRef.clear();
            }
            if (current != null) {
                reference.reference = ArrayFactory.newWeakReference(current);
                CacheEntry2.addListener(current, new ReferenceCallback(reference));
            }
        }
    }

    public void release() {
        synchronized (this) {
            final CacheHolder2 holder = this.holder;
            synchronized (holder) {
                final String TAG = decodeString(0, 20, -5020);
                MediaLogger.log(TAG, decodeString(20, 48, -3453));
                // Each release undoes one acquire: with two handles on one key the count goes from
                // 2 to 1, then from 1 to 0, and only the second release runs the teardown below.
                final int remaining = holder.refCount.decrementAndGet();
                MediaLogger.log(TAG, SharedHelpers.appendValue(decodeString(48, 91, -2887), SharedHelpers.newBuilder(), remaining));
                if (remaining == 0) {
                    MediaLogger.log(TAG, decodeString(91, 144, -478));
                    final Reference entryRef = holder.entryRef;
                    if (entryRef != null) {
                        final CacheEntry2 keyCacheEntry = (CacheEntry2) entryRef.get();
                        if (keyCacheEntry != null) {
                            // The entry gets the shared SecondaryTaskRunner listener and loses its
                            // stream, and the weak reference and key are cleared after it.
                            MediaLogger.log(decodeString(144, 159, -9743), decodeString(159, 168, -6219));
                            CacheEntry2.addListener(keyCacheEntry, SecondaryTaskRunner.INSTANCE);
                            keyCacheEntry.stream = null;
                        }
                        entryRef.clear();
                    }
                    // With currentKey null, the next acquire cannot match and builds a new entry.
                    holder.currentKey = null;
                }
            }
            // Leaving activeHandles keeps later acquires by other handles from overwriting this
            // handle's entry field.
            final CacheHolder2 activeHolder = this.holder;
            synchronized (activeHolder) {
                activeHolder.activeHandles.remove(this);
            }
            // Clearing entry lets acquire run again on this handle.
            this.entry = null;
            this.resetReferences();
        }
    }

    /**
     * Does nothing when the handle already holds an entry. Any Throwable, including the checked
     * IOException that getCanonicalPath can throw, is rethrown unchanged by the catch below.
     */
    public void acquire(final CacheRequest request) {
        try {
            synchronized (this) {
                if (this.entry == null) {
                    final CacheHolder2 holder = this.holder;
                    CacheEntry2 cacheEntry;
                    synchronized (holder) {
                        // The builder holds the owner id and the variant, each followed by a
                        // colon, and joinKey combines it with the priority; for owner a and
                        // variant v the builder holds a:v: before the priority is joined.
                        final String keyString = CollectionFactory.joinKey(request.priority, SharedHelpers.newBuilder().append(request.ownerId).append(':').append(request.variant).append(':'));
                        MediaLogger.log(decodeString(168, 188, -9151), SharedHelpers.appendFormatted(decodeString(188, 222, -9812), keyString, SharedHelpers.newBuilder()));
                        final Reference entryRef = holder.entryRef;
                        // If the weakly held entry is gone, the stale key and count are reset so
                        // that the match below fails and a new entry is built instead.
                        if (entryRef == null || (CacheEntry2) entryRef.get() == null) {
                            holder.currentKey = null;
                            holder.refCount.set(0);
                        }
                        // Same key as the live entry: reuse it and add one user. The two checks
                        // below throw IllegalStateException if the reference or its target is
                        // missing.
                        if (SharedChecks.areEqual(keyString, holder.currentKey)) {
                            MediaLogger.log(decodeString(168, 188, -9151), decodeString(222, 269, -266));
                            final Reference entryRef2 = holder.entryRef;
                            if (entryRef2 == null) {
                                throw Booleans.newIllegalState();
                            }
                            cacheEntry = (CacheEntry2) entryRef2.get();
                            if (cacheEntry == null) {
                                throw Booleans.newIllegalState();
                            }
                            final AtomicInteger refCount = holder.refCount;
                            refCount.incrementAndGet();
                            MediaLogger.log(decodeString(168, 188, -9151), CollectionFactory.appendInt(SharedHelpers.newBuilder().append(decodeString(269, 300, -9488)), refCount.get()));
                        } else {
                            MediaLogger.log(decodeString(168, 188, -9151), decodeString(300, 355, -6823));
                            // New key: build an entry and, when the constructor left it without a
                            // stream, prepare one here.
                            cacheEntry = new CacheEntry2(request, holder.factory);
                            if (cacheEntry.stream == null) {
                                final CacheFactory2 keyFactory = cacheEntry.factory;
                                final CacheRequest keyRequest = cacheEntry.request;
                                final ComponentFactory component = keyFactory.component;
                                // The cache directory is created, and its modification time is set
                                // to now only when the clock reads a positive value.
                                final File cacheDir = component.cacheDir(null, 114);
                                cacheDir.mkdirs();
                                final long currentTimeMillis = System.currentTimeMillis();
                                if (currentTimeMillis > 0L) {
                                    cacheDir.setLastModified(currentTimeMillis);
                                }
                                // Files are copied into the directory before the second mkdirs and
                                // before the stream is opened.
                                FileCopier.copy(component.copier, new EffectConfig(114), cacheDir);
                                cacheDir.mkdirs();
                                final SourceStream open = StreamFactory.open(keyFactory.streams, new StreamOptions(null));
                                cacheDir.getCanonicalPath();
                                final String canonicalPath = cacheDir.getCanonicalPath();
                                // checkNotEmpty guards the canonical path that the new
                                // CacheFileRecord is built from.
                                SharedChecks.checkNotEmpty(canonicalPath);
                                final CacheFileRecord keyRecord = new CacheFileRecord(canonicalPath);
                                final FileSource source = (FileSource) (keyRecord.source = new FileSource((SourceFactory) ((CacheHolderProvider) keyFactory.resolver.root.app.module.sourceFactories).get(), open));
                                final String title = keyRecord.title = keyRequest.title;
                                final String ownerId = keyRecord.ownerId = keyRequest.ownerId;
                                final Integer priority = keyRecord.priority = keyRequest.priority;
                                final Integer type;
                                // The record's type is CACHED or UNCACHED, following the request's
                                // isCacheable flag.
                                if (keyRequest.isCacheable) {
                                    type = SharedConstants.CACHED;
                                } else {
                                    type = SharedConstants.UNCACHED;
                                }
                                final Integer keyType = keyRecord.type = type;
                                final String variant = keyRecord.variant = keyRequest.variant;
                                final Integer width = keyRecord.width = keyRequest.width;
                                final Integer height = keyRecord.height = keyRequest.height;
                                final Integer quality = keyRecord.quality = keyRequest.quality;
                                final Integer depth = keyRecord.depth = keyRequest.depth;
                                // The builder takes the record's fields, including the path read
                                // back from the record, and the snapshot made from it is paired
                                // with the opened stream in the entry's CacheStream.
                                final RecordBuilder recordBuilder = new RecordBuilder(0);
                                recordBuilder.title = title;
                                recordBuilder.ownerId = ownerId;
                                recordBuilder.path = keyRecord.path;
                                recordBuilder.type = keyType;
                                recordBuilder.variant = variant;
                                recordBuilder.source = source;
                                recordBuilder.priority = priority;
                                recordBuilder.height = height;
                                recordBuilder.width = width;
                                recordBuilder.depth = depth;
                                recordBuilder.quality = quality;
                                final RecordSnapshot record = new RecordSnapshot(recordBuilder);
                                // initStream runs on the opened stream before the stream is stored
                                // in the entry.
                                SharedChecks.initStream(open, 0);
                                cacheEntry.stream = new CacheStream(record, open);
                            }
                            // A fresh entry starts with one user, the handle that is acquiring it.
                            holder.refCount.set(1);
                            // The old weak reference is cleared before it is replaced, so anything
                            // still holding it now gets null.
                            final Reference entryRef3 = holder.entryRef;
                            if (entryRef3 != null) {
                                entryRef3.clear();
                            }
                            holder.entryRef = ArrayFactory.newWeakReference(cacheEntry);
                            holder.currentKey = keyString;
                            // Every handle already registered is moved to the new entry, so
                            // registered handles follow the latest entry built for the holder.
                            final Set activeHandles = holder.activeHandles;
                            final Iterator iterator = activeHandles.iterator();
                            while (iterator.hasNext()) {
                                ((CacheHandle) iterator.next()).entry = cacheEntry;
                            }
                        }
                    }
                    // The handle's entry is set first; it then joins activeHandles under a second
                    // holder lock and re-targets its own references.
                    this.entry = cacheEntry;
                    final CacheHolder2 holder2 = holder;
                    synchronized (holder2) {
                        holder2.activeHandles.add(this);
                    }
                    this.resetReferences();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from getCanonicalPath) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds a string from encodedStrings over the range i to i1, XORing each value with i2 and
     * keeping the low 16 bits as a char; i1 must not be below i.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    private static short[] encodedStrings = {-5083, -5112, -5119, -5068, -5098, -5109, -5102, -5107, -5120, -5119, -5098, -5066, -5119, -5117, -5107, -5097, -5104, -5119, -5098, -5091, -3368, -3375, -3354, -3346, -3348, -3339, -3354, -3390, -3345, -3354, -3373, -3343, -3348, -3339, -3350, -3353, -3354, -3343, -3375, -3354, -3355, -3354, -3343, -3354, -3347, -3360, -3354, -3362, -2846, -2837, -2852, -2860, -2858, -2865, -2852, -2824, -2859, -2852, -2839, -2869, -2858, -2865, -2864, -2851, -2852, -2869, -2837, -2852, -2849, -2852, -2869, -2852, -2857, -2854, -2852, -2844, -2919, -2854, -2868, -2869, -2869, -2852, -2857, -2867, -2822, -2858, -2868, -2857, -2867, -2941, -2919, -391, -400, -441, -433, -435, -428, -441, -413, -434, -441, -398, -432, -435, -428, -437, -442, -441, -432, -400, -441, -444, -441, -432, -441, -436, -447, -441, -385, -510, -447, -434, -441, -445, -432, -437, -436, -443, -510, -435, -425, -426, -510, -445, -434, -441, -398, -432, -435, -428, -437, -442, -441, -432, -9808, -9827, -9836, -9823, -9853, -9826, -9849, -9832, -9835, -9836, -9853, -9800, -9828, -9855, -9827, -6162, -6159, -6192, -6202, -6207, -6201, -6182, -6196, -6168, -9216, -9171, -9180, -9199, -9165, -9170, -9161, -9176, -9179, -9180, -9165, -9197, -9180, -9178, -9176, -9166, -9163, -9180, -9165, -9160, -9737, -9749, -9783, -9768, -9747, -9792, -9783, -9732, -9762, -9789, -9766, -9787, -9784, -9783, -9762, -9743, -9844, -9762, -9783, -9763, -9767, -9783, -9761, -9768, -9783, -9784, -9747, -9792, -9783, -9753, -9783, -9771, -9834, -9844, -339, -335, -365, -382, -329, -358, -365, -346, -380, -359, -384, -353, -366, -365, -380, -341, -298, -357, -361, -382, -363, -354, -365, -379, -298, -363, -381, -380, -380, -365, -360, -382, -298, -361, -358, -365, -346, -380, -359, -384, -353, -366, -365, -380, -323, -365, -369, -9557, -9545, -9579, -9596, -9551, -9572, -9579, -9568, -9598, -9569, -9594, -9575, -9580, -9579, -9598, -9555, -9520, -9581, -9595, -9598, -9598, -9579, -9570, -9596, -9549, -9569, -9595, -9570, -9596, -9526, -9520, -6910, -6882, -6852, -6867, -6888, -6859, -6852, -6903, -6869, -6858, -6865, -6864, -6851, -6852, -6869, -6908, -6791, -6851, -6858, -6852, -6870, -6857, -6786, -6867, -6791, -6860, -6856, -6867, -6854, -6863, -6852, -6870, -6791, -6854, -6868, -6869, -6869, -6852, -6857, -6867, -6791, -6856, -6859, -6852, -6903, -6869, -6858, -6865, -6864, -6851, -6852, -6869, -6894, -6852, -6880};
}
