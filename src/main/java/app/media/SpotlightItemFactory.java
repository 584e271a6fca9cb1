/*
 * Turns one spotlight model into its row content, choosing by runtime type. Ref and payload items
 * become buildItem results with a click handler and a highlight flag; list models become a
 * SpotlightListAction, and text models a SpotlightTextAction. The highlight reads the shared
 * longPressedItem, whose value is compared with each item's index, so every item built by one
 * factory sees the same pressed value. Any other model type throws.
 */
package app.media;

import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpotlightItemFactory extends Lambda implements Function2 {
    /**
     * Its value must be null or a Number, since invoke casts it to Number to compare with
     * item.index.
     */
    public final ResolvedValue longPressedItem;
    public final SpotlightContext context;
    public final Transform imageStyle;
    /**
     * Per-item styles, looked up by item index.
     */
    public final Map itemStyles;
    public final Function2 spotlightItemClickedCallback;

    public SpotlightItemFactory(
            ResolvedValue longPressedItem,
            Transform imageStyle,
            SpotlightContext parent,
            Map itemStyles,
            Function2 spotlightItemClickedCallback) {
        super(2);
        this.longPressedItem = longPressedItem;
        this.context = parent;
        this.imageStyle = imageStyle;
        this.itemStyles = itemStyles;
        this.spotlightItemClickedCallback = spotlightItemClickedCallback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        RowContext c = (RowContext) p1;
        SpotlightModel item = (SpotlightModel) p2;
        SharedChecks.requireNonNullArgs(c, 0, item);

        boolean hasTitle;
        // hasTitle is true only for a RefItemModel whose bundle has a subtitle or a PayloadWrapper
        // whose wrapped payload has one; every other case gives false.
        if (item instanceof RefItemModel) {
            ParcelableStateBundle fsl = ((RefItemModel) item).bundle;
            hasTitle = (fsl == null || fsl.subtitle == null)?false:true;
        } else if (item instanceof PayloadWrapper) {
            Wrapped it = ((PayloadWrapper) item).payload.wrapped;
            hasTitle = (it == null || it.subtitle == null)?false:true;
        } else {
            hasTitle = false;
        }

        Object mLongPressItem = longPressedItem.value;
        boolean isPressed = StringBuilderUtil.isPresent(mLongPressItem);

        boolean isMatching = false;
        Number indexNumber = (Number) mLongPressItem;
        int itemIndex1 = item.index;
        if (indexNumber != null) {
            boolean isItem = indexNumber.intValue() == itemIndex1;
            if (isItem) {
                isMatching = true;
            }
        }

        // Example: pressed index 2 and a subtitled item at index 5 give true; the same item at
        // index 2, or no pressed value, gives false.
        boolean isHighlighted = hasTitle && isPressed && !isMatching;

        if (item instanceof RefItemModel || item instanceof PayloadWrapper) {
            SpotlightContext spotlightCtx = this.context;
            // Each call creates a fresh ItemClickHandler over the shared longPressedItem, the
            // context and this item; the trailing false is fixed.
            return SpotlightContext.buildItem(c, imageStyle, (Transform) CollectionUtils.getByIndex(itemStyles, itemIndex1), spotlightCtx, item, new ItemClickHandler(longPressedItem, this.context, item), isHighlighted, false);
        } else if (item instanceof ListModel) {
            List items = ((ListModel) item).items;
            SpotlightContext spotlightCtx = this.context;
            float textHeightMultiplier;
            // Compact mode scales list text to 0.9; every other mode uses 1.25.
            if (spotlightCtx.mode == ParcelableRefC.COMPACT) {
                textHeightMultiplier = 0.9F;
            } else {
                textHeightMultiplier = 1.25F;
            }
            Function2 spotlightListItemClickedCallback = spotlightItemClickedCallback;
            Function2 spotlightEventClickedLogger = spotlightCtx.eventLogger;
            ActionHandler longPressHandler = spotlightCtx.longPressHandler;
            Constant transformV = Transform.DEFAULT;
            // List and text content both span 100 percent of the width; text content also gets a
            // height from the default spacing.
            Transform outer = ArgIntPusher.fraction(null, SharedConstants.WIDTH, 100.0F);
            return new SpotlightListAction(outer, items, longPressHandler, spotlightListItemClickedCallback, spotlightEventClickedLogger, textHeightMultiplier);
        } else if (item instanceof TextModel) {
            TextModel textItem = (TextModel) item;
            String textItemTitle = textItem.title;
            String textItemBody = textItem.body;

            Constant transformV = Transform.DEFAULT;
            Transform outer = ArgIntPusher.fraction(null, SharedConstants.WIDTH, 100.0F);
            long lastModified = AppRuntime.defaultSpacing();
            Transform outer2 = StyleFactory.withSize(outer, SharedConstants.HEIGHT, lastModified);
            return new SpotlightTextAction(outer2, textItemTitle, textItemBody);
        } else {
            // Reached for any model type other than the four handled above.
            throw CollectionUtils3.unexpectedType();
        }
    }
}
