/*
 * Configures a scrolling view through a ViewPropertyScope: it binds the scroll state, applies
 * position, nested-scrolling, fading-edge, scrollbar and over-scroll settings from the captured
 * config, and registers setup, reference and dispose effects. Every registration follows one
 * pattern: enter the scope under a decoded key, register one effect or property, then clear
 * currentKey in a finally block. The scope is marked active once before the first step, and the
 * steps run in a fixed order, so the scope receives registrations in that sequence.
 */
package app.media;

public final class FadingEdgeScrollBuilder extends BaseLambda implements ErrorCallback2 {
    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {26596, 26617, 26617, 26594, 26555, 26622, 26617, 26597, 26594, 26555, 26596, 26611,
            26608, 26611, 26596, 26611, 26616, 26613, 26611, 25642, 25647, 25650, 25646, 25641, 25707, 25650, 25652,
            25635, 25635, 17335, 17336, 17343, 17328, 17341, 17404, 17316, 17343, 17340, 17342, 17316, 17343, 17317,
            24910, 24911, 24946, 24898, 24915, 24910, 24909, 24909, 24946, 24917, 24896, 24917, 24900, 24930, 24905,
            24896, 24911, 24902, 24900, 20440, 20424, 20441, 20420, 20423, 20423, 20475, 20420, 20440, 20418, 20447,
            20418, 20420, 20421, 16657, 16666, 16652, 16651, 16666, 16667, 16684, 16668, 16653, 16656, 16659, 16659,
            16662, 16657, 16664, 16698, 16657, 16670, 16669, 16659, 16666, 16667, 17143, 17124, 17139, 17141, 17128,
            17122, 17120, 17133, 17095, 17120, 17125, 17128, 17135, 17126, 17092, 17125, 17126, 17124, 17092, 17135,
            17120, 17123, 17133, 17124, 17125, 21397, 21381, 21396, 21385, 21386, 21386, 21380, 21383, 21396, 21408,
            21383, 21378, 21391, 21384, 21377, 21411, 21384, 21383, 21380, 21386, 21379, 21378, 17478, 17473, 17476,
            17481, 17486, 17479, 17509, 17476, 17479, 17477, 17516, 17477, 17486, 17479, 17492, 17480, 17520, 17496,
            25684, 25683, 25686, 25691, 25692, 25685, 25719, 25686, 25685, 25687, 25713, 25693, 25694, 25693, 25664,
            20541, 20525, 20540, 20513, 20514, 20514, 20524, 20527, 20540, 20491, 20512, 20527, 20524, 20514, 20523,
            20522, 24726, 24727, 24746, 24730, 24715, 24726, 24725, 24725, 24762, 24721, 24728, 24727, 24734, 24732,
            20050, 20051, 20084, 20051, 20041, 20056, 20047, 20062, 20056, 20045, 20041, 20073, 20050, 20040, 20062,
            20053, 20161, 20184, 20171, 20188, 20221, 20173, 20188, 20161, 20162, 20162, 20195, 20161, 20170, 20171,
            23428, 23447, 23428, 23439, 23445, 23442, 23458, 23438, 23439, 23445, 23443, 23438, 23437, 23437, 23428,
            23443};
    public final ScrollState $state;
    public final ScrollViewConfig this$0;
    public final ResolvedValue $scrollPosition;
    public final int $fadingEdgeLengthPx;

    /**
     * Each call XORs the entries in [start, end) with its own key; the ranges used by invoke are
     * consecutive and never overlap, running from 0 to 253.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public FadingEdgeScrollBuilder(ScrollState state, ResolvedValue resolvedValue, ScrollViewConfig config, int fadingEdgeLengthPx) {
        super(1);
        this.$state = state;
        this.this$0 = config;
        this.$scrollPosition = resolvedValue;
        this.$fadingEdgeLengthPx = fadingEdgeLengthPx;
    }

    @Override // app.media.ErrorCallback2
    public final Object invoke(Object obj) {
        ViewPropertyScope scope = (ViewPropertyScope) obj;
        // The scope and the captured state both go through checkParameter before scope.active is
        // set or anything is registered.
        RuntimeHelpers.checkParameter(scope, 0);
        ScrollState state = this.$state;
        ScrollViewContentFunction scrollViewContentFunction = ScrollViewContentFunction.INSTANCE;
        RuntimeHelpers.checkParameter(state, 1);
        scope.active = true;
        String key = decode(0, 19, 26518);
        // The finally block resets currentKey even if a registration throws, so the scope is not
        // left entered under this step's key.
        try {
            ViewPropertyScope.enter(scope, key);
            // Registered with state.content as its single key, unlike the next step, which is
            // keyed on the state object itself.
            scope.addEffect(new ScrollContentEffect(state, scrollViewContentFunction), new Object[]{state.content});
        } finally {
            scope.currentKey = null;
        }
        key = decode(19, 29, 25670);
        try {
            ViewPropertyScope.enter(scope, key);
            scope.addStateEffect(new ScrollStateBinding(state, scrollViewContentFunction), new Object[]{state});
        } finally {
            scope.currentKey = null;
        }
        key = decode(29, 42, 17361);
        try {
            ViewPropertyScope.enter(scope, key);
            // VoidResult.INSTANCE is a constant key, so this effect's key is the same on every
            // call.
            scope.addEffect(new ScrollInitEffect(state, scrollViewContentFunction), new Object[]{VoidResult.INSTANCE});
        } finally {
            scope.currentKey = null;
        }
        key = decode(42, 61, 24865);
        try {
            ViewPropertyScope.enter(scope, key);
            // Both value arguments are null here and in the scroll-index step, so only the setter
            // object tells these properties apart.
            scope.setProperty(null, null, ScrollListenerClearer.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(61, 75, 20395);
        try {
            ViewPropertyScope.enter(scope, key);
            // The position is read from the captured resolved value when invoke runs, not when the
            // builder is constructed.
            scope.setProperty(this.$scrollPosition.position, null, ScrollPositionSetter.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(75, 97, 16767);
        ScrollViewConfig config = this.this$0;
        // This one Boolean false is reused as the second argument of the nested-scrolling,
        // vertical-fading-edge and scrollbar-fading properties.
        Boolean bool = false;
        try {
            ViewPropertyScope.enter(scope, key);
            scope.setProperty(config.nestedScrollingEnabled, bool, NestedScrollingEnabledProp.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(97, 122, 17025);
        try {
            ViewPropertyScope.enter(scope, key);
            // Both arguments are false regardless of the config.
            scope.setProperty(bool, bool, VerticalFadingEdgeProp.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(122, 144, 21478);
        try {
            ViewPropertyScope.enter(scope, key);
            scope.setProperty(config.scrollbarFadingEnabled, bool, ScrollbarFadingProp.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(144, 162, 17440);
        try {
            ViewPropertyScope.enter(scope, key);
            // The pixel length is boxed and paired with 0; a length of 24 passes 24 and 0.
            scope.setProperty(Integer.valueOf(this.$fadingEdgeLengthPx), 0, FadingEdgeLengthProp.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(162, 177, 25650);
        try {
            ViewPropertyScope.enter(scope, key);
            scope.setProperty(null, null, ScrollIndexProp.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(177, 193, 20558);
        try {
            ViewPropertyScope.enter(scope, key);
            Object[] keys = new Object[1];
            // The key array holds config.scrollEnabled, boxed through ArrayHelpers, so this effect
            // is keyed on that setting.
            ArrayHelpers.putBoxed(keys, 0, config.scrollEnabled);
            scope.addEffect(new ScrollEnabledEffect(config), keys);
        } finally {
            scope.currentKey = null;
        }
        key = decode(193, 207, 24825);
        try {
            ViewPropertyScope.enter(scope, key);
            // The setup, reference and dispose effects each take one null key and receive the
            // config rather than the state.
            scope.addEffect(new ScrollViewSetupEffect(config), new Object[]{null});
        } finally {
            scope.currentKey = null;
        }
        key = decode(207, 223, 20029);
        try {
            ViewPropertyScope.enter(scope, key);
            scope.addEffect(new ScrollViewRefEffect(config), new Object[]{null});
        } finally {
            scope.currentKey = null;
        }
        key = decode(223, 237, 20142);
        try {
            ViewPropertyScope.enter(scope, key);
            Integer num = config.overScrollMode;
            // The same overScrollMode value fills both arguments.
            scope.setProperty(num, num, OverScrollModeSetter.INSTANCE);
        } finally {
            scope.currentKey = null;
        }
        key = decode(237, 253, 23521);
        try {
            ViewPropertyScope.enter(scope, key);
            // Dispose is registered last, after every other property and effect.
            scope.addEffect(new ScrollViewDisposeEffect(config), new Object[]{null});
        } finally {
            scope.currentKey = null;
        }
        return VoidResult.INSTANCE;
    }
}
