/*
 * Reports a stored FailureException against the controller's connection when invoked. It first
 * logs the exception, then sets a detail note and level 3 on the notifier if one exists. Finally
 * it calls reportError with a fixed error code, the exception and true. It always returns
 * kotlin.Unit.INSTANCE.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorReportTask extends Lambda implements Function0 {
    private static short[] DATA = {21688, 21694, 21691, 21745, 21638, 21678, 21679, 21666, 21674, 21656, 21695, 21689,
            21678, 21674, 21670, 21656, 21678, 21689, 21693, 21666, 21672, 21678, 21642, 21695, 21672, 21656, 21695,
            21674, 21695, 21678, 21647, 21678, 21671, 21678, 21676, 21674, 21695, 21678, 24850, 24836, 24844, 24845,
            24832, 24840, 24854, 24858, 24861, 24859, 24844, 24840, 24836, 24854, 24858, 24844, 24859, 24863, 24832,
            24842, 24844, 24852, 24947, 24937, 24865, 24872, 24871, 24877, 24869, 24876, 24842, 24865, 24872, 24871,
            24871, 24876, 24869, 24844, 24891, 24891, 24870, 24891, 18644, 18643, 18651, 18654, 18631, 18624, 18647,
            18669, 18624, 18647, 18643, 18625, 18653, 18652, 24840, 24832, 24833, 24844, 24836, 24890, 24854, 24849,
            24855, 24832, 24836, 24840, 24890, 24854, 24832, 24855, 24851, 24844, 24838, 24832, 24890, 24838, 24842,
            24843, 24843, 24832, 24838, 24849, 24844, 24842, 24843, 24890, 24855, 24832, 24852, 24848, 24832, 24854,
            24849, 24890, 24835, 24836, 24844, 24841, 24848, 24855, 24832, 18908, 18900, 18901, 18904, 18896, 18894,
            18882, 18885, 18883, 18900, 18896, 18908, 18894, 18882, 18900, 18883, 18887, 18904, 18898, 18900, 18894,
            18898, 18910, 18911, 18911, 18900, 18898, 18885, 18904, 18910, 18911, 18894, 18903, 18896, 18904, 18909};
    public final ChannelController controller;
    public final FailureException protocolException;

    // Decodes the XOR-encoded characters DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Keeps the exception and controller so that invoke can report them later.
     */
    public ErrorReportTask(FailureException failureException, ChannelController channelController) {
        super(0);
        this.controller = channelController;
        this.protocolException = failureException;
    }

    @Override
    public final Object invoke() {
        // The exception is passed as the throwable argument, so the log entry carries it alongside
        // the tag and message.
        LogRegistry.logger.logThrowable(decode(0, 38, 21707), decode(38, 80, 24905), this.protocolException);
        // The notifier is read and null-checked separately before each use. A missing notifier
        // skips the note and the level, but reportError still runs.
        Notifier notifier = this.controller.connection.notifier;
        if (notifier != null) {
            notifier.noteDetail(decode(80, 94, 18610), decode(94, 141, 24933));
        }
        Notifier notifier2 = this.controller.connection.notifier;
        if (notifier2 != null) {
            // Level 3 is set after the detail note is recorded.
            notifier2.setLevel(3);
        }
        // The error is reported with true as the last argument, whereas FailureLogTask passes
        // false for its error.
        this.controller.connection.reportError(new ErrorCode(decode(141, 177, 18833)), this.protocolException, true);
        return kotlin.Unit.INSTANCE;
    }
}
