// Stand-in for androidx.window's extensions adapter: keeps the latest window layout it accepts.
package androidx.window.layout.adapter.extensions;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.function.Consumer;

/**
 * Takes the window layouts that the extensions report for one window; lastInfo is the latest.
 */
public final class MulticastConsumer implements Consumer<WindowLayoutInfo> {
    public volatile WindowLayoutInfo lastInfo;

    @Override
    public void accept(WindowLayoutInfo info) {
        this.lastInfo = info;
    }
}
