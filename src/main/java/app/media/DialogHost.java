package app.media;

/** A screen that opens settings dialogs: its invoker opens one for a setting, anchored to a handle. */
public class DialogHost {
    public final SuspendFunction2 invoker;

    public DialogHost(SuspendFunction2 invoker) {
        this.invoker = invoker;
    }
}
