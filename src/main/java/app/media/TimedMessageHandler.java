/*
 * For each message, picks a stage label from what, posts a StageTask carrying a fresh two-count
 * latch and a StageCallback to the handler, and blocks the calling thread for up to 10 seconds. If
 * the latch does not reach zero in time, or the post fails, a status report with error code 20001,
 * 20002 or 20003 and the stage label goes through the owner's StatusCenter. Message 5 then quits
 * both of the owner's loopers, whatever the outcome. An interrupted wait is reported through the
 * reporter and ends in a thrown error; otherwise the method returns true.
 */
package app.media;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TimedMessageHandler implements Handler.Callback {
    /**
     * Read only through decodeString, one slice per label or message.
     */
    private static short[] encodedStrings = {28260, 28255, 28250, 28255, 28254, 28230, 28255, 28177, 28252, 28244, 28226, 28226, 28240, 28246, 28244, 31387, 31365, 31377, 31369, 31364, 31379, 31386, 31379, 31383, 31365, 31379, 28249, 28231, 28243, 28235, 28231, 28224, 28251, 28228, 28235, 28230, 28241, 28247, 28251, 28230, 28240, 28253, 28250, 28243, 26870, 26856, 26876, 26852, 26859, 26857, 26878, 26859, 26874, 26857, 26878, 26852, 26874, 26869, 26879, 26852, 26856, 26863, 26874, 26857, 26863, 26852, 26857, 26878, 26872, 26868, 26857, 26879, 26866, 26869, 26876, 30552, 30534, 30546, 30538, 30534, 30529, 30548, 30535, 30529, 30538, 30535, 30544, 30550, 30554, 30535, 30545, 30556, 30555, 30546, 25781, 25771, 25791, 25767, 25768, 25770, 25789, 25768, 25785, 25770, 25789, 31845, 31832, 31836, 31828, 31838, 31812, 31813, 31761, 31814, 31833, 31832, 31837, 31828, 31761, 31814, 31824, 31832, 31813, 31832, 31839, 31830, 31761, 31831, 31838, 31811, 31761, 31838, 31809, 31828, 31811, 31824, 31813, 31832, 31838, 31839, 31761, 31813, 31838, 31761, 31810, 31813, 31824, 31811, 31813, 31761, 31828, 31817, 31828, 31826, 31812, 31813, 31832, 31839, 31830, 27727, 27762, 27766, 27774, 27764, 27758, 27759, 27707, 27756, 27763, 27762, 27767, 27774, 27707, 27756, 27770, 27762, 27759, 27762, 27765, 27772, 27707, 27773, 27764, 27753, 27707, 27764, 27755, 27774, 27753, 27770, 27759, 27762, 27764, 27765, 27707, 27759, 27764, 27707, 27773, 27762, 27765, 27762, 27752, 27763, 24677, 24649, 24659, 24650, 24642, 24648, 24577, 24658, 24582, 24662, 24647, 24661, 24661, 24582, 24649, 24662, 24643, 24660, 24647, 24658, 24655, 24649, 24648, 24582, 24658, 24649, 24582, 24663, 24659, 24643, 24659, 24643, 24586, 24582, 24651, 24649, 24661, 24658, 24582, 24650, 24655, 24653, 24643, 24650, 24671, 24582, 24655, 24658, 24582, 24655, 24661, 24582, 24643, 24670, 24655, 24658, 24655, 24648, 24641, 32355, 32309, 32362, 32358, 32299, 32309, 32289, 32358, 32355, 32309, 24854, 24865, 24871, 24875, 24886, 24864, 24877, 24874, 24867, 24839, 24875, 24874, 24880, 24886, 24875, 24872, 24872, 24865, 24886, 24845, 24873, 24884, 24872, 24930, 24931, 24941, 24930, 18893, 18906, 18908, 18896, 18893, 18907, 18902, 18897, 18904, 18912, 18908, 18896, 18897, 18891, 18893, 18896, 18899, 18899, 18906, 18893, 18912, 18906, 18893, 18893, 18896, 18893, 24790, 24830, 24808, 24808, 24826, 24828, 24830, 24763, 24815, 24819, 24809, 24830, 24826, 24831, 24763, 24812, 24826, 24808, 24763, 24818, 24821, 24815, 24830, 24809, 24809, 24814, 24811, 24815, 24830, 24831};
    public final IndexMessageFormatter owner;
    public final Handler handler;
    public ErrorReporter3 reporter;

    /**
     * Same scheme as the other handlers: entries from start (inclusive) to end (exclusive), each
     * XORed with key, one char per entry.
     */
    private static String decodeString(int start, int end, int key) {
        char[] input = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            input[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(input);
    }

    /**
     * Arguments come in the order handler, owner, reporter.
     */
    public TimedMessageHandler(Handler handler, IndexMessageFormatter playerInstance, ErrorReporter3 playerEventCallback) {
        this.owner = playerInstance;
        this.handler = handler;
        this.reporter = playerEventCallback;
    }

    @Override
    public boolean handleMessage(Message msg) {

        int i = msg.what;
        final Object obj;
        obj = msg.obj;
        // A new latch is made per message. Its count at timeout picks the code: 2 gives 20002, 1
        // gives 20001.
        CountDownLatch countdownlatch = new CountDownLatch(2);
        String s;
        // Values 1 to 5 each get their own label, and every other value shares the default label.
        switch (i) {
            case 5:
                s = decodeString(15, 26, 31446);
                break;
            case 1:
                s = decodeString(94, 105, 25848);
                break;
            case 2:
                s = decodeString(75, 94, 30485);
                break;
            case 3:
                s = decodeString(44, 75, 26811);
                break;
            case 4:
                s = decodeString(26, 44, 28180);
                break;
            default:
                s = decodeString(0, 15, 28209);
                break;
        }
        StageCallback callback = new StageCallback(this, s, countdownlatch);
        // Handler.post returns false when the message cannot be queued, typically because the
        // handler's looper is quitting; that path reports code 20003 without waiting.
        boolean onReady = this.handler.post(new StageTask(this, countdownlatch, callback, obj, s, i, 0));
        try {
            report: {
                String s1;
                int errorCode;
                if (onReady) {
                    // The wait is bounded at 10000 milliseconds. A count that reached 0 in time skips
                    // reporting.
                    if (countdownlatch.await(10000L, TimeUnit.MILLISECONDS)) {
                        break report;
                    }
                    // The count is read after await returns. If it drops to 0 between the two
                    // reads, neither branch matches and nothing is reported.
                    if (countdownlatch.getCount() == 2L) {
                        s1 = decodeString(105, 159, 31793);
                        errorCode = 20002;
                    } else {
                        if (countdownlatch.getCount() != 1L) {
                            break report;
                        }
                        s1 = decodeString(159, 204, 27675);
                        errorCode = 20001;
                    }
                } else {
                    s1 = decodeString(204, 263, 24614);
                    errorCode = 20003;
                }
                // The tracker is stopped only on a reporting path, and only for message 5's
                // neighbour value 4.
                if (i == 4) {
                    this.owner.statusCenter.tracker.stop();
                }
                // The failure text goes first in the arguments and the stage label second; the
                // format uses a null Locale, so no localization is applied.
                Object[] args = ArrayBounds.newArrayWith(s1, 0);
                args[1] = s;
                String s2 = String.format(null, decodeString(263, 273, 32326), args);
                ErrorReport status = new ExportListener(errorCode, s2);
                StatusCenter statusCenter = this.owner.statusCenter;
                status.attachStats(statusCenter.getStats());
                statusCenter.reportStatus(status);
            }

            // Message 5 quits both loopers after any report.
            if (i == 5) {
                IndexMessageFormatter instance = this.owner;
                LooperThreadPool.quitHandler(instance.primaryLooper, false, true);
                LooperThreadPool.quitHandler(instance.secondaryLooper, false, true);
            }

            return true;

        } catch (InterruptedException exception) {
            ErrorReporter3 playercallback = this.reporter;
            String s1 = decodeString(273, 296, 24900);
            IndexMessageFormatter instance = this.owner;
            long instanceId = ObjectIds.identityOf(instance);
            String s2 = instance.statusCenter.describe();
            ExportListener error = new ExportListener(exception);
            String s3 = decodeString(296, 300, 24842);
            String s4 = decodeString(300, 326, 18879);
            playercallback.listener.reportError(error, s4, s1, s2, s3, s, instanceId);
            throw ArrayFactory2.newError(decodeString(326, 356, 24731));
        }
    }
}
