/*
 * Watches this app's process on a background thread for an "application not responding" state and
 * reports how the watch ended through AnrReporter, using an integer code. Each pass of run asks
 * ActivityManager for processes in an error state and looks for a NOT_RESPONDING entry whose uid
 * and pid match this process. The first pass logs the pid and reports code 0. A match reports code
 * 1 with the entry's short message and tag, and 120 passes without one report code 2. A stop seen
 * under lock reports code 3, and a dead system-service connection reports code 4. Between passes
 * the thread waits up to 500 ms on lock, so the whole watch lasts about a minute.
 */
package app.media;

import android.app.ActivityManager;
import android.os.DeadObjectException;

import com.whatsapp.util.Log;

import java.util.List;

public class AnrWatchdog extends WorkerThreadBase {
    /**
     * Masked character data, read only through decode, with each call giving a start, an end and a
     * mask.
     */
    private static short[] ENCODED = {4146, 4112, 4109, 4097, 4103, 4113, 4113, 4131, 4108, 4112, 4135, 4112, 4112, 4109, 4112, 4143, 4109, 4108, 4107, 4118, 4109, 4112, 4150, 4106, 4112, 4103, 4099, 4102, -24905, -24939, -24952, -24956, -24958, -24940, -24940, -24922, -24919, -24907, -24926, -24939, -24939, -24952, -24939, -24918, -24952, -24951, -24946, -24941, -24952, -24939, -24888, -24908, -24941, -24954, -24939, -24941, -24946, -24951, -24960, -24889, -24937, -24939, -24952, -24956, -24958, -24940, -24940, -24889, -24950, -24952, -24951, -24946, -24941, -24952, -24939, -24889, -24956, -24945, -24958, -24956, -24948, -24940, -24889, -24959, -24952, -24939, -24889, -24937, -24939, -24952, -24956, -24958, -24940, -24940, -24889, -26165, -26135, -26124, -26120, -26114, -26136, -26136, -26150, -26155, -26167, -26146, -26135, -26135, -26124, -26135, -26154, -26124, -26123, -26126, -26129, -26124, -26135, -26188, -26168, -26129, -26124, -26133, -26133, -26126, -26123, -26116, -26181, -26120, -26125, -26114, -26120, -26128, -26136, -26181, -26119, -26114, -26120, -26118, -26130, -26136, -26114, -26181, -26124, -26115, -26181, -26154, -26150, -26173, -26172, -26155, -26162, -26154, -26151, -26146, -26167, -26172, -26151, -26146, -26147, -26156, -26167, -26146, -26172, -26146, -26167, -26167, -26156, -26167, -19320, -19286, -19273, -19269, -19267, -19285, -19285, -19303, -19306, -19318, -19299, -19286, -19286, -19273, -19286, -19307, -19273, -19274, -19279, -19284, -19273, -19286, -19209, -19303, -19306, -19318, -19208, -19268, -19267, -19284, -19267, -19269, -19284, -19267, -19268, -19208, -19317, -19280, -19273, -19286, -19284, -19208, -19275, -19285, -19265, -19230, -19208, -20526, -20570, -20589, -20587, -20536, -20526};
    /**
     * Monitor for the wait between passes in run; stopped is read while holding it.
     */
    public final Object lock = CollectionUtils.newLock();
    public final ReportTarget target;
    public final SystemServices systemServices;
    public final AnrReporter reporter;
    public final long timestamp;
    /**
     * Set by the constructor and cleared after the first pass, so the log line and the code 0
     * report happen once per instance.
     */
    public boolean firstCheck;
    /**
     * Read under lock both before and after each wait, so a stop set at any time ends the loop at
     * the next wait.
     */
    public boolean stopped;

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        // The result has i2 - i characters, and each one is the table entry XORed with mask i3,
        // cut to 16 bits.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    // Polls for an error state of this process until one is found, the attempts run out or the watchdog is stopped.
    @Override
    public void run() {
        ProcessErrorState errorState;
        AnrReporter anrReporter;
        // Counts the passes that found no match; it drives the code 2 timeout.
        int i = 0;
        while (true) {
            boolean timedOut;
            try {
                // Kept in a local so the reports made after the try block use the same reporter
                // that was read in it.
                anrReporter = this.reporter;
                ActivityManager activityManager = this.systemServices.getActivityManager();
                Assertions.assertNotNull(activityManager);
                List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = activityManager.getProcessesInErrorState();
                // ActivityManager returns null when no process is in an error state, and that is
                // treated the same as finding no match.
                if (processesInErrorState != null) {
                    int myUid = android.os.Process.myUid();
                    int myPid = android.os.Process.myPid();
                    errorState = null;
                    for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processesInErrorState) {
                        // Only an entry for this exact uid and pid counts, and a later match
                        // overwrites an earlier one.
                        if (processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && processErrorStateInfo.uid == myUid && processErrorStateInfo.pid == myPid) {
                            // A later matching entry in the list replaces an earlier one, so the
                            // last match wins.
                            errorState = new ProcessErrorState(0);
                            errorState.shortMsg = processErrorStateInfo.shortMsg;
                            errorState.tag = processErrorStateInfo.tag;
                        }
                    }
                } else {
                    errorState = null;
                }
                // This runs whether or not a match was found on this pass. The code 0 report
                // therefore always comes before any final report.
                if (this.firstCheck) {
                    Log.w(CollectionUtils.appendAndBuild(Factories.newStringBuilder().append(decode(28, 95, -24857)), android.os.Process.myPid()));
                    this.firstCheck = false;
                    AnrReporter.report(anrReporter, this.target, null, null, 0);
                }
                if (errorState != null) {
                    break;
                }
                i++;
                // With i counting passes, the 120th pass without a match sets this before any
                // wait, so there are at most 119 waits of 500 ms.
                timedOut = i >= 120;
            } catch (RuntimeException e) {
                e.printStackTrace();
                // A RuntimeException caused by DeadObjectException ends the watch with code 4. Any
                // other RuntimeException is rethrown and ends the thread with no final report.
                if (e.getCause() instanceof DeadObjectException) {
                    AnrReporter.report(this.reporter, this.target, null, null, 4);
                    return;
                } else {
                    throw e;
                }
            }
            if (timedOut) {
                AnrReporter.report(anrReporter, this.target, null, null, 2);
                Log.w(decode(95, 168, -26213));
                return;
            }
            Object obj = this.lock;
            boolean stop;
            synchronized (obj) {
                stop = this.stopped;
                // Checking stopped before waiting means a stop set between passes is not slept
                // through. The re-read after wait covers a notify, the timeout and a spurious
                // wakeup alike.
                if (!stop) {
                    try {
                        obj.wait(500L);
                    } catch (InterruptedException unused) {
                    }
                    stop = this.stopped;
                }
            }
            if (stop) {
                AnrReporter.report(anrReporter, this.target, null, null, 3);
                return;
            }
        }
        // Only reached through the break, so errorState is non-null here. The log line uses the
        // same short message and tag that the code 1 report passes on.
        CommonUtils.appendAndLog(Factories.newStringBuilder().append(decode(168, 215, -19240)).append(errorState.shortMsg).append(decode(215, 221, -20494)), errorState.tag);
        AnrReporter.report(anrReporter, this.target, errorState.shortMsg, errorState.tag, 1);
    }

    public AnrWatchdog(AnrReporter reporter, ReportTarget target, SystemServices systemServices, long timestamp) {
        // The decoded string is the name handed to WorkerThreadBase.
        super(decode(0, 28, 4194));
        this.reporter = reporter;
        this.target = target;
        this.timestamp = timestamp;
        this.firstCheck = true;
        this.systemServices = systemServices;
    }
}
