/*
 * Runs a setup on a ChangeNotifier once, guarded by the notifier's started flag, and later calls
 * only write a log line. On the first run it prepares the call sheet (unless a feature gate is on)
 * and loads translations for the current language or locale from a JSON file in the store. It then
 * shows a pending sheet, resolves two groups of feature values, and dispatches them with the view
 * stub in an IndexedRunnable. It writes static state in LocalizedTextHelper (defaultLanguage,
 * defaultLocale, translations). Every call clears notifier.pendingSetup and returns
 * UnitValue.INSTANCE.
 */
package app.media;

import android.util.JsonReader;
import android.util.JsonToken;
import android.view.ViewStub;

import com.facebook.wearable.mediastream.model.SUPToggleState;
import com.whatsapp.util.Log;
import com.whatsapp.voipcalling.CallInfo;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlassesSetupTask extends Lambda implements Function0 {
    /**
     * This table is read only through the $ helper below; each log message and the language string
     * are slices of it, decoded with per-slice keys.
     */
    private static short[] $ = {18482, 18484, 18481, 18555, 18455, 18446, 18440, 18449, 18438, 18477, 18464, 18482,
            18482, 18468, 18482, 18449, 18477, 18484, 18470, 18472, 18479, 18543, 18474, 18485, 18529, 18451, 18468,
            18482, 18478, 18484, 18483, 18466, 18468, 18529, 18469, 18478, 18486, 18479, 18477, 18478, 18464, 18469,
            18472, 18479, 18470, 18529, 18466, 18478, 18476, 18481, 18477, 18468, 18485, 18468, 18543, 24258, 24260,
            24257, 24203, 24295, 24318, 24312, 24289, 24310, 24285, 24272, 24258, 24258, 24276, 24258, 24289, 24285,
            24260, 24278, 24280, 24287, 24223, 24282, 24261, 24209, 24312, 24287, 24280, 24261, 24280, 24272, 24285,
            24280, 24267, 24280, 24287, 24278, 24209, 24290, 24260, 24257, 24209, 24309, 24276, 24285, 24276, 24278,
            24272, 24261, 24276, 16589, 16587, 16590, 16634, 16603, 16594, 16603, 16601, 16607, 16586, 16603, 16542,
            16589, 16598, 16593, 16587, 16594, 16602, 16542, 16592, 16593, 16586, 16542, 16604, 16603, 16542, 16592,
            16587, 16594, 16594, 16542, 16585, 16598, 16603, 16592, 16542, 16587, 16589, 16599, 16592, 16601, 16542,
            16586, 16598, 16603, 16542, 16584, 16593, 16599, 16605, 16603, 16542, 16589, 16603, 16588, 16584, 16599,
            16605, 16603, 16542, 16594, 16603, 16584, 16603, 16594, 16542, 16601, 16594, 16607, 16589, 16589, 16603,
            16589, 16542, 16589, 16603, 16588, 16584, 16599, 16605, 16603, 21356, 21351, 23508, 23506, 23511, 23453,
            23537, 23528, 23534, 23543, 23520, 23499, 23494, 23508, 23508, 23490, 23508, 23543, 23499, 23506, 23488,
            23502, 23497, 23433, 23500, 23507, 23431, 23526, 23511, 23511, 23499, 23518, 23502, 23497, 23488, 23431,
            23492, 23494, 23492, 23503, 23490, 23491, 23431, 23492, 23494, 23499, 23499, 23431, 23502, 23497, 23489,
            23496, 23431, 23507, 23496, 23431, 23508, 23506, 23511, 23431, 23491, 23490, 23499, 23490, 23488, 23494,
            23507, 23490, 24667, 24669, 24664, 24594, 24702, 24679, 24673, 24696, 24687, 24644, 24649, 24667, 24667,
            24653, 24667, 24696, 24644, 24669, 24655, 24641, 24646, 24582, 24643, 24668, 24584, 24699, 24669, 24664,
            24584, 24684, 24653, 24644, 24653, 24655, 24649, 24668, 24653, 24584, 24649, 24644, 24666, 24653, 24649,
            24652, 24657, 24584, 24653, 24656, 24641, 24667, 24668, 24667, 24582, 24491, 24493, 24488, 24546, 24459,
            24461, 24456, 24476, 24509, 24500, 24509, 24511, 24505, 24492, 24509, 24455, 24471, 24470, 24455, 24476,
            24465, 24459, 24475, 24471, 24462, 24477, 24458, 24477, 24476, 24455, 24475, 24473, 24468, 24468, 24474,
            24473, 24475, 24467, 22122, 22124, 22121, 22051, 22103, 22140, 22125, 22126, 22134, 22123, 22130, 22090,
            22125, 22123, 22128, 22135, 22142, 22093, 22123, 22136, 22135, 22122, 22133, 22136, 22125, 22134, 22123,
            25316, 25314, 25319, 25261, 25281, 25304, 25310, 25287, 25296, 25339, 25334, 25316, 25316, 25330, 25316,
            25287, 25339, 25314, 25328, 25342, 25337, 25273, 25340, 25315, 25271, 25302, 25339, 25317, 25330, 25334,
            25331, 25326, 25271, 25331, 25336, 25312, 25337, 25339, 25336, 25334, 25331, 25330, 25331, 25271, 25317,
            25330, 25316, 25336, 25314, 25317, 25332, 25330, 25316, 25273, 25271, 25284, 25340, 25342, 25319, 25271,
            25342, 25337, 25342, 25315};
    public final ChangeNotifier this$0;
    public final ViewStub $viewStub;
    public final VoipGlassesListener $voipGlassesListener;

    /**
     * Copies entries i (inclusive) through i1 (exclusive) XORed with i2; for example, (186, 188,
     * k) yields a two-char string.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

public GlassesSetupTask(ViewStub stub, VoipGlassesListener listener, ChangeNotifier notifier) {
        super(0);
        this.this$0 = notifier;
        this.$viewStub = stub;
        this.$voipGlassesListener = listener;
    }

    @Override
public Object invoke() {
        ChangeNotifier notifier = this.this$0;
        ViewStub stub = this.$viewStub;
        VoipGlassesListener listener = this.$voipGlassesListener;
        // getAndSet is atomic, so only the first invocation sees false and runs the setup, even
        // when several threads race; every other call falls through to the log line in the else
        // branch.
        if (!notifier.started.getAndSet(true)) {
            Log.i($(0, 55, 18497));
            Log.i($(55, 105, 24241));
            // When the gate is on, the sheet work is skipped entirely: no sheet is created, no
            // listener is attached, and pendingCallInfo is left in place.
            if (((FeatureGate) notifier.featureHolder.get()).isEnabled()) {
                AnimatorUtils.report(StringBuilderUtil.describe(notifier.currentHolder), $(105, 186, 16574));
            } else {
                SheetHolder holder = notifier.holder;
                // The first time through, the sheet is built from the component provider; after
                // that, the existing sheet is reused.
                if (holder.value == null) {
                    SheetFactory factory = (SheetFactory) ((ComponentProvider) notifier.appComponent.graph.component.provider).get();
                    holder.value = new CallSheet(factory);
                } else {
                    Log.i($(254, 307, 24616));
                    CallSheetModel existing = holder.value;
                    SUPToggleState mode = existing != null ? ((CallSheet) existing).mode : null;
                    ControllerViewState controllerState = ControllerViewState.INSTANCE;
                    // The mode is checked against ControllerViewState both on the null-safe read
                    // and again on the cast sheet, and only then does the sheet run its task and
                    // switch its state off.
                    if (Checks.areEqual(mode, controllerState)) {
                        CallSheetModel model = holder.value;
                        if (model != null) {
                            CallSheet sheet = (CallSheet) model;
                            if (Checks.areEqual(sheet.mode, controllerState)) {
                                CallSheet.execute(new CallSheetTask(sheet, 0), sheet, $(307, 345, 24536));
                                sheet.applyState(false);
                            }
                        }
                    }
                }
                // Either way, the listener goes onto whatever sheet the holder now has, and that
                // sheet becomes currentHolder; a null holder value makes currentHolder null.
                CallSheetModel callSheetModel = holder.value;
                if (callSheetModel != null) {
                    ((CallSheet) callSheetModel).listener = listener;
                }
                notifier.currentHolder = callSheetModel;
                // Call info that arrived before a sheet existed is bound now. It is cleared
                // afterwards even when there was no sheet to take it, so it is never applied
                // twice.
                CallInfo callInfo = notifier.pendingCallInfo;
                if (callInfo != null) {
                    Log.i($(188, 254, 23463));
                    CallSheetModel current = notifier.currentHolder;
                    if (current != null) {
                        current.bindCallInfo(callInfo);
                    }
                }
                notifier.pendingCallInfo = null;
            }
            LocaleSource localeSource = notifier.localeSource;
            // Both values are stored before the file is read, because the JSON loop matches its
            // keys against these static fields.
            LocalizedTextHelper.defaultLanguage = localeSource.getLanguage();
            LocalizedTextHelper.defaultLocale = localeSource.getLocale();
            FeatureType stringsType = FeatureType.LOCALIZED_STRINGS;
            LazyValue storeProvider = notifier.storeProvider;
            StoreHolder store = (StoreHolder) Checks.resolve(storeProvider);
            // Loading is skipped when the language equals the fixed two-char string, and also when
            // the store has no file for LOCALIZED_STRINGS.
            if (!Checks.areEqual(LocalizedTextHelper.defaultLanguage, $(186, 188, 21257))) {
                File file = store.getFile(stringsType);
                if (file != null) {
                    try {
                        String path = file.getPath();
                        LinkedHashMap translationsByLocale = CollectionUtils.newLinkedHashMap();
                        JsonReader reader = new JsonReader(new FileReader(ArgLongWriter.openFile(path)));
                        try {
                            // The file must hold one top-level object whose keys are language or
                            // locale names; lenient mode accepts JSON that strict parsing would
                            // reject.
                            reader.setLenient(true);
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String localeKey = reader.nextName();
                                // Only object values under a key equal to the language or the
                                // locale are read, and every other value is skipped whole; inner
                                // values go through nextString, which takes string or number
                                // tokens.
                                if (reader.peek() == JsonToken.BEGIN_OBJECT
                                        && (Checks.areEqual(localeKey, LocalizedTextHelper.defaultLanguage)
                                        || Checks.areEqual(localeKey, LocalizedTextHelper.defaultLocale))) {
                                    Map entries = CollectionUtils.newLinkedHashMap();
                                    reader.beginObject();
                                    while (reader.hasNext()) {
                                        String name = reader.nextName();
                                        String value = reader.nextString();
                                        entries.put(name, value);
                                    }
                                    reader.endObject();
                                    // An empty object is not stored, so the lookup below falls
                                    // back. For example, with language xx, locale xx_YY and the
                                    // file {"xx":{"a":"1"},"xx_YY":{}}, the result is {"a":"1"}; a
                                    // key that appears twice keeps its last object.
                                    if (MapChecks.hasEntries(entries)) {
                                        translationsByLocale.put(localeKey, entries);
                                    }
                                    continue;
                                }
                                reader.skipValue();
                            }
                            reader.endObject();
                        } catch (Throwable t) {
                            // close the reader, keeping the original failure
                            ResourceUtils.closeFinally(reader, t);
                            throw t;
                        }
                        reader.close();
                        // the locale's entries win over the language's
                        Map translations = (Map) translationsByLocale.get(LocalizedTextHelper.defaultLocale);
                        if (translations == null) {
                            translations = (Map) translationsByLocale.get(LocalizedTextHelper.defaultLanguage);
                            // With neither key present, translations becomes an empty map rather
                            // than keeping an older one.
                            if (translations == null) {
                                translations = CollectionUtils.newLinkedHashMap();
                            }
                        }
                        LocalizedTextHelper.translations = translations;
                    } catch (IOException e) {
                        // After an IOException, LocalizedTextHelper.translations keeps whatever
                        // value it held before.
                        Log.e($(345, 372, 22041), e);
                    }
                }
            }
            CallSheetModel currentModel = notifier.currentHolder;
            if (currentModel != null) {
                CallSheet callSheet = (CallSheet) currentModel;
                // A pending sheet is shown only once: the flag is cleared before its visibility is
                // set from the visible field.
                if (callSheet.pending) {
                    callSheet.pending = false;
                    callSheet.view.setVisible(!IntFlags.isSet(callSheet.visible ? 1 : 0));
                }
            }
            Set primaryKeys = ChangeNotifier.primaryFeatures.keySet();
            StoreHolder primaryStore = (StoreHolder) Checks.resolve(storeProvider);
            // Both maps are sized from their key counts, and each feature key is resolved against
            // the store that storeProvider currently supplies.
            Map primaryValues = Exceptions.newHashMap(GroupB.size(primaryKeys));
            for (Object key : primaryKeys) {
                primaryValues.put(key, FeatureValue.resolve(primaryStore, (FeatureType) key));
            }
            Set secondaryKeys = ChangeNotifier.secondaryFeatures;
            StoreHolder secondaryStore = (StoreHolder) Checks.resolve(storeProvider);
            Map secondaryValues = Exceptions.newHashMap(GroupB.size(secondaryKeys));
            for (Object key : secondaryKeys) {
                secondaryValues.put(key, FeatureValue.resolve(secondaryStore, (FeatureType) key));
            }
            FeatureType setupType = FeatureType.SETUP_ASSET;
            // The setup asset value is stored on the notifier before the runnable carrying both
            // maps is dispatched.
            notifier.resolvedValue = FeatureValue.resolve((StoreHolder) Checks.resolve(storeProvider), setupType);
            notifier.callbackRegistry.dispatch(new IndexedRunnable(notifier, stub, primaryValues, secondaryValues, 44));
        } else {
            Log.i($(372, 436, 25239));
        }
        // This runs on both paths, so pendingSetup is null after any call.
        notifier.pendingSetup = null;
        return UnitValue.INSTANCE;
    }
}
