/*
 * Lays out a list of items as tappable buttons inside a container whose width, margin and start
 * padding are fixed in createView. createView first resolves a theme callback and a spacing value
 * from the context, then builds one child per item. In compact mode every item goes through
 * buildItem into a single styled row; otherwise icon items get a rounded-background container and
 * the rest go through buildItem with a callback chosen by whether the item has an action.
 * buildItem turns one item into a ButtonSpec carrying its text, size transforms and click
 * callback.
 */
package app.media;

import android.graphics.drawable.GradientDrawable;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowBuilder extends BaseLayout {
    public final List<app.media.Item> items;
    public final Function2 theme;
    public final boolean compact;
    public final boolean rounded;

    /**
     * Encoded character table read by decode with the same XOR scheme as in ActionRegistry.
     */
    private static short[] xorKeys = {-5168, -5139, -5131};
    private static String decode(int i, int i2, int i3) {
        char[] s2d = new char[i2 - i];
        for (int idx = 0; idx < i2 - i; idx++) {
            s2d[idx] = (char)(xorKeys[i + idx] ^ i3);
        }
        return new String(s2d);
    }

/**
 * Only items is checked for null; theme and both flags are stored as given.
 */
public ButtonRowBuilder(java.util.List<app.media.Item> items, Function2 theme, boolean compact, boolean rounded) { super(0);
SharedChecks.checkNotNull(items, 1);
this.items = items; this.theme = theme; this.compact = compact; this.rounded = rounded; }

/**
 * The color argument is the spacing value createView reads from state, and it is written as both
 * WIDTH and HEIGHT of the color transform.
 */
private final ButtonSpec buildItem(ViewContext c, app.media.Item item, Function0 action, long color) {
    app.media.Item item2 = item;
    String itemKey;
    // LabeledItem supplies its text directly; any other item resolves it through the context, and
    // that text is also the key passed to ButtonSpec.
    if (item2 instanceof LabeledItem) {
        itemKey = item2.label;
    } else {
        itemKey = TextResolver.resolve(c, item2.textSource);
    }
    boolean hasIcon = item2.titled;

    TransformCompanion companion = Transform.Companion;
    Transform b = ExceptionFactory2.of(null, new TransformBuilder(JsonToken3.WIDTH, Double.doubleToRawLongBits(36.0)));
    // Items without a title also get a fixed height.
    Transform b2 = hasIcon
            ? TransformBuilder.set(b, JsonToken3.MARGIN_TOP, ArrayBuilder.now())
            : TransformBuilder.set(TransformBuilder.set(b, JsonToken3.HEIGHT, Double.doubleToRawLongBits(36.0)), JsonToken3.MARGIN_TOP, ArrayBuilder.now());

    // A non-null subtitle is attached as TEXT on top of the size transform.
    if (item.subtitle != null) {
        b2 = ArrayFiller.withValue(b2, JsonToken3.TEXT, item.subtitle);
    }

    ViewContext buttonContext = c;
    ItemBinding binding = new ItemBinding(item);
    // Two context lookups feed four paddings: pad becomes left padding and minimum width, padEnd
    // becomes right and bottom padding.
    long pad = ArrayBuilder.lookup(buttonContext, JsonToken3.PADDING_TOP);
    long padEnd = ArrayBuilder.lookup(buttonContext, JsonToken3.MIN_HEIGHT);
    // Untitled items get a null label, so only titled items show text, while itemKey is still
    // passed on.
    String label = hasIcon ? itemKey : null;
    TextAlignment align = item.alignment;
    // Rounded rows use MEDIUM text, others SMALL; the fifth ButtonSpec argument is fixed at LARGE.
    Dimension textSize = this.rounded ? Dimension.MEDIUM : Dimension.SMALL;
    Transform color2 = TransformBuilder.set(null, JsonToken3.WIDTH, color);
    long _10dp = ArrayBuilder.lookup(c, JsonToken3.SPACING);

    Transform b3 = TransformBuilder.set(b2, JsonToken3.PADDING_LEFT, pad);
    Transform b4 = TransformBuilder.set(b3, JsonToken3.PADDING_RIGHT, padEnd);
    Transform b5 = TransformBuilder.set(b4, JsonToken3.MIN_WIDTH, pad);
    Transform b6 = TransformBuilder.set(b5, JsonToken3.PADDING_BOTTOM, padEnd);
    boolean enabled = item.enabled;
    CallbackHolder callback = new CallbackHolder(action);

    Transform color3 = TransformBuilder.set(color2, JsonToken3.HEIGHT, color);

    return new ButtonSpec(color3, b6, align, Dimension.LARGE, textSize, JsonToken3.HEIGHT, label, itemKey, binding, callback, _10dp, enabled);
}

    /**
     * The theme must be resolved and dispatched before any child is built, because every callback
     * below closes over themeObj.
     */
    @Override
    public ComponentContext createView(RenderContext context) {
        SharedChecks.checkNotNull(context, 0);
        GroupSource themeSource = new GroupSource(this);
        // The theme is resolved through the cache and re-dispatched on the same source. The cast
        // below throws ClassCastException if the cached value is not a Function2.
        ResolvedValue resolvedTheme = CachedStateResolver.resolveCached(context, new SourceWrapper(themeSource));
        ActionDispatcher.dispatch(context, new ResolvedBinder(resolvedTheme, themeSource), new Object[]{themeSource});
        Function2 themeObj = (Function2) resolvedTheme.value;

        StateSource stateTok = new StateSource(context);
        // The state value is expected to be a DurationValue; any other type makes this cast throw
        // ClassCastException.
        long spacing = ((DurationValue) StateReader.read(context, stateTok, new Object[0])).value;

        TransformCompanion companion = Transform.Companion;
        // The outer container is 48 wide with a margin-bottom taken from ArrayBuilder.now() and a
        // start padding looked up from the context.
        Transform b = TransformBuilder.set(null, JsonToken3.WIDTH, Double.doubleToRawLongBits(48.0));
        long now = ArrayBuilder.now();
        Transform b2 = TransformBuilder.set(b, JsonToken3.MARGIN_BOTTOM, now);
        Transform b3 = TransformBuilder.set(b2, JsonToken3.PADDING_LEFT, ArrayBuilder.lookup(context, JsonToken3.PADDING_LEFT_END));

        Justify mainAxis = Justify.START;
        Align crossAxis = Align.CENTER;

        ChildBuilder builder = ChildBuilder.of(context.component);
        // Children here are built against rowBuilder rather than builder, so they land in the
        // inner row and only the styled container is added to the outer builder.
        if (this.compact) {
            // All items go into a single row inside a styled container.
            long fill = Double.doubleToRawLongBits(-1.0);
            ComponentHost ctx = builder.host;
            StyleState style = new StyleState();

            StyleUpdater layoutBuilder = new StyleUpdater(ctx, style);

            ChildBuilder rowBuilder = ChildBuilder.of(ctx);
            for (Item item3 : this.items) {
                ComponentContext child = buildItem(rowBuilder, item3, new BoundCallback(item3, themeObj), spacing);
                rowBuilder.add(child);
            }
            List<ComponentContext> children = rowBuilder.children;

            String str = decode(0, 3, -5246);
            RowSpec rowSpec = new RowSpec(str);
            rowSpec.extra = null;
            rowSpec.begin = mainAxis;
            rowSpec.end = crossAxis;
            rowSpec.children = children;

            layoutBuilder.addRow(rowSpec);

            // A fill of -1.0 is converted to pixels and stored as the style's priority, alongside
            // wrap on, weight 1 and no shrinking.
            int w = DurationValue.toPixels(ctx, fill);
            StyleState style2 = layoutBuilder.styleSource;
            style2.priority = w;
            style2.wrap = true;
            style2.weight = 1;
            style2.shrink = false;
            // Flags and labels are invalidated after the style fields are set, so the updater sees
            // the final values.
            StandardDataDecoder.invalidate(layoutBuilder.flags, layoutBuilder.labels, 1);

            builder.add(style2);

        } else {
            for (app.media.Item item : this.items) {
                ComponentContext child;
                // Icon items skip buildItem and the theme callback entirely; they get a rectangle
                // background whose color is MEDIUM when rounded and NONE otherwise.
                if (item instanceof TitledItemIcon) {
                    GradientDrawable bg = new GradientDrawable();
                    bg.setShape(GradientDrawable.RECTANGLE);
                    Integer bgColor = RootLayers.resolve(builder, this.rounded ? Dimension.MEDIUM : Dimension.NONE);
                    bg.setColor(bgColor);

                    // The 50 radius is converted to pixels for this host before being applied to
                    // the drawable.
                    int radiusPx = DurationValue.toPixels(builder.host, Double.doubleToRawLongBits(50.0));
                    bg.setCornerRadius(radiusPx);

                    Transform b1 = TransformBuilder.set(null, JsonToken3.HEIGHT, Double.doubleToRawLongBits(90.0));
                    Transform b2ct = BaseLayout.setDp(b1, JsonToken3.WIDTH, 36.0);
                    Transform b3ct = ArrayFiller.withValue(b2ct, JsonToken3.HEIGHT, bg);
                    Transform containerTransform = TransformBuilder.set(b3ct, JsonToken3.MARGIN_TOP, now);

                    ChildBuilder c2 = ChildBuilder.of(builder.host);
                    Integer randomVar = 2132017267;
                    Integer randomVar2 = ArrayBuilder.ensure(c2, Dimension.XSMALL);
                    Transform iconTransform = FloatModifier.apply(BufferUtil.create(null, JsonToken3.HEIGHT,
                            JsonToken3.WIDTH, Double.doubleToRawLongBits(20.0)), 1.0F);
                    Constraint constraint = new Constraint(iconTransform, randomVar, randomVar2);
                    c2.add(new ConstraintRow(constraint));

                    child = Layouts.build(c2, builder, containerTransform, null, Justify.START, Align.CENTER);
                } else {
                    NamedRef accessKey;
                    ResultFactory journalWrapper;
                    // Action items require a subtitle: a null subtitle throws the exception built
                    // by Booleans.newIllegalArgument before anything is added for that item.
                    if (item.hasAction) {
                        ItemAction actionFinal = new ItemAction(item, themeObj);
                        if (item.subtitle == null) {
                            throw Booleans.newIllegalArgument();
                        }
                        journalWrapper = new ResultFactory(0);
                        accessKey = new NamedRef(journalWrapper, item.subtitle);
                        ResultFactory priority = accessKey.source;
                        child = buildItem(builder, item, new ToggleCallback(accessKey, actionFinal), spacing);
                        SharedChecks.checkNotNull(priority, 1);
                        // The child's title is the ResultFactory that backs the NamedRef used by
                        // the toggle callback, so both share one source.
                        child.title = priority;
                    } else {
                        child = buildItem(builder, item, new PlainCallback(item, themeObj), spacing);
                    }
                }
                builder.add(child);
            }
        }

        // Both branches finish here with the outer transform, START main-axis and CENTER
        // cross-axis alignment.
        return Layouts.build(builder, context, b3, null, mainAxis, crossAxis);
    }
}
