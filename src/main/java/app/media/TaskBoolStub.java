/*
 * Provides a stub that attaches itself under a descriptor decoded from its static table and holds
 * a TaskCompletionSource. The one-argument constructor first runs the no-arg constructor, so the
 * descriptor is attached before the source is stored. No method here sets a result on taskSource.
 */
package app.media;

import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskBoolStub extends SignInStatusStub implements IInterface {
    /**
     * Stays null when the no-arg constructor is used.
     */
    public TaskCompletionSource taskSource;
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(TaskBoolStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public TaskBoolStub() {
        super();
        // Reads all 74 entries from index 0, so the descriptor has 74 characters; the range has to
        // match the table length.
        String descriptor = TaskBoolStub.decode(0, 74, 9812);
        this.attachInterface(this, descriptor);
    }

    public TaskBoolStub(TaskCompletionSource taskCompletionSource) {
        this();
        this.taskSource = taskCompletionSource;
    }

    static {
        TaskBoolStub.encoded = new short[]{9783, 9787, 9785, 9850, 9779, 9787, 9787, 9779, 9784, 9777, 9850, 9781, 9786, 9776, 9766, 9787, 9789, 9776, 9850, 9779, 9785, 9767, 9850, 9781, 9761, 9760, 9788, 9850, 9781, 9764, 9789, 9850, 9789, 9776, 9777, 9786, 9760, 9789, 9760, 9773, 9850, 9789, 9786, 9760, 9777, 9766, 9786, 9781, 9784, 9850, 9757, 9747, 9777, 9760, 9735, 9789, 9779, 9786, 9757, 9786, 9757, 9786, 9760, 9777, 9786, 9760, 9751, 9781, 9784, 9784, 9782, 9781, 9783, 9791};
    }
}
