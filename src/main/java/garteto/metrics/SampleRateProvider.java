/*
 * One class serving several roles chosen by kind. It can act as a retrofit callback that saves a
 * fetched sample rate in settings and reports the outcome to a result handler. It can also act as
 * a time index over sorted times that yields cues: kind 2 uses an ArrayList of Long times, and
 * other kinds use a long[] paired with a Cue[]. Finally, it can act as a provider whose get builds
 * a ConfigLoader. Because source and data are untyped, each method casts them to what its role
 * needs. A method called on an instance built for another role fails with ClassCastException.
 */
package garteto.metrics;

import android.content.Context;

import com.facebook.internal.v;
import com.snap.kit.sdk.model.MetricSampleRate;
import com.snapchat.kit.sdk.core.config.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import garteto.apputils.AppUtils;
import garteto.assertions.Assertions;
import garteto.splitinstall.SquareFitCallback;
import garteto.config.Config;
import garteto.config.ConfigLoader;
import garteto.preferences.PreferenceStore;
import garteto.providers.Listener;
import garteto.settings.SnapSettings;
import garteto.subtitle.Cue;
import garteto.subtitle.TimeIndexed;
import garteto.worker.BackgroundWorker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SampleRateProvider implements Callback, TimeIndexed, Listener {

    private static short[] encodedStrings = {515, 520, 536, 563, 543, 536, 515, 542, 525, 523, 521, 15912, 15908,
            15910, 15973, 15928, 15909, 15914, 15931, 15912, 15907, 15914, 15935, 15973, 15904, 15906, 15935, 15973,
            15928, 15919, 15904, 15973, 15912, 15908, 15929, 15918, 15973, 15912, 15908, 15909, 15917, 15906, 15916,
            15973, 15928, 15904, 15914, 15935, 15918, 15896, 15914, 15910, 15931, 15911, 15918, 15897, 15914, 15935,
            15918, 5205, 5186, 5204, 5207, 5192, 5193, 5204, 5186, 5127, 5202, 5193, 5204, 5202, 5188, 5188, 5186, 5204,
            5204, 5185, 5202, 5195};

    /**
     * Rebuilds text from the slice [start, end) of encodedStrings, XOR-ing each entry with key;
     * the calls here read slices 0–11, 11–59 and 59–80.
     */
    private static String decodeString(int start, int end, int key) {
        int length = end - start;
        char[] res = new char[length];
        for (int j = 0; j < length; j++) {
            res[j] = (char) (encodedStrings[start + j] ^ key);
        }
        return new String(res);
    }

    // Selects the role this instance plays; the methods below switch on it
    public final int kind;
    /**
     * Its type depends on the constructor: the result handler for the retrofit role,
     * SharedPreferences for kind 0, or whatever the three-argument constructor receives.
     */
    public final Object source;
    public final Object data;

    /**
     * Sets up the retrofit callback role: data holds the settings whose config receives the rate,
     * and source holds the handler that is told the outcome.
     */
    public SampleRateProvider(SnapSettings snapSettings, BackgroundWorker.ResultHandler resultHandler) {
        this.kind = 1;
        this.data = snapSettings;
        this.source = resultHandler;
    }

    /**
     * Opens a private SharedPreferences file whose name is rebuilt by decodeString and pairs it
     * with a new PreferenceStore.
     */
    public SampleRateProvider(Context context) {
        this.kind = 0;
        this.source = context.getSharedPreferences(decodeString(0, 11, 620), Context.MODE_PRIVATE);
        this.data = new PreferenceStore();
    }

    /**
     * The caller must pass objects that match the casts for kind; for kind 2, data must be an
     * ArrayList of Long sorted ascending, as binarySearch requires, and source an ArrayList of cue
     * lists with matching indexes.
     */
    public SampleRateProvider(int kind, Object source, Object data) {
        this.kind = kind;
        this.source = source;
        this.data = data;
    }

    @Override
    public Object get() {
        // Ignores kind: source must be a SquareFitCallback whose target is a Context, and data an
        // object whose get returns the Config.
        Context context = (Context) ((SquareFitCallback) this.source).target;
        Object config = ((v) this.data).get();
        return new ConfigLoader(context, (Config) config);
    }

    @Override
    public long getLong(int i) {
        // Both branches reject negative and too-large indexes through Assertions.checkArgument
        // before reading the element.
        switch (this.kind) {
            case 2:
                Assertions.checkArgument(i >= 0);
                ArrayList arrayList = (ArrayList) this.data;
                Assertions.checkArgument(i < arrayList.size());
                return ((Long) arrayList.get(i)).longValue();
            default:
                Assertions.checkArgument(i >= 0);
                long[] times = (long[]) this.data;
                Assertions.checkArgument(i < times.length);
                return times[i];
        }
    }

    @Override
    public int size2() {
        switch (this.kind) {
            case 2:
                return ((ArrayList) this.data).size();
            default:
                return ((long[]) this.data).length;
        }
    }

    @Override
    public int indexOfTime(long time) {
        // In kind 2 this returns the index of the first time strictly after the argument, or -1
        // when there is none; for example, with [10,20,20,30], looking up 20 gives 3 and looking
        // up 35 gives -1.
        int i = -1;
        Object obj = this.data;
        int index;
        switch (this.kind) {
            case 2:
                Long l = Long.valueOf(time);
                int unusedValue = AppUtils.eventSink;
                ArrayList arrayList = (ArrayList) obj;
                index = Collections.binarySearch(arrayList, l);
                if (index < 0) {
                    // XOR with -1 turns binarySearch's -(insertion point)-1 into the insertion
                    // point, so -3 becomes 2.
                    index ^= -1;
                } else {
                    int size = arrayList.size();
                    // Move past every entry equal to the searched time
                    while (true) {
                        index++;
                        if (index >= size) {
                            break;
                        } else if (((Comparable) arrayList.get(index)).compareTo(l) != 0) {
                            break;
                        }
                    }
                }
                if (index < arrayList.size()) {
                    i = index;
                }
                return i;
            default:
                long[] times = (long[]) obj;
                index = AppUtils.ceilingIndex(times, time, false);
                // The index from ceilingIndex is kept only when it falls inside the array;
                // otherwise the method returns -1.
                if (index < times.length) {
                    i = index;
                }
                return i;
        }
    }

    @Override
    public List getCuesAt(long time) {
        int index;
        switch (this.kind) {
            case 2:
                Long l = Long.valueOf(time);
                index = AppUtils.floorIndexInList((ArrayList) this.data, l, false);
                // A lookup result of -1 yields an empty list; otherwise the cue list stored at the
                // same index in source is returned.
                return index == -1 ? Collections.emptyList() : (List) ((ArrayList) this.source).get(index);
            default:
                index = AppUtils.floorIndex((long[]) this.data, time, false);
                if (index != -1) {
                    Cue[] cues = (Cue[]) this.source;
                    Cue cue = cues[index];
                    // Cue.EMPTY marks a slot with no cue, so such a slot yields an empty list
                    // rather than a list holding the marker.
                    if (cue != Cue.EMPTY) {
                        return Collections.singletonList(cue);
                    }
                }
                return Collections.emptyList();
        }
    }

    public void onFailure(Call call, Throwable throwable) {
        BackgroundWorker.ResultHandler resultHandler = (BackgroundWorker.ResultHandler) this.source;
        // IOException, which retrofit raises for transport problems, is reported as a network
        // failure; any other throwable is wrapped in an Error.
        if (throwable instanceof IOException) {
            resultHandler.onNetworkFailure();
        } else {
            resultHandler.onError(new Error(throwable));
        }
    }

    public void onResponse(Call call, Response response) {
        BackgroundWorker.ResultHandler resultHandler = (BackgroundWorker.ResultHandler) this.source;
        try {
            Double rate;
            // A successful response with a missing body or a null rate still ends in onSuccess;
            // the rate is stored only when it lies within [0, 1], so 0.25 is saved as 0.25f while
            // 1.5 is skipped.
            if (response.isSuccessful()) {
                MetricSampleRate metricSampleRate = (MetricSampleRate) response.body();
                if (metricSampleRate != null) {
                    rate = metricSampleRate.rate;
                    if (rate != null) {
                        f config = ((SnapSettings) this.data).config;
                        double doubleValue = rate.doubleValue();
                        boolean inRange = doubleValue >= 0.0d && doubleValue <= 1.0d;
                        if (inRange) {
                            config.d.edit().putFloat(decodeString(11, 59, 15947), (float) doubleValue).apply();
                        }
                    }
                }
                resultHandler.onSuccess();
            } else {
                // A null errorBody raises NullPointerException and reading it can raise
                // IOException; both land in the catch below.
                resultHandler.onError(new Error(response.errorBody().string()));
            }
        } catch (IOException | NullPointerException e) {
            // Any IOException or NullPointerException inside the try, including one thrown by the
            // handler calls, ends in onError with fixed text.
            resultHandler.onError(new Error(decodeString(59, 80, 5159)));
        }
    }
}
