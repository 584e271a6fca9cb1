package app.media;

import android.util.LruCache;

/** The pool's players by id, least recently used first out; a player that leaves the cache is released. */
public class PlayerCache extends LruCache<Long, EventDispatcher> {
    public final PlayerPool pool;
    public final int kind;

    public PlayerCache(PlayerPool pool, int maxSize, int kind) {
        super(maxSize);
        this.pool = pool;
        this.kind = kind;
    }

    @Override
    protected void entryRemoved(boolean evicted, Long playerId, EventDispatcher oldPlayer, EventDispatcher newPlayer) {
        if (oldPlayer != newPlayer) {
            oldPlayer.release();
        }
    }
}
