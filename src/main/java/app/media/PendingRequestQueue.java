package app.media;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PendingRequestQueue {
    public final ConcurrentLinkedQueue queue;
    public final NamedResourcePools owner;
    public boolean started;
    private static short[] encodedChars = {-2728, -2747, -2734, -2739, -2735, -2724, -2748, -2728, -2737, -2801, -2797, -2724,
            -2741, -2804, -2797, -2738, -2737, -2722, -2797, -2695, -2724, -2741, -2804, -2727, -2704, -2728, -2727,
            -2732, -2724, -2690, -2734, -2727, -2728, -2722, -2692, -2727, -2724, -2739, -2743, -2728, -2737, -2724,
            -2732, -2747, -2736, -2785, -2731, -2736, -2745, -2816, -2731, -2785, -2736, -2745, -2816, -2785, -2731,
            -2732, -2734, -2722, -2731, -2732, -2749, -5045, -5002, -5011, -5013, -4994, -4998, -5017, -5023, -5024,
            -5074, -4999, -5018, -5013, -5024, -5074, -4998, -4996, -5001, -5017, -5024, -5015, -5074, -4998, -5023,
            -5074, -5017, -5024, -4995, -4998, -5009, -5024, -4998, -5017, -5009, -4998, -5013, -5074, -5077, -4995,
            -5068, -5074, -5077, -4995, -8163, -8139, -8140, -8135, -8143, -8173, -8129, -8140, -8139, -8141, -8192,
            -8129, -8129, -8132, -8161, -8160, -8156, -8135, -8131, -8135, -8150, -8139, -8140};

    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * The queue is lock-free, so producers need no shared lock.
     */
    public PendingRequestQueue(NamedResourcePools namedResourcePools) {
        this.owner = namedResourcePools;
        this.started = false;
        this.queue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Reflection is tried only when z is true and str equals a fixed name. A null str with z true
     * throws at equals. Any failure to load or instantiate is logged as a warning and falls back
     * to DefaultPooledResource(str).
     */
    public static PooledResource createInstance(String str, boolean z) {
        String className = decryptString(0, 41, -2755);
        if (z && str.equals(decryptString(41, 63, -2767))) {
            try {
                return (PooledResource) AndroidUtils.newInstanceNoArgs(Class.forName(className));
            } catch (Exception e) {
                Object[] args = ArrayFiller.arrayStartingWith(className, 0);
                MapFactory.storeAt(e, args, 1);
                String format = String.format(decryptString(63, 106, -5106), args);
                Log.w(decryptString(106, 129, -8112), format);
            }
        }
        return new DefaultPooledResource(str);
    }

    /**
     * The pools lock is released before the set's lock is taken, so the two locks are never held
     * together.
     */
    public static void release(PooledResource resource, PendingRequestQueue requestQueue, String str) {
        NamedResourcePools namedResourcePools = requestQueue.owner;
        Set set;
        synchronized (namedResourcePools.pools) {
            set = MapFactory.lookupSet(str, namedResourcePools.pools);
        }
        if (set != null) {
            synchronized (set) {
                // pooledCount drops only when the resource was actually in the set. Removing it
                // twice changes the count once.
                if (set.remove(resource)) {
                    namedResourcePools.pooledCount--;
                }
            }
        }
    }
}
