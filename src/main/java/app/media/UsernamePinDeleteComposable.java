/*
 * Composes the delete-confirmation sheet for the username PIN dialog fragment. It passes three
 * string resources, the standard label mode and position, a remembered content lambda keyed on the
 * fragment's delete state, and a remembered delete action bound to the fragment. Each remembered
 * value is rebuilt only when its key has changed or nothing has been stored yet. Otherwise
 * recomposition keeps the same instances.
 */
package app.media;

import com.gbwhatsapp.profile.fragments.UsernamePinDeleteConfirmationDialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UsernamePinDeleteComposable extends Lambda implements Function2 {
    public final UsernamePinDeleteConfirmationDialogFragment this$0;

    public UsernamePinDeleteComposable(UsernamePinDeleteConfirmationDialogFragment usernamePinDeleteConfirmationDialogFragment) {
        super(2);
        this.this$0 = usernamePinDeleteConfirmationDialogFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ComposeComposer composer = (ComposeComposer) obj;
        // The skip path applies only when the flags equal 2 and the composer allows skipping; in
        // every other case the sheet is composed.
        if (ComposeHelpers.flagsOf(obj2) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String stringOf = StringResources.stringOf(composer, 2131898846);
            String stringOf2 = StringResources.stringOf(composer, 2131898845);
            LabelMode mode = LabelMode.STANDARD;
            LabelPosition position = LabelPosition.STANDARD;
            String stringOf3 = StringResources.stringOf(composer, 2131899953);
            Object value = this.this$0.deleteState.getValue();
            boolean changed = ComposeHelpers.changedInGroup(composer, value, -1921858324);
            Object rememberedValue = composer.rememberedValue();
            // The content lambda is rebuilt from the current delete state when that state changed
            // or the slot still holds the empty marker; otherwise the stored lambda is reused.
            ContentLambda content = (ContentLambda) (changed || rememberedValue == ComposeEmpty.instance
                    ? ComposeHelpers.rememberContent(composer, value, 31) : rememberedValue);
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1921864631);
            boolean changed2 = composer.changed(this.this$0);
            UsernamePinDeleteConfirmationDialogFragment usernamePinDeleteConfirmationDialogFragment = this.this$0;
            Object rememberedValue2 = composer.rememberedValue();
            // A new DeleteAction is built only when the fragment instance changed or nothing was
            // remembered, and updateRememberedValue stores it for later recompositions.
            if (changed2 || rememberedValue2 == ComposeEmpty.instance) {
                rememberedValue2 = new DeleteAction(usernamePinDeleteConfirmationDialogFragment);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 onDelete = (Function0) rememberedValue2;
            composer.endReplaceableGroup();
            // The remembered delete action and the content lambda are passed as the sheet's two
            // callbacks, and the same mode value fills both label-mode arguments.
            ComposeSheetLayout.SheetContent(composer, null, null, position, mode, mode, stringOf, stringOf2, stringOf3, onDelete, (Function0) content, 905969664, 6, 14, 0L);
        }
        return kotlin.Unit.INSTANCE;
    }
}
