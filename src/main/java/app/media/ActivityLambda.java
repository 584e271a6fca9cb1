package app.media;

import android.app.Activity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The lazy parts of a screen, by kind: kind 5 makes the screen's scope.
 */
public final class ActivityLambda extends Lambda implements Function0 {
    public final Activity activity;
    public final int kind;

    public ActivityLambda(Activity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 5) {
            return new ActivityScope(activity);
        }
        throw new IllegalStateException("No lazy part of kind " + kind);
    }
}
