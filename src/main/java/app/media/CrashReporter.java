/*
 * Adapts request callbacks to one call config. Error and success responses are dispatched through
 * a RequestHandler built around this instance, and a warning becomes a CallFailure handed to the
 * delegate. reportException is the failure path: it tags the error with the request descriptor,
 * may wrap it with its joined cause messages, and lets the delegate see it. It then logs the
 * outcome with two config-driven match checks and rethrows. matchesDomain compares the descriptor
 * name and failure description against delimited lists read from experiment config.
 */
package app.media;

import com.whatsapp.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CrashReporter implements RequestCallback, NamedCallback {
    private static short[] encodedStrings = {-6817, -6884, -6882, -6902, -6900, -6886, -6885, -6817, -6883, -6906, -6843, -6817, -410, -438, -425, -425, -432, -427, -431, -394, -431, -425, -448, -444, -440, -416, -419, -442, -448, -427, -431, -436, -438, -437, -507, -445, -425, -438, -440, -507, -408, -416, -387, -481, -507, -1191, -1167, -1172, -1187, -1179, -1188, -1163, -1158, -1168, -1160, -1167, -1178, -1221, -1177, -1156, -1157, -1183, -1160, -1168, -1216, -1156, -1178, -1157, -1181, -1198, -1163, -1155, -1160, -1183, -1178, -1167, -1234, -1228, -9522, -9534, -6019, -6074, -6077, -6074, -6073, -6049, -6074, -6136, -6056, -6054, -6073, -6068, -6051, -6069, -6052, -6136, -6066, -6071, -6079, -6076, -6051, -6054, -6067, -6136, -6049, -6080, -6079, -6076, -6067, -6136, -6056, -6054, -6073, -6069, -6067, -6053, -6053, -6079, -6074, -6065, -6136, -6073, -6074, -6034, -6071, -6079, -6076, -6051, -6054, -6067, -7193, -1608, -1611, -1611, -1626, -1617, -1608, -1611, -1620, -1604, -1622, -9950};

    public final CallConfig config;
    public final ExperimentConfig configProvider;
    public final ResponseCallback delegate;
    public final RequestHandler handlerAdapter;
    public final LinkResponseParser requestHelper;
    public final String tag;

    public CrashReporter(ExperimentConfig configProvider, CallConfig config, ResponseCallback delegate, LinkResponseParser requestHelper) {
        this.config = config;
        this.delegate = delegate;
        this.requestHelper = requestHelper;
        this.configProvider = configProvider;
        // The handler receives this before the constructor has finished, so it must not call back
        // into fields assigned after this line; tag is read only once, from the descriptor name.
        this.handlerAdapter = new RequestHandler(this);
        this.tag = config.descriptor.name;
    }

    /**
     * Returns normally only when the delegate is a PassiveCallback; every other path ends in a
     * throw.
     */
    public static final void reportException(CrashReporter reporter, RequestException err) {
        try {
            Object failure;
            // Tagging mutates the exception itself, so the descriptor travels with it to the
            // delegate and to whoever catches the rethrow.
            if (err instanceof AppException) {
                ((AppException) err).requestInfo = reporter.config.descriptor;
            }
            // Only wrappable service exceptions are wrapped: causes are generated from err, each
            // is formatted to its message and joined with a separator, and the ChainedException
            // keeps err as its cause.
            if (err instanceof ServiceException && err.isWrappable()) {
                ValueSequence causes = SequenceBuilder.generate(err, ThrowableCauseFunction.INSTANCE);
                MappedSequence messages = SequenceOps.map(ThrowableMessageFormatter.INSTANCE, causes);
                String joined = SequenceOps.joinToString(decodeString(0, 12, -6785), null, messages);
                StringBuilder builder = StringBuilders.newBuilder();
                failure = new ChainedException(StringBuilders.appendAndBuild(decodeString(12, 45, -475), joined, builder), err);
            } else {
                failure = err;
            }
            // MessageFailure errors skip the delegate; otherwise the delegate receives the
            // original err, not the wrapped one, and anything thrown by the cast or the call is
            // captured as a failure result instead of propagating.
            if (!(err instanceof MessageFailure)) {
                Object result;
                try {
                    ((ErrorCallback) reporter.delegate).onFailure(err);
                    result = VoidResult.INSTANCE;
                } catch (Throwable th) {
                    result = CollectionUtils3.createFailure(th);
                }
                Throwable callbackError = ResultErrors.exceptionOrNull(result);
                // A throwable from the callback replaces failure: request exceptions are used as
                // they are, anything else is wrapped in CallbackException.
                if (callbackError != null) {
                    if (callbackError instanceof RequestException) {
                        failure = callbackError;
                    } else {
                        failure = new CallbackException(decodeString(80, 130, -6104), callbackError);
                    }
                }
            }
            // Passive delegates stop here, so nothing is logged or thrown for them.
            if (reporter.delegate instanceof PassiveCallback) {
                return;
            }
            String str = reporter.config.descriptor.name;
            String description = MediaStrings.describe(failure);
            SharedChecks.checkNotNull(description);
            // The two checks read different config keys but test the same descriptor name and
            // failure description.
            boolean matchesDomain = reporter.matchesDomain(str, 12444, description);
            boolean matchesDomain2 = reporter.matchesDomain(str, 12542, description);
            StringBuilder builder = StringBuilders.newBuilder().append(decodeString(45, 78, -1260)).append(str);
            String separator = decodeString(78, 80, -9502);
            // The separator goes between the prefix-plus-name, the description and both match
            // flags, so the log line carries all four values.
            Log.e(StringBuilderUtil.appendToString(separator, builder.append(separator).append(description).append(separator).append(matchesDomain), matchesDomain2));
            // Only the second check matching without the first throws the raw failure; for example
            // false and true throws it directly, while true and true, or both false, throws a
            // RecoverableFailure.
            if (matchesDomain2 && !matchesDomain) {
                throw (Throwable) failure;
            }
            throw new RecoverableFailure((Throwable) failure);
        } catch (Throwable thrown) {
            // Every throwable raised in the try, including the deliberate throws above, is
            // rethrown unchanged, so checked throwables escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Splits the config value on a one-character delimiter and trims each entry. It returns true
     * when an entry equals, ignoring case, a fixed keyword, the name or the description. It also
     * returns true when an entry splits on a second delimiter into exactly two parts matching name
     * and description in either order; an empty list gives false.
     */
    private final boolean matchesDomain(String str, int i, String str2) {
        String configValue = ((ConfigEvaluator) this.configProvider).getString(i);
        // A null config value fails here before any splitting.
        SharedChecks.checkNotNullValue(configValue);
        String[] delimiters = new String[1];
        List entries = ArgLongWriter.split(configValue, decodeString(130, 131, -7221), delimiters, 0);
        ArrayList trimmedEntries = MainThreadHelpers.newListFor(entries);
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            LineCollector.addTo(StringHelper.trim(CollectionUtils.nextString(it)), trimmedEntries);
        }
        if (!(trimmedEntries instanceof Collection) || !trimmedEntries.isEmpty()) {
            Iterator it2 = trimmedEntries.iterator();
            while (it2.hasNext()) {
                String entry = CollectionUtils.nextString(it2);
                if (decodeString(131, 141, -1543).equalsIgnoreCase(entry) || StringUtils.areEqual(entry, str, true) || StringUtils.areEqual(entry, str2, true)) {
                    return true;
                }
                String[] pairDelimiters = new String[1];
                List pair = ArgLongWriter.split(entry, decodeString(141, 142, -9960), pairDelimiters, 0);
                // Entries that do not split into exactly two parts get only the whole-entry
                // comparisons above; for example a three-part entry can never match as a pair.
                if (pair.size() == 2) {
                    ArrayList trimmedPair = MainThreadHelpers.newListFor(pair);
                    Iterator it3 = pair.iterator();
                    while (it3.hasNext()) {
                        LineCollector.addTo(StringHelper.trim(CollectionUtils.nextString(it3)), trimmedPair);
                    }
                    if (StringUtils.areEqual(CollectionUtils.getString(trimmedPair, 0), str, true) && StringUtils.areEqual(CollectionUtils.getString(trimmedPair, 1), str2, true)) {
                        return true;
                    }
                    // The reversed order lets a configured pair list name and description either
                    // way round.
                    if (StringUtils.areEqual(CollectionUtils.getString(trimmedPair, 1), str, true) && StringUtils.areEqual(CollectionUtils.getString(trimmedPair, 0), str2, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onWarning(String data) {
        ErrorCallback callback = this.delegate;
        // The warning text is not passed on; the delegate only receives a CallFailure built from
        // the config.
        callback.onFailure(new CallFailure(this.config));
    }

    @Override
    public void onError(ProtocolNode data, String error) {
        SharedChecks.checkNotNullParameter(data, 1);
        // Errors and successes take the same route, dispatched by the descriptor's handleKey to
        // the handler adapter, which decides what the node means.
        ResponseDispatcher.dispatch(data, this.config.descriptor.handleKey, this.handlerAdapter);
    }

    @Override
    public void onSuccess(ProtocolNode data, String error) {
        SharedChecks.checkNotNullParameter(data, 1);
        ResponseDispatcher.dispatch(data, this.config.descriptor.handleKey, this.handlerAdapter);
    }

    @Override
    public EmptyResult getEmptyResult(String data) {
        return DefaultEmptyResult.INSTANCE;
    }

    @Override
    public String getName() {
        return this.tag;
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
