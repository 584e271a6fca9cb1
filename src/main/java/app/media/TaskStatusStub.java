/*
 * Provides a stub on SignInStatusStub that attaches itself under a descriptor decoded from its
 * static table and keeps a TaskCompletionSource. The one-argument constructor chains to the no-arg
 * one, so attachment happens before taskSource is assigned. No method here completes the source.
 */
package app.media;

import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusStub extends SignInStatusStub implements IInterface {
    /**
     * Stays null when the no-arg constructor is used.
     */
    public TaskCompletionSource taskSource;
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(TaskStatusStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public TaskStatusStub() {
        super();
        // Reads 71 entries from index 0, so the descriptor has 71 characters; the range has to
        // match the table length.
        String descriptor = TaskStatusStub.decode(0, 71, 4936);
        this.attachInterface(this, descriptor);
    }

    public TaskStatusStub(TaskCompletionSource taskCompletionSource) {
        this();
        this.taskSource = taskCompletionSource;
    }

    static {
        TaskStatusStub.encoded = new short[]{4907, 4903, 4901, 4966, 4911, 4903, 4903, 4911, 4900, 4909, 4966, 4905, 4902, 4908, 4922, 4903, 4897, 4908, 4966, 4911, 4901, 4923, 4966, 4905, 4925, 4924, 4896, 4966, 4905, 4920, 4897, 4966, 4897, 4908, 4909, 4902, 4924, 4897, 4924, 4913, 4966, 4897, 4902, 4924, 4909, 4922, 4902, 4905, 4900, 4966, 4865, 4891, 4905, 4926, 4909, 4888, 4905, 4923, 4923, 4927, 4903, 4922, 4908, 4875, 4905, 4900, 4900, 4906, 4905, 4907, 4899};
    }
}
