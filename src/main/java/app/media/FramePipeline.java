/*
 * Runs each frame through an ordered set of stages and an optional trailing graph stage, and acts
 * as a single Stage itself. Setup and lifecycle calls (configure, start, setGlContext,
 * setViewport, release) go to each stage in map order and then to the graph. In the default mode,
 * submit wires the stages into a chain once. Each stage gets a FrameTask whose output texture is
 * the next stage's input, alternating between two ping-pong textures, and that wiring is reused
 * until the stage count changes. In sequential mode it instead calls transformFrame on each stage
 * with pending work, feeds each result to the next, and dispatches the last frame. setGlContext
 * must come before submit, or no frame is run.
 */
package app.media;

import android.os.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FramePipeline implements DisplayState, EventBus, Stage {
    /**
     * Character data read only through decode; each slice becomes a trace label or error text.
     */
    private static short[] encoded = {-2925, -2881, -2883, -2912, -2881, -2909, -2887, -2908, -2891, -2915, -2891, -2892,
            -2887, -2895, -2921, -2910, -2895, -2912, -2888, -2818, -2910, -2891, -2882, -2892, -2891, -2910, -2915,
            -2891, -2892, -2887, -2895, -2921, -2910, -2895, -2912, -2888, -6076, -6029, -6041, -6045, -6017, -6044,
            -6029, -6030, -6090, -6048, -6025, -6022, -6045, -6029, -6090, -6047, -6025, -6043, -6090, -6024, -6045,
            -6022, -6022, -6088, -5979, -6007, -6005, -5994, -6007, -5995, -6001, -5998, -6013, -5973, -6013, -6014,
            -6001, -6009, -5983, -5996, -6009, -5994, -6002, -5944, -5996, -6013, -6008, -6014, -6013, -5996, -5973,
            -6013, -6014, -6001, -6009, -5983, -5996, -6009, -5994, -6002, -5938, -5937, -5946, -6016, -6009, -6001,
            -6006, -6013, -6014, -5944, 716, 736, 738, 767, 736, 764, 742, 763, 746, 706, 746, 747, 742, 750, 712, 765,
            750, 767, 743, 673, 765, 746, 737, 747, 746, 765, 764, 715, 735, 731, 711, 732, 715, 714, 654, 728, 719,
            706, 731, 715, 654, 729, 719, 733, 654, 704, 731, 706, 706, 640, 3959, 3931, 3929, 3908, 3931, 3911, 3933,
            3904, 3921, 3961, 3921, 3920, 3933, 3925, 3955, 3910, 3925, 3908, 3932, 3866, 3910, 3921, 3930, 3920, 3921,
            3910, 3868, 3869, 3860, 3922, 3925, 3933, 3928, 3921, 3920, 3866};
    /**
     * Optional stage that runs after every entry in stages; it reads the texture the last stage
     * wrote and receives events as routed by onEvent and onEventData.
     */
    public GlRenderPipeline graph;
    public final PipelineListener listener;
    public final ErrorKindLogger settings;
    /**
     * The TreeMap's comparator fixes the run order, and that order decides which stage reads and
     * writes which ping-pong texture.
     */
    public final Map stages;
    /**
     * FrameTask built for each stage key by the last chain setup; it must hold one entry per
     * stage, or the chain is rebuilt on the next submit.
     */
    public final Map outputs;
    /**
     * Two intermediate textures shared by the chained stages, created lazily from the first
     * frame's size and format and never resized afterwards.
     */
    public final FrameTexture[] pingPong;
    /**
     * Set once the chain has been built; until then a default-mode submit always builds it.
     */
    public boolean initialized;
    /**
     * Task the graph receives, reading the texture the last stage wrote; it stays null when there
     * is no graph.
     */
    public FrameTask pendingTask;
    /**
     * Set by setGlContext; submit can't run a frame without it, and errors are reported only while
     * it is set.
     */
    public GlContext glContext;

    /**
     * Builds text from encoded[start, end), XORing each value with key; end must not be below
     * start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * stages starts empty and graph null; the ping-pong textures are created on the first chained
     * submit.
     */
    public FramePipeline(ErrorKindLogger debugLogger) {
        this.settings = debugLogger;
        this.stages = new TreeMap(new ConfigCallback(ThrowingStubAction.INSTANCE, 14));
        this.outputs = CollectionFactory.newMap();
        this.pingPong = new FrameTexture[2];
        this.listener = new PipelineListener(this);
    }

    @Override
    public void configure(RenderSurface cfg) {
        // Rejects a null surface before any stage sees it.
        SharedChecks.checkNotNullParameter(cfg, 0);
        // Stages are configured first, in map order, and the graph last.
        Iterator it = CollectionFactory.valuesIterator(this.stages);
        while (it.hasNext()) {
            ((DisplayState) it.next()).configure(cfg);
        }
        ChildStage gp = this.graph;
        if (gp != null) {
            gp.configure(cfg);
        }
    }

    @Override
    public void start() {
        Iterator it = CollectionFactory.valuesIterator(this.stages);
        while (it.hasNext()) {
            ((DisplayState) it.next()).start();
        }
        ChildStage gp = this.graph;
        if (gp != null) {
            gp.start();
        }
    }

    @Override
    public boolean hasPendingWork() {
        // Returns true as soon as any stage reports pending work; the graph is asked only after
        // every stage says no.
        Collection<Stage> values = this.stages.values();
        if (values == null || !values.isEmpty()) {
            for (Stage s : values) {
                if (s.hasPendingWork()) return true;
            }
        }
        ChildStage gp = this.graph;
        return gp != null && gp.hasPendingWork();
    }

    @Override
    public void setGlContext(GlContext ctx) {
        SharedChecks.checkNotNullParameter(ctx, 0);
        // Stored before fanning out so that submit can later read renderConfig from it and build
        // tasks with it.
        this.glContext = ctx;
        Iterator it = CollectionFactory.valuesIterator(this.stages);
        while (it.hasNext()) {
            ((DisplayState) it.next()).setGlContext(ctx);
        }
        ChildStage gp = this.graph;
        if (gp != null) {
            gp.setGlContext(ctx);
        }
    }

    @Override
    public void onEvent(PipelineEvent event) {
        EventType type = event.getType();
        // Primary and secondary stage events go only to stages that also implement EventBus, never
        // to the graph; any other event is posted to the graph, or dropped if there is none.
        if (type == EventType.STAGE_EVENT_PRIMARY || type == EventType.STAGE_EVENT_SECONDARY) {
            Iterator it = CollectionFactory.valuesIterator(this.stages);
            while (it.hasNext()) {
                Stage s = (Stage) it.next();
                if (s instanceof EventBus) {
                    ((EventBus) s).onEvent(event);
                }
            }
            return;
        }
        GlRenderPipeline gp = this.graph;
        if (gp != null) {
            GlRenderPipeline.postOrRun(gp, event, null);
        }
    }

    @Override
    public void onEventData(PipelineEvent event, EventData data) {
        // Unlike onEvent, a graph takes precedence here: with a graph set, every event and its
        // data go to it and no stage sees them; without one, only primary and secondary events
        // reach EventBus stages and the rest are dropped.
        GlRenderPipeline gp = this.graph;
        if (gp != null) {
            GlRenderPipeline.postOrRun(gp, event, data);
            return;
        }
        EventType type = event.getType();
        if (type == EventType.STAGE_EVENT_PRIMARY || type == EventType.STAGE_EVENT_SECONDARY) {
            Iterator it = CollectionFactory.valuesIterator(this.stages);
            while (it.hasNext()) {
                Stage s = (Stage) it.next();
                if (s instanceof EventBus) {
                    ((EventBus) s).onEventData(event, data);
                }
            }
        }
    }

    @Override
    public void submit(FrameTask task, Long ts) {
        SharedChecks.checkNotNullParameter(task, 0);
        try {
            // The whole submit runs inside one trace section, closed in finally even when an error
            // is caught.
            Trace.beginSection(decode(106, 132, 655));
            GlContext ctx = this.glContext;
            // Thrown before any stage runs; the catch below then reports nothing, because it
            // reports only when a GL context is set.
            if (ctx == null) {
                throw ErrorFactory.illegalState();
            }
            RenderSurface config = ctx.renderConfig;
            // A sequential pipeline mode takes the direct transformFrame path below instead of the
            // prebuilt texture chain.
            boolean interceptMode = config != null && config.getPipelineMode().isSequential();
            String errMsg = decode(132, 156, 686);
            if (!interceptMode) {
                // Stage outputs are rebuilt only when the stage set changed since the last frame.
                boolean upToDate = false;
                if (this.initialized) {
                    GlRenderPipeline g = this.graph;
                    FrameTask p = this.pendingTask;
                    // The wiring counts as current only if a graph and a graph task are both
                    // present or both absent, and every stage still has an output task; otherwise
                    // both are discarded and rebuilt.
                    if (g != null ? p != null : p == null) {
                        upToDate = this.stages.size() == this.outputs.size();
                    }
                    if (!upToDate) {
                        this.outputs.clear();
                        this.pendingTask = null;
                    }
                }
                if (!upToDate) {
                    GlRenderPipeline g = this.graph;
                    // The graph counts as one more link; for example, three stages and a graph
                    // give total 4.
                    int total = this.stages.size() + (Nullness.isNotNull(g) ? 1 : 0);
                    // With a single link no intermediate texture is needed: the graph, or the lone
                    // stage, receives the caller's task itself.
                    if (total == 1) {
                        if (g != null) {
                            this.pendingTask = task;
                        } else {
                            Iterator entries = CollectionFactory.entriesIterator(this.stages);
                            while (entries.hasNext()) {
                                Object key = CollectionFactory.nextEntry(entries).getKey();
                                this.outputs.put(key, task);
                            }
                        }
                    } else {
                        // Texture size and format come from the incoming frame; without a size the
                        // chain can't be built and the frame fails.
                        GpuFrame first = task.getFrame();
                        RenderSize sz = first.getSize();
                        if (sz == null) {
                            throw SharedHelpers.illegalState(errMsg);
                        }
                        int w = sz.width;
                        int h = sz.height;
                        int fmt = first.getFormat();
                        // One texture between links, capped at two since they alternate; total 4
                        // gives slots 2, and total 2 gives slots 1.
                        int slots = total - 1;
                        if (slots > 2) {
                            slots = 2;
                        }
                        for (int i = 0; i < slots; i++) {
                            FrameTexture[] pp = this.pingPong;
                            // Existing textures are kept, so frames of another size later still
                            // use the first size.
                            if (pp[i] == null) {
                                FrameTexture s = FrameTexture.create(this.settings, false);
                                s.setSize(w, h, fmt);
                                pp[i] = s;
                            }
                        }
                        ArrayList stageKeys = ArrayFactory.toArrayList(this.stages.keySet());
                        int n = stageKeys.size();
                        for (int i = 0; i < n; ++i) {
                            FrameTask stageTask;
                            FrameTexture texSurface;
                            // The first stage reuses the caller's headTask, creating it once, and
                            // writes into pingPong[0].
                            if (i == 0) {
                                stageTask = task.headTask;
                                if (stageTask == null) {
                                    stageTask = new FrameTask(task.settings, task.glContext, task.tracker, new TraceDispatcher(task.settings));
                                    task.headTask = stageTask;
                                }
                                texSurface = this.pingPong[0];
                                stageTask.setOutputSurface(texSurface, 0);
                            } else {
                                int lastIdx = CollectionIndexes.indexFromEnd(stageKeys, 1);
                                // With no graph, the final stage reads the texture the previous
                                // stage wrote and renders through the caller's tailTask, which
                                // shares the caller's dispatcher, so the chain's output leaves by
                                // the caller's path.
                                if (i == lastIdx && this.graph == null) {
                                    texSurface = this.pingPong[(i - 1) % 2];
                                    if (texSurface == null) {
                                        throw SharedHelpers.illegalState(errMsg);
                                    }
                                    stageTask = task.tailTask;
                                    if (stageTask == null) {
                                        stageTask = new FrameTask(task.settings, task.glContext, new FrameTracker(), task.dispatcher);
                                        task.tailTask = stageTask;
                                    }
                                    ErrorKindLogger dl = this.settings;
                                    stageTask.setInput(new FrameInput(dl, texSurface.frameState, null, true, false), 0);
                                } else {
                                    // A middle stage reads pingPong[(i-1)%2] and writes
                                    // pingPong[i%2]; with stages 0, 1 and 2 before a graph, the
                                    // writes go to 0, 1, 0 and stages 1 and 2 read 0 and 1.
                                    FrameTexture[] pp2 = this.pingPong;
                                    texSurface = pp2[(i - 1) % 2];
                                    if (texSurface == null) {
                                        throw SharedHelpers.illegalState(errMsg);
                                    }
                                    ErrorKindLogger dl = this.settings;
                                    GlContext gc = this.glContext;
                                    if (gc == null) {
                                        throw SharedHelpers.illegalState(errMsg);
                                    }
                                    stageTask = new FrameTask(dl, null, gc);
                                    stageTask.setInput(new FrameInput(dl, texSurface.frameState, null, true, false), 0);
                                    texSurface = pp2[i % 2];
                                    stageTask.setOutputSurface(texSurface, 0);
                                }
                            }
                            this.outputs.put(stageKeys.get(i), stageTask);
                        }
                        // The graph reads what the last stage wrote: with n stages total is n+1,
                        // and total%2 equals (n-1)%2, so with three stages it reads pingPong[0],
                        // which stage 2 wrote.
                        if (this.graph != null) {
                            FrameTask p = task.tailTask;
                            if (p == null) {
                                p = new FrameTask(task.settings, task.glContext, new FrameTracker(), task.dispatcher);
                                task.tailTask = p;
                            }
                            this.pendingTask = p;
                            FrameTexture gTexSurf = this.pingPong[total % 2];
                            if (gTexSurf == null) {
                                throw SharedHelpers.illegalState(errMsg);
                            }
                            ErrorKindLogger dl3 = this.settings;
                            p.setInput(new FrameInput(dl3, gTexSurf.frameState, null, true, false), 0);
                        }
                    }
                    this.initialized = true;
                }
                // Each frame, every stage is submitted its prebuilt task in map order, then the
                // graph gets its task; a stage without a task aborts the frame.
                Iterator entries = CollectionFactory.entriesIterator(this.stages);
                while (entries.hasNext()) {
                    Map.Entry entry = CollectionFactory.nextEntry(entries);
                    Stage stage = (Stage) entry.getValue();
                    Object output = this.outputs.get(entry.getKey());
                    if (output == null) {
                        throw SharedHelpers.illegalState(errMsg);
                    }
                    stage.submit((FrameTask) output, ts);
                }
                ChildStage gp = this.graph;
                if (gp != null) {
                    FrameTask p = this.pendingTask;
                    if (p == null) {
                        throw SharedHelpers.illegalState(errMsg);
                    }
                    gp.submit(p, ts);
                }
            } else {
                // Counts links with pending work so that the last one can be flagged; runStage
                // uses that flag to attach the listener.
                int pending = 0;
                Iterator counter = CollectionFactory.valuesIterator(this.stages);
                while (counter.hasNext()) {
                    if (((Stage) counter.next()).hasPendingWork()) pending++;
                }
                ChildStage gp = this.graph;
                if (gp != null && gp.hasPendingWork()) pending++;
                GpuFrame frameRef = null;
                int idx = 0;
                // Runs only stages with pending work, in map order, passing each result to the
                // next; the first gets null and takes the frame from the task.
                Iterator it = CollectionFactory.valuesIterator(this.stages);
                while (it.hasNext()) {
                    Stage s = (Stage) it.next();
                    if (s != null && s.hasPendingWork()) {
                        idx++;
                        boolean isLast = SharedHelpers.areEqual(idx, pending);
                        frameRef = this.runStage(frameRef, s, task, isLast);
                    }
                }
                // If no stage ran, or the last one returned null, the task's own frame is used.
                if (frameRef == null) {
                    frameRef = task.getFrame();
                }
                ChildStage gp2 = this.graph;
                if (gp2 != null && gp2.hasPendingWork()) {
                    // The graph is last only when every counted stage ran before it, so that idx+1
                    // equals pending.
                    boolean isLast = idx + 1 == pending;
                    GlRenderPipeline g = this.graph;
                    if (g != null) {
                        frameRef = this.runStage(frameRef, g, task, isLast);
                    } else {
                        throw SharedHelpers.illegalState(errMsg);
                    }
                }
                // The final frame goes straight to the task's dispatcher, not through the prebuilt
                // chain.
                if (frameRef != null) {
                    task.dispatcher.dispatch(frameRef, null);
                }
            }
        } catch (Throwable e) {
            // Any failure during the frame is reported through the GL context and not rethrown, so
            // the caller never sees it.
            GlContext gc = this.glContext;
            if (gc != null) {
                ErrorReporter.report(gc, decode(156, 192, 3892), e);
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Runs one transformFrame inside its own trace section and returns the result; on any failure
     * it reports the error and returns the frame it had before the transform, or null if it had
     * none, and the caller carries on with that.
     */
    private final GpuFrame runStage(GpuFrame frame, Stage source, FrameTask task, boolean isLast) {
        GpuFrame currentFrame = frame;
        try {
            Trace.beginSection(decode(0, 36, -2864));
            // A null input means this is the first stage to run, so it starts from the task's
            // frame.
            if (frame == null) {
                currentFrame = task.getFrame();
            }
            FrameDrawTarget probe = null;
            // For the last link, when the first render task has exactly one target, the first
            // frame listener is taken as a probe that gets pipeline events during this transform.
            if (isLast) {
                RenderTask r = (RenderTask) task.dispatcher.renderTasks.get(0);
                if (r != null && r.targets.items.size() == 1) {
                    List listeners = task.getFrameListeners();
                    SharedChecks.checkNotNull(listeners);
                    // The list is locked while reading, so another thread changing it can't race
                    // with get(0).
                    synchronized (listeners) {
                        probe = (FrameDrawTarget) listeners.get(0);
                    }
                }
            }
            String errMsg = decode(36, 60, -6122);
            // A null frame is an error on both paths; it is thrown here and reported by the catch
            // below.
            if (isLast && probe != null) {
                PipelineListener pl = this.listener;
                if (currentFrame == null) {
                    throw SharedHelpers.illegalState(errMsg);
                }
                probe.setPipelineListener(pl);
            } else if (currentFrame == null) {
                throw SharedHelpers.illegalState(errMsg);
            }
            // The listener is attached only for the duration of this transform, and cleared right
            // after it returns or throws.
            try {
                currentFrame = source.transformFrame(currentFrame, task);
            } finally {
                if (isLast && probe != null) {
                    probe.setPipelineListener(null);
                }
            }
        } catch (Throwable e) {
            GlContext gc = this.glContext;
            if (gc != null) {
                ErrorReporter.report(gc, decode(60, 106, -5914), e);
            }
        } finally {
            Trace.endSection();
        }
        return currentFrame;
    }

    /**
     * As a Stage itself the pipeline passes frames through untouched; the work happens in submit.
     */
    @Override
    public GpuFrame transformFrame(GpuFrame frame, FrameTask task) {
        return frame;
    }

    @Override
    public void setViewport(int x, int y, int w, int h, int screenWidth, boolean landscape) {
        Iterator it = CollectionFactory.valuesIterator(this.stages);
        while (it.hasNext()) {
            ((Stage) it.next()).setViewport(x, y, w, h, screenWidth, landscape);
        }
        ChildStage gp = this.graph;
        if (gp != null) {
            gp.setViewport(x, y, w, h, screenWidth, landscape);
        }
    }

    /**
     * Releases the stages, then the graph, then any ping-pong textures that were created.
     */
    @Override
    public void release() {
        Iterator it = CollectionFactory.valuesIterator(this.stages);
        while (it.hasNext()) {
            ((DisplayState) it.next()).release();
        }
        ChildStage gp = this.graph;
        if (gp != null) {
            gp.release();
        }
        for (FrameTexture s : this.pingPong) {
            if (s != null) {
                s.release();
            }
        }
    }
}
