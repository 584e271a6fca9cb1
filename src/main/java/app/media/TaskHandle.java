/*
 * Ties a Runnable task to a UUID as a value object: equality and hash use both fields, and the
 * text form shows the UUID before the task.
 */
package app.media;

import java.util.UUID;

public final class TaskHandle {
    public final Runnable task;
    public final UUID uuid;

    public TaskHandle(Runnable runnable, UUID uuid) {
        // The UUID is checked before storing; the task is kept as given without a check.
        SharedChecks.checkParameterNotNull(uuid, 1);
        this.uuid = uuid;
        this.task = runnable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TaskHandle) {
            TaskHandle taskHandle = (TaskHandle) obj;
            // Equal only when the other object is a TaskHandle whose uuid and task both match.
            return SharedChecks.areEqual(this.uuid, taskHandle.uuid) && SharedChecks.areEqual(this.task, taskHandle.task);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The UUID's hash seeds combineHash, which mixes in the task.
        return SharedHelpers.combineHash(this.task, SharedHelpers.hashCodeOf(this.uuid));
    }

    @Override
    public String toString() {
        return ComposeChanges.appendAndClose(this.task, SharedHelpers.newBuilder().append(decodeString(0, 10, 30601)).append(this.uuid).append(decodeString(10, 16, 21962)));
    }

    // Decodes an XOR-obfuscated string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] strings = {
        30664, 30715, 30701, 30659, 30694, 30699, 30625, 30688, 30701, 30644,
        21990, 21994, 21920, 21925, 21928, 22007
    };
}
