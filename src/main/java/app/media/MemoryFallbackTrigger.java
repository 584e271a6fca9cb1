/*
 * Merges two fallback signals into one flow. One is an immediate entry when the request reports a
 * low memory level. The other, used when an experiment flag is on and the request carries a
 * nonzero memory size, is built from trim-memory events and checked against that size in bytes.
 * Either side may be the empty flow, so the merge can carry neither, one or both.
 */
package app.media;

import com.whatsapp.productinfra.avatar.liveediting.fallback.triggers.LowMemoryFallbackTrigger$trimMemoryEvent$1;

public final class MemoryFallbackTrigger implements FallbackTrigger {
    private static short[] encodedStrings = {1443, 1436, 1429, 1408, 1415, 1429, 1412, 1412, 1463, 1414, 1437, 1408, 1437, 1431, 1429, 1432, 1464, 1435, 1411, 1465, 1425, 1433, 1435, 1414, 1421, 1457, 1410, 1425, 1434, 1408};

    /**
     * Looked up by numeric key and used as the source of the trim-memory events.
     */
    public final MemoryEventSource fallbackHandler = (MemoryEventSource) ServiceLookupKt.get(82736);
    public final SystemServices systemInfoProvider = StringBuilderUtil.systemServices();
    public final ExperimentConfig config = StringBuilderUtil.experimentConfig();

    @Override
    public TriggerFlow observe(ConfigTarget target, CacheRequest request) {
        Object levelTrigger;
        if (request.memoryLevel == MemoryLevel.LOW) {
            levelTrigger = new ValueFlow(FeatureEntry.create(StateKind.FALLBACK, new SourcedMessage(decodeString(0, 30, 1524), FallbackCategory.TRIGGER.getName())), 28);
        } else {
            levelTrigger = EmptyFlow.INSTANCE;
        }
        ExperimentConfig experimentConfig = this.config;
        Number memoryMb;
        int thresholdMb;
        Object memoryTrigger;
        // Short-circuiting means memoryMb is read only with the flag on and converted only when
        // non-null, and zero disables this side. The conversion multiplies in int, e.g. 512
        // becomes 536870912 bytes, while values of 2048 or more overflow.
        if (ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, experimentConfig, 12212) && (memoryMb = request.memoryMb) != null && (thresholdMb = memoryMb.intValue()) != 0) {
            memoryTrigger = new FallbackFlow(this, new MemoryThresholdFlow(this, new FlowOperator(new FlowOperator(FlowBuilder.create(new LowMemoryFallbackTrigger$trimMemoryEvent$1(this.fallbackHandler, null)), 7), 8), thresholdMb * 1024 * 1024), 4);
        } else {
            memoryTrigger = EmptyFlow.INSTANCE;
        }
        TriggerFlow[] triggers = new TriggerFlow[2];
        // Both flows go into the array, empty ones included, before the merge.
        ArrayFill.fillPair(levelTrigger, memoryTrigger, triggers);
        return TriggerFlows.merge(triggers);
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
