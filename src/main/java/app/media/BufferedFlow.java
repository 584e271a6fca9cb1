package app.media;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A shared flow that replays its last values to each new collector and buffers up to its capacity
 * (the replayed values included), a full buffer doing what its overflow mode says: Kotlin's
 * MutableSharedFlow, which it hands every call to.
 */
public final class BufferedFlow implements MutableSharedFlow<Object> {
    public final BufferOverflow mode;
    public final int replay;
    public final int capacity;
    private final MutableSharedFlow<Object> flow;

    public BufferedFlow(BufferOverflow mode, int replay, int capacity) {
        this.mode = mode;
        this.replay = replay;
        this.capacity = capacity;
        this.flow = SharedFlowKt.MutableSharedFlow(replay, capacity - replay, mode);
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return this.flow.emit(value, continuation);
    }

    @Override
    public boolean tryEmit(Object value) {
        return this.flow.tryEmit(value);
    }

    @Override
    public StateFlow<Integer> getSubscriptionCount() {
        return this.flow.getSubscriptionCount();
    }

    @Override
    public void resetReplayCache() {
        this.flow.resetReplayCache();
    }

    @Override
    public List<Object> getReplayCache() {
        return this.flow.getReplayCache();
    }

    /** Collects for ever (a shared flow never completes); raw, as it overrides both Flow's and SharedFlow's. */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.flow.collect(collector, continuation);
    }
}
