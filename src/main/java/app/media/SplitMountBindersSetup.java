/*
 * Registers six named mount binders on a MountBindersBuilder in a fixed order: measure, view
 * config, before-layout, after-layout, item animator, and refresh/scroll. Each binder is added
 * together with an array of dependency values built from the RecyclerMountConfig and the
 * constructor arguments. Each registration opens with startBinder and resets
 * builder.currentBinderName to null in a finally block, so a failure in one step does not leave a
 * stale name on the builder. The item animator gets its own binder here instead of a slot in the
 * view-config array, which therefore has 15 entries.
 */
package app.media;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitMountBindersSetup extends Lambda implements ErrorCallback2 {
    public final ErrorCallback2 measureChild;
    public final OffsetProvider mountBehavior;
    public final ResolvedValue measureVersion;
    /**
     * Set to null by the constructor, like the next two fields; being final they stay null.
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

    private static short[] encodedTable = {18357, 18338, 18340, 18366, 18340, 18347, 18338, 18357, 18410, 18339, 18338, 18340, 18344, 18357, 18342, 18355, 18350, 18344, 18345, 18356, 20230, 20241, 20247, 20237, 20247, 20248, 20241, 20230, 20313, 20241, 20229, 20225, 20253, 20226, 20245, 20248, 20241, 20250, 20224, 20313, 20249, 20251, 20225, 20250, 20224, 20430, 20441, 20447, 20421, 20447, 20432, 20441, 20430, 20369, 20446, 20441, 20442, 20435, 20430, 20441, 20369, 20432, 20445, 20421, 20435, 20425, 20424, 19804, 19787, 19789, 19799, 19789, 19778, 19787, 19804, 19715, 19791, 19784, 19802, 19787, 19804, 19715, 19778, 19791, 19799, 19777, 19803, 19802, 19963, 19948, 19946, 19952, 19946, 19941, 19948, 19963, 19876, 19947, 19936, 19943, 19949, 19948, 19963, 20495, 20504, 20510, 20484, 20510, 20497, 20504, 20495, 20560, 20504, 20492, 20488, 20500, 20491, 20508, 20497, 20504, 20499, 20489, 20560, 20511, 20500, 20499, 20505};

    public SplitMountBindersSetup(OffsetProvider offsetProvider, ResolvedValue resolvedValue, RecyclerMountConfig config, RecyclerEventsHandler eventsHandler, List list, ErrorCallback2 errorCallback2) {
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
            MountBindersBuilder.startBinder(builder, decodeString(0, 20, 18375));
            // The measure binder depends on the layout config and the measure callback, the same
            // two objects it is built from.
            Object[] dependencies = {this.owner.layoutConfig, this.measureChild};
            builder.addBinder(new SplitMeasureBinder(this.owner, this.measureChild), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(20, 45, 20340));
            // Fifteen slots: 0 version value, 1 and 2 clip flags, 3 to 6 the four paddings, 7
            // nested scrolling, 8 the constant 0, 9 scroll bar style, 10 view id, 11 overscroll
            // mode, 12 null, 13 edge factory, 14 interceptor class.
            Object[] objArr = new Object[15];
            objArr[0] = this.measureVersion.value;
            // Slots 1 through 9 go through helper calls, while 0 and 10 onward are assigned
            // directly.
            Errors.putAt(objArr, 1, this.owner.clipToPadding);
            Errors.putAt(objArr, 2, this.owner.clipChildren);
            ArrayFill.putAt3(objArr, this.owner.leftPadding);
            ArrayFill.putAt4(objArr, this.owner.topPadding);
            ArrayFillNeg.putAt5(objArr, this.owner.rightPadding);
            ArgumentCheckHelper.putAt6(objArr, this.owner.bottomPadding);
            ArrayBuilder.putAt7(objArr, this.owner.nestedScrollingEnabled);
            ArrayBuilder.putAt8(objArr, 0);
            ArrayBuilder.putAt9(objArr, this.owner.scrollBarStyle);
            objArr[10] = this.owner.recyclerViewId;
            ArrayBuilder.putAt11(objArr, this.owner.overScrollMode);
            objArr[12] = null;
            objArr[13] = this.owner.edgeFactory;
            TouchInterceptor interceptor = this.owner.touchInterceptor;
            // The interceptor's runtime class is stored, not the instance, so two interceptor
            // instances of the same class give equal entries; a null interceptor gives null.
            objArr[14] = interceptor != null ? ((Object) interceptor).getClass() : null;
            builder.addBinder(new SplitViewConfigBinder(this.mountBehavior, this.owner), objArr);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(45, 67, 20412));
            // A single null entry, since neither layout binder is built from any configuration.
            Object[] dependencies = {null};
            builder.addBinder(new SplitBeforeLayoutBinder(), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(67, 88, 19758));
            Object[] dependencies = {null};
            builder.addBinder(new SplitAfterLayoutBinder(), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            // The item animator binder's name comes from slice 88-103, and the refresh binder's
            // name moves to 103-127.
            MountBindersBuilder.startBinder(builder, decodeString(88, 103, 19849));
            // This binder depends only on the item animator, so the animator is kept out of the
            // view-config array above.
            Object[] dependencies = {this.owner.itemAnimator};
            builder.addBinder(new SplitItemAnimatorBinder(this.owner), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        try {
            MountBindersBuilder.startBinder(builder, decodeString(103, 127, 20605));
            // The refresh binder's dependency is an empty list, while its constructor still
            // receives the owner, events handler, scroll listeners and the null onRefresh.
            Object[] dependencies = {CollectionFactory.emptyList()};
            builder.addBinder(new SplitRefreshScrollBinder(this.owner, this.recyclerEventsController, this.onScrollListeners, this.onRefresh), dependencies);
        } finally {
            builder.currentBinderName = null;
        }
        // The builder is changed in place; Unit is returned only to fit the function type.
        return kotlin.Unit.INSTANCE;
    }
}
