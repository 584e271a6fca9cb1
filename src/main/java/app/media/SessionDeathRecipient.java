package app.media;

import android.os.IBinder;

/** Watches a bound service's binder: when the service dies, the session's pending requests fail on its handler thread. */
public final class SessionDeathRecipient implements IBinder.DeathRecipient {
    public final ActiveSession session;

    public SessionDeathRecipient(ActiveSession session) {
        this.session = session;
    }

    @Override
    public void binderDied() {
        ActiveSession session = this.session;
        session.getHandler().post(() -> ActiveSession.failAllPending(session));
    }
}
