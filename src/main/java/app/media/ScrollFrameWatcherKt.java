/*
 * Two composable functions that watch a lazy list for dropped frames while it scrolls.
 * observeDroppedFrames remembers a ScrollLambda built from the LazyListState and passes it to
 * observeActivityFrames. observeActivityFrames finds the hosting Activity from the composition's
 * context. It remembers a FrameLambda and an effect bound to that Activity, then runs the effect
 * keyed on the list holder. Each function records which arguments changed in a bit mask, skips its
 * body when nothing changed and skipping is allowed, and registers an updater so its scope can
 * recompose with the same arguments.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.gbwhatsapp.compose.perf.scroll.DropFrameWatcherKt$DropFrameWatcher$3$1;

public abstract class ScrollFrameWatcherKt
{
    private static short[] ENCODED = {-5399, -5400, -5465, -5402, -5404, -5389, -5394, -5391, -5394, -5389, -5378};

    // Unmasks ENCODED[start, end) by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final void observeActivityFrames(final ComposeComposer composeComposer, final ListStateHolder listStateHolder, final ScrollCallbacks scrollCallbacks, final int n, final int changedFlags) {
        composeComposer.startRestartGroup(1129554751);
        int dirty;
        // Each argument has its own bits in changedFlags: 0x6 for listStateHolder, 0x30 for n and
        // 0x180 for scrollCallbacks. When an argument's bits are zero, the composer is asked
        // whether that argument changed and the answer is ORed into dirty.
        if ((changedFlags & 0x6) == 0x0) {
            int changedBit;
            // With bit 0x8 set, listStateHolder is compared by reference; otherwise it is compared
            // by value.
            if ((changedFlags & 0x8) == 0x0) {
                changedBit = (composeComposer.changedValue(listStateHolder) ? 1 : 0);
            }
            else {
                changedBit = (composeComposer.changedRef(listStateHolder) ? 1 : 0);
            }
            dirty = SharedHelpers.boolToInt(changedBit) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            dirty |= AndroidUtils.pickBitWidth(composeComposer, n);
        }
        if ((changedFlags & 0x180) == 0x0) {
            dirty |= ComposeHelpers.changedFlag(composeComposer, scrollCallbacks);
        }
        // The body is skipped only when the masked bits show no change and the composer allows
        // skipping.
        if ((dirty & 0x93) != 0x92 || !composeComposer.getSkipping()) {
            Context context = (Context)composeComposer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            SharedChecks.requireNonNull(context, 0);
            // Walk the wrapper chain until the hosting Activity is found.
            while (true) {
                // Activity is itself a ContextWrapper, so an Activity passes this check and is
                // caught below. A context that is neither throws IllegalStateException.
                if (!(context instanceof ContextWrapper)) {
                    throw SharedHelpers.newIllegalStateException(decode(0, 11, -5497));
                }
                if (context instanceof Activity) {
                    final Activity activity = (Activity)context;
                    composeComposer.startReplaceGroup(808151824);
                    final boolean changedValue = composeComposer.changedValue(activity);
                    boolean changed = false;
                    // The FrameLambda is rebuilt, and the callbacks rebound to the activity, when
                    // n's bits in dirty equal 32, when the activity changed, or on first
                    // composition.
                    final boolean b = SharedHelpers.intEquals(dirty & 0x70, 32) | changedValue;
                    Object remembered = composeComposer.rememberedValue();
                    if (b || remembered == ComposeSentinels.EMPTY) {
                        scrollCallbacks.bind(activity);
                        remembered = new FrameLambda(scrollCallbacks, n);
                        composeComposer.updateRemembered(remembered);
                    }
                    final FrameLambda frameLambda = (FrameLambda)remembered;
                    composeComposer.endReplaceGroup();
                    composeComposer.startReplaceGroup(808158509);
                    // Bits 0xE equal to 4 mark listStateHolder as changed. Otherwise, with bit 0x8
                    // set, a reference comparison decides.
                    if ((dirty & 0xE) == 0x4) {
                        changed = true;
                    }
                    else if ((dirty & 0x8) != 0x0 && composeComposer.changedRef(listStateHolder)) {
                        changed = true;
                    }
                    // The effect is rebuilt when the frame lambda, the list holder or the activity
                    // changed.
                    final boolean anyChanged = composeComposer.changedRef(frameLambda) | changed | composeComposer.changedRef(activity);
                    Object effect = composeComposer.rememberedValue();
                    if (anyChanged || effect == ComposeSentinels.EMPTY) {
                        effect = new DropFrameWatcherKt$DropFrameWatcher$3$1(activity, listStateHolder, frameLambda, null);
                        composeComposer.updateRemembered(effect);
                    }
                    final SuspendFunction1 suspendFunction1 = (SuspendFunction1)effect;
                    composeComposer.endReplaceGroup();
                    ComposeEffects.observeEffect(composeComposer, listStateHolder, suspendFunction1);
                    break;
                }
                // Each step unwraps one layer; a null base context fails the check below rather
                // than looping.
                context = ((ContextWrapper)context).getBaseContext();
                SharedChecks.checkNotNull(context);
            }
        }
        else {
            composeComposer.skipToGroupEnd();
        }
        final ComposeScope endRestartGroup = composeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The updater keeps the original changedFlags, not dirty, so a recomposition of this
            // scope repeats the same change checks.
            endRestartGroup.updater = new ActivityFrameUpdater(listStateHolder, scrollCallbacks, n, changedFlags);
        }
    }
    
    public static final void observeDroppedFrames(final LazyListState lazyListState, final ComposeComposer composeComposer, final ScrollCallbacks scrollCallbacks, final int n, final int changedFlags) {
        // Both lazyListState and scrollCallbacks are checked before composition starts.
        Builders.requireBoth((Object)lazyListState, (Object)scrollCallbacks);
        composeComposer.startRestartGroup(861194636);
        int dirty;
        if ((changedFlags & 0x6) == 0x0) {
            dirty = ComposeHelpers.changedInstanceFlag(composeComposer, lazyListState) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            dirty |= AndroidUtils.pickBitWidth(composeComposer, n);
        }
        if ((changedFlags & 0x180) == 0x0) {
            dirty |= ComposeHelpers.changedFlag(composeComposer, scrollCallbacks);
        }
        if ((dirty & 0x93) == 0x92 && composeComposer.getSkipping()) {
            composeComposer.skipToGroupEnd();
        }
        else {
            composeComposer.startReplaceGroup(808135426);
            // The ScrollLambda is rebuilt when lazyListState's bits equal 4, or on first
            // composition.
            final boolean equals = SharedHelpers.intEquals(dirty & 0xE, 4);
            Object remembered = composeComposer.rememberedValue();
            if (equals || remembered == ComposeSentinels.EMPTY) {
                remembered = new ScrollLambda(lazyListState);
                composeComposer.updateRemembered(remembered);
            }
            final ListStateHolder listStateHolder = (ListStateHolder)remembered;
            composeComposer.endReplaceGroup();
            // Only the bits for n and scrollCallbacks are passed on. The list-holder bits are
            // zero, so observeActivityFrames compares the remembered holder itself.
            observeActivityFrames(composeComposer, listStateHolder, scrollCallbacks, n, (dirty & 0x70) | (dirty & 0x380));
        }
        final ComposeScope endRestartGroup = composeComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updater = new DroppedFrameUpdater(lazyListState, scrollCallbacks, n, changedFlags);
        }
    }
}
