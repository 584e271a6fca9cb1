/*
 * A four-argument lambda that captures a render context, a permission state, an action registry
 * and a sticker-creation flag. Each call checks its arguments and derives horizontal and vertical
 * offsets from bits of the flags argument. It then decides whether a label shows and forwards
 * everything to ActionRegistry.applyTo, returning Unit.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StickerPermissionRender extends Lambda implements SuspendFunction4 {
   public final RenderContext $this_render;
   public final ActionRegistry this$0;
   /**
    * Inverted into the editable argument, so sticker creation always passes false for editing.
    */
   public final boolean $isStickerCreation;
   public final PermissionStatus $permissionState;

   public StickerPermissionRender(RenderContext renderContext, PermissionStatus permissionState, ActionRegistry registry, boolean isStickerCreation) {
      super(4);
      this.$this_render = renderContext;
      this.this$0 = registry;
      this.$isStickerCreation = isStickerCreation;
      this.$permissionState = permissionState;
   }

   @Override
   public Object invoke(Object itemArg, Object refArg, Object flagsArg, Object callbackArg) {
      Wrapped item = (Wrapped)itemArg;
      NamedRef ref = (NamedRef)refArg;
      int flags = SharedHelpers.toInt(flagsArg);
      Function0 callback = (Function0)callbackArg;
      // The item and the ref/callback pair are checked before any offset is computed, so bad input
      // fails before applyTo runs.
      SharedChecks.checkNotNull(item, 0);
      SharedChecks.checkNotNullBoth(ref, callback);
      // For flags 53, 53 & 112 is 48, so alignedTop is true; for flags 80, 80 & 112 is 80, so it
      // is false.
      boolean alignedTop = SharedHelpers.equalsInt(flags & 112, 48);
      // With flags 53, the low three bits are 5, so offsetFor receives 2; other low-bit values
      // pass 4, and the result is negated.
      int horizontalOffset = -RenderContext.offsetFor(this.$this_render, (flags & 7) == 5 ? 2 : 4);
      RenderContext context = this.$this_render;
      int verticalOffset;
      // Top alignment uses the negated spacing above in pixels, and any other alignment uses the
      // positive spacing below, both converted with the context's density.
      if (alignedTop) {
         long spacing = ArrayBuilder.spacingAbove();
         verticalOffset = -UnitConverter.toPx(context.density, spacing);
      } else {
         long spacing = ArrayBuilder.spacingBelow();
         verticalOffset = UnitConverter.toPx(context.density, spacing);
      }

      // The label needs a visible registry and an enabled item flag. Items of the four listed
      // types additionally need the registry's label function to return true; items of other types
      // do not.
      boolean showLabel = this.this$0.visible && ExceptionFactory2.isEnabled(item.flag) && (item.type != ComponentType.PRIMARY && item.type != ComponentType.TERTIARY && item.type != ComponentType.SECONDARY && item.type != ComponentType.EXTRA || SharedHelpers.isTrue(this.this$0.label.invoke()));
      boolean editable = !this.$isStickerCreation;
      ActionRegistry registry = this.this$0;
      // The fixed false is passed in the same position on every call, alongside the computed
      // offsets and label flag.
      ActionRegistry.applyTo(this.$this_render, this.$permissionState, registry, item, ref, callback, registry.listener, flags, horizontalOffset, verticalOffset, showLabel, false, editable);
      return kotlin.Unit.INSTANCE;
   }
}
