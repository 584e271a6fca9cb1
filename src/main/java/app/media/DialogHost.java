package app.media;

import kotlin.jvm.functions.Function2;

/** A screen that opens settings dialogs: its invoker opens one for a setting, anchored to a handle. */
public class DialogHost {
    public final Function2 invoker;

    public DialogHost(Function2 invoker) {
        this.invoker = invoker;
    }
}
