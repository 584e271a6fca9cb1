/*
 * Builds a text block with a close button whose click runs the listener. createContent first reads
 * the layout direction and palette from the theme, then makes four MemoCache.remember calls for
 * paddings and insets, each with an empty key array. The horizontal padding and top inset feed the
 * root transform. The tree is assembled inside out, from text and button to row, content and root,
 * and is returned as a LayoutSpec holding the root builder's children.
 */
package app.media;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import java.util.BitSet;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class TextBlockFactory extends BaseLayout{
    private static short[] encodedStrings={-2549,-2506,-2514};
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ xor);
        }
        return new String(chars);
    }

    public final CharSequence text;
    public final Function0 listener;

    /**
     * Only text goes through SharedChecks; listener is stored as given and reaches the close
     * button's ClickHandler unchanged.
     */
    public TextBlockFactory(CharSequence text,Function0 listener){
        super(0);
        SharedChecks.checkParameter(text,1);
        this.text=text;
        this.listener=listener;
    }

    @Override
    public ComponentContext createContent(RenderContext context){
        SharedChecks.checkParameter(context,0);
        Theme theme = ThemeProvider.of(context);
        boolean ltr = ((ThemeBase) theme).ltr;
        ColorPalette palette = ThemePalettes.paletteOf(theme);

        Object[] array = new Object[0];
        float float_of_horizontal_padding = SharedHelpers.toFloat(MemoCache.remember(context, new HorizontalPaddingProvider(context), array));

        Object[] array2 = new Object[0];
        // The top inset provider takes the horizontal padding, so that padding must be remembered
        // first; the bottom inset provider likewise takes the vertical padding computed just
        // before it.
        Object top_inset = MemoCache.remember(context, new TopInsetProvider(this, palette, float_of_horizontal_padding, ltr), array2);

        Object[] array3 = new Object[0];
        float float_of_vertical_padding = SharedHelpers.toFloat(MemoCache.remember(context, new VerticalPaddingProvider(context), array3));

        Object[] array4 = new Object[0];
        MemoCache.remember(context, new BottomInsetProvider(this, palette, float_of_vertical_padding, ltr), array4);

        ItemAlignment plainPadding = ItemAlignment.START;
        ChildrenBuilder rootChildren = ChildrenBuilder.create(context.origin);
        EmptyTransform emptyTransform = Transform.EMPTY;
        Integer width = SharedConstants.WIDTH;
        // The remembered top inset is stored as the value under the WIDTH key of the root
        // transform.
        Transform insetTransform = AndroidUtils.withValue(null, width, top_inset);
        // Root transform: minimum height 92, fill mode on width, medium top margin, extra-small
        // bottom margin, then an offset pairing index 0 and the horizontal padding with standard
        // spacing.
        long minHeight = Double.doubleToRawLongBits(92.0);
        Integer minHeightKey = SharedConstants.MIN_HEIGHT;
        Transform sizedTransform = ArrayFiller.withMode(Sizing.withSize(insetTransform, minHeightKey, minHeight), width);
        long mediumSpacing = ArrayBuilder.mediumSpacing();
        Transform topMargined = Sizing.withSize(sizedTransform, SharedConstants.TOP_MARGIN, mediumSpacing);
        long extraSmallSpacing = ArrayBuilder.extraSmallSpacing();
        Transform bottomMargined = Sizing.withSize(topMargined, SharedConstants.BOTTOM_MARGIN, extraSmallSpacing);
        long standardSpacing = ArrayBuilder.standardSpacing();
        IndexedValue horizontalOffset = new IndexedValue(0, float_of_horizontal_padding);
        Transform rootTransform = MapFactory.append(bottomMargined, new OffsetSpec(horizontalOffset, standardSpacing));

        ChildrenBuilder contentChildren = ChildrenBuilder.create(rootChildren.origin);
        Justify center = Justify.CENTER;
        ItemAlignment aligner = ItemAlignment.CENTER;
        Integer height = SharedConstants.HEIGHT;
        // Content transform: 1.0 float on HEIGHT, fill mode on width, extra-small start and end
        // padding and top padding 14, with no bottom padding set.
        Transform fillTransform = ArrayFiller.withMode(AndroidUtils.withFloat(null, height, 1.0F), width);
        long topPadding = Double.doubleToRawLongBits(14.0);
        Transform contentTransform = Sizing.withSize(Sizing.withSize(Sizing.withSize(fillTransform, SharedConstants.START_PADDING, extraSmallSpacing), SharedConstants.TOP_PADDING, topPadding), SharedConstants.END_PADDING, extraSmallSpacing);

        ChildrenBuilder rowChildren = ChildrenBuilder.create(contentChildren.origin);
        // Row transform: fill mode on width, minimum height 60, extra-large start margin and
        // standard end margin.
        Transform rowSize = BaseLayout.withDimension(ArrayFiller.withMode(null, width), minHeightKey, 60.0);
        long extraLargeSpacing = ArrayBuilder.extraLargeSpacing();
        Integer startMargin = SharedConstants.START_MARGIN;
        Transform rowTransform = Sizing.withSize(Sizing.withSize(rowSize, startMargin, extraLargeSpacing), SharedConstants.END_MARGIN, standardSpacing);

        ChildrenBuilder textChildren = ChildrenBuilder.create(rowChildren.origin);
        CharSequence sequence = text;
        // text sizes are encoded as float bits tagged with 0x7ffa in the upper half
        long textSize = Float.floatToRawIntBits(14.0F) | 0x7ffa000000000000L;
        int textColor = palette.resolveColor(Dimension.TEXT_PRIMARY, ltr);
        // The int bits are widened with sign extension before the OR, so the upper tag stays as
        // written only for non-negative floats; 14.0F, for example, puts 0x41600000 under the tag.
        long lineHeight = Float.floatToRawIntBits(20.0F) | 0x7ffa000000000000L;
        Typeface typeface = Typeface.DEFAULT;
        long tinySpacing = ArrayBuilder.tinySpacing();
        PathOrigin textOrigin = textChildren.origin;
        TextSpec spec = new TextSpec();
        TextComponentBuilder builder = new TextComponentBuilder(textOrigin, spec);
        TextSpec textSpec = builder.textSpec;
        textSpec.text = sequence;
        // Bit 0 is set right after text is assigned, and checkArgs reads this set with the
        // builder's names and a count of 1 once every field is filled.
        BitSet set = builder.flags;
        set.set(0);
        textSpec.textColor = textColor;
        textSpec.textSize = Units.toPixels(textOrigin, textSize);
        textSpec.minLines = 1;
        textSpec.typeface = typeface;
        textSpec.linkColor = -7829368;
        // All four paddings convert the same tinySpacing to pixels against the text's origin.
        textSpec.paddingStart = Units.toPixels(textOrigin, tinySpacing);
        textSpec.paddingTop = Units.toPixels(textOrigin, tinySpacing);
        textSpec.paddingEnd = Units.toPixels(textOrigin, tinySpacing);
        textSpec.paddingBottom = Units.toPixels(textOrigin, tinySpacing);
        textSpec.alignment = width;
        textSpec.verticalGravity = width;
        textSpec.spacingMultiplier = 1.0F;
        textSpec.highlightColor = 0;
        // With minLines 1 and maxLines Integer.MAX_VALUE the text wraps with no practical upper
        // line limit.
        textSpec.maxLines = Integer.MAX_VALUE;
        textSpec.lineHeight = Units.toPixels(textOrigin, lineHeight);
        textSpec.clipToBounds = true;
        textSpec.shouldIncludeFontPadding = true;
        ((ComponentContext) ((PathSpecBase) builder).component).tag = null;
        PathSpecBase.checkArgs(set, builder.names, 1);
        (textSpec.spans = new TextSpan[1])[0] = null;
        textChildren.add(textSpec);

        Transform buttonMargin = Sizing.withSize(null, startMargin, standardSpacing);
        ChildrenBuilder buttonChildren = ChildrenBuilder.create(textOrigin);
        Function0 callback = listener;
        int buttonColor = palette.resolveColor(Dimension.BUTTON_BACKGROUND, ltr);
        // Shape 0 is GradientDrawable.RECTANGLE, filled with the palette's button color and
        // rounded by a radius of 50 converted to pixels.
        long cornerRadius = Double.doubleToRawLongBits(50.0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setColor(buttonColor);
        drawable.setCornerRadius(Units.toPixels(buttonChildren.origin, cornerRadius));
        TextAlignment closeIcon = TextAlignment.CLOSE_ICON;
        // The icon takes largeSpacing and the button 32, each applied to both height and width;
        // the button transform also carries the drawable under WIDTH.
        Transform iconSize = SizeUtils.withSizes(null, height, width, ArrayBuilder.largeSpacing());
        Transform buttonSize = SizeUtils.withSizes(AndroidUtils.withValue(null, width, drawable), height, width, Double.doubleToRawLongBits(32.0));
        ClickHandler clickHandler = new ClickHandler(callback);
        Dimension activeColor = Dimension.ICON_ACTIVE;
        Dimension inactiveColor = Dimension.ICON_INACTIVE;
        ButtonStyle style = ButtonStyle.DEFAULT;
        buttonChildren.add(new IconButton(iconSize, buttonSize, closeIcon, activeColor, inactiveColor, width, null, null, style, clickHandler, standardSpacing, true));
        // The button container is added into the text builder, so the text and the close button
        // are siblings inside the row container built next.
        textChildren.add(Containers.build(buttonChildren, textChildren, buttonMargin, null, plainPadding));
        rowChildren.add(Containers.buildWithJustify(textChildren, rowChildren, rowTransform, center, null, null));
        contentChildren.add(Containers.buildWithJustify(rowChildren, contentChildren, contentTransform, center, center, aligner));
        rootChildren.add(Containers.buildWithJustify(contentChildren, rootChildren, rootTransform, null, null, null));
        List list = rootChildren.children;
        // The decoded name labels the returned LayoutSpec, whose transform and justify stay null
        // and whose alignment is START.
        String s = decodeString(0, 3, -2471);
        LayoutSpec layoutSpec = new LayoutSpec(s);
        layoutSpec.transform = null;
        layoutSpec.justify = null;
        layoutSpec.alignment = plainPadding;
        layoutSpec.children = list;
        return layoutSpec;
    }
}
