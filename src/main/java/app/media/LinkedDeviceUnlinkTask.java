/*
 * Tears down a linked device session for one UUID. It logs the UUID, then runs each queued cleanup
 * task in the manager's task collection. A failing task's Throwable goes to Requires.handle and
 * the rest still run. The collection is then cleared, ConstantLogger is submitted to the manager's
 * dispatcher, and the UUID is removed from the binder holder's pending entries.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkedDeviceUnlinkTask extends Lambda implements Function0 {
    private static short[] encoded = {24620, 24579, 24586, 24590, 24577, 24582, 24577, 24584, 24655, 24602, 24607, 24655,
            24579, 24582, 24577, 24580, 24586, 24587, 24619, 24586, 24601, 24582, 24588, 24586, 24610, 24590, 24577,
            24590, 24584, 24586, 24605, 24655, 24585, 24576, 24605, 24655, 24602, 24602, 24582, 24587, 24658, 26440,
            26437, 26441, 26398, 26472, 26445, 26442, 26447, 26433, 26432, 26469, 26452, 26452, 26473, 26437, 26442,
            26437, 26435, 26433, 26454};
    public final UUID uuid;
    public final DeviceSession linkedDeviceManager;
    public final BinderHolder binderHolder;

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LinkedDeviceUnlinkTask(BinderHolder binderHolder, DeviceSession linkedDeviceManager, UUID uuid) {
        super(0);
        this.uuid = uuid;
        this.linkedDeviceManager = linkedDeviceManager;
        this.binderHolder = binderHolder;
    }

    @Override
    public Object invoke() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 41, 24687));
        String text = StringBuilders.appendValue(this.uuid, sb);
        MediaLogger.log(decode(41, 61, 26404), text);
        DeviceSession manager = this.linkedDeviceManager;
        AbstractCollection tasks = manager.tasks;
        // Tasks run in the collection's iteration order. Catching inside the loop keeps one
        // failure from skipping the tasks after it.
        for (Function0 task : (AbstractCollection<Function0>) tasks) {
            try {
                task.invoke();
            } catch (Throwable t) {
                Requires.handle(t);
            }
        }
        // Clearing after all tasks have run means a later invoke finds no tasks left to run again.
        tasks.clear();
        manager.dispatcher.submit(ConstantLogger.INSTANCE);
        // The UUID leaves the pending entries only after cleanup and dispatch.
        this.binderHolder.pending.remove(this.uuid);
        return kotlin.Unit.INSTANCE;
    }
}
