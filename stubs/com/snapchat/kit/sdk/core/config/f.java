// Stand-in for the Snap Kit SDK's core config (not served), under its shrunk name: the preferences it keeps its settings in.
package com.snapchat.kit.sdk.core.config;

import android.content.SharedPreferences;

public final class f {
    public final SharedPreferences d;

    public f(SharedPreferences preferences) {
        this.d = preferences;
    }
}
