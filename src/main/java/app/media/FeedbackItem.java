package app.media;

/**
 * The settings menu's feedback entry, enabled by the gates of the configuration its dependencies
 * supply.
 */
public final class FeedbackItem extends SettingsMenuItem {
    public final Dependencies dependencies;

    public FeedbackItem(AppContext appContext, Dependencies dependencies) {
        super(appContext);
        this.dependencies = dependencies;
    }

    /** What the feedback entry reads its gates from. */
    public static final class Dependencies {
        public final InstanceSupplier configSupplier;

        public Dependencies(InstanceSupplier configSupplier) {
            this.configSupplier = configSupplier;
        }
    }
}
