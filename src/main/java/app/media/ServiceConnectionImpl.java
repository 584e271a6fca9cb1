package app.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection that a service binds itself with to stay alive while it has work; it uses
 * nothing of the binding.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
