package com.appsflyer.internal;

import com.beautify.studio.impl.reshape.presentation.ReshapeViewModel;

/**
 * A task that the shrinker merged with others, picked by kind; kind 1 (posted when a reshape hint's toast ends) puts
 * the reshape screen back on its first tool.
 */
public final class j implements Runnable {
    public final Object first;
    public final int kind;
    public final Object target;
    public final Object context;

    public j(Object first, int kind, Object target, Object context) {
        this.first = first;
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ReshapeViewModel) target).resetTool();
        }
    }
}
