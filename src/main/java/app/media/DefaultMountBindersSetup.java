/*
 * Registers five named mount binders on a MountBindersBuilder in a fixed order: measure, view
 * config, before-layout, after-layout, and refresh/scroll. Each binder is added together with an
 * array of dependency values built from the RecyclerMountConfig and the constructor arguments.
 * Each registration opens with startBinder and resets builder.currentBinderName to null in a
 * finally block, so a throwing addBinder does not leave a stale name on the builder. The
 * constructor leaves the before-layout, after-layout and refresh fields null, so the two layout
 * binders get a single null dependency and the refresh binder gets a null onRefresh.
 */
package app.media;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultMountBindersSetup extends Lambda implements ErrorCallback2 {
    public final ErrorCallback2 measureChild;
    public final OffsetProvider mountBehavior;
    public final ResolvedValue measureVersion;
    /**
     * The constructor sets this and the next two fields to null, and they are never reassigned
     * because they are final.
     */
    public final BeforeLayoutListener onBeforeLayoutListener;
    public final AfterLayoutListener onAfterLayoutListener;
    public final Function0 onRefresh;
    /**
     * Passed through unchanged to the refresh/scroll binder.
     */
    public final List onScrollListeners;
    public final RecyclerMountConfig owner;
    public final RecyclerEventsHandler recyclerEventsController;

    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            data[i] = (char) (encodedTable[start + i] ^ key);
        }
        return new String(data);
    }

    private static short[] encodedTable = {17817, 17806, 17800, 17810, 17800, 17799, 17806, 17817, 17862, 17807, 17806, 17800, 17796, 17817, 17802, 17823, 17794, 17796, 17797, 17816, 17675, 17692, 17690, 17664, 17690, 17685, 17692, 17675, 17748, 17692, 17672, 17676, 17680, 17679, 17688, 17685, 17692, 17687, 17677, 17748, 17684, 17686, 17676, 17687, 17677, 23198, 23177, 23183, 23189, 23183, 23168, 23177, 23198, 23233, 23182, 23177, 23178, 23171, 23198, 23177, 23233, 23168, 23181, 23189, 23171, 23193, 23192, 26328, 26319, 26313, 26323, 26313, 26310, 26319, 26328, 26247, 26315, 26316, 26334, 26319, 26328, 26247, 26310, 26315, 26323, 26309, 26335, 26334, 16897, 16918, 16912, 16906, 16912, 16927, 16918, 16897, 16990, 16918, 16898, 16902, 16922, 16901, 16914, 16927, 16918, 16925, 16903, 16990, 16913, 16922, 16925, 16919};

    public DefaultMountBindersSetup(OffsetProvider offsetProvider, ResolvedValue resolvedValue, RecyclerMountConfig config, RecyclerEventsHandler eventsHandler, List list, ErrorCallback2 errorCallback2) {
        super(1);
        this.mountBehavior = offsetProvider;
        this.owner = config;
        this.measureChild = errorCallback2;
        this.measureVersion = resolvedValue;
        this.onBeforeLayoutListener = null;
        this.onAfterLayoutListener = null;
        this.onRefresh = null;
        this.onScrollListeners = list;
        this.recyclerEventsController = eventsHandler;
    }

    @Override
    public Object invoke(Object obj) {
        MountBindersBuilder builder = (MountBindersBuilder) obj;
        SharedChecks.checkParameterNotNull(builder, 0);
        // The flag is set before the first binder and is not reset in this method.
        builder.building = true;
        try {
            // Names the binder about to be added; the name comes from table slice 0-20.
            MountBindersBuilder.startBinder(builder, decodeString(0, 20, 17899));
            // The measure binder depends on the layout config and the measure callback, the same
            // two objects it is built from.
            Object[] dependencies = {this.owner.layoutConfig, this.measureChild};
            builder.addBinder(new DefaultMeasureBinder(this.owner, this.measureChild), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(20, 45, 17785));
            // Sixteen slots: 0 version value, 1 item animator, 2 to 7 clip flags and the four
            // paddings written through helper calls, 8 nested scrolling, 9 the constant 0, 10
            // scroll bar style, 11 view id, 12 and 13 filled together by one helper, 14 edge
            // factory, 15 interceptor class.
            Object[] objArr = new Object[16];
            objArr[0] = this.measureVersion.value;
            objArr[1] = this.owner.itemAnimator;
            Errors.putAt(objArr, 2, this.owner.clipToPadding);
            ArrayBuilder.putAt3(objArr, this.owner.clipChildren);
            ArrayFill.putAt4(objArr, this.owner.leftPadding);
            ArrayFillNeg.putAt5(objArr, this.owner.topPadding);
            ArgumentCheckHelper.putAt6(objArr, this.owner.rightPadding);
            ArgumentCheckHelper.putAt7(objArr, this.owner.bottomPadding);
            objArr[8] = this.owner.nestedScrollingEnabled;
            objArr[9] = 0;
            objArr[10] = this.owner.scrollBarStyle;
            objArr[11] = this.owner.recyclerViewId;
            // One helper call fills the overscroll mode and a null value, covering the two slots
            // between the view id and the edge factory.
            ArrayFiller.putAt12And13(this.owner.overScrollMode, null, objArr);
            objArr[14] = this.owner.edgeFactory;
            TouchInterceptor interceptor = this.owner.touchInterceptor;
            // The interceptor's runtime class is stored, not the instance, so two interceptor
            // instances of the same class give equal entries; a null interceptor gives null.
            objArr[15] = interceptor != null ? ((Object) interceptor).getClass() : null;
            builder.addBinder(new DefaultViewConfigBinder(this.mountBehavior, this.owner), objArr);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(45, 67, 23276));
            // A single null entry, since neither layout binder is built from any configuration.
            Object[] dependencies = {null};
            builder.addBinder(new DefaultBeforeLayoutBinder(), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(67, 88, 26282));
            Object[] dependencies = {null};
            builder.addBinder(new DefaultAfterLayoutBinder(), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(88, 112, 17011));
            // The refresh binder's dependency is an empty list, while its constructor still
            // receives the owner, events handler, scroll listeners and the null onRefresh.
            Object[] dependencies = {CollectionFactory.emptyList()};
            builder.addBinder(new DefaultRefreshScrollBinder(this.owner, this.recyclerEventsController, this.onScrollListeners, this.onRefresh), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        // The builder is changed in place; Unit is returned only to fit the function type.
        return kotlin.Unit.INSTANCE;
    }
}
