/*
 * Logs a message built from the two parts of a fixed RangePair, then stores that same pair into
 * each RangeHolder it is invoked with. The text goes to MediaLogger under a tag decoded from the
 * table, and the holder is changed only after the log call returns.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ComposeLambda extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176,
            19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176,
            19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176, 19176,
            19176, 19176, 19176, 19176, 22488, 22501, 22502, 22502, 22501, 22524, 22511, 22520, 22442, 22510, 22507,
            22526, 22507, 22448, 23748, 23801, 23802, 23802, 23801, 23776, 23795, 23780, 23734, 23783, 23779, 23795,
            23779, 23795, 23794, 23724, 23734, 19140, 19193, 19194, 19194, 19193, 19168, 19187, 19172, 19126, 19172,
            19187, 19189, 19187, 19199, 19168, 19187, 19186, 19116, 19126, 19734, 19763, 19764, 19761, 19721, 19775,
            19758, 19759, 19754};
    /**
     * The pair written into every holder passed to invoke; its first and second parts are also the
     * values shown in the log message.
     */
    public final RangePair rollover;

    // Decodes a string kept as XOR-masked characters in the table above.
    private static String decode(int start, int end, int key) {
        // The start index is inclusive and the end index exclusive, so decode(46, 60, key) yields
        // 14 characters, read from entries 46 to 59.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ComposeLambda(RangePair rollover) {
        // Arity 1 marks this as a one-argument function object.
        super(1);
        this.rollover = rollover;
    }

    @Override
    public final Object invoke(Object obj) {
        RangeHolder holder = (RangeHolder) obj;
        // A null holder fails here, before any message is built or logged.
        SharedChecks.checkParameterIsNotNull(holder, 0);
        RangePair pair = this.rollover;
        StringBuilder builder = SharedHelpers.newBuilder();
        // The separator returned here is passed to each later append step, so every piece of the
        // message uses the same one.
        char separator = ArrayBuilder.nextChar(decode(0, 46, 19141), builder);
        StringBuilder builder1 = LineBuilder.appendLabel(decode(46, 60, 22410), builder, separator).append(decode(60, 77, 23702));
        StringBuilder builder2 = ValueAppender.appendValue(pair.first, builder1, builder, separator).append(decode(77, 96, 19094));
        String message = ExceptionFactory.finish(CollectionFactory.append(pair.second, builder2), builder, separator);
        MediaLogger.log(decode(96, 105, 19802), message);
        // Assignment comes after logging, so if building or logging the message throws, the holder
        // keeps its old range.
        holder.range = this.rollover;
        return kotlin.Unit.INSTANCE;
    }
}
