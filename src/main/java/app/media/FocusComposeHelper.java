/*
 * Builds a focusable Compose node that hosts Android view content, using the Compose compiler's
 * calling convention of a composer plus changed-bit ints. focusGroupComposable remaps its
 * parameters and, when not skipping, delegates to focusTargetComposable. That method computes
 * per-parameter dirty bits, skips when nothing changed, and otherwise emits a node. The node's
 * modifier chain, focus state, owner, view config, bounds state, render flags and lambdas are
 * written through setter singletons. rememberFocusHandler supplies the node factory cached in a
 * remembered slot, and each composable registers a restart block so the runtime can call it again
 * with the same arguments.
 */
package app.media;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.FocusGroupPropertiesElement;
import androidx.compose.ui.viewinterop.FocusTargetPropertiesElement;
import kotlin.jvm.functions.Function0;

public abstract class FocusComposeHelper {
  /**
   * Shared default for the optional lambda parameters; substituted when their default bits are
   * set, and passed directly by focusGroupComposable as content3.
   */
  public static final ErrorCallback2 defaultModifier = DefaultFocusLambda.INSTANCE;
  /**
   * Encoded characters read only by decrypt, which XORs a slice of them with a key to rebuild
   * message text.
   */
  private static short[] shortKeys = new short[]{-389, -436, -424, -420, -448, -421, -436, -435, -503, -417, -440, -443, -420, -436, -503, -418, -440, -422, -503, -441, -420, -443, -443, -505};

  /**
   * Returns varSecond - varFirst chars, each being the array entry at varFirst plus the offset,
   * XOR-ed with varThird and narrowed to a char; requireFocusNode uses entries 0 to 23.
   */
  private static String decrypt(int varFirst, int varSecond, int varThird) {
    char[] charArray = new char[varSecond - varFirst];
    for (int varIndex = 0; varIndex < varSecond - varFirst; varIndex++) {
      charArray[varIndex] = (char) (shortKeys[varFirst + varIndex] ^ varThird);
    }
    return new String(charArray);
  }

  /**
   * i carries the caller's changed bits: bit 0 forces execution, then three bits per parameter. i2
   * has one default bit per parameter: bit 0 for content, 1 for modifier, 2 for content2, 3 for
   * content3 and 4 for content4.
   */
  public static final void focusTargetComposable(
      ComposeComposer composer,
      ModifierChain modifier,
      ErrorCallback2 content,
      ErrorCallback2 content2,
      ErrorCallback2 content3,
      ErrorCallback2 content4,
      int i,
      int i2) {
    ModifierChain finalModifier = modifier;
    ErrorCallback2 finalContent4 = content4;
    ErrorCallback2 finalContent3 = content3;
    ErrorCallback2 finalContent2 = content2;
    composer.startRestartGroup(-180024211);
    // Starts with content's slot marked settled, since 6 sets bits 1 and 2; this is recomputed
    // below unless i2 bit 0 is set.
    int dirty = i | 6;
    if ((i2 & 1) == 0) {
      if ((i & 6) == 0) {
        // The composer is asked about content only when the caller left its slot empty; otherwise
        // the caller's bits are kept.
        dirty = ComposeChanges.changedFunction(composer, content) | i;
      } else {
        dirty = i;
      }
    }
    int modifierDefault = i2 & 2;
    if (modifierDefault != 0) {
      // A defaulted parameter gets the two low bits of its three-bit slot: 48 is bits 4 and 5 for
      // modifier, 384 is bits 7 and 8, 3072 is bits 10 and 11, and 24576 is bits 13 and 14.
      dirty |= 48;
    } else if ((i & 48) == 0) {
      dirty |= ComposeChanges.changedModifier(composer, modifier);
    }
    int content2Default = i2 & 4;
    if (content2Default != 0) {
      dirty |= 384;
    } else if ((i & 384) == 0) {
      dirty |= ComposeChanges.changedThirdFunction(composer, content2);
    }
    int content3Default = i2 & 8;
    if (content3Default != 0) {
      dirty |= 3072;
    } else if ((i & 3072) == 0) {
      dirty |= ComposeChanges.changedFourthFunction(composer, content3);
    }
    int content4Default = i2 & 16;
    if (content4Default != 0) {
      dirty |= 24576;
    } else if ((i & 24576) == 0) {
      dirty |= ComposeChanges.changedFifthFunction(composer, content4);
    }
    // 9363 masks force bit 0 plus the lowest bit of each slot (bits 1, 4, 7, 10 and 13), and 9362
    // needs all of those slot bits set with force clear. With i = 0 and i2 = 31, dirty is
    // 6|48|384|3072|24576, and masking that gives exactly 9362, so the body is skipped if the
    // composer allows it.
    if ((dirty & 9363) == 9362 && composer.skipping()) {
      composer.skipToGroupEnd();
    } else {
      // Defaults are substituted only on the executing path; on the skip path the locals keep the
      // passed arguments, and the restart block captures those.
      if (modifierDefault != 0) {
        finalModifier = ModifierChain.EMPTY;
      }
      if (content2Default != 0) {
        finalContent2 = null;
      }
      if (content3Default != 0) {
        finalContent3 = defaultModifier;
      }
      if (content4Default != 0) {
        finalContent4 = defaultModifier;
      }
      ComposerOptions options = (ComposerOptions) composer;
      int renderFlags = options.renderFlags;
      // Appends the group-properties element, the focus target element, the target-properties
      // element and the focus target element again, then passes the chain through
      // applyFocusModifiers2.
      ModifierChain groupModifier = finalModifier.then(FocusGroupPropertiesElement.A00);
      FocusTargetNode.FocusTargetElement element = FocusTargetNode.FocusTargetElement.A00;
      ModifierChain focusModifier = ModifierUtils.applyFocusModifiers2(composer, groupModifier.then(element).then(FocusTargetPropertiesElement.A00).then(element));
      FocusStateValue focusState = (FocusStateValue) composer.consume(FocusCompositionLocals.localFocusState);
      State2 state = (State2) composer.consume(FocusCompositionLocals.localState);
      SnapshotOwner snapshotOwner = composer.getSnapshotOwner();
      FocusOwner focusOwner = (FocusOwner) composer.consume(ViewCompositionLocals.localFocusOwner);
      ViewConfig viewConfig = (ViewConfig) composer.consume(AndroidCompositionLocals_androidKt.A04);
      SetterLambda lastSetter;
      // Each branch opens a movable group under its own key; a non-null content2 takes this
      // branch.
      if (finalContent2 != null) {
        composer.startMovableGroup(607871394);
        // The factory is rebuilt only as content's dirty slot (dirty & 14) and the other
        // remembered inputs decide; here it goes to writeIfFlagged instead of createNode.
        ComposeNodes.writeIfFlagged(composer, options, rememberFocusHandler(composer, content, dirty & 14));
        ComposeSetter.set(composer, snapshotOwner, FocusLambdas.setSnapshotOwner);
        ComposeSetter.set(composer, focusModifier, ModifierSetter.INSTANCE);
        ComposeSetter.set(composer, focusState, FocusStateSetter.INSTANCE);
        ComposeSetter.set(composer, focusOwner, OwnerSetter.INSTANCE);
        ComposeSetter.set(composer, viewConfig, ViewConfigSetter.INSTANCE);
        ComposeSetter.set(composer, state, BoundsSetter.INSTANCE);
        Setter2 flagsSetter = FocusLambdas.setRenderFlags;
        if (options.inserting || !ArrayFiller.isChanged(composer, renderFlags)) {
          ArrayFiller.invalidateInt(composer, flagsSetter, renderFlags);
        }
        // In this branch content2 is written with HandlerSetter, content4 with KeySetter, and
        // content3 later with NodeSetter.
        ComposeSetter.set(composer, finalContent2, HandlerSetter.INSTANCE);
        ComposeSetter.set(composer, finalContent4, KeySetter.INSTANCE);
        lastSetter = NodeSetter.INSTANCE;
      } else {
        composer.startMovableGroup(608726777);
        Function0 factory = rememberFocusHandler(composer, content, dirty & 14);
        // Opens a node group and flags that a node follows; the remembered factory creates the
        // node on first insertion, and the existing node is reused on recomposition.
        ComposerOptions.startGroup(options, null, null, 125, 1);
        options.nodeExpected = true;
        if (options.inserting) {
          composer.createNode(factory);
        } else {
          composer.useNode();
        }
        ComposeSetter.set(composer, snapshotOwner, FocusLambdas.setSnapshotOwner);
        ComposeSetter.set(composer, focusModifier, ModifierSetter.INSTANCE);
        ComposeSetter.set(composer, focusState, FocusStateSetter.INSTANCE);
        ComposeSetter.set(composer, focusOwner, OwnerSetter.INSTANCE);
        ComposeSetter.set(composer, viewConfig, ViewConfigSetter.INSTANCE);
        ComposeSetter.set(composer, state, BoundsSetter.INSTANCE);
        Setter2 flagsSetter = FocusLambdas.setRenderFlags;
        if (options.inserting || !ArrayFiller.isChanged(composer, renderFlags)) {
          ArrayFiller.invalidateInt(composer, flagsSetter, renderFlags);
        }
        // Without content2, content4 goes through ContentSetter and content3 through
        // ContentSetterB.
        ComposeSetter.set(composer, finalContent4, ContentSetter.INSTANCE);
        lastSetter = ContentSetterB.INSTANCE;
      }
      // content3 is written last in both branches, with whichever setter the branch chose.
      ComposeSetter.set(composer, finalContent3, (Setter2) lastSetter);
      composer.endMovableGroup();
      composer.endNode();
    }
    RecomposeScope scope = composer.endRestartGroup();
    // A non-null scope receives a block holding the arguments plus the original i and i2, so a
    // restart repeats the same default handling.
    if (scope != null) {
      scope.block = new FocusRestartBlock(finalModifier, content, finalContent2, finalContent3, finalContent4, i, i2);
    }
  }

  /**
   * Uses the same convention with three parameters: i2 bit 0 is content, bit 1 is modifier and bit
   * 2 is content2, and their slots start at bits 1, 4 and 7.
   */
  public static final void focusGroupComposable(
      ComposeComposer composer, ModifierChain modifier, ErrorCallback2 content, ErrorCallback2 content2, int i, int i2) {
    ErrorCallback2 finalContent2 = content2;
    ModifierChain finalModifier = modifier;
    composer.startRestartGroup(-1783766393);
    int dirty = i | 6;
    if ((i2 & 1) == 0) {
      if ((i & 6) == 0) {
        dirty = ComposeChanges.changedFunction(composer, content) | i;
      } else {
        dirty = i;
      }
    }
    int modifierDefault = i2 & 2;
    if (modifierDefault != 0) {
      dirty |= 48;
    } else if ((i & 48) == 0) {
      dirty |= ComposeChanges.changedModifier(composer, modifier);
    }
    int content2Default = i2 & 4;
    if (content2Default != 0) {
      dirty |= 384;
    } else if ((i & 384) == 0) {
      dirty |= ComposeChanges.changedThirdFunction(composer, content2);
    }
    // 147 masks the force bit and the low bit of each slot (bits 1, 4 and 7); 146 means all three
    // are set and force is clear.
    if ((dirty & 147) == 146 && composer.skipping()) {
      composer.skipToGroupEnd();
    } else {
      if (modifierDefault != 0) {
        finalModifier = ModifierChain.EMPTY;
      }
      if (content2Default != 0) {
        finalContent2 = defaultModifier;
      }
      // Remaps the bits to the five-parameter form. Content keeps bits 1-3 and modifier keeps bits
      // 4-6, while 3072 marks content3 as settled because the shared default is passed. content2's
      // slot moves up six bits into content4's bits 13-15, so a value of 256 becomes 16384.
      // content2 of the target is null and i2 = 4, so the target runs its second branch.
      focusTargetComposable(composer, finalModifier, content, null, defaultModifier, finalContent2, dirty & 14 | 3072 | (dirty & 112) | ((dirty << 6) & 57344), 4);
    }
    RecomposeScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new FocusGroupRestartBlock(finalModifier, content, finalContent2, i, i2);
    }
  }

  /**
   * Casts the holder's node reference, or throws an IllegalStateException with the message from
   * the first 24 encoded entries when the reference is null.
   */
  public static final FocusNode requireFocusNode(ViewHolder handler) {
    FocusNodeRef nodeRef = handler.node;
    if (nodeRef != null) {
      return (FocusNode) nodeRef;
    }
    throw SharedHelpers.newIllegalState(decrypt(0, 24, -471));
  }

  public static final Function0 rememberFocusHandler(
      ComposeComposer composer,
      ErrorCallback2 content,
      int i) {
    // The render flags are passed into the factory and checked with changed, so new flags produce
    // a new factory.
    int renderFlags = ((ComposerOptions) composer).renderFlags;
    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.A01);
    Context2 compositionContext = composer.getCompositionContext();
    ViewContext viewContext = (ViewContext) composer.consume(ComposeLocals.localViewContext);
    View view = (View) composer.consume(AndroidCompositionLocals_androidKt.A05);
    // Bitwise | makes every composer.changed call run each time, keeping their slot reads in the
    // same order. For content, (i & 14) = 0 gives 0 ^ 6 = 6 > 4, so changedInstance is asked. A
    // value of 2 gives 4, so it is neither asked nor counted as changed. A value of 4 gives 2, so
    // it is not asked, but (i & 6) == 4 counts it as changed.
    boolean changed = composer.changed(context) | (((i & 14) ^ 6) > 4 && composer.changedInstance(content) || (i & 6) == 4)
        | composer.changed(compositionContext) | composer.changed(viewContext) | composer.changed(renderFlags)
        | composer.changed(view);
    Object remembered = composer.rememberedValue();
    // A new factory is built on any changed input or when the slot holds the composer's empty
    // marker, as on first composition, and is then stored back.
    if (changed || remembered == ComposeEmpty.EMPTY) {
      remembered = new ComposeViewFactory(context, view, compositionContext, viewContext, content, renderFlags);
      composer.updateRemembered(remembered);
    }
    return (Function0) remembered;
  }
}
