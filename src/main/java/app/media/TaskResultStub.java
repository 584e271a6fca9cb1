/*
 * Provides a stub built on BinderBase that attaches itself under a decoded descriptor and holds a
 * TaskCompletionSource. The constructor that takes the source first calls the no-arg constructor,
 * so the descriptor is already attached when taskSource is assigned. Nothing in this stub
 * completes the source.
 */
package app.media;

import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultStub extends BinderBase implements IInterface {
    /**
     * Stays null when the no-arg constructor is used.
     */
    public TaskCompletionSource taskSource;
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(TaskResultStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public TaskResultStub() {
        super();
        // Reads all 74 entries from index 0, so the descriptor has 74 characters; the range and
        // the table length have to stay in step.
        String descriptor = TaskResultStub.decode(0, 74, 3473);
        this.attachInterface(this, descriptor);
    }

    public TaskResultStub(TaskCompletionSource taskCompletionSource) {
        this();
        this.taskSource = taskCompletionSource;
    }

    static {
        TaskResultStub.encoded = new short[]{3570, 3582, 3580, 3519, 3574, 3582, 3582, 3574, 3581, 3572, 3519, 3568, 3583, 3573, 3555, 3582, 3576, 3573, 3519, 3574, 3580, 3554, 3519, 3568, 3556, 3557, 3577, 3519, 3568, 3553, 3576, 3519, 3553, 3577, 3582, 3583, 3572, 3519, 3576, 3583, 3557, 3572, 3555, 3583, 3568, 3581, 3519, 3544, 3522, 3580, 3554, 3523, 3572, 3557, 3555, 3576, 3572, 3559, 3572, 3555, 3523, 3572, 3554, 3556, 3581, 3557, 3538, 3568, 3581, 3581, 3571, 3568, 3570, 3578};
    }
}
