/*
 * Runs one of seven tasks chosen by an integer code, so one Callable class can carry unrelated
 * jobs. The constructor stores the code and two untyped objects. call() switches on the code and
 * casts payload and extra to whatever that branch needs, so each code must be paired with matching
 * argument types or a ClassCastException follows. Branches 0, 1, 3 and 4 work only through side
 * effects and return null, branch 2 returns a list of cards, branch 5 returns a string or throws,
 * and every other code returns serialized bytes. Every string constant comes from decode over one
 * shared table.
 */
package garteto.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.ViewGroup;
import androidx.lifecycle.Observer;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.picsart.image.ImageItem;
import com.picsart.studio.adapter.RecyclerViewAdapter;
import com.picsart.studio.apiv3.model.card.ChallengeCard;
import com.picsart.studio.apiv3.util.AnalyticUtils;
import com.picsart.studio.profile.viewmodel.ProfileViewModel;

import io.sentry.Session;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import garteto.callbacks.ResultCallback;
import garteto.cards.CardSet;
import garteto.dialogs.LoadingDialogHolder;
import garteto.observers.ProfileObserver;
import garteto.prefs.PrefsNameProvider;
import garteto.requests.PendingCallback;
import garteto.serialization.EncodingConstants;
import garteto.serialization.ReportSerializer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callable that runs one of several tasks, selected by the task type
 * passed to the constructor.
 */
public final class MultiTaskCallable implements Callable {
    /**
     * Selects the branch in call(). Values 0 to 5 pick specific tasks, and any other value,
     * negatives included, falls to the serialization branch.
     */
    public final int taskType;
    /**
     * Main input of the chosen task, with a type that differs per branch, e.g. a
     * CleverTapInstanceConfig for 0 and an Application for 5.
     */
    public final Object payload;
    /**
     * Second input, also typed per branch: a Context in 0, a list in 1 and 2, an Activity in 3, a
     * column projection array in 5 and a Session in the default branch.
     */
    public final Object extra;

    public MultiTaskCallable(int type, Object payload, Object extra) {
        this.taskType = type;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public Object call() throws Exception {
        switch (taskType) {
            case 0: // Stores the config as JSON
                CleverTapInstanceConfig config = (CleverTapInstanceConfig) payload;
                String configData = null;
                // Each put pairs a decoded key with one config field. If any put or config.d()
                // throws, the catch leaves configData null, so no partial JSON is ever stored.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(decode(106, 115, 24844), config.a);
                    jsonObject.put(decode(115, 127, 32653), config.c);
                    jsonObject.put(decode(127, 140, 26138), config.b);
                    jsonObject.put(decode(140, 151, 31367), config.d);
                    jsonObject.put(decode(151, 167, 28126), config.e);
                    jsonObject.put(decode(167, 188, 32121), config.f);
                    jsonObject.put(decode(188, 199, 27002), config.o);
                    jsonObject.put(decode(199, 212, 23227), config.h);
                    jsonObject.put(decode(212, 229, 22964), config.p);
                    jsonObject.put(decode(229, 242, 31235), config.v);
                    jsonObject.put(decode(242, 265, 29356), config.m);
                    jsonObject.put(decode(265, 280, 25630), config.s);
                    jsonObject.put(decode(280, 290, 31561), config.l);
                    jsonObject.put(decode(290, 310, 29025), config.k);
                    jsonObject.put(decode(310, 320, 26433), config.u);
                    jsonObject.put(decode(320, 334, 24611), config.i);
                    jsonObject.put(decode(334, 360, 29805), config.n);
                    jsonObject.put(decode(360, 371, 26185), config.r);
                    jsonObject.put(decode(371, 375, 30333), config.j);
                    jsonObject.put(decode(375, 390, 25585), config.w);
                    // The domain list goes in as a JSON array, not as a string.
                    JSONArray domainArray = config.d();
                    jsonObject.put(decode(390, 406, 26889), domainArray);
                    configData = jsonObject.toString();
                } catch (Throwable e) {
                    // Hands on the throwable's cause rather than the throwable itself, which is
                    // null when the failure carried no cause.
                    com.clevertap.android.sdk.a.o(decode(406, 441, 27601), e.getCause());
                }
                // A null string means building the JSON failed, and nothing is written to the
                // cache in that case.
                if (configData == null) {
                    com.clevertap.android.sdk.a.l(decode(441, 498, 23318));
                } else {
                    // The storage key is derived from the config plus a fixed suffix, and extra
                    // must be a Context for the write.
                    String cacheKey = CacheHelper.storageKey(config, decode(498, 506, 26388));
                    CacheHelper.putString((Context) extra, cacheKey, configData);
                }
                return null;

            case 1: // Delivers the list to the pending callback once
                PendingCallback pending = (PendingCallback) payload;
                // Clearing the field after delivery makes the callback fire at most once per
                // PendingCallback, even if this task runs again. When the callback is already
                // null, the list is simply dropped.
                if (pending.callback != null) {
                    ((ResultCallback) pending.callback).onResult((ArrayList) extra, null);
                    pending.callback = null;
                }
                return null;

            case 2: // Builds challenge cards for the images
                CardSet cardSet = (CardSet) payload;
                ArrayList items = new ArrayList();
                // A type-4 card is put first only when the adapter already holds items and its
                // last item's view type is neither 2 nor 4. Example: three items whose last is
                // type 1 gives [type-4 card, image cards...], while an empty adapter or a last
                // item of type 4 gives just the image cards.
                if (!((RecyclerViewAdapter) cardSet).items.isEmpty() && cardSet.getItemViewType(cardSet.getItemCount() - 1) != 2 && cardSet.getItemViewType(cardSet.getItemCount() - 1) != 4) {
                    items.add(CardSet.createCard(4));
                }
                // Adds one type-2 ChallengeCard per image, in list order. An empty image list
                // yields only the optional leading card, or an empty list.
                for (ImageItem img : (List<ImageItem>) extra) {
                    ChallengeCard card = new ChallengeCard(2);
                    card.setImageItem(img);
                    items.add(card);
                }
                return items;

            case 3: // Restores the orientation and dismisses the dialog
                LoadingDialogHolder holder = (LoadingDialogHolder) payload;
                ((Activity) extra).setRequestedOrientation(holder.orientation);
                // The event is tracked and the views removed only when a container was set. The
                // dialog is checked separately, so either part may be absent.
                if (holder.container != null) {
                    AnalyticUtils.getInstance((Activity) extra)
                            .track(com.facebook.imageformat.e_2.l(holder.eventParams, decode(101, 106, 30832)));
                    LoadingDialogHolder.removeViews((ViewGroup) holder.container);
                }
                if (holder.dialog != null) {
                    holder.dialog.dismiss();
                }
                return null;

            case 4: // Observes the view model's data for the given owner
                ProfileViewModel vm = (ProfileViewModel) payload;
                // extra is passed both as the first argument of observe and into the
                // ProfileObserver, which also receives type 4 and the view model.
                vm.liveData.observe((androidx.lifecycle.MutableLiveData) extra, (Observer) new ProfileObserver(4, (androidx.lifecycle.MutableLiveData) extra, vm));
                return null;

            case 5: // Queries the media store and keeps a changed value in the preferences
                Application app = (Application) payload;
                final String prefKey = decode(0, 28, 25101);
                // Try-with-resources closes the cursor on both the return and the throw below. A
                // null cursor from query is allowed and is just skipped at close.
                try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        (String[]) extra,
                        decode(39, 62, 32157),
                        new String[]{decode(28, 39, 27267)},
                        decode(62, 77, 32013))) {
                    // Mode 0 opens the app-private preferences file under the name
                    // PrefsNameProvider returns.
                    SharedPreferences prefs = app.getSharedPreferences(PrefsNameProvider.getName(app), 0);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // Only the first row is read. Its column value is stored and returned
                            // when nothing was saved before or the saved value differs. Example:
                            // saved null and row value X stores and returns X, and a later run
                            // that sees X again throws.
                            String savedValue = prefs.getString(prefKey, null);
                            if (savedValue == null || !savedValue.equals(cursor.getString(cursor.getColumnIndex(decode(77, 82, 27941))))) {
                                String latestValue = cursor.getString(cursor.getColumnIndex(decode(77, 82, 27941)));
                                // apply() writes asynchronously, so the returned value can reach
                                // the caller before the preference is on disk.
                                prefs.edit().putString(prefKey, latestValue).apply();
                                return latestValue;
                            }
                        }
                    }
                    // Reached when nothing was found or the value is unchanged
                    throw new Exception(decode(82, 101, 24938));
                }

            default: // Serializes the session to bytes
                ReportSerializer serializer = (ReportSerializer) payload;
                Session session = (Session) extra;
                // The serializer writes the session as text through a buffered writer using the
                // charset from EncodingConstants. The bytes gathered in memory are returned, and
                // all three streams are then closed by try-with-resources.
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                     OutputStreamWriter writer = new OutputStreamWriter(baos, EncodingConstants.charset);
                     BufferedWriter bufferedWriter = new BufferedWriter(writer)) {
                    serializer.serialize(session, bufferedWriter);
                    return baos.toByteArray();
                }
        }
    }

    /**
     * Shared table read by every decode call. Each call reads its own index range, e.g. 0 to 28
     * for the preference key in branch 5.
     */
    private static short[] encodedStrings = {
        25215, 25192, 25213, 25185, 25196, 25204, 25170, 25213,
        25186, 25213, 25208, 25213, 25170, 25214, 25198, 25215,
        25192, 25192, 25187, 25214, 25189, 25186, 25209, 25170,
        25213, 25196, 25209, 25189, 27344, 27360, 27377, 27366,
        27366, 27373, 27376, 27371, 27372, 27383, 27376, 32255,
        32232, 32254, 32246, 32248, 32233, 32194, 32249, 32244,
        32238, 32237, 32241, 32252, 32228, 32194, 32243, 32252,
        32240, 32248, 32189, 32160, 32189, 32162, 32105, 32108,
        32121, 32104, 32082, 32108, 32105, 32105, 32104, 32105,
        32045, 32073, 32072, 32094, 32078, 28026, 27969, 27972,
        27985, 27972, 24868, 24837, 24906, 24889, 24841, 24856,
        24847, 24847, 24836, 24857, 24834, 24837, 24862, 24906,
        24844, 24837, 24863, 24836, 24846, 30739, 30748, 30751,
        30723, 30741, 24941, 24943, 24943, 24931, 24953, 24930,
        24952, 24901, 24936, 32748, 32750, 32750, 32738, 32760,
        32739, 32761, 32729, 32738, 32742, 32744, 32739, 26235,
        26233, 26233, 26229, 26223, 26228, 26222, 26184, 26239,
        26237, 26227, 26229, 26228, 31479, 31477, 31464, 31487,
        31486, 31427, 31464, 31466, 31462, 31470, 31465, 28077,
        28078, 28087, 28085, 28071, 28046, 28076, 28081, 28070,
        28071, 28058, 28081, 28083, 28095, 28087, 28080, 32026,
        32012, 32010, 32013, 32022, 32020, 32049, 32024, 32023,
        32029, 32010, 32017, 32024, 32018, 32028, 32061, 32022,
        32020, 32024, 32016, 32023, 26908, 26905, 26903, 26921,
        26911, 26900, 26910, 26911, 26888, 26931, 26910, 23258,
        23253, 23258, 23255, 23234, 23247, 23250, 23256, 23240,
        23284, 23253, 23255, 23234, 23005, 22983, 23024, 22993,
        22994, 22997, 22977, 23000, 22976, 23037, 23002, 22983,
        22976, 22997, 23002, 22999, 22993, 31350, 31344, 31334,
        31300, 31340, 31340, 31332, 31343, 31334, 31298, 31335,
        31306, 31335, 29384, 29381, 29407, 29389, 29390, 29376,
        29385, 29421, 29404, 29404, 29408, 29389, 29401, 29378,
        29391, 29380, 29385, 29384, 29417, 29402, 29385, 29378,
        29400, 25710, 25723, 25708, 25709, 25713, 25712, 25727,
        25714, 25719, 25700, 25727, 25706, 25719, 25713, 25712,
        31533, 31532, 31531, 31548, 31534, 31493, 31532, 31551,
        31532, 31525, 28930, 28947, 28932, 28928, 28949, 28932,
        28933, 28977, 28942, 28946, 28949, 28960, 28945, 28945,
        28973, 28928, 28948, 28943, 28930, 28937, 26418, 26418,
        26413, 26385, 26408, 26415, 26415, 26408, 26415, 26406,
        24641, 24642, 24640, 24648, 24644, 24657, 24652, 24662,
        24653, 24647, 24688, 24666, 24653, 24640, 29706, 29704,
        29721, 29736, 29699, 29708, 29711, 29697, 29704, 29742,
        29720, 29726, 29721, 29698, 29696, 29742, 29697, 29704,
        29723, 29704, 29727, 29753, 29708, 29725, 29732, 29705,
        26169, 26152, 26154, 26146, 26152, 26158, 26156, 26119,
        26152, 26148, 26156, 30239, 30232, 30217, 30236, 25492,
        25503, 25490, 25475, 25480, 25473, 25477, 25496, 25502,
        25503, 25533, 25492, 25479, 25492, 25501, 26984, 26981,
        26981, 26982, 27006, 26988, 26989, 26969, 27004, 27002,
        26977, 26973, 26992, 27001, 26988, 27002, 27524, 27583,
        27568, 27571, 27581, 27572, 27633, 27557, 27582, 27633,
        27570, 27582, 27583, 27559, 27572, 27555, 27557, 27633,
        27570, 27582, 27583, 27575, 27576, 27574, 27633, 27557,
        27582, 27633, 27547, 27522, 27550, 27551, 27633, 27627,
        27633, 23363, 23416, 23415, 23412, 23418, 23411, 23350,
        23394, 23417, 23350, 23397, 23415, 23392, 23411, 23350,
        23413, 23417, 23416, 23408, 23423, 23409, 23350, 23394,
        23417, 23350, 23365, 23422, 23415, 23396, 23411, 23410,
        23366, 23396, 23411, 23408, 23397, 23354, 23350, 23413,
        23417, 23416, 23408, 23423, 23409, 23350, 23388, 23397,
        23417, 23416, 23350, 23423, 23397, 23350, 23416, 23395,
        23418, 23418, 26493, 26490, 26471, 26464, 26485, 26490,
        26487, 26481
    };
    /**
     * Builds a string of end minus start chars by XORing each table entry in [start, end) with
     * key. For example, decode(106, 115, 24844) yields 9 chars from entries 106 through 114. An
     * end below start throws NegativeArraySizeException, and a range past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
