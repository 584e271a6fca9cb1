package app.media;

import android.os.Parcelable;

/**
 * A screen that view models are made for: its configuration (unset until given), its arguments,
 * and the event source, repository and dispatcher that it hands them.
 */
public abstract class ViewModelHost extends CacheBase {
    public ViewModelConfig config;
    public Parcelable parcelable;
    public Object eventSource;
    public Object repository;
    public Object dispatcher;
}
