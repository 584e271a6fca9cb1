/*
 * Validates a GraphQL request against a Pando GraphQL service and then starts it, returning a
 * cancel token. A null service, a request that is not a PandoGraphQLRequest, or a mismatch between
 * the request's injection capability bits and the token or config it carries raises
 * IllegalStateException. Mutations have both cache ages set to 0 before being sent. Any
 * IllegalStateException inside the try is caught, passed with onFailure and the callback executor
 * to TaskRunnable3.executeTask, and answered with an InertCancelToken. On success the service's
 * initiate receives the request, a RequestCallbackAdapter around both callbacks and the same
 * executor.
 */
package app.media;

import com.facebook.pando.PandoGraphQLRequest;
import com.facebook.pando.PandoGraphQLServiceJNI;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Lambda;

public final class GraphQLRequestInvoker extends Lambda implements ErrorCallback2 {
    /**
     * Messages and labels are read from slices 0-9, 9-90, 90-353, 353-364, 364-375, 375-380,
     * 380-409, 409-455, 455-459 and 459-473 of this table.
     */
    private static short[] encodedTable = {21164, 21166, 21182, 21197, 21145, 21122, 21126, 21128, 21123, 19648, 19697, 19710,
            19700, 19711, 19632, 19649, 19685, 19701, 19682, 19689, 19632, 19669, 19688, 19701, 19699, 19685, 19684,
            19711, 19682, 19632, 19699, 19697, 19710, 19632, 19711, 19710, 19708, 19689, 19632, 19698, 19701, 19632,
            19685, 19683, 19701, 19700, 19632, 19687, 19705, 19684, 19704, 19632, 19648, 19697, 19710, 19700, 19711,
            19632, 19671, 19682, 19697, 19680, 19704, 19649, 19676, 19632, 19650, 19701, 19681, 19685, 19701, 19683,
            19684, 19644, 19632, 19697, 19699, 19684, 19685, 19697, 19708, 19632, 19684, 19689, 19680, 19701, 19632,
            19705, 19683, 19632, 23717, 23696, 23696, 23681, 23689, 23700, 23696, 23681, 23680, 23748, 23696, 23691,
            23748, 23681, 23708, 23681, 23687, 23697, 23696, 23681, 23748, 23685, 23748, 23701, 23697, 23681, 23702,
            23709, 23748, 23699, 23693, 23696, 23692, 23748, 23685, 23748, 23690, 23697, 23688, 23688, 23748, 23703,
            23681, 23702, 23698, 23693, 23687, 23681, 23754, 23748, 23721, 23691, 23703, 23696, 23748, 23688, 23693,
            23695, 23681, 23688, 23709, 23748, 23709, 23691, 23697, 23748, 23681, 23693, 23696, 23692, 23681, 23702,
            23748, 23697, 23703, 23681, 23680, 23748, 23681, 23708, 23681, 23687, 23697, 23696, 23681, 23717, 23690,
            23680, 23735, 23697, 23686, 23703, 23687, 23702, 23693, 23686, 23681, 23748, 23699, 23693, 23696, 23692,
            23748, 23685, 23748, 23701, 23697, 23681, 23702, 23709, 23748, 23681, 23708, 23681, 23687, 23697, 23696,
            23691, 23702, 23748, 23696, 23692, 23685, 23696, 23748, 23692, 23685, 23703, 23748, 23690, 23691, 23696,
            23748, 23703, 23681, 23696, 23697, 23700, 23748, 23685, 23748, 23687, 23691, 23690, 23703, 23693, 23703,
            23696, 23681, 23690, 23687, 23709, 23748, 23703, 23681, 23702, 23698, 23693, 23687, 23681, 23752, 23748,
            23691, 23702, 23748, 23709, 23691, 23697, 23748, 23687, 23685, 23688, 23688, 23681, 23680, 23748, 23681,
            23708, 23681, 23687, 23697, 23696, 23681, 23717, 23690, 23680, 23735, 23697, 23686, 23703, 23687, 23702,
            23693, 23686, 23681, 23748, 23699, 23693, 23696, 23692, 23748, 23685, 23748, 23701, 23697, 23681, 23702,
            23709, 23748, 23681, 23708, 23681, 23687, 23697, 23696, 23691, 23702, 23748, 23696, 23692, 23685, 23696,
            23748, 23699, 23685, 23703, 23748, 23693, 23690, 23696, 23681, 23690, 23680, 23681, 23680, 23748, 23696,
            23691, 23748, 23686, 23681, 23748, 23682, 23691, 23702, 23748, 23688, 23691, 23683, 23683, 23681, 23680,
            23748, 23691, 23697, 23696, 23748, 23687, 23685, 23688, 23688, 23703, 23754, 18290, 18293, 18300, 18292,
            18205, 18270, 18258, 18259, 18267, 18260, 18266, 26196, 26223, 26212, 26233, 26225, 26212, 26210, 26229,
            26212, 26213, 26145, 22877, 22812, 22803, 22809, 22877, 24831, 24744, 24766, 24748, 24831, 24751, 24749,
            24752, 24745, 24758, 24763, 24762, 24763, 24831, 24747, 24752, 24831, 24747, 24759, 24762, 24831, 24749,
            24762, 24750, 24746, 24762, 24748, 24747, 24817, 18114, 18165, 18145, 18149, 18165, 18147, 18148, 18096,
            18151, 18161, 18147, 18096, 18173, 18161, 18146, 18171, 18165, 18164, 18096, 18151, 18169, 18148, 18168,
            18096, 18128, 18164, 18165, 18169, 18164, 18165, 18174, 18148, 18169, 18166, 18169, 18165, 18164, 18108,
            18096, 18162, 18149, 18148, 18096, 18174, 18175, 18096, 24958, 24881, 24876, 24958, 19196, 19115, 19133,
            19119, 19196, 19116, 19118, 19123, 19114, 19125, 19128, 19129, 19128, 19186};
    /**
     * Used both for the started request's callbacks and for delivering validation failures.
     */
    public final Executor callbackExecutor;
    public final TreeModelSpec request;
    public final GraphQLServiceClient owner;
    public final SuccessCallback onSuccess;
    public final FailureCallback onFailure;

    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int key) {
        // Allocates end - start characters, so start must not exceed end and the slice must lie
        // within encodedTable.
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            data[i] = (char) (encodedTable[start + i] ^ key);
        }
        return new String(data);
    }

    public GraphQLRequestInvoker(FailureCallback failure, SuccessCallback success, TreeModelSpec request, GraphQLServiceClient owner, Executor executor) {
        super(1);
        this.request = request;
        this.owner = owner;
        this.onSuccess = success;
        this.onFailure = failure;
        this.callbackExecutor = executor;
    }

    @Override
    public Object invoke(Object object) {
        // The cast happens before the try, so an argument of another type raises
        // ClassCastException to the caller instead of reaching onFailure.
        PandoGraphQLServiceJNI service = (PandoGraphQLServiceJNI) object;
        try {
            TreeModelSpec modelSpec;
            if (service == null) {
                // Thrown inside the try, so the catch below handles it and the caller gets an
                // inert token rather than an exception.
                throw SharedHelpers.illegalState(decodeString(90, 353, 23780));
            }
            TreeModelSpec request = this.request;
            // Any other TreeModelSpec is rejected below with a message that includes the request.
            PandoGraphQLRequest pandoQuery = request instanceof PandoGraphQLRequest ? (PandoGraphQLRequest) request : null;
            if (pandoQuery == null) {
                StringBuilder message = SharedHelpers.newStringBuilder();
                BuilderHelper.appendWithLabel(request, decodeString(9, 90, 19600), message);
                throw SharedHelpers.illegalState(message.toString());
            }
            // For a mutation both the fresh and the maximum tolerated cache age are set to 0
            // before the request is sent.
            if (pandoQuery.isMutation) {
                pandoQuery.setFreshCacheAgeMs(0L);
                pandoQuery.setMaxToleratedCacheAgeMs(0L);
            }
            // Capability bits 8 and 16 each require params to be present.
            if ((pandoQuery.injectionCapabilities & 8) == 8) {
                Guards.checkNotNull(pandoQuery.params);
            }
            if ((pandoQuery.injectionCapabilities & 16) == 16) {
                Guards.checkNotNull(pandoQuery.params);
            }
            modelSpec = this.request;
            // Example: capabilities 384 sets bits 128 and 256, so both an ACS token and an Ohai
            // config are expected; a request with the token but no config fails only the Ohai
            // check.
            int capabilities = ((PandoGraphQLRequest) modelSpec).injectionCapabilities;
            boolean shouldInjectAcsToken = SharedHelpers.intEquals(capabilities & 128, 128);
            boolean shouldInjectOhai = SharedHelpers.intEquals(capabilities & 256, 256);
            SharedChecks.checkParameterNotNull(modelSpec, 0);
            boolean hasAcsToken = modelSpec.hasAcsToken();
            boolean hasOhaiConfig = modelSpec.hasOhaiConfig();
            // The flags are compared as 0/1 ints, so a mismatch is caught both when a bit is set
            // and the token is absent and when the token is present but the bit is clear.
            boolean acsTokenMatches = SharedHelpers.intEquals(shouldInjectAcsToken ? 1 : 0, hasAcsToken ? 1 : 0);
            boolean ohaiConfigMatches = shouldInjectOhai == hasOhaiConfig;
            if (!acsTokenMatches || !ohaiConfigMatches) {
                AbstractCollection missingCapabilities = SharedHelpers.newArrayList();
                ArrayList unusedCapabilities = SharedHelpers.newArrayList();
                if (!acsTokenMatches) {
                    // Adds the label for the ACS token mismatch.
                    missingCapabilities.add(decodeString(0, 9, 21229));
                }
                if (!ohaiConfigMatches) {
                    modelSpec.hasOhaiConfig();
                    // Adds the label for the Ohai config mismatch; with both mismatched the list
                    // holds two labels.
                    missingCapabilities.add(decodeString(353, 364, 18237));
                }
                if (StringBuilders.isNotEmpty(missingCapabilities)) {
                    StringBuilder builder = SharedHelpers.newStringBuilder();
                    builder.append(decodeString(409, 455, 18064));
                    // Labels are joined with the separator from table slice 455-459 and no prefix
                    // or suffix, then appended after the message from slice 409-455.
                    builder.append(Partitions.joinToString(decodeString(455, 459, 24926), "", "", missingCapabilities, null));
                    // The thrown IllegalStateException is caught by the catch below, like the
                    // other validation errors.
                    throw SharedHelpers.illegalStateWith(decodeString(459, 473, 19164), builder);
                }
                if (StringBuilders.isNotEmpty(unusedCapabilities)) {
                    StringBuilder builder2 = SharedHelpers.newStringBuilder();
                    builder2.append(decodeString(364, 375, 26113));
                    builder2.append(Partitions.joinToString(decodeString(375, 380, 22909), "", "", unusedCapabilities, null));
                    throw SharedHelpers.illegalStateWith(decodeString(380, 409, 24799), builder2);
                }
            }
            PandoGraphQLRequest query = (PandoGraphQLRequest) this.request;
            SuccessCallback success = this.onSuccess;
            // Only the cancelToken field of initiate's result is returned.
            return service.initiate(null, query, new RequestCallbackAdapter(this.onFailure, success), this.callbackExecutor).cancelToken;
        } catch (IllegalStateException failure) {
            // The exception is handed on rather than rethrown, so validation problems never
            // propagate out of invoke.
            TaskRunnable3.executeTask(failure, this.onFailure, this.callbackExecutor, 39);
            // The caller still gets a cancel token object even though no request was started.
            return new InertCancelToken(0);
        }
    }
}
