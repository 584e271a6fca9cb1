/*
 * Handles the response to an AR model metadata request and turns it into lists of TransferRequest
 * objects, one list per capability. handleResult takes one of four routes: a nonzero status, an
 * absent response value, a returned capability set that differs from the requested one, or a
 * successful mapping. Failures that handleResult detects go to callback. The finished map, and the
 * errors from onError and onIoError, go to listener together with the original requests. Each
 * mapped capability picks a model-name table by its enum ordinal, and if any requirement asset
 * cannot be resolved to a model name, the whole mapping is abandoned.
 */
package app.media;

import com.facebook.cameracore.ardelivery.model.ARAssetType;
import com.facebook.cameracore.ardelivery.model.ARModelMetadataRequest;
import com.facebook.cameracore.ardelivery.model.ARRequestAsset;
import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.whatsapp.util.Log;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;

public final class ArModelFetchCallback implements TreeResponseCallback {
    /**
     * Receives every failure that handleResult itself detects, including an empty response and a
     * capability mismatch.
     */
    public final Function1<Object, Object> callback;
    /**
     * The metadata requests whose capabilities the response must match exactly; they are also
     * passed back unchanged to listener.
     */
    public final List requests;
    /**
     * Receives the success map, and also the errors from onError and onIoError together with a
     * null map.
     */
    public final ResultListener listener;
    /**
     * Only its configHolder is read, to evaluate the config flag that chooses between two model
     * tables for one ordinal.
     */
    public final ResultFactory transformer;

    public ArModelFetchCallback(ResultListener resultListener, ResultFactory assetDeliveryStateTransformer, List list, Function1<Object, Object> coroutineContext) {
        this.callback = coroutineContext;
        this.transformer = assetDeliveryStateTransformer;
        this.requests = list;
        this.listener = resultListener;
    }

    @Override // X.TreeResponseCallback
    public void handleResult(TreeRequestContext requestContext) {
        SharedChecks.checkParameter(requestContext, 0);
        ResponseHolder response = requestContext.response;
        SharedChecks.checkNotNull(response);
        PayloadHolder payload = requestContext.payload;
        SharedChecks.checkNotNull(payload);
        Throwable th2 = null;
        // A nonzero status means the request failed. The payload value becomes the reported cause
        // only when it is an ErrorPayload; otherwise ClosedState.INSTANCE is reported in its
        // place.
        if (requestContext.status != 0) {
            Object value = payload.getValue();
            if (value instanceof ErrorPayload) {
                th2 = (Throwable) value;
            }
            StringBuilder sb = StringBuilders.newBuilder();
            StringBuilderUtil.appendMessage(th2, decodeString(0, 43, -3932), sb);
            Function1<Object, Object> callback = this.callback;
            if (th2 == null) {
                th2 = ClosedState.INSTANCE;
            }
            callback.invoke(ResultFactory.of(th2));
            return;
        }
        Log.i(decodeString(43, 77, -5883));
        // A null value after a zero status skips all mapping and is reported as
        // EmptyState.INSTANCE at the end of the method.
        ModelMetadataHolder holder = (ModelMetadataHolder) response.value;
        if (holder != null) {
            List<CapabilityBundle> bundles = holder.source.capabilities;
            List<ARModelMetadataRequest> targets = this.requests;
            // Both capability collections are reduced to sets, so the comparison ignores order and
            // duplicates: requests for A and B still match bundles B, A, A.
            AbstractCollection requestedCapabilities = MainThreadHelpers.newCollectionFrom(targets);
            for (ARModelMetadataRequest request : targets) {
                requestedCapabilities.add(request.mCapability);
            }
            Set set2 = CollectionUtils2.toSet(requestedCapabilities);
            AbstractCollection returnedCapabilities = MainThreadHelpers.newCollectionFrom(bundles);
            for (CapabilityBundle bundle : bundles) {
                returnedCapabilities.add(bundle.capability);
            }
            Set set3 = CollectionUtils2.toSet(returnedCapabilities);
            // Mapping runs only when the returned capabilities are exactly the requested ones; any
            // extra or missing capability takes the mismatch branch below.
            if (SharedChecks.areEqual(set3, set2)) {
                Map map;
                try {
                    ResultFactory resultFactory = this.transformer;
                    int capacityFor = CapacityUtils.capacityFor(ListUtils.mapList(bundles, 10));
                    // The map starts with room for at least 16 entries: a computed capacity of 5
                    // becomes 16, while one of 40 stays 40.
                    map = Exceptions.newMap(capacityFor < 16 ? 16 : capacityFor);
                    for (CapabilityBundle bundle : bundles) {
                        VersionedCapability capability = bundle.capability;
                        Set supported = CapabilityModelRegistry.supportedCapabilities;
                        // The config is unwrapped again for each bundle and checked before it is
                        // used.
                        ConfigEvaluator config = (ConfigEvaluator) SharedChecks.unwrap(resultFactory.configHolder);
                        SharedChecks.checkParameter(config, 1);
                        // The ordinal picks the table. Ordinals 0 and 6 each have a fixed table,
                        // and 2 chooses between two tables through the flag read with key 11940.
                        // Any other ordinal leaves the table null, which makes the bundle's first
                        // requirement asset throw; a bundle with no requirement assets just stores
                        // an empty list.
                        int ordinal = ((Enum) capability).ordinal();
                        Map modelNames;
                        if (ordinal == 0) {
                            modelNames = CapabilityModelRegistry.modelNameMap;
                        } else if (ordinal == 6) {
                            modelNames = CapabilityModelRegistry.defaultModelMap;
                        } else if (ordinal != 2) {
                            modelNames = null;
                        } else if (ConfigEvaluator.isEnabled(ConfigKeys.featureKey, config, 11940)) {
                            modelNames = CapabilityModelRegistry.fallbackModelMap;
                        } else {
                            modelNames = CapabilityModelRegistry.secondaryModelMap;
                        }
                        List<RequirementAsset> assets = bundle.requirements;
                        AbstractCollection transferRequests = MainThreadHelpers.newCollectionFrom(assets);
                        for (RequirementAsset assetRequirement : assets) {
                            AssetSource kind = assetRequirement.kind;
                            // A requirement is accepted only when a table exists and maps its kind
                            // to a non-null model name; every other case falls through to the
                            // throw.
                            if (modelNames != null) {
                                String modelName = ArgLongWriter.mapModelName(kind, modelNames);
                                if (modelName != null) {
                                    int version = bundle.version;
                                    String fileName = assetRequirement.fileName;
                                    String location = assetRequirement.location.value;
                                    String checksum = assetRequirement.checksum;
                                    long size = assetRequirement.size;
                                    ARRequestAsset.CompressionMethod compression = assetRequirement.compression;
                                    String extra = assetRequirement.extra;
                                    // The remaining values are fixed: asset type A06,
                                    // SharedConstants.DEFAULT_VALUE, zero for the trailing long
                                    // and false for the flag. The location string fills two
                                    // argument positions.
                                    Integer num = SharedConstants.DEFAULT_VALUE;
                                    ARAssetType assetType = ARAssetType.A06;
                                    transferRequests.add(new TransferRequest(assetType, compression, null, kind, capability, num, fileName, null,
                                            location, location, checksum, modelName, null, extra, null, null, version, size, 0L, false));
                                    continue;
                                }
                            }
                            // Throwing here discards the map built so far. If the exception is an
                            // IllegalStateException, the catch below reports it through callback
                            // rather than listener.
                            throw AspectRatios.newIllegalStateException(kind, decodeString(122, 127, -3187), StringBuilders.newBuilder().append(decodeString(104, 122, -5555)).append(capability));
                        }
                        // If two bundles carry the same capability, put replaces the earlier list;
                        // the set comparison above does not prevent this.
                        map.put(capability, transferRequests);
                    }
                } catch (IllegalStateException e) {
                    this.callback.invoke(ResultFactory.of(e));
                    return;
                }
                // The first argument is null on this path, whereas onError and onIoError put the
                // wrapped exception there. The map keys are the returned capabilities.
                this.listener.onResult(null, this.requests, map);
                return;
            }
            Function1<Object, Object> callback = this.callback;
            // The mismatch message lists the requested capabilities and then the returned ones,
            // each joined with the same separator string.
            StringBuilder sb2 = StringBuilders.newBuilder().append(decodeString(77, 91, -5138));
            List list2 = CollectionUtils2.toList(set2);
            String str7 = decodeString(91, 93, -5387);
            StringBuilder append = sb2.append(CollectionUtils2.joinToString(str7, "", "", list2, null)).append(decodeString(93, 104, -9323));
            String joinToString = CollectionUtils2.joinToString(str7, "", "", CollectionUtils2.toList(set3), null);
            callback.invoke(ResultFactory.of(StringBuilders.buildException(joinToString, append)));
            return;
        }
        this.callback.invoke(ResultFactory.of(EmptyState.INSTANCE));
    }

    @Override // X.TreeResponseCallback
    public void onError(Exception exc) {
        SharedChecks.checkParameter(exc, 0);
        // Transport errors go to listener rather than callback, with a null map, so listener sees
        // both outcomes.
        this.listener.onResult(ResultFactory.of(exc), this.requests, null);
    }

    @Override // X.TreeResponseCallback
    public void onIoError(IOException iOException) {
        SharedChecks.checkParameter(iOException, 0);
        this.listener.onResult(ResultFactory.of(iOException), this.requests, null);
    }

    private static short[] encodedChars = {-3867, -3882, -3904, -3863, -3893, -3904, -3903, -3896, -3863, -3903, -3888, -3899,
            -3904, -3899, -3888, -3899, -3872, -3893, -3885, -3894, -3896, -3893, -3899, -3904, -3903, -3882, -3964,
            -3871, -3882, -3882, -3893, -3882, -3964, -3882, -3903, -3881, -3884, -3893, -3894, -3881, -3903, -3938,
            -3964, -5820, -5769, -5791, -5816, -5782, -5791, -5792, -5783, -5816, -5792, -5775, -5788, -5791, -5788,
            -5775, -5788, -5823, -5782, -5774, -5781, -5783, -5782, -5788, -5791, -5792, -5769, -5851, -5802, -5776,
            -5786, -5786, -5792, -5770, -5770, -5188, -5237, -5217, -5221, -5237, -5219, -5222, -5237, -5238, -5170,
            -5240, -5247, -5220, -5170, -5415, -5419, -9287, -9291, -9241, -9232, -9226, -9232, -9220, -9245, -9232,
            -9231, -9291, -5629, -5598, -5523, -5595, -5588, -5570, -5595, -5523, -5589, -5598, -5576, -5597, -5591,
            -5523, -5589, -5598, -5569, -5523, -3155, -3092, -3101, -3095, -3155};

    /**
     * Returns the slice of encodedChars from index i up to, but not including, i1, with every
     * element XORed by i2 and cast to char. The call (0, 43, -3932) yields a 43-character string.
     * An end index before the start, or past the array, throws.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }
}
