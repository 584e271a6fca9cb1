package app.media;

import android.app.Application;
import android.os.Parcelable;

import androidx.lifecycle.AndroidViewModel;

/**
 * A view model of the app: the application, and what its screen hands it (cache directory,
 * arguments, event source, repository, dispatcher and options).
 */
public class AppViewModel extends AndroidViewModel {
    public CacheDirectory cacheDirectory;
    public Parcelable arguments;
    public Object eventSource;
    public Object repository;
    public Object dispatcher;
    public Object options;

    public AppViewModel(Application application) {
        super(application);
    }

    public AppViewModel(Application application, CacheDirectory cacheDirectory, Parcelable arguments, Object eventSource,
            Object repository, Object dispatcher, Object options) {
        super(application);
        this.cacheDirectory = cacheDirectory;
        this.arguments = arguments;
        this.eventSource = eventSource;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.options = options;
    }
}
