/*
 * Runs a fixed group of child tasks as one task. The constructor subscribes a TaskListener bound
 * to this composite on every child. start marks the composite running and starts each child in
 * array order. cancel stops the children still running and tells every registered listener, with
 * onEnd(true), that the run ended. The running flag guards both entry points: start is rejected
 * while running, and cancel does nothing when idle.
 */
package app.media;

import java.util.Iterator;
import java.util.List;

public final class CompositeTask implements Task {
    private static short[] ENCODED = {-12821, -12861, -12834, -12838, -12841, -12914, -12849, -12864, -12857, -12861, -12849,
            -12838, -12863, -12836, -12835, -12914, -12851, -12863, -12862, -12862, -12853, -12851, -12838, -12857,
            -12863, -12864, -15809, -15816, -15827, -15810, -15816, -15772, -15771, -15764, -15825, -15827, -15840,
            -15840, -15831, -15832, -15764, -15839, -15837, -15810, -15831, -15764, -15816, -15836, -15827, -15838,
            -15764, -15837, -15838, -15825, -15831};
    public final Task[] tasks;
    public final List listeners;
    public int pendingCount;
    public boolean running;

    // Unmasks the characters of ENCODED between start and end with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public CompositeTask(Task[] tasks) {
        this.tasks = tasks;
        this.listeners = SharedHelpers.newList();
        // Each child gets its own listener wrapping this composite, so child events can reach it.
        for (Task task : tasks) {
            task.addListener(new TaskListener(this));
        }
    }

    @Override
    public void addListener(TaskListener listener) {
        List list = this.listeners;
        // Duplicates are skipped through List.contains, so a listener added twice is notified only
        // once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void cancel() {
        if (this.running) {
            // Cleared before the children are cancelled, so any callback they trigger already sees
            // the composite as not running.
            this.running = false;
            for (Task task : this.tasks) {
                // Only children still running are cancelled; finished or never-started ones are
                // left alone.
                if (task.isRunning()) {
                    task.cancel();
                }
            }
            // Listeners are told in registration order.
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((TaskListener) iterator.next()).onEnd(true);
            }
            this.running = false;
            // Both running and pendingCount are left in their idle values once cancel finishes.
            this.pendingCount = 0;
        }
    }

    @Override
    public void start() {
        if (!this.running) {
            Task[] tasks = this.tasks;
            int length = tasks.length;
            // An empty task array is rejected before running is set, so the composite stays idle
            // and can be started again.
            if (length == 0) {
                throw SharedHelpers.illegalArgument(decode(0, 26, -12882));
            }
            // Set before any child starts, so callbacks fired synchronously from a child's start
            // see the composite as running.
            this.running = true;
            int i = 0;
            // The do-while needs no empty check of its own because length is at least one here.
            do {
                tasks[i].start();
                i++;
            } while (i < length);
            return;
        }
        // Reached only when start is called while the composite is already running.
        throw SharedHelpers.illegalState(decode(26, 55, -15796));
    }
}
