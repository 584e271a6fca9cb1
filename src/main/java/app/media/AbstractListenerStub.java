/*
 * Provides an abstract base stub that also implements Listener and attaches itself under a
 * descriptor built at run time. Its constructor XOR-decodes a fixed slice of the static short
 * table with an int key and hands the result to attachInterface with this object as the owner. The
 * static initializer sets the table when the class is initialized, so each construction reads a
 * filled array.
 */
package app.media;

public abstract class AbstractListenerStub extends BinderBase implements Listener {
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(AbstractListenerStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public AbstractListenerStub() {
        super();
        // Reads all 82 entries from index 0, so the descriptor has 82 characters; the range and
        // the table length have to stay in step.
        String descriptor = AbstractListenerStub.decode(0, 82, 2880);
        this.attachInterface(this, descriptor);
    }

    static {
        AbstractListenerStub.encoded = new short[]{2851, 2863, 2861, 2926, 2855, 2863, 2863, 2855, 2860, 2853, 2926, 2849, 2862, 2852, 2866, 2863, 2857, 2852, 2926, 2855, 2861, 2867, 2926, 2849, 2869, 2868, 2856, 2926, 2849, 2864, 2857, 2926, 2849, 2851, 2851, 2863, 2869, 2862, 2868, 2868, 2866, 2849, 2862, 2867, 2854, 2853, 2866, 2926, 2857, 2862, 2868, 2853, 2866, 2862, 2849, 2860, 2926, 2825, 2817, 2851, 2851, 2863, 2869, 2862, 2868, 2836, 2866, 2849, 2862, 2867, 2854, 2853, 2866, 2819, 2849, 2860, 2860, 2850, 2849, 2851, 2859, 2867};
    }
}
