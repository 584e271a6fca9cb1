/*
 * Acts as one of three unrelated objects, depending on which constructor filled its three untyped
 * fields. The editor callbacks expect the ImageRequest, ImageItem and PresenterHost constructor.
 * Both callbacks close the request: showError then shows a short toast, and onSuccess returns a
 * result intent and finishes the activity. get expects three ContextProviders and starts a new
 * BackgroundWorker from them, and provide expects three DependencyProviders. Each method casts the
 * fields it reads, so using an instance in a role it was not built for throws ClassCastException
 * or NullPointerException.
 */
package garteto.splitinstall;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.picsart.image.ImageItem;

import java.util.concurrent.ScheduledExecutorService;

import garteto.utils.ActivityUtils;
import garteto.config.ConfigProvider;
import garteto.editor.EditorListener;
import garteto.holder.Holder;
import garteto.imagerequest.ImageRequest;
import garteto.presenter.PresenterHost;
import garteto.provider.ContextProvider;
import garteto.splitservice.LazyValue;
import garteto.splitservice.DependencyProvider;
import garteto.requestutil.RequestUtils;
import garteto.resource.ResourceReleaser;
import garteto.worker.ActivityLifecycleTracker;
import garteto.worker.BackgroundWorker;

public final class MultiRoleHandler implements DependencyProvider, EditorListener, ResourceReleaser {
    private static final short[] ENCODED = {22226, 22229, 22223, 22238, 22229, 22223, 22165, 22238, 22211, 22223,
            22217, 22234, 22165, 22258, 22262, 22266, 22268, 22270, 22244, 22258, 22255, 22270, 22262, 16992, 16999,
            17018, 17008, 17016, 17014, 16993, 16963, 17010, 16999, 17019, 23168, 23170, 23191, 23174, 23172, 23180,
            23185, 23194};
    /**
     * Only first is final; the Holder constructor sets it alone and leaves second and third null.
     */
    public final Object first;
    public Object second;
    public Object third;

    public MultiRoleHandler(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiRoleHandler(Holder holder) {
        this.first = holder;
    }

    /**
     * Field order differs from parameter order: the request goes to first, the item to second and
     * the host to third, matching the casts in showError and onSuccess.
     */
    public MultiRoleHandler(PresenterHost presenterHost, ImageRequest imageRequest, ImageItem imageItem) {
        this.third = presenterHost;
        this.first = imageRequest;
        this.second = imageItem;
    }

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void showError() {
        // The request is closed before the activity check, so it is released even when no toast
        // can be shown.
        RequestUtils.close((ImageRequest) this.first);
        PresenterHost presenterHost = (PresenterHost) this.third;
        FragmentActivity activity = presenterHost.getActivity();
        if (activity != null && !activity.isFinishing() && !ActivityUtils.isDestroyed(activity)) {
            String message = presenterHost.getString(2132019609);
            android.widget.Toast.makeText(presenterHost.getActivity(), message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public Object get() {
        // Each call resolves the three providers, then builds and starts a fresh worker; nothing
        // is cached, so repeated calls start separate workers.
        BackgroundWorker worker = new BackgroundWorker((ConfigProvider) ((ContextProvider) this.first).get(), (ScheduledExecutorService) ((ContextProvider) this.second).get(), (ActivityLifecycleTracker) ((ContextProvider) this.third).get(), 10);
        worker.start();
        return worker;
    }

    @Override
    public void onSuccess(String str) {
        RequestUtils.close((ImageRequest) this.first);
        Intent intent = new Intent();
        ImageItem imageItem = (ImageItem) this.second;
        // The intent carries the image item, the given string and the host's result option value
        // under three fixed keys.
        intent.putExtra(decode(0, 23, 22203), imageItem);
        intent.putExtra(decode(23, 34, 16915), str);
        PresenterHost presenterHost = (PresenterHost) this.third;
        intent.putExtra(decode(34, 42, 23267), presenterHost.resultOption.value);
        // As in showError, no result is set once the activity is gone.
        FragmentActivity activity = presenterHost.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public Object provide() {
        // Each call builds a new CombinedProvider around lazily wrapped providers, so the three
        // fields must be DependencyProvider instances here.
        return new CombinedProvider(LazyValue.wrap((DependencyProvider) this.first), LazyValue.wrap((DependencyProvider) this.second), LazyValue.wrap((DependencyProvider) this.third));
    }
}
