package com.appsflyer.internal;

import android.view.View;
import android.view.ViewGroup;

/**
 * Posted view tasks that the shrinker merged into this class; kind picks the task.
 */
public final class B implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public B(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // Puts the loader (first) into the parent (second), unless it already sits in a parent.
                View loader = (View) first;
                ViewGroup parent = (ViewGroup) second;
                if (loader.getParent() == null) {
                    parent.addView(loader);
                }
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
