/*
 * Builds remembered tree nodes for a composition: a root node, child nodes, state handles and
 * value nodes. Each is kept in the composer's remembered slots together with an effect object that
 * is attached to it. Each function reads its node slot and then its effect slot in that order. It
 * creates a fresh object whenever the slot holds the EMPTY sentinel or the change bits in i say
 * the parent changed. After the effect is attached, the node is brought up to date from the
 * parent's flagState: when it is set, initial and target values are reset together, otherwise only
 * the target moves.
 */
package app.media;

import kotlin.Lazy;

public abstract class ComposeHelpers {
    /**
     * Character table for a default label and the child label parts; $(start, end, key) XORs each
     * entry in the range with key.
     */
    private static short[] $ = {-2319, -2352, -2349, -2352, -2361, -2361, -2352, -2351, -2316, -2341, -2340, -2344, -2348, -2367, -2340, -2342, -2341, -3713, -3756, -3762, -3745, -3768, -3713, -3774, -3757, -3762, -3730, -3768, -3749, -3756, -3767, -3757, -3762, -3757, -3755, -3756, -39, -57, -39};
    public static final ErrorCallback2 defaultSpec = DefaultSpecCallback.INSTANCE;
    public static final Lazy defaultScope = LazyFactory.create(SharedConstants.DEFAULT, DefaultScopeInitializer.INSTANCE);

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Creates the root StateTreeNode once, with no parent, a ValueHolder around obj and label str,
     * then updates its target on every call. The mask passed on keeps bits 1 to 3 of i and sets
     * 0x30, e.g. i = 5 gives 0x34.
     */
    public static final StateTreeNode rememberRootNode(ComposerScope composerScope, Object obj, String str, int i) {
        Object remembered = composerScope.rememberedValue();
        Object empty = ComposerSentinel.EMPTY;
        if (remembered == empty) {
            ValueHolder holder = new ValueHolder(obj);
            remembered = new StateTreeNode(null, holder, str);
            composerScope.updateRememberedValue(remembered);
        }
        StateTreeNode node = (StateTreeNode) remembered;
        node.updateTarget(composerScope, obj, i & 8 | 0x30 | i & 0xe);
        Object effect = composerScope.rememberedValue();
        if (effect == empty) {
            effect = new RootNodeEffect(node);
            ComposerUtils.storeRemembered(composerScope, effect);
        }
        EffectUtils.attachEffect(composerScope, node, (ErrorCallback2) effect);
        return node;
    }

    public static final StateNodeHandle rememberStateNode(StateTreeNode parent, ValueConverter converter, ComposerScope composerScope, String str, int i, int i2) {
        String label = str;
        // Bit 2 of i2 replaces str with a default label from the table.
        if ((i2 & 2) != 0) {
            label = $(0, 17, -2379);
        }
        // A changedBits value above 4 means the low bits of i do not settle whether parent
        // changed, so the composer is asked. For example, i = 0 gives 6 and asks. For i = 4 it
        // gives 2, but (i & 6) == 4 forces recreation. For i = 6 it gives 0 and the remembered
        // value is kept.
        int changedBits = i & 0xe ^ 6;
        boolean forced = true;
        // decide whether the remembered value must be recreated
        int invalid;
        if (changedBits <= 4 || !composerScope.changed(parent)) {
            invalid = 0;
            if ((i & 6) == 4) {
                invalid = 1;
            }
        } else {
            invalid = 1;
        }
        Object remembered = composerScope.rememberedValue();
        if (invalid != 0 || remembered == ComposerSentinel.EMPTY) {
            remembered = new StateNodeHandle(parent, converter, label);
            composerScope.updateRememberedValue(remembered);
        }
        StateNodeHandle handle = (StateNodeHandle) remembered;
        // Repeats the recreation test; since forced is always true, parentChanged uses the same
        // condition as invalid, so a changed parent also renews the effect.
        boolean parentChanged = (changedBits <= 4 || !composerScope.changed(parent)) && (i & 6) != 4 ? false : forced;
        boolean effectInvalid = composerScope.changedInstance(handle) | parentChanged;
        Object effect = composerScope.rememberedValue();
        if (effectInvalid || effect == ComposerSentinel.EMPTY) {
            effect = new StateNodeEffect(handle, parent);
            ComposerUtils.storeRemembered(composerScope, effect);
        }
        EffectUtils.attachEffect(composerScope, handle, (ErrorCallback2) effect);
        // A set parent flag makes the handle refresh right after its effect is attached.
        if (StringBuilders.getBooleanValue(parent.flagState)) {
            handle.refresh();
        }
        return handle;
    }

    /**
     * Same recreation rules as rememberStateNode; a new ValueNode starts from obj2 converted
     * through converter, and obj is kept as given.
     */
    public static final ValueNode rememberEventNode(CompositionScope scope, StateTreeNode parent, ValueConverter converter, ComposerScope composerScope, Object obj, Object obj2, int i) {
        int changedBits = i & 0xe ^ 6;
        boolean forced = true;
        // decide whether the remembered value must be recreated
        int invalid;
        if (changedBits <= 4 || !composerScope.changed(parent)) {
            invalid = 0;
            if ((i & 6) == 4) {
                invalid = 1;
            }
        } else {
            invalid = 1;
        }
        Object remembered = composerScope.rememberedValue();
        if (invalid != 0 || remembered == ComposerSentinel.EMPTY) {
            ConvertedValue initial = ValueConversions.createInitial(converter, obj2);
            remembered = new ValueNode(initial, parent, converter, obj);
            ComposerUtils.storeRemembered(composerScope, remembered);
        }
        ValueNode valueNode = (ValueNode) remembered;
        // Runs on every call, not only on creation: a set parent flag resets both the initial
        // value and the target from obj and obj2, otherwise only the target becomes obj2.
        if (StringBuilders.getBooleanValue(parent.flagState)) {
            valueNode.setInitialAndTarget(scope, obj, obj2);
        } else {
            valueNode.setTarget(scope, obj2);
        }
        boolean parentChanged = (changedBits <= 4 || !composerScope.changed(parent)) && (i & 6) != 4 ? false : forced;
        boolean effectInvalid = composerScope.changed(valueNode) | parentChanged;
        Object effect = composerScope.rememberedValue();
        if (effectInvalid || effect == ComposerSentinel.EMPTY) {
            effect = new ValueNodeEffect(valueNode, parent);
            ComposerUtils.storeRemembered(composerScope, effect);
        }
        EffectUtils.attachEffect(composerScope, valueNode, (ErrorCallback2) effect);
        return valueNode;
    }

    /**
     * Same recreation rules; a new child gets a ValueHolder of obj and a label built from the
     * parent's label and two table strings.
     */
    public static final StateTreeNode rememberChildNode(StateTreeNode parent, ComposerScope composerScope, Object obj, Object obj2, int i) {
        String suffix = $(17, 36, -3782);
        int changedBits = i & 0xe ^ 6;
        boolean forced = true;
        // decide whether the remembered value must be recreated
        int invalid;
        if (changedBits <= 4 || !composerScope.changed(parent)) {
            invalid = 0;
            if ((i & 6) == 4) {
                invalid = 1;
            }
        } else {
            invalid = 1;
        }
        Object remembered = composerScope.rememberedValue();
        if (invalid != 0 || remembered == ComposerSentinel.EMPTY) {
            ValueHolder holder = new ValueHolder(obj);
            StringBuilder builder = StringBuilders.newBuilder().append(parent.label);
            String childLabel = StringBuilders.concatAndBuild($(36, 39, -7), suffix, builder);
            remembered = new StateTreeNode(parent, holder, childLabel);
            composerScope.updateRememberedValue(remembered);
        }
        StateTreeNode child = (StateTreeNode) remembered;
        boolean parentChanged = (changedBits <= 4 || !composerScope.changed(parent)) && (i & 6) != 4 ? false : forced;
        boolean effectInvalid = composerScope.changed(child) | parentChanged;
        Object effect = composerScope.rememberedValue();
        if (effectInvalid || effect == ComposerSentinel.EMPTY) {
            effect = new ChildNodeEffect(parent, child);
            ComposerUtils.storeRemembered(composerScope, effect);
        }
        EffectUtils.attachEffect(composerScope, child, (ErrorCallback2) effect);
        // With the parent flag set, the child sets initial and target to obj and obj2 at the
        // parent's timeOffset; otherwise it only retargets to obj2 and its own flag is cleared.
        if (StringBuilders.getBooleanValue(parent.flagState)) {
            child.setInitialAndTarget(obj, obj2, parent.timeOffset);
            return child;
        }
        child.setTarget(obj2);
        StringBuilders.setBooleanValue(child.flagState, false);
        return child;
    }
}
