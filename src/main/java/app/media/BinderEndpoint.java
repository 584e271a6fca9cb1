/*
 * Immutable value that groups an IBinder, two ListFlag channels and a Config event sink. equals
 * compares all four fields. hashCode folds them in the order firstChannel, secondChannel,
 * eventSink, binder: startHash, then mixHash twice, then finishHash. toString builds labelled text
 * in one shared StringBuilder, with labels decoded from the string table and one decoded separator
 * between fields.
 */
package app.media;

import android.os.IBinder;

public final class BinderEndpoint {
    public final IBinder binder;
    public final Config eventSink;
    public final ListFlag firstChannel;
    public final ListFlag secondChannel;
    /**
     * The slices used below run back to back from offset 0 to 79, each with its own key.
     */
    private static short[] encoded = {24290, 24257, 24285, 24280, 24261, 24312, 24287, 24279, 24286, 24203, 24266, 16984, 16986, 16961, 16965, 16969, 16986, 16977, 17001, 16971, 16988, 16961, 16990, 16961, 16988, 16977, 17019, 16988, 16969, 16971, 16963, 16917, 18136, 18132, 18044, 18026, 18028, 18016, 18017, 18027, 18030, 18045, 18038, 17998, 18028, 18043, 18022, 18041, 18022, 18043, 18038, 18012, 18043, 18030, 18028, 18020, 17970, 19270, 19269, 19289, 19292, 19265, 19316, 19265, 19265, 19271, 19292, 19287, 19264, 19265, 19280, 19270, 19208, 29889, 29914, 29918, 29904, 29915, 29832};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    /**
     * References are stored as given, with no null checks, so the fields can be null and equals
     * and hashCode must allow for that.
     */
    public BinderEndpoint(final IBinder binder, final ListFlag firstChannel, final ListFlag secondChannel, final Config eventSink) {
        this.firstChannel = firstChannel;
        this.secondChannel = secondChannel;
        this.eventSink = eventSink;
        this.binder = binder;
    }

    @Override
    public boolean equals(final Object o) {
        // The class is final, so instanceof admits only this type. Each field goes through
        // SharedChecks.areEqual rather than a direct equals call.
        return this == o || (o instanceof BinderEndpoint && SharedChecks.areEqual(this.firstChannel, ((BinderEndpoint)o).firstChannel) && SharedChecks.areEqual(this.secondChannel, ((BinderEndpoint)o).secondChannel) && SharedChecks.areEqual(this.eventSink, ((BinderEndpoint)o).eventSink) && SharedChecks.areEqual(this.binder, ((BinderEndpoint)o).binder));
    }

    @Override
    public int hashCode() {
        // The nesting fixes the fold order. Swapping two fields would change the hash values but
        // not the equality rules.
        return SharedHelpers.finishHash(this.binder, SharedHelpers.mixHash(this.eventSink, SharedHelpers.mixHash(this.secondChannel, SharedHelpers.startHash(this.firstChannel))));
    }

    @Override
    public String toString() {
        final StringBuilder sb = SharedHelpers.newBuilder();
        final StringBuilder head = LineCollector.appendTo(decode(0, 11, 24241), sb).append(decode(11, 32, 16936)).append(this.firstChannel);
        // Decoded once and appended after each of the first three fields; nothing follows the
        // binder.
        final String separator = decode(32, 34, 18164);
        // Each chain call takes the builder returned by the previous append along with the same
        // sb. The finished chain goes to endBuilder before sb is converted.
        SharedHelpers.endBuilder(ExceptionFactory.chain(ExceptionFactory.chain(ExceptionFactory.chain(head.append(separator), sb).append(decode(34, 57, 17935)).append(this.secondChannel).append(separator), sb).append(decode(57, 73, 19253)).append(this.eventSink).append(separator), sb).append(decode(73, 79, 29877)).append(this.binder), sb);
        final String result = StringUtils.builderToString(sb);
        // The string is checked for null before it is returned.
        SharedChecks.checkNotNull(result);
        return result;
    }
}
