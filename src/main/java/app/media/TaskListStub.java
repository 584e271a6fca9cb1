/*
 * Provides a stub built on BinderBase that attaches itself under a descriptor decoded from its
 * static table and keeps a TaskCompletionSource. The one-argument constructor chains to the no-arg
 * one, which attaches the descriptor before the source is stored. Nothing here completes the
 * source.
 */
package app.media;

import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskListStub extends BinderBase implements IInterface {
    /**
     * Stays null when the no-arg constructor is used.
     */
    public TaskCompletionSource taskSource;
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(TaskListStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public TaskListStub() {
        super();
        // Reads 69 entries from index 0, so the descriptor has 69 characters; the range has to
        // match the table length.
        String descriptor = TaskListStub.decode(0, 69, 9255);
        this.attachInterface(this, descriptor);
    }

    public TaskListStub(TaskCompletionSource taskCompletionSource) {
        this();
        this.taskSource = taskCompletionSource;
    }

    static {
        TaskListStub.encoded = new short[]{9284, 9288, 9290, 9225, 9280, 9288, 9288, 9280, 9291, 9282, 9225, 9286, 9289, 9283, 9301, 9288, 9294, 9283, 9225, 9280, 9290, 9300, 9225, 9286, 9298, 9299, 9295, 9225, 9286, 9284, 9284, 9288, 9298, 9289, 9299, 9225, 9283, 9286, 9299, 9286, 9225, 9326, 9312, 9282, 9299, 9331, 9288, 9292, 9282, 9289, 9328, 9294, 9299, 9295, 9315, 9282, 9299, 9286, 9294, 9291, 9300, 9316, 9286, 9291, 9291, 9285, 9286, 9284, 9292};
    }
}
