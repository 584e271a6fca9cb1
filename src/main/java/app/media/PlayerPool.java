/*
 * Holds players keyed by a long id and releases them, with optional per-id reference counts when
 * background player reuse is enabled. counts and players are two LRU caches of the same capacity.
 * With reuse on, release lowers an id's count and evicts the player only when the count is at most
 * one or missing; otherwise it just detaches the player's listener. Each release logs the id on
 * entry and, at the end, whether the player was removed.
 */
package app.media;

import android.os.SystemClock;
import android.util.LruCache;

import java.util.concurrent.atomic.AtomicLong;

public class PlayerPool {
    public final VideoPlayerConfig config;
    public final LruCache counts;
    public final LruCache players;
    public final SessionConfig host;
    public final AtomicLong lastUsed = ExceptionFactory2.newAtomicLong(SystemClock.elapsedRealtime());

    /**
     * A configured pool size of zero or less becomes 1, because LruCache rejects a maximum size
     * below 1.
     */
    public PlayerPool(SessionConfig sessionCallbackHost, VideoPlayerConfig config) {
        this.config = config;
        this.host = sessionCallbackHost;
        int i = config.playerPoolSize;
        if (i <= 0) {
            i = 1;
        }
        this.counts = new LruCache<>(i);
        this.players = new PlayerCache(this, i, 1);
    }

    public EventDispatcher getPlayer(long playerId) {
        return (EventDispatcher) this.players.get(Long.valueOf(playerId));
    }

    /**
     * When userInitiated is true, the id is positive and a player exists, its listener first gets
     * onSeekComplete for the host's active source. Its delegate is then replaced by a fresh
     * DefaultPlayerListener, so later callbacks no longer reach the previous delegate.
     */
    public void release(long playerId, boolean userInitiated) {
        boolean cleanup;
        Object[] objArr = new Object[1];
        objArr[0] = Long.valueOf(playerId);
        DispatcherLog.logGlobal(decodeString(0, 23, -8587), objArr);
        if (userInitiated && playerId > 0 && getPlayer(playerId) != null) {
            EventDispatcher player = getPlayer(playerId);
            DefaultPlayerListener defaultPlayerListener = new DefaultPlayerListener(0);
            ExceptionSafeListener exceptionSafeListener = player.listener;
            exceptionSafeListener.onSeekComplete(exceptionSafeListener.host.activeSource);
            exceptionSafeListener.delegate = defaultPlayerListener;
        }
        // With reuse on, counts holds how many holders an id has. For example, a count of 3
        // becomes 2, the player stays detached but cached, and cleanup is false. A count of 1, or
        // 0, removes the id from both caches and sets cleanup to true.
        if (this.config.enableBackgroundServicePlayerReuse) {
            LruCache lruCache2 = this.counts;
            Long l = Long.valueOf(playerId);
            Number num = (Number) lruCache2.get(l);
            if (num != null) {
                int intValue = num.intValue();
                if (intValue <= 1) {
                    this.players.remove(l);
                    lruCache2.remove(l);
                    cleanup = true;
                } else {
                    lruCache2.put(l, Integer.valueOf(intValue - 1));
                    EventDispatcher player2 = getPlayer(playerId);
                    if (player2 != null) {
                        DefaultPlayerListener defaultPlayerListener2 = new DefaultPlayerListener(0);
                        ExceptionSafeListener exceptionSafeListener2 = player2.listener;
                        exceptionSafeListener2.onSeekComplete(exceptionSafeListener2.host.activeSource);
                        exceptionSafeListener2.delegate = defaultPlayerListener2;
                    }
                    cleanup = false;
                }
            } else {
                // No count is recorded for this id, so only the players cache is changed and the
                // player is removed.
                this.players.remove(l);
                cleanup = true;
            }
        } else {
            this.players.remove(Long.valueOf(playerId));
            cleanup = true;
        }
        // cleanup goes into the third slot so the final log line records whether this call evicted
        // the player.
        Object[] objArr2 = ArrayHelpers.newArrayOfThree();
        objArr2[0] = decodeString(23, 71, -8168);
        objArr2[1] = Long.valueOf(playerId);
        Errors.setBoolean(objArr2, 2, cleanup);
        DispatcherLog.logGlobal(decodeString(71, 92, -1506), objArr2);
    }

    private static short[] encodedStrings = {-8676, -8687, -8619, -8658, -8624, -8687, -8664, -8625, -8619, -8665, -8688, -8679, -8688, -8684, -8698, -8688, -8619, -8699, -8679, -8684, -8692, -8688, -8697, -8086, -8067, -8076, -8067, -8071, -8085, -8067, -8120, -8076, -8071, -8095, -8067, -8086, -8136, -8112, -8067, -8086, -8073, -8117, -8067, -8086, -8082, -8079, -8069, -8067, -8120, -8076, -8071, -8095, -8067, -8086, -8125, -8131, -8068, -8123, -8136, -8086, -8067, -8076, -8067, -8071, -8085, -8067, -8068, -8158, -8136, -8131, -8085, -1450, -1413, -1428, -1423, -1459, -1413, -1428, -1432, -1417, -1411, -1413, -1458, -1422, -1409, -1433, -1413, -1428, -1458, -1423, -1423, -1422};

    private static String decodeString(int begin, int end, int base) {
        char[] chars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            chars[i] = (char) (base ^ encodedStrings[begin + i]);
        }
        return new String(chars);
    }
}
