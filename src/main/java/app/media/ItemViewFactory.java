/*
 * Builds a list-item component tree with an optional action button, a spacer, a row holding an
 * icon, the label, an optional badge and an optional subtitle, an optional trailing button, and
 * any caller-supplied trailing content, all inside one outer container. createContent reads every
 * choice from the ItemOptions held by the instance. Click events go to handler objects built from
 * this factory or from the path origin. Children are gathered in nested ChildrenBuilder instances,
 * each created from its parent's origin, and each inner builder is folded into a container before
 * it is added to its parent. A HostDependency must be reachable from the render context's origin,
 * or nothing is built.
 */
package app.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.List;

public final class ItemViewFactory extends BaseLayout{

    /**
     * Character table for decodeString; each entry is XOR-ed with the key given at the call site.
     */
    private static short[] encodedStrings={-3914,-3906,-3921,-3910,-3910,-3918,-3964,-3911,-3916,-3921,-3921,-3916,-3914,-3928,-3917,-3906,-3906,-3921,-3964,-3917,-3906,-3910,-3905,-3906,-3927,-3964,-3910,-3912,-3921,-3918,-3916,-3915,-3964,-3911,-3922,-3921,-3921,-3916,-3915};
    public final ItemOptions options;

    public final ItemCallback callback;
    /**
     * Only callback goes through SharedChecks; options is stored as given and is dereferenced on
     * every createContent call.
     */
    public ItemViewFactory(ItemOptions options,ItemCallback callback){
        super(0);
        SharedChecks.checkParameter(callback,2);
        this.options=options;
        this.callback=callback;
    }
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ xor);
        }
        return new String(chars);
    }
    @Override
    public ComponentContext createContent(RenderContext renderContext){
        SharedChecks.checkParameter(renderContext,0);
        PathOrigin pathOrigin=renderContext.origin;
        // Fails fast with the exception from Booleans.missingDependency when the origin finds no
        // HostDependency, before any child is created.
        if (pathOrigin.lookup(HostDependency.class) == null) {
            throw Booleans.missingDependency();
        }
        ItemOptions itemOptions=options;
        DisplayOptions displayOptions=itemOptions.action;

        // The icon variant follows the active flag, and that same value is the only element of the
        // array passed to DrawableCache.load.
        final TextAlignment centerContentToLeft = itemOptions.active ? TextAlignment.ACTIVE_ICON : TextAlignment.INACTIVE_ICON;
        // Starts at 1 and is cleared when the options carry no action; besides gating the action
        // button, it later picks the row's horizontal margin.
        int hasAction = 1;
        Drawable icon=DrawableCache.load(renderContext,new IconDrawableLoader(renderContext,centerContentToLeft),new Object[]{centerContentToLeft});

        CharSequence title=itemOptions.title;
        // Height is 48 for a null or empty title and 56 otherwise; a title of only spaces still
        // gets 56 here, unlike the blank test further down.
        int sideLen=title==null?48:title.length()==0?48:56;

        long heightBits=Double.doubleToRawLongBits(sideLen);

        Transform root=Transform.EMPTY;
        Integer width = SharedConstants.WIDTH;
        Transform fullWidth = MapFactory.append(null, new PercentSize(width, 100.0F));
        Integer height = SharedConstants.HEIGHT;
        Transform sized = Sizing.withSize(fullWidth, height, heightBits);
        Integer shrink = SharedConstants.SHRINK;
        // The outer container takes full width, the height above and a 0 shrink, and the caller's
        // own transform is chained on last, after these defaults.
        Transform containerTransform = AndroidUtils.withFloat(sized, shrink, 0.0F).then(itemOptions.transform);
        if (displayOptions == null) {
            hasAction = 0;
        }
        Justify center = Justify.CENTER;
        ChildrenBuilder children = ChildrenBuilder.create(pathOrigin);
        if (hasAction != 0 && displayOptions != null) {
            Context context = children.origin.context;
            SharedChecks.checkNotNull(context);
            BaseLayout actionButton;
            // Identity comparison. Only the same Integer object as SharedConstants.WIDTH selects the
            // icon-label button, and every other kind takes the text path.
            if (displayOptions.kind == width) {
                TextAlignment actionIcon = displayOptions.icon;
                String string = context.getString(displayOptions.textRes);
                int textColor = ThemeMetrics.color(children, displayOptions.colorToken);
                Dimension tint = displayOptions.iconTint;
                Integer tintColor = tint != null ? ArrayBuilder.resolveColor(children, tint) : null;
                // The theme label size is truncated to an int for the button.
                int labelSize = (int) ThemeMetrics.dimension(children, SharedConstants.LABEL_SIZE);
                TextAlignment trailingIcon = displayOptions.trailingIcon;
                Integer iconSizeKey = SharedConstants.ICON_SIZE;
                Transform iconTransform = BaseLayout.withDimension(BaseLayout.withDimension(null, width, ThemeMetrics.dimension(children, iconSizeKey)), height, ThemeMetrics.dimension(children, iconSizeKey));
                // Top margin is 12 with a non-empty title and 0 otherwise. Bottom margin is 8 plus
                // the theme's icon spacing, so a spacing of 4 gives 12.
                int topMargin = title==null?0:title.length()==0?0:12;
                long topMarginBits = Double.doubleToRawLongBits(topMargin);
                long bottomMarginBits = Double.doubleToRawLongBits(8.0F + ThemeMetrics.dimension(children, SharedConstants.ICON_SPACING));
                Transform margined = Sizing.withSize(Sizing.withSize(iconTransform, SharedConstants.BOTTOM_MARGIN, bottomMarginBits), SharedConstants.TOP_MARGIN, topMarginBits);
                long mediumSpacing = ArrayBuilder.mediumSpacing();
                Transform buttonTransform = Sizing.withSize(margined, SharedConstants.BOTTOM_PADDING, mediumSpacing);
                SharedChecks.checkNotNullValue(string);
                Integer textColorValue = textColor;
                ActionClickHandler clickHandler = new ActionClickHandler(this, displayOptions);
                actionButton = new IconLabelButton(buttonTransform, actionIcon, trailingIcon, tintColor, textColorValue, string, clickHandler, labelSize, true);
                children.add(actionButton);
            } else {
                CharSequence actionText = displayOptions.text;
                // A kind other than WIDTH with no text adds no action button, yet hasAction stays
                // 1, so the row margin is still 16.
                if (actionText != null) {
                    Integer style = displayOptions.style;
                    Dimension accent = Dimension.ACCENT;
                    ActionTextClickHandler clickHandler = new ActionTextClickHandler(this, displayOptions);
                    actionButton = new TextButton(null, null, accent, actionText, width, shrink, height, style, clickHandler);
                    children.add(actionButton);
                }
            }
        }
        // Spacer built from an empty builder, so it has no content of its own and carries only a
        // 1.0 float under the HEIGHT key.
        Transform spacerTransform = AndroidUtils.withFloat(null, height, 1.0F);
        PathOrigin origin = children.origin;
        children.add(Containers.buildWithJustify(ChildrenBuilder.create(origin), children, spacerTransform, null, null, null));
        boolean showBadge = itemOptions.showBadge;
        // Horizontal margin is 16 when an action exists and 12 without one.
        int horizontalMargin = 16;
        if (hasAction == 0) {
            horizontalMargin = 12;
        }
        // blank is 1 for a null title or one that CharSequences.isBlank accepts; hasTitle inverts
        // it with XOR, so 0 becomes 1 and 1 becomes 0.
        int blank;
        if (title != null) {
            boolean isBlank = CharSequences.isBlank(title);
            blank = 0;
            if (isBlank) {
                blank = 1;
            }
        } else {
            blank = 1;
        }
        int hasTitle = blank ^ 1;
        SelfAlignment selfAlignment = SelfAlignment.START;
        Integer minHeight = SharedConstants.MIN_HEIGHT;
        // Row transform: START self-alignment, fill mode on width, minimum height 20, then the
        // horizontal margin chosen above.
        Transform rowSize = BaseLayout.withDimension(ArrayFiller.withMode(AndroidUtils.withAlignment(null, minHeight, selfAlignment), width), minHeight, 20.0);
        long marginBits = Double.doubleToRawLongBits(horizontalMargin);
        Integer horizontalMarginKey = SharedConstants.HORIZONTAL_MARGIN;
        Transform rowTransform = root.then(Sizing.withSize(rowSize, horizontalMarginKey, marginBits));
        ItemAlignment startAlignment = ItemAlignment.START;
        ChildrenBuilder rowChildren = ChildrenBuilder.create(origin);
        boolean showIcon = itemOptions.showIcon;
        ImageSpec leadingIcon;
        // The small leading icon needs showIcon without largeIcon. It is 24 square with end margin
        // 16 when a title exists, else 20 square with end margin 8.
        if (showIcon && !itemOptions.largeIcon) {
            Transform iconSize = BaseLayout.withDimension(BaseLayout.withDimension(null, width, hasTitle != 0 ? 24.0 : 20.0), height, hasTitle != 0 ? 24.0 : 20.0);
            long endMargin = Double.doubleToRawLongBits(hasTitle != 0 ? 16 : 8);
            Transform iconTransform = Sizing.withSize(iconSize, SharedConstants.END_MARGIN, endMargin);
            ImageView.ScaleType type = ImageView.ScaleType.CENTER_CROP;
            leadingIcon = new ImageSpec(icon, type, iconTransform);
        } else {
            leadingIcon = null;
        }
        // When no leading icon applies, the null value is passed to add as it is, and inlineIcon
        // below is handled the same way.
        rowChildren.add(leadingIcon);
        ChildrenBuilder textColumn = ChildrenBuilder.create(rowChildren.origin);
        Transform titleRowTransform = AndroidUtils.withFloat(AndroidUtils.withFloat(null, height, 1.0F), shrink, 0.0F);
        ChildrenBuilder titleRow = ChildrenBuilder.create(textColumn.origin);
        ImageSpec inlineIcon;
        // The inline icon sits inside the title row and needs showIcon, largeIcon and a non-blank
        // title. A large icon with a blank title therefore shows no icon, because the leading
        // branch also rejects largeIcon.
        if (showIcon && hasTitle != 0 && itemOptions.largeIcon) {
            Transform iconSize = SizeUtils.withSizes(null, width, height, Double.doubleToRawLongBits(24.0));
            long endMargin = Double.doubleToRawLongBits(6.0);
            Transform iconTransform = Sizing.withSize(iconSize, SharedConstants.END_MARGIN, endMargin);
            ImageView.ScaleType type = ImageView.ScaleType.CENTER_CROP;
            inlineIcon = new ImageSpec(icon, type, iconTransform);
        } else {
            inlineIcon = null;
        }
        titleRow.add(inlineIcon);
        CharSequence label = itemOptions.label;
        Integer labelMaxLines = itemOptions.labelMaxLines;
        Dimension primaryText = Dimension.TEXT_PRIMARY;
        TextStyle titleStyle = TextStyle.TITLE;
        long extraLargeSpacing = ArrayBuilder.extraLargeSpacing();
        long labelSize = itemOptions.labelSize;
        TextMetrics metrics = new TextMetrics(extraLargeSpacing, labelSize);
        // The main text is itemOptions.label in TITLE style with its own max-lines limit; its
        // metrics pair extraLargeSpacing with the options' labelSize.
        titleRow.add(new TextLabel(null, null, titleStyle, primaryText, metrics, label, labelMaxLines, 0));
        // The badge is 18 square with a standard start margin, tinted from BADGE_TINT, and comes
        // after the label in the same row.
        if (showBadge) {
            TextAlignment badgeIcon = TextAlignment.BADGE_ICON;
            Integer badgeColor = ArrayBuilder.resolveColor(titleRow, Dimension.BADGE_TINT);
            Transform badgeSize = SizeUtils.withSizes(null, width, height, Double.doubleToRawLongBits(18.0));
            long standardSpacing = ArrayBuilder.standardSpacing();
            Transform badgeTransform = Sizing.withSize(badgeSize, SharedConstants.START_MARGIN, standardSpacing);
            titleRow.add(new BadgeIcon(badgeTransform, badgeIcon, badgeColor));
        }
        textColumn.add(Containers.buildWithJustify(titleRow, textColumn, titleRowTransform, null, center, null));
        // The subtitle shows title in CAPTION style with secondary text color, and only when the
        // title is non-blank.
        if (hasTitle != 0) {
            CharSequence subtitleText = title == null ? "" : title;
            Integer verticalPadding = SharedConstants.VERTICAL_PADDING;
            Dimension secondaryText = Dimension.TEXT_SECONDARY;
            long standardSpacing = ArrayBuilder.standardSpacing();
            TextMetrics subtitleMetrics = new TextMetrics(standardSpacing, standardSpacing);
            TextStyle captionStyle = TextStyle.CAPTION;
            textColumn.add(new TextLabel(null, null, captionStyle, secondaryText, subtitleMetrics, subtitleText, verticalPadding, 0));
        }
        List list = textColumn.children;
        // The text column is a ColumnSpec with centered justify whose children are set straight
        // from the textColumn builder's list, not through a container call.
        ColumnSpec column = ArrayBuilder.column(center);
        column.alignment = null;
        column.children = list;
        rowChildren.add(column);
        children.add(Containers.buildWithJustify(rowChildren, children, rowTransform, null, center, startAlignment));
        // Decoded once per call and used both as the TaggedKey name and as the TEST_TAG value on
        // either kind of trailing button.
        String s = decodeString(0, 39, -3877);
        TagRef tagRef = new TagRef(0);
        TaggedKey taggedKey = new TaggedKey(tagRef, s);
        ActionOptions trailingAction = itemOptions.trailingAction;
        // Labelled block, so an icon kind with no icon or a text kind with no text can leave
        // through break and add no trailing button.
        trailing: {
            if (trailingAction != null) {
                ComponentContext trailingButton;
                // Identity comparison with SharedConstants.WIDTH, as for the action kind above.
                if (trailingAction.kind == width) {
                    TextAlignment trailingIcon = trailingAction.icon;
                    if (trailingIcon == null) {
                        break trailing;
                    }
                    Dimension tint = trailingAction.tint;
                    String description = trailingAction.description;
                    Integer tintColor = ArrayBuilder.resolveColor(children, tint);
                    TrailingIconClickHandler clickHandler = new TrailingIconClickHandler(origin, trailingAction, taggedKey);
                    // Icon trailing button: 42 square, horizontal margin 8, vertical padding 6,
                    // and a fixed 12 where the action button passes the theme label size;
                    // description fills the text slot.
                    Transform buttonSize = SizeUtils.withSizes(null, width, height, Double.doubleToRawLongBits(42.0));
                    long padding = Double.doubleToRawLongBits(6.0);
                    Transform buttonTransform = AndroidUtils.withValue(Sizing.withSize(BaseLayout.withDimension(buttonSize, horizontalMarginKey, 8.0), SharedConstants.VERTICAL_PADDING, padding), SharedConstants.TEST_TAG, s);
                    trailingButton = new IconLabelButton(buttonTransform, trailingIcon, null, null, tintColor, description, clickHandler, 12, true);
                } else {
                    CharSequence actionText = trailingAction.text;
                    if (actionText == null) {
                        break trailing;
                    }
                    Dimension textColor = trailingAction.textColor;
                    Integer style = trailingAction.style;
                    Transform buttonTransform = AndroidUtils.withValue(null, SharedConstants.TEST_TAG, s);
                    TrailingTextClickHandler clickHandler = new TrailingTextClickHandler(origin, trailingAction, taggedKey);
                    trailingButton = new TextButton(buttonTransform, null, textColor, actionText, width, shrink, height, style, clickHandler);
                }
                // The tag held by taggedKey is checked and set on the built button, so the button
                // and its click handler share the same TagRef.
                TagRef tag = taggedKey.tag;
                SharedChecks.checkParameter(tag, 1);
                trailingButton.tag = tag;
                children.add(trailingButton);
            }
        }
        // Caller-supplied trailing content is added last, after any trailing button.
        BaseLayout trailingContent = itemOptions.trailingContent;
        if (trailingContent != null) {
            children.add(trailingContent);
        }
        // Every collected child goes into the outer container, built against the incoming
        // renderContext with the container transform from above.
        return Containers.buildWithJustify(children, renderContext, containerTransform, null, center, null);
    }
}
