/*
 * Builds the component for a grid. It measures the total column width against the incoming minimum
 * size, turns every data item into a child through RowBuilder, and feeds the children, a
 * SpanResolver for columnSize columns and the grid's size limits into a ComponentBuilder keyed by
 * the column count. RowBuilder shares the outer GridContext and also receives the width decision.
 * When wrapInContainer is set, the grid goes into a scope laid out with containerStyle, and the
 * styled container is returned instead.
 */
package app.media;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * This is the builder function for the actual grid content
 */
public final class GridItemBuilder extends Lambda implements Function2 {


    /**
     * Column count: it multiplies the item size, sets the SpanResolver span and, as a string,
     * becomes the component key.
     */
    public final int columnSize;
    public final GridContext outer;
    public final List data;

    public GridItemBuilder(GridContext outer, List data, int columnSize) {
        super(2);
        this.columnSize = columnSize;
        this.outer = outer;
        this.data = data;
    }

    /**
     * p1 must be a RenderContext and p2 a MinSizeCalculator whose packed long carries the minimum
     * size; other types fail the casts.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        RenderContext c = (RenderContext) p1;
        long minSize = ((MinSizeCalculator) p2).packed;

        SharedChecks.requireNonNullArg(c, 0);
        long j = GridContext.itemSize;
        PathOrigin od = c.origin;
        int absV = Measure.toPixels(od, j);
        int columnSize = this.columnSize;
        int absoluteMinSize = MinSizeCalculator.sizeOf(minSize);

        // Example: an itemSize converting to 120 px with columnSize 3 gives 360, which
        // TextAppender.fitsWithin checks against absoluteMinSize; the same result is later passed
        // to RowBuilder.
        boolean horiz = TextAppender.fitsWithin(absV * columnSize, absoluteMinSize);
        Constant transformV = Transform.DEFAULT;
        // otherwise the raw pixel size is tagged into the NaN space of the packed value
        long sizeV = horiz ? Measure.times(j, columnSize) : absoluteMinSize | 0x7ff9000000000000L;

        Transform transform = StyleFactory.withSize(null, SharedConstants.WIDTH, sizeV);
        String columnSizeString = String.valueOf(columnSize);

        GridContext grid = this.outer;
        List items = this.data;
        Number minSizeNumber = grid.minSize;
        Measure minMeasure;
        // intValue drops any fraction, so 12.7 becomes 12.0 before its raw bits go into the
        // Measure; a null limit leaves the measure null.
        if (minSizeNumber != null) {
            double rawVal = minSizeNumber.intValue();
            minMeasure = new Measure(Double.doubleToRawLongBits(rawVal));
        } else {
            minMeasure = null;
        }

        Number minSecondarySizeNumber = grid.minSecondarySize;

        Measure minSecondaryMeasure;
        if (minSecondarySizeNumber != null) {
            double rawVal = minSecondarySizeNumber.intValue();
            minSecondaryMeasure = new Measure(Double.doubleToRawLongBits(rawVal));
        } else {
            minSecondaryMeasure = null;
        }
        Integer refreshKey = CollectionUtils.defaultKey();
        Boolean isErrorView = false;
        // noPadding true passes null padding; otherwise an explicit Padding(0) is used.
        Padding zeroPadding = grid.noPadding ? null : new Padding(0);
        long currentTimeMillis = AppRuntime.defaultGap();
        Interpolator animationType = EaseCurve.DEFAULT;
        // Read from the environment config and passed to SpanResolver; it is independent of the
        // width decision held in horiz.
        boolean horizontal = od.environment.config.horizontal;
        Collector instance = new Collector();
        IdentityMapper instance2 = IdentityMapper.INSTANCE;

        RowBuilder rowBuilder = new RowBuilder(grid, horiz);
        SharedChecks.requireNonNullArg(items, 0);
        SharedChecks.requireNonNullArg(instance2, 1);
        RowContext rowContext = new RowContext(od);
        // Items are built in list order with one shared RowContext, and each is added next to its
        // built component; a null item is rejected by requireNonNullArg.
        for (Object item : items) {
            SharedChecks.requireNonNullArg(item, 0);
            ComponentContext builtComponent = (ComponentContext) rowBuilder.invoke(rowContext, item);
            instance.add(builtComponent, 1, item, false);
        }

        ScopeHandle scopeHandle = od.scopeHandle;
        SharedChecks.requireNonNull(scopeHandle);
        // The gap is applied to the scope handle before the ComponentBuilder is created, and a
        // null scopeHandle is rejected first.
        Measure.applyTo(scopeHandle, currentTimeMillis);

        SpanResolver spanResolver = new SpanResolver(
            od, columnSize, horizontal);

        ComponentContext component = new ComponentBuilder(
            animationType,
            null,
            zeroPadding,
            null,
            transform,
            spanResolver,
            instance,
            null,
            null,
            null,
            minMeasure,
            minSecondaryMeasure,
            null,
            isErrorView,
            null,
            refreshKey,
            null,
            true);
        // Keying by the column count, e.g. "3", gives grids with different column counts different
        // keys.
        component.keyed = true;
if (columnSizeString == null) { throw StringBuilders.nullError(decode(0, 20, 17885)); }

component.key = columnSizeString;
        GridContext grid2 = this.outer;
        // In this branch the returned value is the container, not the grid component.
        // ScopeLayout.create receives c and containerStyle, and its result is bound to the
        // StyleUpdater. The container's size then comes from -1.0 converted to pixels, keyed is
        // cleared, mode is set to 1 and enabled is set to false.
        if(grid2.wrapInContainer) {
            double rawVal = -1.0D;
            MutableComponent mutableComponent = new MutableComponent();
            StyleUpdater styleUpdater = new StyleUpdater(od, mutableComponent);
            Transform transformV2 = grid2.containerStyle;
            Scope scope = Scope.of(od);
            scope.add(component);
            ScopeLayout staggeredNavSkeleton = ScopeLayout.create(scope, c, transformV2, null, null);
            styleUpdater.bindState(staggeredNavSkeleton);
            int absoluteMinSize2 = Measure.toPixels(od, Double.doubleToRawLongBits(rawVal));
            MutableComponent container = styleUpdater.styleSource;
            component=container;
            container.size = absoluteMinSize2;
            container.keyed = false;
            container.mode = 1;
            container.enabled = false;
            PathSpecBase.apply(styleUpdater.flags, styleUpdater.labels, 1);
        }
        return component;
    }
    private static short[] encoded = { (short) 17846, (short) 17848, (short) 17828, (short) 17917, (short) 17840, (short) 17832, (short) 17838, (short) 17833, (short) 17917, (short) 17843, (short) 17842, (short) 17833, (short) 17917, (short) 17855, (short) 17848, (short) 17917, (short) 17843, (short) 17832, (short) 17841, (short) 17841 };

    /**
     * XOR decoder for the encoded table: entries n up to n2 exclusive, each XOR-ed with n3.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(GridItemBuilder.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
}
