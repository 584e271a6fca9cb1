/*
 * Keeps a start and end Snapshot for each TypedKey in a PropertyState held by the Registry, and
 * turns those states into animation nodes for property targets. updateState records the snapshots
 * and classifies each state by which of them are present. buildAnimation walks a target tree and
 * calls createAnimation for each matching key; createAnimation compares the evaluated start and
 * end floats and registers a node whose Setter starts at the start weight. applyValue switches a
 * state's current snapshot, replaying old values, rebinding setters and toggling clipChildren up
 * the view hierarchy. When tag is non-null, each step logs under that tag with text built by
 * decodeString.
 */
package app.media;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TransitionRunner {

    public AnimationNode activeAnimator;
    public final Callback2 callback;
    public final LogWriter host;
    /**
     * Filled by createAnimation, which maps each KeyListenerPair to the start float it computed
     * for the node just registered.
     */
    public final Map startValues = CollectionFactory.newHashMap();
    public final ArrayList pendingAnimations = SharedHelpers.newArrayList();
    public final Listener2 listener = new Listener2(this);
    public final Callbacks callbacks = new Callbacks(this);
    public final Handler3 handler = new Handler3(this);
    public final Tracker tracker = new Tracker();
    /**
     * Holds entries by TypedKey plus lookup maps by keyName: updateState files kind 1 in keyMap,
     * kind 2 in a per-valueText map inside namedMaps, and every other kind in defaultMap, and
     * removeState undoes the same indexing.
     */
    public final Registry registry = new Registry();
    /**
     * A null tag turns off every log statement in this class, including the StringBuilder work
     * that precedes them.
     */
    public final String tag;
    /**
     * Maps each node returned by the target registry to the list holding the key-listener pair it
     * was created for.
     */
    public final Map animationEntries = CollectionFactory.newHashMap();
    /**
     * Remembers each ViewGroup's clipChildren value from before it was forced to false, so it can
     * be restored later; a view is present only while its clipping is overridden.
     */
    public final Map clipStates = CollectionFactory.newLinkedHashMap();

    public TransitionRunner(Callback2 callback2, LogWriter logWriter, String str) {
        this.callback = callback2;
        this.tag = str;
        this.host = logWriter;
    }

    /**
     * Returns null for a key that updateState never registered or that removeState has dropped.
     */
    public static PropertyState getState(TransitionRunner transitionRunner, Object obj) {
        return (PropertyState) transitionRunner.registry.entries.get(obj);
    }

    /**
     * Recursively builds nodes: a PropertyTarget yields nodes for its matching keys, a TargetList
     * combines its children's non-null results, and any other type throws. The result is null when
     * nothing was built, which lets a parent TargetList skip the child.
     */
    public static AnimationNode buildAnimation(Interpolators interpolators, TransitionRunner transitionRunner) {
        TypedKey typedKey;
        if (!(interpolators instanceof PropertyTarget)) {
            if (interpolators instanceof TargetList) {
                ArrayList arrayList = ((TargetList) interpolators).list;
                ArrayList arrayList2 = SharedHelpers.newArrayList();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    AnimationNode animator = buildAnimation((Interpolators) arrayList.get(i), transitionRunner);
                    if (animator != null) {
                        arrayList2.add(animator);
                    }
                }
                if (!arrayList2.isEmpty()) {
                    return new AnimationSet(arrayList2);
                }
            } else {
                StringBuilder newStringBuilder = SharedHelpers.newStringBuilder();
                // Only PropertyTarget and TargetList are accepted; any other Interpolators subtype
                // ends in a runtime exception whose message comes from the encoded table.
                throw AndroidUtils.newRuntimeException(interpolators, TransitionRunner.decodeString(0, 27, -9545), newStringBuilder);
            }
        } else {
            PropertyTarget propertyTarget = (PropertyTarget) interpolators;
            Property field = propertyTarget.property;
            ArrayList arrayList3 = SharedHelpers.newArrayList();
            Change change = field.change;
            // The change kind chooses the lookup: kind 1 uses the value as a keyName in the target
            // name's nested map, kind 2 looks up each name in a String array and skips missing
            // ones, and any other kind looks the value up in the global keyMap.
            switch (change.kind.intValue()) {
                case 1:
                    Object obj = change.value;
                    Registry registry = transitionRunner.registry;
                    Map m = ArrayBounds.getNestedMap(propertyTarget.name, registry.namedMaps);
                    typedKey = m != null ? (TypedKey) m.get(obj) : null;
                    transitionRunner.createAnimation(propertyTarget, typedKey, arrayList3);
                    break;
                case 2:
                    String[] strArr = (String[]) change.value;
                    String str = propertyTarget.name;
                    for (int i2 = 0; i2 < strArr.length; i2++) {
                        Registry registry2 = transitionRunner.registry;
                        String str2 = strArr[i2];
                        Map m2 = ArrayBounds.getNestedMap(str, registry2.namedMaps);
                        if (m2 != null) {
                            TypedKey typedKey2 = (TypedKey) m2.get(str2);
                            if (typedKey2 != null) {
                                transitionRunner.createAnimation(propertyTarget, typedKey2, arrayList3);
                            }
                        }
                    }
                    break;
                default:
                    typedKey = (TypedKey) transitionRunner.registry.keyMap.get(change.value);
                    transitionRunner.createAnimation(propertyTarget, typedKey, arrayList3);
                    break;
            }
            // One node is returned unwrapped and several are wrapped in one AnimationSet; for
            // example, kind 2 with names a, b and c that all yield nodes returns a set of three,
            // while no nodes falls through to null.
            if (!arrayList3.isEmpty()) {
                if (arrayList3.size() == 1) {
                    return (AnimationNode) arrayList3.get(0);
                }
                return new AnimationSet(arrayList3);
            }
        }
        return null;
    }

    /**
     * With z false, saves each Subview's original clipChildren and disables clipping; with z true,
     * restores the saved value and forgets it. It then climbs through parents for as long as each
     * parent is a Subview, so clipping is changed along the whole chain of Subview ancestors.
     */
    public static void setClipChildrenRecursive(View view, TransitionRunner transitionRunner, boolean z) {
        if (view instanceof Subview) {
            Map map = transitionRunner.clipStates;
            boolean containsKey = map.containsKey(view);
            ViewGroup viewGroup = (ViewGroup) view;
            if (z) {
                if (containsKey) {
                    viewGroup.setClipChildren(SharedHelpers.asBoolean(map.remove(view)));
                }
            } else {
                // Save only on the first override: a later call would read the already forced
                // false and lose the original value.
                if (!containsKey) {
                    ViewStates.putClipState(viewGroup, map, viewGroup.getClipChildren());
                }
                viewGroup.setClipChildren(false);
            }
        }
        ViewParent parent = view.getParent();
        if (parent instanceof Subview) {
            setClipChildrenRecursive((View) parent, transitionRunner, z);
        }
    }

    /**
     * Registers the key on first sight, stores the start and end snapshots, sets mode to 0 when
     * only the end exists, 1 when both exist and 2 when only the start exists, then refreshes
     * every holder's value from the end values.
     */
    public static void updateState(Snapshot snapshot, Snapshot snapshot2, TypedKey typedKey, TransitionRunner transitionRunner) {
        Registry registry = transitionRunner.registry;
        Map map2 = registry.entries;
        PropertyState propertyState = (PropertyState) map2.get(typedKey);
        if (propertyState == null) {
            propertyState = new PropertyState();
            // The key is indexed by keyName only when put reports it was newly added.
            if (map2.put(typedKey, propertyState) == null) {
                int i2 = typedKey.kind;
                Map map;
                if (i2 != 1) {
                    if (i2 != 2) {
                        map = registry.defaultMap;
                    } else {
                        String str2 = typedKey.valueText;
                        Map map3 = registry.namedMaps;
                        map = ArrayBounds.getNestedMap(str2, map3);
                        // The nested map for a valueText is created lazily and later removed by
                        // removeState once it becomes empty.
                        if (map == null) {
                            map = CollectionFactory.newLinkedHashMap();
                            map3.put(str2, map);
                        }
                    }
                } else {
                    map = registry.keyMap;
                }
                map.put(typedKey.keyName, typedKey);
            }
        }
        // The check comes after registration, so a call with two null snapshots still leaves a
        // fresh, empty state registered for the key before it throws.
        if (snapshot == null && snapshot2 == null) {
            throw Exceptions.newIllegalArgumentException(TransitionRunner.decodeString(27, 79, -7736));
        }
        if (snapshot == null) {
            propertyState.mode = 0;
        } else if (snapshot2 != null) {
            propertyState.mode = 1;
        } else {
            // Losing the end snapshot marks an unpinned entering/changing state as stale
            int previousMode = propertyState.mode;
            if ((previousMode == 0 || previousMode == 1) && !propertyState.pinned) {
                propertyState.stale = true;
            }
            propertyState.mode = 2;
        }
        propertyState.start = snapshot;
        propertyState.end = snapshot2;
        // Each listener's held value follows the end snapshot; with no end snapshot every held
        // value is cleared to null.
        Values values = snapshot2 != null ? (Values) snapshot2.getValues() : null;
        Map map5 = propertyState.holders;
        Iterator keyIterator = IteratorHelper.keyIterator(map5);
        while (keyIterator.hasNext()) {
            AnimatedProperty listener3 = (AnimatedProperty) keyIterator.next();
            ValueHolder valueHolder = (ValueHolder) map5.get(listener3);
            if (values == null) {
                valueHolder.value = null;
            } else {
                valueHolder.value = listener3.evaluate(values);
            }
        }
        String str3 = transitionRunner.tag;
        if (str3 != null) {
            StringBuilder append = SharedHelpers.newStringBuilder().append(TransitionRunner.decodeString(79, 97, -7836))
                    .append(typedKey).append(TransitionRunner.decodeString(97, 107, -196));
            int i13 = propertyState.mode;
            String str;
            // The label is picked from the mode in four branches: -1, 0, 1 and anything else,
            // which includes 2.
            if (i13 == -1) {
                str = TransitionRunner.decodeString(133, 138, -4177);
            } else if (i13 == 0) {
                str = TransitionRunner.decodeString(125, 133, -8309);
            } else if (i13 == 1) {
                str = TransitionRunner.decodeString(118, 125, -6293);
            } else {
                str = TransitionRunner.decodeString(107, 118, -4836);
            }
            ArgIntPusher.setTripleAtOffset91(append, str, str3);
        }
    }

    /**
     * Does nothing when the snapshot equals the current one, with null equal to null. Otherwise it
     * replays the old snapshot through each listener, restores clipping for the old view, rebinds
     * every setter to the new snapshot at its current weight, disables clipping for the new view
     * and stores the snapshot as current.
     */
    public static void applyValue(Snapshot snapshot, TypedKey typedKey, PropertyState propertyState, TransitionRunner transitionRunner) {
        Snapshot value3 = propertyState.current;
        if (!(value3 == null ? snapshot == null : value3.equals(snapshot))) {
            String str = transitionRunner.tag;
            if (str != null) {
                StringBuilder newStringBuilder = SharedHelpers.newStringBuilder()
                        .append(TransitionRunner.decodeString(138, 164, -5768)).append(typedKey);
                Log.d(str, SharedHelpers.appendLabeled(snapshot, TransitionRunner.decodeString(164, 168, -9733), newStringBuilder));
            }
            Map map = propertyState.holders;
            // The old snapshot is replayed before any setter is rebound, so listeners see the old
            // values first; restoring the old view's clipping before disabling the new view's
            // keeps shared ancestors unclipped, whereas the reverse order would restore them.
            if (propertyState.current != null) {
                Iterator keyIterator = IteratorHelper.keyIterator(map);
                while (keyIterator.hasNext()) {
                    AnimatedProperty listener3 = (AnimatedProperty) keyIterator.next();
                    Snapshot value32 = propertyState.current;
                    // Each of the snapshot's count values, read by index through Snapshot.value,
                    // is passed to every listener in turn.
                    short count = value32.count;
                    for (int i2 = 0; i2 < count; i2++) {
                        listener3.apply(Snapshot.value(value32, i2));
                    }
                }
                // Slot 3 of a snapshot's values is checked for a View; only when it is one is the
                // parent chain's clipping toggled.
                Object obj = propertyState.current.values[3];
                if (obj instanceof View) {
                    setClipChildrenRecursive((View) obj, transitionRunner, true);
                }
            }
            Iterator it = CollectionFactory.entryIterator(map);
            while (it.hasNext()) {
                Setter setter = ((ValueHolder) it.next()).setter;
                Setter.bindSnapshot(snapshot, setter);
                Setter.applyWeight(setter, ((BaseRegistry) setter).weight);
            }
            if (snapshot != null) {
                Object obj2 = snapshot.values[3];
                if (obj2 instanceof View) {
                    setClipChildrenRecursive((View) obj2, transitionRunner, false);
                }
            }
            propertyState.current = snapshot;
        }
    }

    /**
     * Builds at most one node for a key and listener pair, appending it to the list; it returns
     * without a node when there is no state, nothing to animate, or no change in value.
     */
    private void createAnimation(PropertyTarget target, TypedKey typedKey, ArrayList arrayList) {
        AnimatedProperty listener3 = (AnimatedProperty) target.property.target.value;
        PropertyState state = getState(this, typedKey);
        String str3 = this.tag;
        if (str3 != null) {
            ArgIntPusher.setTripleAtOffset91(SharedHelpers.newStringBuilder().append(TransitionRunner.decodeString(168, 196, -5662)).append(typedKey).append(TransitionRunner.decodeString(196, 197, -10029)).append(listener3.getName()), TransitionRunner.decodeString(197, 198, -2801), str3);
        }
        // A state needs at least one snapshot to animate; otherwise only the skip is logged.
        if (state != null && (state.start != null || state.end != null)) {
            // Pinning is sticky: a forced target sets it, and an unforced target leaves an already
            // pinned state pinned.
            boolean z = ValueUtil.toBoolean(target.forced);
            boolean z2 = true;
            if (!z) {
                if (!state.pinned) {
                    z2 = false;
                }
            }
            state.pinned = z2;
            int i2 = state.mode;
            String str4;
            if (i2 == -1) {
                str4 = TransitionRunner.decodeString(440, 445, -6190);
            } else if (i2 == 0) {
                str4 = TransitionRunner.decodeString(432, 440, -7519);
            } else if (i2 == 1) {
                str4 = TransitionRunner.decodeString(425, 432, -1330);
            } else {
                str4 = TransitionRunner.decodeString(264, 275, -5704);
            }
            // Nothing to animate: an entering state without fallback, or an unforced disappearing state
            if ((i2 == 0 && target.fallback == null) || (i2 == 2 && !z)) {
                state.stale = true;
                if (str3 == null) {
                    return;
                }
                StringBuilder newStringBuilder = SharedHelpers.newStringBuilder();
                newStringBuilder.append(TransitionRunner.decodeString(275, 327, -1827));
                newStringBuilder.append(str4);
                Log.d(str3, newStringBuilder.toString());
                return;
            }
            Map map = state.holders;
            ValueHolder valueHolder2 = (ValueHolder) map.get(listener3);
            KeyListenerPair keyListenerPair = new KeyListenerPair(typedKey, listener3);
            float f;
            // The start value prefers the holder's live weight, so a running animation continues
            // from where it is; without a holder it is evaluated from the start snapshot, or 0
            // when mode 0 means there is none. The end value is 0 for mode 2.
            if (valueHolder2 != null) {
                f = ((BaseRegistry) valueHolder2.setter).weight;
            } else if (state.mode != 0) {
                f = listener3.evaluate((Values) state.start.getValues());
            } else {
                f = 0.0f;
            }
            float floatValue = state.mode != 2 ? listener3.evaluate((Values) state.end.getValues()) : 0.0f;
            Number number;
            // An existing target is compared against the new end value; without one, start is
            // compared with end. For example, no holder with start 0.5 and end 0.5 returns with no
            // node.
            if (valueHolder2 != null && (number = valueHolder2.numberValue) != null) {
                if (floatValue == number.floatValue()) {
                    if (str3 == null) {
                        return;
                    }
                    StringBuilder newStringBuilder = SharedHelpers.newStringBuilder();
                    newStringBuilder.append(TransitionRunner.decodeString(327, 379, -5046));
                    newStringBuilder.append(floatValue);
                    Log.d(str3, newStringBuilder.toString());
                    return;
                }
            } else if (f == floatValue) {
                if (str3 == null) {
                    return;
                }
                StringBuilder newStringBuilder = SharedHelpers.newStringBuilder();
                newStringBuilder.append(TransitionRunner.decodeString(379, 422, -1410));
                newStringBuilder.append(f);
                newStringBuilder.append(TransitionRunner.decodeString(422, 425, -2052));
                newStringBuilder.append(floatValue);
                Log.d(str3, newStringBuilder.toString());
                return;
            }
            if (str3 != null) {
                ArgIntPusher.setTripleAtOffset91(SharedHelpers.newStringBuilder().append(TransitionRunner.decodeString(445, 473, -5833)).append(f).append(TransitionRunner.decodeString(473, 479, -3124)).append(floatValue), TransitionRunner.decodeString(479, 480, -5102), str3);
            }
            // The node is fetched or created in the target's registry by pair and end value, and
            // handler is added to its listeners.
            ScaledKeyListenerPair floatPair2 = new ScaledKeyListenerPair(keyListenerPair, floatValue);
            AnimationNode orAdd = target.registry.getOrAdd(floatPair2);
            Handler3 handler3 = this.handler;
            orAdd.listeners.add(handler3);
            // One holder per listener per state, created with a Setter over the current snapshot
            // and reused by later nodes; refCount counts how many nodes have used it.
            if (valueHolder2 == null) {
                valueHolder2 = new ValueHolder(0);
                Snapshot current = state.current;
                valueHolder2.setter = new Setter(current, listener3);
                map.put(listener3, valueHolder2);
            }
            Setter setter = valueHolder2.setter;
            ((BaseRegistry) setter).weight = f;
            Setter.applyWeight(setter, f);
            valueHolder2.refCount++;
            ArrayList newListOf = ArrayAppender.newListOf(keyListenerPair);
            this.animationEntries.put(orAdd, newListOf);
            this.startValues.put(keyListenerPair, Float.valueOf(f));
            if (!TextUtils.isEmpty(null)) {
                this.tracker.record(orAdd.hashCode(), null);
            }
            arrayList.add(orAdd);
        } else if (str3 != null) {
            Log.d(str3, TransitionRunner.decodeString(198, 264, -9494));
        }
    }

    /**
     * Drops the state and removes its keyName from the map chosen by kind, mirroring updateState's
     * indexing; for kind 2 the nested map is removed once it becomes empty.
     */
    public static void removeState(TypedKey typedKey, TransitionRunner transitionRunner) {
        Map map;
        Registry registry = transitionRunner.registry;
        Map map2 = registry.entries;
        map2.get(typedKey);
        if (map2.remove(typedKey) != null) {
            int i = typedKey.kind;
            if (i == 1) {
                map = registry.keyMap;
            } else if (i == 2) {
                String str = typedKey.valueText;
                Map map3 = registry.namedMaps;
                // The nested map is used without a null check; it exists whenever the entry was
                // indexed by updateState.
                Map map4 = ArrayBounds.getNestedMap(str, map3);
                map4.remove(typedKey.keyName);
                if (map4.isEmpty()) {
                    map3.remove(str);
                    return;
                }
                return;
            } else {
                map = registry.defaultMap;
            }
            map.remove(typedKey.keyName);
        }
    }

    /**
     * Builds a string of length i2 - i by XORing each short in the table from index i up to i2
     * with i3 and casting the result to char.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Public entry to applyValue; keys with no registered state are ignored.
     */
    public void updateValue(Snapshot snapshot, TypedKey typedKey) {
        PropertyState propertyState = (PropertyState) this.registry.entries.get(typedKey);
        if (propertyState != null) {
            applyValue(snapshot, typedKey, propertyState, this);
        }
    }

    /**
     * Read only through decodeString, with each message taking a start and end index range plus
     * its own XOR key.
     */
    private static short[] encodedStrings = {-9502, -9511, -9505, -9514, -9511, -9517, -9509, -9518, -9517, -9577, -9501, -9531,
            -9514, -9511, -9532, -9506, -9533, -9506, -9512, -9511, -9577, -9533, -9522, -9529, -9518, -9587, -9577,
            -7798, -7769, -7748, -7776, -7704, -7765, -7747, -7750, -7750, -7763, -7770, -7748, -7704, -7767, -7770,
            -7764, -7704, -7770, -7763, -7760, -7748, -7704, -7804, -7767, -7759, -7769, -7747, -7748, -7801, -7747,
            -7748, -7752, -7747, -7748, -7704, -7761, -7750, -7769, -7747, -7752, -7749, -7704, -7745, -7763, -7750,
            -7763, -7704, -7770, -7747, -7772, -7772, -7703, -7881, -7931, -7917, -7868, -7920, -7914, -7931, -7926,
            -7913, -7923, -7920, -7923, -7925, -7926, -7868, -7923, -7936, -7868, -228, -181, -172, -171, -161, -172,
            -228, -171, -177, -228, -4776, -4779, -4785, -4771, -4788, -4788, -4775, -4771, -4786, -4775, -4776, -6360,
            -6365, -6358, -6363, -6356, -6354, -6353, -8246, -8229, -8229, -8242, -8246, -8231, -8242, -8241, -4102,
            -4127, -4100, -4118, -4101, -5845, -5859, -5876, -5876, -5871, -5866, -5857, -5800, -5867, -5865, -5875,
            -5866, -5876, -5800, -5861, -5865, -5866, -5876, -5859, -5866, -5876, -5800, -5858, -5865, -5878, -5800,
            -9765, -9841, -9836, -9765, -5727, -5757, -5746, -5759, -5737, -5746, -5757, -5738, -5749, -5748, -5755,
            -5694, -5738, -5744, -5757, -5748, -5743, -5749, -5738, -5749, -5747, -5748, -5743, -5694, -5756, -5747,
            -5744, -5694, -10000, -2763, -9526, -9529, -9526, -9570, -9598, -9597, -9575, -9526, -9570, -9576, -9589,
            -9596, -9575, -9597, -9570, -9597, -9595, -9596, -9565, -9586, -9526, -9571, -9589, -9575, -9526, -9596,
            -9595, -9570, -9526, -9575, -9585, -9585, -9596, -9526, -9597, -9596, -9526, -9570, -9598, -9585, -9526,
            -9592, -9585, -9588, -9595, -9576, -9585, -9531, -9589, -9588, -9570, -9585, -9576, -9526, -9594, -9589,
            -9581, -9595, -9569, -9570, -9526, -9575, -9570, -9589, -9570, -9585, -5636, -5647, -5653, -5639, -5656,
            -5656, -5635, -5639, -5654, -5635, -5636, -1795, -1808, -1795, -1863, -1868, -1863, -1795, -1869, -1870,
            -1879, -1795, -1861, -1868, -1869, -1863, -1795, -1872, -1860, -1879, -1858, -1867, -1868, -1869, -1862,
            -1795, -1879, -1873, -1860, -1869, -1874, -1868, -1879, -1868, -1870, -1869, -1795, -1861, -1870, -1873,
            -1795, -1858, -1867, -1860, -1869, -1862, -1864, -1795, -1879, -1884, -1875, -1864, -1795, -5014, -5017,
            -5014, -5062, -5064, -5083, -5062, -5073, -5064, -5058, -5069, -5014, -5085, -5063, -5014, -5077, -5082,
            -5064, -5073, -5077, -5074, -5069, -5014, -5077, -5084, -5085, -5081, -5077, -5058, -5085, -5084, -5075,
            -5014, -5058, -5083, -5014, -5058, -5086, -5085, -5063, -5014, -5073, -5084, -5074, -5014, -5060, -5077,
            -5082, -5057, -5073, -5008, -5014, -1442, -1453, -1442, -1526, -1514, -1509, -1442, -1523, -1526, -1505,
            -1524, -1526, -1442, -1505, -1520, -1510, -1442, -1509, -1520, -1510, -1442, -1528, -1505, -1518, -1525,
            -1509, -1523, -1442, -1527, -1509, -1524, -1509, -1442, -1526, -1514, -1509, -1442, -1523, -1505, -1517,
            -1509, -1468, -1442, -2084, -2111, -2084, -1395, -1402, -1393, -1408, -1399, -1397, -1398, -7456, -7439,
            -7439, -7452, -7456, -7437, -7452, -7451, -6265, -6244, -6271, -6249, -6266, -5865, -5862, -5865, -5804,
            -5819, -5806, -5802, -5821, -5806, -5805, -5865, -5802, -5799, -5794, -5798, -5802, -5821, -5794, -5800,
            -5799, -5865, -5857, -5820, -5821, -5802, -5819, -5821, -5878, -3104, -3092, -3159, -3166, -3160, -3087,
            -5061};
}
