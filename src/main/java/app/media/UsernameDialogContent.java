/*
 * The body of a dialog, emitted into a box. The box records its measured size in remembered state
 * and draws sized content once that size is nonzero. Inside it sits a scrollable column with the
 * user's bitmap or a fallback drawable, a title formatted with the username, body text and a
 * dismiss button. Each startRemembered and startGroup is paired with an endGroup, and the two
 * endNode calls at the end close the column and then the box, so adding an emit requires a
 * matching close.
 */
package app.media;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.OnSizeChangedModifier;

import com.homebutton.tton.easytouci.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class UsernameDialogContent extends Lambda implements Function3 {
   /**
    * When null, the column shows the R.id.stretch drawable instead.
    */
   public final Bitmap $userImage;
   public final ScrollStateHolder $scrollState;
   public final ModifierChain $modifier;
   public final String $username;
   public final Function0 $onDismissClicked;
   /**
    * A string resource id, resolved through StringResources during composition.
    */
   public final int $usernameChangedText;
   /**
    * A string resource id for the button caption.
    */
   public final int $dismissBtnCaption;

   public UsernameDialogContent(Bitmap userImage, ScrollStateHolder scrollState, ModifierChain modifier, String username, Function0 onDismissClicked, int usernameChangedText, int dismissBtnCaption) {
      super(3);
      this.$modifier = modifier;
      this.$scrollState = scrollState;
      this.$userImage = userImage;
      this.$username = username;
      this.$usernameChangedText = usernameChangedText;
      this.$dismissBtnCaption = dismissBtnCaption;
      this.$onDismissClicked = onDismissClicked;
   }

   @Override
   public Object invoke(Object scope, Object composerArg, Object changedArg) {
      ComposeComposer composer = (ComposeComposer)composerArg;
      int changed = SharedHelpers.toInt(changedArg);
      SharedChecks.checkNotNull(scope, 0);
      // For changed 16, 16 & 17 is 16, so the group is skipped when the composer allows it; for
      // changed 17, the result is 17 and the content recomposes.
      if ((changed & 17) == 16 && composer.canSkip()) {
         composer.skipGroup();
      } else {
         Object slot;
         // The first composition sees the empty marker and stores a mutable state holding packed
         // size 0; later compositions get the same object back.
         if ((slot = SharedHelpers.startRemembered(composer, 91479453)) == ComposeEmpty.MARKER) {
            slot = StateFactory.mutable(new PackedSize(0L));
            composer.updateRemembered(slot);
         }

         MutableValue sizeState = (MutableValue)slot;
         composer.endGroup();
         ModifierChain modifier = this.$modifier;
         // The recorder is remembered around sizeState, so every size change reported by the box
         // is written into that state.
         if ((slot = SharedHelpers.startRemembered(composer, 91482532)) == ComposeEmpty.MARKER) {
            slot = new SizeRecorder(sizeState);
            composer.updateRemembered(slot);
         }

         ErrorCallback2 onSizeChanged = (ErrorCallback2)slot;
         composer.endGroup();
         // The caller's modifier is extended, so size tracking applies to the whole box.
         ModifierChain boxModifier = modifier.then(new OnSizeChangedModifier(onSizeChanged));
         Alignment alignment = AlignmentValues.boxAlignment;
         ScrollStateHolder scrollState = this.$scrollState;
         Bitmap userImage = this.$userImage;
         String username = this.$username;
         int usernameChangedText = this.$usernameChangedText;
         int dismissBtnCaption = this.$dismissBtnCaption;
         Function0 onDismissClicked = this.$onDismissClicked;
         LayoutPolicy boxPolicy = BoxLayouts.policyFor(alignment, false);
         ComposerState state = (ComposerState)composer;
         int boxKey = state.compoundKey;
         LocalsMap boxLocals = composer.currentLocals();
         ModifierChain resolvedBox = ModifierResolver.resolve(composer, boxModifier);
         Function0 createNode = NodeOps.CREATE;
         // The node is created first and its policy and locals are set next; the compound key is
         // written only on insertion or when it no longer matches.
         AndroidUtils.writeIfFlagged(composer, state, createNode);
         Function2 setPolicy = NodeOps.SET_POLICY;
         Function2 setLocals = ArrayBuilder.applyPolicy(composer, boxPolicy, boxLocals, setPolicy);
         Function2 setKey = NodeOps.SET_KEY;
         if (state.inserting || !ArrayFiller.keyMatches(composer, boxKey)) {
            ArrayFiller.applyKey(composer, setKey, boxKey);
         }

         Function2 setModifier = NodeOps.SET_MODIFIER;
         NodeUpdater.set(composer, resolvedBox, setModifier);
         // Wraps the conditional draw in its own group, so the slot table stays aligned whether or
         // not the content is emitted.
         composer.startGroup(50296996);
         // Only draw the sized content once a size has been measured.
         if (((PackedSize)sizeState.getValue()).packed != 0L) {
            // Receives the measured packed size as a long, as recorded by SizeRecorder.
            SizeComposable.render(composer, 0, ((PackedSize)sizeState.getValue()).packed);
         }

         composer.endGroup();
         EmptyModifier emptyModifier = ModifierChain.EMPTY;
         ComposeContext context = ContextHolder.CURRENT;
         // The column fills the scope modifier and scrolls with the shared scroll state.
         ModifierChain columnModifier = ScrollModifiers.scrollable(scrollState, TextSizeUtil.fill(ArrayFiller.scopeModifier(composer, context, emptyModifier)));
         LayoutPolicy columnPolicy = ArrayBuilder.columnPolicy(composer, AlignmentValues.columnAlignment);
         int columnKey = state.compoundKey;
         LocalsMap columnLocals = composer.currentLocals();
         ModifierChain resolvedColumn = ModifierResolver.resolve(composer, columnModifier);
         AndroidUtils.writeIfFlagged(composer, state, createNode);
         NodeUpdater.set(composer, columnPolicy, setPolicy);
         NodeUpdater.set(composer, columnLocals, setLocals);
         // Uses the same key rule as the box, comparing against the key read just before the
         // column was emitted.
         if (state.inserting || !ArrayFiller.keyMatches(composer, columnKey)) {
            ArrayFiller.applyKey(composer, setKey, columnKey);
         }

         ModifierChain imageModifier = NodeModifiers.applyModifier(composer, emptyModifier, resolvedColumn, setModifier);
         // Each branch has its own group key, so switching between bitmap and drawable swaps whole
         // groups rather than patching one.
         if (userImage != null) {
            composer.startGroup(1935969080);
            ImageComposables.bitmapImage(composer, imageModifier, new BitmapSource(userImage), null, 48);
            composer.endGroup();
         } else {
            composer.startGroup(1936158304);
            ImageComposables.resourceImage(composer, null, imageModifier, null, PainterResources.load(composer, R.id.stretch), null, null, 0.0F, 48, 120);
            composer.endGroup();
         }

         ModifierChain titleModifier = ArrayFiller.scopeModifierWithWeight(composer, context, emptyModifier, 0.0F);
         // The title resource is formatted with the username as its only argument.
         String title = StringResources.format(composer, ArrayUtil.arrayOf(username), 2131898823);
         TextComposables.headline(composer, titleModifier, new TextAlignValue(3), title, 0, 4, 0L);
         String changedText = StringResources.get(composer, usernameChangedText);
         TextComposables.body(composer, null, new TextAlignValue(3), changedText, 0, 6, 0L);
         // Closes the context scope that scopeModifier opened on the composer.
         composer.closeScope(context);
         // Of the four padding values, only the second is nonzero at 24; the button is then
         // aligned horizontally.
         ModifierChain paddedModifier = PaddingModifiers.padding(emptyModifier, 0.0F, 24.0F, 0.0F, 0.0F);
         HorizontalAlign horizontal = AlignmentValues.horizontalAlignment;
         ModifierChain buttonModifier = paddedModifier.then(new HorizontalAlignElement(horizontal));
         String caption = StringResources.get(composer, dismissBtnCaption);
         // Clicking the button invokes onDismissClicked.
         IconLayouts.button(composer, buttonModifier, null, null, null, LabelMode.STANDARD, caption, onDismissClicked, 196608, 216, false);
         composer.endNode();
         composer.endNode();
      }

      return kotlin.Unit.INSTANCE;
   }
}
