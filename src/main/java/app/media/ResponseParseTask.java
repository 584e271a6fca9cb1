/*
 * Parses a response packet's bytes into a ResponseMessage and settles the outcome of a session
 * start. If the starter's started flag is set and a start future exists, the future is completed
 * with the response type name and nothing else happens. Otherwise the type decides the outcome.
 * Ordinals 1 and 12 call SessionStarter.onSuccess, and every other type is logged, noted on the
 * notifier and reported as an error through the handler.
 */
package app.media;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResponseParseTask extends Lambda implements Function0 {
    private static short[] DATA = {26316, 26314, 26319, 26245, 26348, 26353, 26366, 26319, 26319, 26354, 26334, 26321,
            26334, 26328, 26330, 26317, 26348, 26315, 26334, 26315, 26330, 26363, 26330, 26323, 26330, 26328, 26334,
            26315, 26330, 18063, 18055, 18074, 18059, 18069, 18052, 18052, 18059, 18073, 18069, 18074, 18069, 18067,
            18065, 18054, 18057, 18158, 18164, 18087, 18106, 18069, 18084, 18084, 18073, 18101, 18106, 18101, 18099,
            18097, 18086, 18071, 18108, 18101, 18106, 18106, 18097, 18104, 18170, 18107, 18106, 18054, 18097, 18103,
            18097, 18109, 18082, 18097, 18096, 24595, 24603, 24582, 24599, 24585, 24600, 24600, 24599, 24581, 24585,
            24582, 24585, 24591, 24589, 24602, 24597, 24690, 24680, 24635, 24614, 24585, 24632, 24632, 24581, 24617,
            24614, 24617, 24623, 24621, 24634, 24587, 24608, 24617, 24614, 24614, 24621, 24612, 24676, 24680, 24608,
            24617, 24614, 24620, 24612, 24621, 24680, 24635, 24636, 24615, 24632, 24680, 24634, 24621, 24633, 24637,
            24621, 24635, 24636, 24621, 24620, 23028, 23036, 23009, 23024, 23022, 23039, 23039, 23024, 23010, 23022,
            23009, 23022, 23016, 23018, 23037, 23026, 22927, 23005, 22986, 23004, 23007, 22976, 22977, 23004, 22986,
            22933, 22927, 24941, 24933, 24952, 24937, 24951, 24934, 24934, 24937, 24955, 24951, 24952, 24951, 24945,
            24947, 24932, 24939, 24844, 24854, 24933, 24952, 24951, 24934, 24934, 24854, 24947, 24932, 24932, 24953,
            24932, 24844, 24854, 19946, 19944, 19943, 19946, 19948, 19941, 19926, 19963, 19948, 19944, 19962, 19942,
            19943, 17931, 17932, 17924, 17921, 17944, 17951, 17928, 17970, 17951, 17928, 17932, 17950, 17922, 17923};
    public final DirectBufferPacket packet;
    public final SessionStarter starter;

    // Decodes the XOR-encoded characters DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    public ResponseParseTask(DirectBufferPacket directBufferPacket, SessionStarter sessionStarter) {
        super(0);
        this.starter = sessionStarter;
        this.packet = directBufferPacket;
    }

    @Override
    public final Object invoke() {
        AppLogger appLogger = LogRegistry.logger;
        String tag = decode(0, 29, 26303);
        // This verbose entry is written before the buffer check, so it appears even for packets
        // without a buffer.
        appLogger.logVerbose(tag, decode(29, 77, 18132));
        ByteBuffer byteBuffer = this.packet.buffer;
        // A packet without a buffer is skipped, and the task still returns kotlin.Unit.INSTANCE.
        if (byteBuffer != null) {
            SessionStarter sessionStarter = this.starter;
            HandshakeBuilderInstance builder = ((HandshakeBuilder) ResponseMessage.DEFAULT_INSTANCE).createBuilder();
            byte[] bytes;
            // Heap buffers copy the remaining range of their backing array; other buffers are
            // copied in the branch below.
            if (byteBuffer.hasArray()) {
                // The copy covers arrayOffset + position up to arrayOffset + limit. For example,
                // offset 4, position 2 and limit 10 copy array[6..14), which is 8 bytes. The
                // buffer's position is not moved.
                bytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(),
                        byteBuffer.arrayOffset() + byteBuffer.limit());
            } else {
                // Copy the remaining bytes without moving the buffer's position
                int position = byteBuffer.position();
                // get(bytes) advances the position by remaining(). Restoring the saved position
                // leaves the buffer as it was for any later reader.
                bytes = new byte[byteBuffer.remaining()];
                byteBuffer.get(bytes);
                byteBuffer.position(position);
            }
            ((MessageBuilderBase) builder).mergeFrom(bytes);
            ResponseMessage response = (ResponseMessage) builder.build();
            // When the started flag is true and a start future exists, the future receives the
            // type name and the method returns early, skipping the success and error handling
            // below. When the future is null, execution falls through to that handling.
            if (sessionStarter.started.get()) {
                appLogger.logDebug(tag, decode(77, 137, 24648));
                CompletableFuture future = sessionStarter.handler.channels.getStartFuture();
                if (future != null) {
                    future.complete(response.getType().name());
                    return kotlin.Unit.INSTANCE;
                }
            }
            StringBuilder sb = StringHelpers.newBuilder().append(decode(137, 164, 22959));
            appLogger.logDebug(tag, StringHelpers.appendAndBuild(response.getType().name(), sb));
            Message4 type = response.getType();
            // The outcome depends on enum ordinals, not on names. Reordering Message4's constants
            // would change which responses count as success.
            int ordinal = type.ordinal();
            // Any ordinal other than 1 or 12 is treated as a failure, and the type name is used as
            // the error code.
            if (ordinal != 1 && ordinal != 12) {
                String name2 = type.name();
                StringBuilder sb2 = StringHelpers.newBuilder();
                appLogger.logError(tag, StringHelpers.appendAllAndBuild(decode(164, 195, 24886), name2, sb2), null);
                ConnectionState connectionState = sessionStarter.handler;
                Notifier notifier = connectionState.notifier;
                if (notifier != null) {
                    // Names in BaseNames.ignoredNames get a detail note with the first label and
                    // level 4. All other names get the second label and level 3.
                    if (BaseNames.ignoredNames.contains(name2)) {
                        notifier.noteDetail(decode(195, 208, 19849), name2);
                        notifier.setLevel(4);
                    } else {
                        notifier.noteDetail(decode(208, 222, 18029), name2);
                        notifier.setLevel(3);
                    }
                }
                // The error is reported even when there is no notifier, with no throwable and true
                // as the last argument.
                connectionState.reportError(new ErrorCode(name2), null, true);
            } else {
                SessionStarter.onSuccess(sessionStarter);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
