/*
 * Routes a key request to one of several handlers chosen by the integer mode i, each handler
 * object taken lazily from a shared ActionHandlers. launch first checks its arguments, then acts
 * by mode. Mode 1 resolves a link and starts an intent carrying it. Modes 0 and 5 show progress
 * and queue an ActionRunnable on a background job's executor. Mode 3 runs a helper action
 * directly, and mode 4 hands the request to a dispatcher. A mode equal to the value returned by
 * the argument check queues work on a background task instead.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;

public final class ActionLauncher {
    /**
     * Resolved once per instance from the service locator; the cast requires the registered object
     * to be an ActionHandlers.
     */
    public final ActionHandlers handler = (ActionHandlers) ServiceLocatorKt.get(98389);

    public final void launch(Activity activity, KeyRequest keyRequest, int i) {
        // The returned int is not only a check result: it is compared against i below to pick the
        // background-task branch.
        int option = SharedChecks.checkNotNulls(keyRequest, activity, 1);
        if (i != 0) {
            if (i == 1) {
                IntentAction value = (IntentAction) this.handler.intentActionProvider.get();
                String link = ActionHelpers.resolve(value.source, keyRequest);
                // A null link means there is nothing to open, so no intent is built and the method
                // returns quietly.
                if (link != null) {
                    Intent intent = new Intent();
                    intent.putExtra(ActionLauncher.decodeString(0, 25, -1730), link);
                    intent.setAction(ActionLauncher.decodeString(25, 51, -6988));
                    // The data URI is a fixed prefix followed directly by the link text.
                    intent.setData(UriParser.parse(StringBuilders.appendBothAndBuild(ActionLauncher.decodeString(51, 84, -2860), link, StringBuilders.newBuilder())));
                    // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving
                    // activity read the data URI.
                    intent.setFlags(1);
                    value.starter.start(activity, intent);
                    return;
                }
                return;
            } else if (i == option) {
                BackgroundTask value2 = (BackgroundTask) this.handler.backgroundTaskProvider.get();
                value2.progress.show(0, 2131892382);
                // Progress is shown before the runnable is queued, so it is visible while the work
                // runs on the executor; the trailing integer here (28) differs from the job
                // branches (31).
                value2.executor.execute(new ActionRunnable(value2, keyRequest, activity, 28));
                return;
            } else if (i == 3) {
                HelperAction value3 = (HelperAction) this.handler.helperActionProvider.get();
                ActionHelpers.perform(value3.owner, value3.config, value3.target, keyRequest);
                return;
            } else if (i == 4) {
                DispatchAction value4 = (DispatchAction) this.handler.dispatchActionProvider.get();
                value4.dispatcher.dispatch(activity, value4.options, keyRequest);
                return;
            } else if (i != 5) {
                return;
            } else {
                LazyRef jobProvider = this.handler.secondaryJobProvider;
                BackgroundJob job = (BackgroundJob) jobProvider.get();
                job.progress.show(0, 2131892382);
                job.executor.execute(new ActionRunnable(job, keyRequest, activity, 31));
                return;
            }
        }
        // Mode 0 falls through to here; it mirrors mode 5 but uses the primary job provider
        // instead of the secondary one.
        LazyRef jobProvider2 = this.handler.primaryJobProvider;
        BackgroundJob job2 = (BackgroundJob) jobProvider2.get();
        job2.progress.show(0, 2131892382);
        job2.executor.execute(new ActionRunnable(job2, keyRequest, activity, 31));
    }

    /**
     * Rebuilds a string by XOR-ing each short in encodedStrings from start up to, but not
     * including, end with key and narrowing the result to char; start equal to end gives an empty
     * string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ActionLauncher.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-1697, -1712, -1702, -1716, -1711, -1705, -1702, -1776, -1705, -1712, -1718, -1701,
            -1712, -1718, -1776, -1701, -1722, -1718, -1716, -1697, -1776, -1686, -1669, -1690, -1686, -6955, -6950,
            -6960, -6970, -6949, -6947, -6960, -7014, -6947, -6950, -6976, -6959, -6950, -6976, -7014, -6955, -6953,
            -6976, -6947, -6949, -6950, -7014, -6942, -6915, -6927, -6941, -2884, -2912, -2912, -2908, -2905, -2834,
            -2821, -2821, -2900, -2822, -2889, -2885, -2887, -2821, -2883, -2886, -2912, -2895, -2886, -2912, -2821,
            -2912, -2909, -2895, -2895, -2912, -2821, -2837, -2912, -2895, -2900, -2912, -2839};
}
