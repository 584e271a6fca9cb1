/*
 * Implements a family of flow stages selected by stateId. Each call receives one value and, in
 * most branches, forwards a derived value to a downstream stage held in continuation or function.
 * Ids 0 and 1 update shared state atomically, 2 runs a callback, 3 builds media request parameters
 * from a request and device conditions, 4 and 5 turn results and memory pressure into events, 6
 * clears a flag, 7 maps, 8 searches for a first match and aborts, and the rest accumulate. Each
 * branch that can suspend finds or makes its own frame type, records its step in the label and
 * returns the suspension marker, so the caller can resume it with the same frame.
 */
package app.media;

import android.app.ActivityManager;

import com.gbwhatsapp.avatar.prefetch.AvatarPrefetchController;
import com.meta.metaai.imagine.creation.impl.data.ImagineGenerationImageRepository;

import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function3;

public class StateMachineStage implements SuspendStage {
    /**
     * Character data for the map keys and messages used below; decode XORs a slice of this array
     * with a key.
     */
    private static short[] encodedData = {7324, 7331, 7338, 7359, 7352, 7338, 7355, 7355, 7304, 7353, 7330, 7359, 7330, 7336, 7338, 7335, 7303, 7332, 7356, 7302, 7342, 7334, 7332, 7353, 7346, 7310, 7357, 7342, 7333, 7359, 7703, 7716, 7699, 7728, 7728, 7731, 7733, 7714, 7684, 7731, 7736, 7730, 7731, 7716, 7696, 7735, 7743, 7738, 1496, 1515, 1500, 1535, 1535, 1532, 1530, 1517, 1503, 1532, 1517, 1530, 1521, 1503, 1528, 1520, 1525, 1821, 1812, 1853, 1816, 1814, 1817, 1797, 1825, 1808, 1800, 1821, 1822, 1808, 1813, 8055, 8052, 8052, 8055, 8049, 8038, 8013, 8059, 8054, 9474, 9478, 9490, 9503, 9498, 9479, 9482, 9516, 9489, 9478, 9488, 9496, 9494, 9479, 9472, 4611, 4622, 4615, 4644, 4615, 4611, 4630, 4631, 4624, 4615, 4654, 4615, 4628, 4615, 4622, 8169, 8188, 8167, 8165, 8156, 8177, 8184, 8173, 8158, 8173, 8186, 8187, 8161, 8167, 8166, 7648, 7651, 7675, 7644, 7678, 7653, 7646, 7661, 7649, 7631, 7661, 7663, 7652, 7657, 7647, 7653, 7670, 7657, 5010, 5011, 5021, 5010, 5034, 5000, 5011, 5032, 5019, 5015, 5049, 5019, 5017, 5010, 5023, 5033, 5011, 4992, 5023, 6548, 6551, 6543, 6568, 6538, 6545, 6588, 6545, 6539, 6547, 6587, 6553, 6555, 6544, 6557, 6571, 6545, 6530, 6557, 732, 733, 723, 732, 740, 710, 733, 752, 733, 711, 735, 759, 725, 727, 732, 721, 743, 733, 718, 721, 9059, 9063, 9075, 9086, 9083, 9062, 9067, 9037, 9072, 9063, 9073, 9081, 9079, 9062, 9057, 2233, 2206, 2198, 2219, 2191, 2203, 2198, 2195, 2190, 2179, 2232, 2191, 2201, 2193, 2207, 2190, 2218, 2203, 2184, 2185, 2207, 2184, 8165, 8132, 8075, 8154, 8158, 8138, 8135, 8130, 8159, 8146, 8075, 8137, 8158, 8136, 8128, 8142, 8159, 8152, 8075, 8141, 8132, 8158, 8133, 8143, 8075, 8130, 8133, 8075, 8155, 8153, 8132, 8155, 8152, 3255, 3212, 3209, 3212, 3213, 3221, 3212, 3266, 3207, 3216, 3216, 3213, 3216, 3266, 3222, 3227, 3218, 3207, 3266, 3211, 3212, 3266, 3246, 3211, 3220, 3207, 3239, 3206, 3211, 3222, 3211, 3212, 3205, 3250, 3214, 3203, 3227, 3207, 3216, 3239, 3220, 3207, 3212, 3222, 3217, 3254, 3216, 3211, 3205, 3205, 3207, 3216};
    /**
     * Per id: the downstream stage (0, 1, 3, 4, 5, 7), a callback (2), a shared flag (6), a
     * predicate (8), or the accumulator holder (others).
     */
    public final Object continuation;
    /**
     * Per id: the repository (0, 1), a state owner (2), the prefetch controller (3), the memory
     * monitor (5), the downstream stage (6), a transform (7), the result holder (8), or the
     * accumulator function (others).
     */
    public final Object function;
    public final int stateId;

    /**
     * Arguments come in the order function, then continuation, then id.
     */
    public StateMachineStage(Object obj, Object obj2, int i) {
        this.stateId = i;
        this.continuation = obj2;
        this.function = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj, ContinuationCallback continuation2) {
        // These are mutable copies of the argument and receiver, so branch 8 can replace them with
        // the values saved in its frame when it resumes.
        Object input = obj;
        StateMachineStage stage = this;
        done: {
            Object suspended;
            Object emitResult;
            Object result;
            switch (this.stateId) {
                case 0: {
                    StageContinuationA frame;
                    resolve: {
                        // A frame of this branch's type whose label has the sign bit set is a
                        // resumption: clearing the bit restores the step and keeps its saved
                        // fields. Any other continuation gets a fresh frame wrapping this stage
                        // and the caller.
                        if (continuation2 instanceof StageContinuationA) {
                            frame = (StageContinuationA) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationA(this, continuation2);
                    }
                    result = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    // Label 1 means downstream suspended earlier, so only its failure needs
                    // checking before the call completes.
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(result);
                        break done;
                    }
                    NullCheckKt.throwOnFailure(result);
                    SuspendStage downstream = (SuspendStage) this.continuation;
                    FeatureEntry entry = (FeatureEntry) obj;
                    // The entry pairs the request key with the wrapper that is merged into the
                    // image state.
                    GenerationRequest key = (GenerationRequest) entry.first;
                    BaseWrapper wrapper = (BaseWrapper) entry.second;
                    StateHolder holder = ((ImagineGenerationImageRepository) this.function).imageState;
                    Object value;
                    // retry until the state update wins the compare-and-set
                    while (!holder.compareAndSet(value = holder.getValue(),
                            ImagineGenerationImageRepository.updatedState(key, (ItemGroup) value, wrapper))) {
                    }
                    // Only Unit is forwarded, so downstream learns that an update happened but not
                    // what it contained.
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    frame.label = 1;
                    emitResult = downstream.invokeSuspend(unit, frame);
                    break;
                }
                // Performs the same update as id 0 but uses its own frame type, so frames from the
                // two stages are never taken for each other.
                case 1: {
                    StageContinuationB frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationB) {
                            frame = (StageContinuationB) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationB(this, continuation2);
                    }
                    result = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(result);
                        break done;
                    }
                    NullCheckKt.throwOnFailure(result);
                    SuspendStage downstream = (SuspendStage) this.continuation;
                    FeatureEntry entry = (FeatureEntry) obj;
                    GenerationRequest key = (GenerationRequest) entry.first;
                    BaseWrapper wrapper = (BaseWrapper) entry.second;
                    StateHolder holder = ((ImagineGenerationImageRepository) this.function).imageState;
                    Object value;
                    // retry until the state update wins the compare-and-set
                    while (!holder.compareAndSet(value = holder.getValue(),
                            ImagineGenerationImageRepository.updatedState(key, (ItemGroup) value, wrapper))) {
                    }
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    frame.label = 1;
                    emitResult = downstream.invokeSuspend(unit, frame);
                    break;
                }
                // Passes the owner's current state and the value to the callback. The call runs
                // synchronously, its return value is ignored, and this branch never suspends.
                case 2: {
                    ((BinaryFunction) this.continuation).invoke(((StateOwner) this.function).currentState.getValue(), obj);
                    break done;
                }
                // Builds request parameters for an incoming request from its maps, the client
                // environment and device memory, then forwards the request paired with those
                // parameters.
                case 3: {
                    StageContinuationC frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationC) {
                            frame = (StageContinuationC) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationC(this, continuation2);
                    }
                    result = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(result);
                        break done;
                    }
                    NullCheckKt.throwOnFailure(result);
                    SuspendStage downstream = (SuspendStage) this.continuation;
                    BloksRequest bloksRequest = (BloksRequest) obj;
                    PrefetchDependencies dependencies = ((AvatarPrefetchController) this.function).prefetchDependencies;
                    String overrideSource = null;
                    SharedChecks.checkNotNull(bloksRequest, 0);
                    Map configMap = bloksRequest.configMap;
                    Number modeFlag = null;
                    // The quality config is parsed only when the request carries a config map; the
                    // selection is then resolved from the activity manager and that config, which
                    // may be null.
                    QualityConfig qualityConfig = configMap != null ? QualityConfigParser.parse(configMap) : null;
                    QualitySelection selection = QualityConfigParser.resolve(dependencies.systemServices.getActivityManager(), qualityConfig);
                    Map bloksMap = bloksRequest.bloksMap;
                    BloksParams params = new BloksParams(bloksMap);
                    ClientEnvironment environment = dependencies.environment;
                    // Per-version parameters are looked up under the environment's version string.
                    String bloksString = environment.bloksVersion().bloksString;
                    SharedChecks.checkNotNull(bloksString, 0);
                    Map paramValues = params.values;
                    Map versionMap = null;
                    Object versionEntry = null;
                    if (paramValues != null) {
                        Object found = paramValues.get(bloksString);
                        if (found != null) {
                            versionEntry = found;
                        }
                        // If the lookup finds nothing, versionEntry stays null and the check below
                        // skips the nested read, so versionMap is only dereferenced when it is
                        // non-null.
                        versionMap = (Map) versionEntry;
                        versionEntry = versionMap;
                    }
                    int foundEntry = 0;
                    List ranges = null;
                    if (versionEntry != null) {
                        // foundEntry becomes 1 only when the version entry holds a nested map.
                        // overrideSource and ranges are then read from that map, and each stays
                        // null if its value has the wrong type.
                        Object nested = versionMap.get(decode(65, 79, 1905));
                        if (nested instanceof Map) {
                            Map nestedMap = (Map) nested;
                            if (nestedMap != null) {
                                Object sourceValue = nestedMap.get(decode(79, 88, 7954));
                                overrideSource = sourceValue instanceof String ? (String) sourceValue : null;
                                Object rangeValue = nestedMap.get(decode(88, 103, 9587));
                                if (rangeValue instanceof List) {
                                    ranges = (List) rangeValue;
                                }
                                foundEntry = 1;
                            }
                        }
                    }
                    Number metric = environment.metrics.getMetric(1);
                    // Bandwidth is metric 1, or the fallback number, times 8 divided by 1000; for
                    // example, 125000 gives 1000.0. The multiplication is done in float and the
                    // division in double.
                    double bandwidth = (metric == null ? NumberDefaults.fallback() : metric).floatValue() * 8.0F / 1000.0;
                    IntPair2 range;
                    // Range priority: first the version-specific list, then a list stored in
                    // extras; if neither exists, an error is logged and the range defaults to
                    // IntPair2(0, 1024).
                    if (foundEntry != 0 && ranges != null) {
                        range = KeyframeFinder.findKeyframeRange(ranges, bandwidth);
                    } else {
                        Map extraMap = bloksRequest.extras;
                        Object fallbackValue = null;
                        if (extraMap != null) {
                            fallbackValue = extraMap.get(decode(209, 224, 8978));
                        }
                        List fallbackRanges;
                        if (fallbackValue instanceof List && (fallbackRanges = (List) fallbackValue) != null) {
                            range = KeyframeFinder.findKeyframeRange(fallbackRanges, bandwidth);
                        } else {
                            ServiceLog.logError(decode(224, 246, 2298), decode(246, 279, 8107));
                            range = new IntPair2(0, 1024);
                        }
                    }
                    Map extras = bloksRequest.extras;
                    Object modeValue;
                    if (extras != null) {
                        modeValue = extras.get(decode(103, 118, 4706));
                    } else {
                        modeValue = null;
                    }
                    if (modeValue instanceof Integer) {
                        modeFlag = (Number) modeValue;
                    }
                    // Mode is ON only when extras hold the Integer 1 under its key; any other type
                    // or value, or missing extras, gives OFF.
                    Integer on = Toggle.ON;
                    Integer mode = modeFlag != null && modeFlag.intValue() == 1 ? on : Toggle.OFF;
                    // A version-specific override source is kept when one was found; otherwise the
                    // request's default source is used, and that may itself be null.
                    if ((foundEntry == 0 || overrideSource == null) && (overrideSource = bloksRequest.defaultSource) == null) {
                        overrideSource = null;
                    } else if ("".length() > 0) {
                        overrideSource = "";
                    }
                    String title = bloksRequest.title;
                    String id = bloksRequest.id;
                    // A separate params object built over the same map is what goes into the
                    // request parameters.
                    BloksParams paramsCopy = new BloksParams(bloksMap);
                    boolean enabled = SharedHelpers.sameObject(mode, on);
                    String tag = bloksRequest.tag;
                    // Each of the five optional extras is kept only if it is an Integer; a missing
                    // key, another type or a null map leaves it null.
                    Integer firstExtra = null;
                    Object firstValue;
                    if (extras != null) {
                        firstValue = extras.get(decode(118, 133, 8072));
                    } else {
                        firstValue = null;
                    }
                    if (firstValue instanceof Integer) {
                        firstExtra = (Integer) firstValue;
                    }
                    Integer secondExtra = null;
                    Object secondValue;
                    if (extras != null) {
                        secondValue = extras.get(decode(133, 151, 7564));
                    } else {
                        secondValue = null;
                    }
                    if (secondValue instanceof Integer) {
                        secondExtra = (Integer) secondValue;
                    }
                    Integer thirdExtra = null;
                    Object thirdValue;
                    if (extras != null) {
                        thirdValue = extras.get(decode(151, 170, 5114));
                    } else {
                        thirdValue = null;
                    }
                    if (thirdValue instanceof Integer) {
                        thirdExtra = (Integer) thirdValue;
                    }
                    Integer fourthExtra = null;
                    Object fourthValue;
                    if (extras != null) {
                        fourthValue = extras.get(decode(170, 189, 6648));
                    } else {
                        fourthValue = null;
                    }
                    if (fourthValue instanceof Integer) {
                        fourthExtra = (Integer) fourthValue;
                    }
                    Integer missingExtra = null;
                    Object fifthValue;
                    if (extras != null) {
                        fifthValue = extras.get(decode(189, 209, 692));
                    } else {
                        fifthValue = null;
                    }
                    Integer fifthExtra = fifthValue instanceof Integer ? (Integer) fifthValue : missingExtra;
                    // The forwarded entry pairs the original request with the assembled
                    // parameters. Range, selection, the extras, source, title, id and tag come
                    // from above; the remaining arguments are fixed.
                    FeatureEntry entry = FeatureEntry.of(bloksRequest,
                            new MediaRequestParams(range, selection, paramsCopy, null, null, firstExtra, thirdExtra, secondExtra, fifthExtra, fourthExtra,
                            null, null, overrideSource, title, id, tag, null, -16064512, false, false, true, enabled, false, false));
                    frame.label = 1;
                    emitResult = downstream.invokeSuspend(entry, frame);
                    break;
                }
                case 4: {
                    StageContinuationD frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationD) {
                            frame = (StageContinuationD) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationD(this, continuation2);
                    }
                    result = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(result);
                        break done;
                    }
                    NullCheckKt.throwOnFailure(result);
                    SuspendStage downstream = (SuspendStage) this.continuation;
                    // Maps each result kind to an event type and a message. A detailed result
                    // keeps its own message under the detail source, cancellation and timeout get
                    // fixed texts under the status source, and any other subtype throws.
                    StageResult stageResult = (StageResult) obj;
                    EventType type;
                    SourcedMessage pair;
                    if (stageResult instanceof DetailedResult) {
                        type = EventType.DETAIL;
                        String message = ((DetailedResult) stageResult).message;
                        String source = EventSource.DETAIL.key();
                        pair = new SourcedMessage(message, source);
                    } else {
                        String source;
                        String text;
                        if (stageResult instanceof CancelledResult) {
                            type = EventType.STATUS;
                            source = EventSource.STATUS.key();
                            text = decode(30, 48, 7766);
                        } else {
                            if (!(stageResult instanceof TimedOutResult)) {
                                throw SharedHelpers.illegalStateException(decode(279, 331, 3298));
                            }
                            type = EventType.STATUS;
                            source = EventSource.STATUS.key();
                            text = decode(48, 65, 1433);
                        }
                        pair = new SourcedMessage(text, source);
                    }
                    FeatureEntry of = FeatureEntry.of(type, pair);
                    frame.label = 1;
                    emitResult = downstream.invokeSuspend(of, frame);
                    break;
                }
                // Turns a memory-pressure notification into a memory event and forwards it.
                case 5: {
                    StageContinuationE frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationE) {
                            frame = (StageContinuationE) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationE(this, continuation2);
                    }
                    result = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(result);
                        break done;
                    }
                    NullCheckKt.throwOnFailure(result);
                    SuspendStage downstream = (SuspendStage) this.continuation;
                    FeatureEntry entry = (FeatureEntry) obj;
                    EventType type = EventType.MEMORY;
                    // The event text is the pressure level's name, then a fixed text, then the
                    // available memory in bytes; with a null manager, getMemoryInfo is not called.
                    StringBuilder builder = SharedHelpers.newStringBuilder().append(((PressureLevel) entry.second).name()).append(decode(0, 30, 7371));
                    ActivityManager manager = ((MemoryMonitor) this.function).systemServices.getActivityManager();
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    if (manager != null) {
                        manager.getMemoryInfo(info);
                    }
                    String text = BuilderUtils.appendToString(builder, info.availMem);
                    String source = EventSource.MEMORY.key();
                    FeatureEntry of2 = FeatureEntry.of(type, new SourcedMessage(text, source));
                    frame.label = 1;
                    emitResult = downstream.invokeSuspend(of2, frame);
                    break;
                }
                case 6: {
                    StageContinuationF frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationF) {
                            frame = (StageContinuationF) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationF(this, continuation2);
                    }
                    result = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        NullCheckKt.throwOnFailure(result);
                        break done;
                    }
                    // After the failure check, the shared flag is cleared before the value is
                    // forwarded, so it already reads false if downstream then suspends or throws.
                    NullCheckKt.throwOnFailure(result);
                    ((ObjectRefBool) this.continuation).element = false;
                    SuspendStage downstream = (SuspendStage) this.function;
                    frame.label = 1;
                    emitResult = downstream.invokeSuspend(obj, frame);
                    break;
                }
                // Runs each value through the transform and forwards the result. Both calls may
                // suspend, which gives this branch two resume points.
                case 7: {
                    StageContinuationG frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationG) {
                            frame = (StageContinuationG) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationG(this, continuation2);
                    }
                    Object mapped = frame.result;
                    suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    SuspendStage downstream;
                    // Label 1 means the transform suspended and its result arrives in
                    // frame.result; label 2 means downstream suspended and only completion
                    // remains.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw SharedHelpers.illegalResumeException();
                            }
                            NullCheckKt.throwOnFailure(mapped);
                            break done;
                        }
                        downstream = (SuspendStage) frame.savedStage;
                        NullCheckKt.throwOnFailure(mapped);
                    } else {
                        NullCheckKt.throwOnFailure(mapped);
                        downstream = (SuspendStage) this.continuation;
                        BinaryFunction transform = (BinaryFunction) this.function;
                        // Downstream is saved before the transform runs, so a resume after the
                        // transform suspends can still forward to it.
                        frame.savedStage = downstream;
                        frame.label = 1;
                        mapped = transform.invoke(obj, frame);
                        if (mapped == suspended) {
                            return suspended;
                        }
                    }
                    // The saved stage is cleared once it is no longer needed, and label 2 sends
                    // the next resume straight to completion.
                    frame.savedStage = null;
                    frame.label = 2;
                    emitResult = downstream.invokeSuspend(mapped, frame);
                    break;
                }
                // Tests each value with the predicate held in continuation; a match stores the
                // value and ends the search.
                case 8: {
                    StageContinuationH frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationH) {
                            frame = (StageContinuationH) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationH(this, continuation2);
                    }
                    Object matched = frame.result;
                    Object suspendedMarker = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        // On resume, the input and stage saved before the predicate ran are
                        // restored, because the matching input must go into the holder of the
                        // stage that started the test.
                        input = frame.savedInput;
                        stage = (StateMachineStage) frame.savedSelf;
                        NullCheckKt.throwOnFailure(matched);
                    } else {
                        NullCheckKt.throwOnFailure(matched);
                        BinaryFunction predicate = (BinaryFunction) this.continuation;
                        frame.savedSelf = this;
                        frame.savedInput = obj;
                        frame.label = 1;
                        matched = predicate.invoke(obj, frame);
                        if (matched == suspendedMarker) {
                            return suspendedMarker;
                        }
                    }
                    // store the matching value and abort the collection
                    if (SharedHelpers.isTrue(matched)) {
                        ((ObjectHolder) stage.function).element = input;
                        // The thrown signal carries this stage; when there is no match, the call
                        // returns Unit instead.
                        throw new SuspendSignal(stage);
                    }
                    break done;
                }
                // Folds values into the shared holder in continuation, using the accumulator in
                // function.
                default: {
                    StageContinuationI frame;
                    resolve: {
                        if (continuation2 instanceof StageContinuationI) {
                            frame = (StageContinuationI) continuation2;
                            int label = frame.label;
                            if ((label & 0x80000000) != 0) {
                                frame.label = label - Integer.MIN_VALUE;
                                break resolve;
                            }
                        }
                        frame = new StageContinuationI(this, continuation2);
                    }
                    Object merged = frame.result;
                    Object suspendedMarker = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    int label = frame.label;
                    ObjectHolder objectRef;
                    if (label != 0) {
                        if (label != 1) {
                            throw SharedHelpers.illegalResumeException();
                        }
                        // On resume, the holder saved before the accumulator ran is restored, and
                        // the merged result is taken from the frame.
                        objectRef = (ObjectHolder) frame.savedState;
                        NullCheckKt.throwOnFailure(merged);
                        input = merged;
                    } else {
                        NullCheckKt.throwOnFailure(merged);
                        // Example: with the holder at NO_VALUE, a first value 3 is stored as is;
                        // with an accumulator that adds, a second value 4 then stores 7.
                        objectRef = (ObjectHolder) this.continuation;
                        Object element = objectRef.element;
                        // the first value is stored as is, later ones are combined with the accumulator
                        if (element != SentinelValues.NO_VALUE) {
                            Function3 accumulator = (Function3) this.function;
                            frame.savedState = objectRef;
                            frame.label = 1;
                            merged = accumulator.invoke(element, obj, frame);
                            if (merged == suspendedMarker) {
                                return suspendedMarker;
                            }
                            input = merged;
                        }
                    }
                    // Stores either the first raw value or the merged result; this branch forwards
                    // nothing downstream.
                    objectRef.element = input;
                    break done;
                }
            }
            // Shared exit for the forwarding branches: a suspended downstream passes its marker
            // up, and otherwise the call ends with Unit.
            if (emitResult == suspended) {
                return suspended;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returns the characters from index i up to i2 - 1 of encodedData, each XORed with i3; i2 must
     * not be less than i and must not exceed the array length.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedData[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
