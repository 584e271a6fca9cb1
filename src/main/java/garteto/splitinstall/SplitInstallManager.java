/*
 * Starts module and language installs and answers queries about what is already installed.
 * startInstall first tests whether the request is already met. If it is, it posts a local action
 * on the main thread and returns a finished task holding 0. Otherwise it removes the requested
 * modules from a stored string set and hands the request to the remote connector, returning a task
 * that completes through that path. Installed languages come from the PackageStore, and listeners
 * are registered on the StatusReceiver.
 */
package garteto.splitinstall;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.socialin.android.preference.languagechooser.LanguageChooserListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import garteto.runnables.PostedAction;
import garteto.splitservice.BindRequest;
import garteto.splitservice.EventBatch;
import garteto.splitservice.SplitServiceLogger;
import garteto.splitservice.SplitServiceManager;
import garteto.splitservice.StatusKey;

public final class SplitInstallManager implements SplitInstallApi
{
    private static short[] encoded = { 192, 220, 209, 201, 211, 223, 194, 213, 239, 195, 192, 220, 217, 196, 239, 217, 222, 195, 196, 209, 220, 220, 239, 217, 222, 196, 213, 194, 222, 209, 220, 9019, 9017, 9010, 8995, 9018, 9011, 8997, 8969, 8994, 9017, 8969, 8995, 9016, 9023, 9016, 8997, 8994, 9015, 9018, 9018, 8969, 9023, 9008, 8969, 9011, 9019, 8995, 9018, 9015, 8994, 9011, 9010, 2555, 2554, 2513, 2534, 2534, 2555, 2534, 2492, 2481, 2544, 2493, 4322, 4325, 4336, 4323, 4325, 4312, 4351, 4322, 4325, 4336, 4349, 4349, 4281, 4276, 4322, 4285, 4276, 4322, 4280 };
    public final RemoteSyncClient core;
    public final StatusReceiver broadcaster;
    public final PackageStore packageStore;
    public final SharedStringSetStore languageStore;
    /**
     * Created on the main looper in the constructor, so actions posted from startInstall run on
     * the main thread.
     */
    public final Handler mainHandler;
    
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(SplitInstallManager.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public SplitInstallManager(final RemoteSyncClient core, final StatusReceiver broadcaster, final PackageStore packageStore, final SharedStringSetStore languageStore) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.core = core;
        this.broadcaster = broadcaster;
        this.packageStore = packageStore;
        this.languageStore = languageStore;
    }
    
    /**
     * Maps each Locale to its BCP 47 tag, for example en-US for English in the United States. The
     * list must hold only Locale objects, or the loop throws ClassCastException.
     */
    public static ArrayList toLanguageTags(final ArrayList list) {
        final ArrayList list2 = new ArrayList(list.size());
        final Iterator<Locale> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(iterator.next().toLanguageTag());
        }
        return list2;
    }
    
    @Override
    public final Set<String> getInstalledLanguages() {
        final Set installedLanguages = this.packageStore.getInstalledLanguages();
        // A store with no data yields an empty, unmodifiable set instead of null.
        if (installedLanguages == null) {
            return Collections.emptySet();
        }
        return (Set<String>)installedLanguages;
    }
    
    @Override
    public final Task<Integer> startInstall(final SplitInstallRequest splitInstallRequest) {
        final EventBatch eventBatch = new EventBatch(0);
        // The batch starts with one StatusKey stamped with the current time and is passed along
        // only on the remote path.
        eventBatch.events.add(new StatusKey(1, System.currentTimeMillis()));
        splitInstallRequest.languages.isEmpty();
        final ArrayList list = splitInstallRequest.languages;
        // Answers at once when all requested languages and modules are already installed
        alreadyInstalled: {
            // An empty language list, or a store that returns null, skips the language check.
            // Otherwise each requested Locale is reduced to its language code, so fr-CA counts as
            // installed when the set holds fr.
            if (!list.isEmpty()) {
                final Set installedLanguages = this.packageStore.getInstalledLanguages();
                if (installedLanguages != null) {
                    final HashSet set = new HashSet();
                    final Iterator<Locale> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        set.add(iterator.next().getLanguage());
                    }
                    if (!installedLanguages.containsAll(set)) {
                        break alreadyInstalled;
                    }
                }
            }
            final ArrayList list2 = splitInstallRequest.moduleNames;
            final PackageStore packageStore = this.packageStore;
            final PackageInfo packageInfo = packageStore.getPackageInfo();
            Set installedModules = new HashSet();
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                installedModules = PackageStore.getInstalledModules(packageInfo);
            }
            // The request is answered locally only when every requested module is installed and
            // none of them appears in the stored string set.
            if (installedModules.containsAll(list2) && Collections.disjoint(splitInstallRequest.moduleNames, this.languageStore.loadStringSet())) {
                this.mainHandler.post(new PostedAction(2, this, splitInstallRequest));
                return Tasks.forResult(0);
            }
        }
        final SharedStringSetStore languageStore = this.languageStore;
        final ArrayList moduleNames = splitInstallRequest.moduleNames;
        // Locking on the store class serialises this read-modify-write with other code that locks
        // on the same class. Requested module names are left out of the new set, and the
        // preferences are written only when at least one of them was found.
        synchronized (SharedStringSetStore.class) {
            final Collection stored = languageStore.loadStringSet();
            final HashSet<String> set2 = new HashSet<String>();
            boolean removed = false;
            for (final String s : (Collection<String>)stored) {
                if (moduleNames.contains(s)) {
                    removed = true;
                }
                else {
                    set2.add(s);
                }
            }
            if (removed) {
                try {
                    languageStore.context.getSharedPreferences(decode(0, 31, 176), 0).edit().putStringSet(decode(31, 63, 9046), set2).apply();
                }
                catch (Exception ex) {}
            }
        }
        final RemoteSyncClient core = this.core;
        final ArrayList languageTags = toLanguageTags(splitInstallRequest.languages);
        final SplitServiceLogger logger = RemoteSyncClient.logger;
        final SplitServiceManager connector = core.connector;
        Task task;
        // Without a connector the request fails at once: the error is logged and the task fails
        // with a SplitInstallException carrying code -14.
        if (connector == null) {
            final int n = -14;
            logger.logError(decode(63, 74, 2452), new Object[] { n });
            task = Tasks.forException(new SplitInstallException(n));
        }
        else {
            logger.logInfo(decode(74, 93, 4241), new Object[] { moduleNames, languageTags });
            final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // The same TaskCompletionSource is passed to both SendBundlesTask and BindRequest. The
            // caller's task completes through this source, and the bind work runs on the
            // connector's handler.
            final SendBundlesTask sendBundlesTask = new SendBundlesTask(core, taskCompletionSource, moduleNames, languageTags, eventBatch, taskCompletionSource);
            connector.getHandler().post(new BindRequest(connector, taskCompletionSource, taskCompletionSource, sendBundlesTask));
            task = taskCompletionSource.getTask();
        }
        return task;
    }
    
    @Override
    public final void registerListener(final LanguageChooserListener listener) {
        synchronized (this) {
            this.broadcaster.addListener(listener);
        }
    }
}
