/*
 * Provides a stub on SignInStatusStub that attaches itself under a descriptor decoded by its
 * broadcast helper and keeps a TaskCompletionSource. The source-taking constructor first runs the
 * no-arg constructor, so the descriptor is attached before taskSource is stored. Nothing here sets
 * a result on the source.
 */
package app.media;

import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskVoidStub extends SignInStatusStub implements IInterface {
    /**
     * Stays null when the no-arg constructor is used.
     */
    public TaskCompletionSource taskSource;
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String broadcast(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(TaskVoidStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public TaskVoidStub() {
        super();
        // Reads 70 entries from index 0, so the descriptor has 70 characters; the range has to
        // match the table length.
        String descriptor = TaskVoidStub.broadcast(0, 70, 3129);
        this.attachInterface(this, descriptor);
    }

    public TaskVoidStub(TaskCompletionSource taskCompletionSource) {
        this();
        this.taskSource = taskCompletionSource;
    }

    static {
        TaskVoidStub.encoded = new short[]{3162, 3158, 3156, 3095, 3166, 3158, 3158, 3166, 3157, 3164, 3095, 3160, 3159, 3165, 3147, 3158, 3152, 3165, 3095, 3166, 3156, 3146, 3095, 3160, 3148, 3149, 3153, 3095, 3160, 3145, 3152, 3095, 3152, 3165, 3164, 3159, 3149, 3152, 3149, 3136, 3095, 3152, 3159, 3149, 3164, 3147, 3159, 3160, 3157, 3095, 3184, 3195, 3164, 3166, 3152, 3159, 3178, 3152, 3166, 3159, 3184, 3159, 3194, 3160, 3157, 3157, 3163, 3160, 3162, 3154};
    }
}
