/*
 * Lays out a full-width sheet that draws a profile image with title, subtitle and caption text and
 * two action callbacks. It follows the Compose restart-group pattern. First it folds per-argument
 * change bits into flags and flags1, and it skips the whole group when nothing changed and the
 * composer is skipping. Otherwise it fills in defaults for arguments whose bit in param is set,
 * and it emits a layout node sized from context values. That node holds a ProfileImageRenderer
 * that receives the resolved values. The restart scope then stores an Updater, so the group can be
 * rerun with the same resolved arguments and bit masks.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public abstract class ComposeSheetLayout {
    public static final void SheetContent(ComposeComposer composer, ModifierChain modifier, SheetStyle style, LabelPosition labelPosition, LabelMode labelStart, LabelMode imageMode, String title, String subtitle, String caption, Function0 onPrimary, Function0 onSecondary, int changed, int changed1, int param, long size) {
        ModifierChain modifier2 = modifier;
        SheetStyle style2 = style;
        String subtitle2 = subtitle;
        String caption2 = caption;
        Function0 primary = onPrimary;
        Function0 secondary = onSecondary;
        LabelMode labelStart2 = labelStart;
        LabelPosition position = labelPosition;
        LabelMode mode = imageMode;
        SharedChecks.checkNotEmpty(title, 0);
        composer.startRestartGroup(831820414);
        // Each argument owns a group of bits telling whether it changed since the last composition.
        int flags;
        // Each argument owns a 3-bit slot: title uses bits 1-3, modifier bits 4-6, size bits 7-9,
        // and so on up to labelPosition at bits 28-30, with imageMode in flags1. Inside a slot, 2
        // means unchanged, 4 means changed, and 6 is used for defaulted arguments.
        if ((param & 1) != 0) {
            flags = changed | 6;
        } else if ((changed & 6) == 0) {
            flags = ChangeFlags.firstSlotObjectFlags(composer, title) | changed;
        } else {
            flags = changed;
        }
        int modifierDefault = param & 2;
        if (modifierDefault != 0) {
            flags |= 0x30;
        } else if ((changed & 0x30) == 0) {
            flags |= ChangeFlags.secondSlotFlags(composer, modifier);
        }
        if ((changed & 0x180) == 0) {
            // A defaulted size always counts as unchanged (128), because its value is read later
            // from context. Otherwise 256 is set when changedLong reports a difference.
            flags |= (param & 4) == 0 && composer.changedLong(size) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= (param & 8) == 0 && composer.changed(style) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            flags |= (param & 0x10) == 0 && composer.changed(subtitle) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            flags |= (param & 0x20) == 0 && composer.changed(caption) ? 131072 : 65536;
        }
        int primaryDefault = param & 0x40;
        if (primaryDefault == 0) {
            if ((changed & 0x180000) == 0) {
                flags |= composer.changedInstance(onPrimary) ? 1048576 : 524288;
            }
        } else {
            flags |= 1572864;
        }
        int secondaryDefault = param & 0x80;
        if (secondaryDefault == 0) {
            if ((changed & 0xc00000) == 0) {
                flags |= SharedHelpers.toBit(composer.changedInstance(onSecondary) ? 1 : 0);
            }
        } else {
            flags |= 12582912;
        }
        int labelStartDefault = param & 0x100;
        if (labelStartDefault == 0) {
            if ((changed & 0x6000000) == 0) {
                flags |= composer.changed(labelStart) ? 67108864 : 33554432;
            }
        } else {
            flags |= 100663296;
        }
        int positionDefault = param & 0x200;
        if (positionDefault == 0) {
            if ((changed & 0x30000000) == 0) {
                flags |= composer.changed(labelPosition) ? 536870912 : 268435456;
            }
        } else {
            flags |= 805306368;
        }
        int modeDefault = param & 0x400;
        int flags1 = modeDefault != 0 ? changed1 | 6 : (changed1 & 6) == 0 ? changed1 | ChangeFlags.firstSlotFlags(composer, imageMode) : changed1;
        // The mask picks bit 0 plus the low bit of every slot. The test passes only if bit 0 is
        // clear and each slot has its low bit set. Example: a changed size slot holds 256, which
        // leaves bit 7 clear, so the test fails and the body recomposes.
        if ((flags & 0x12492493) == 306783378 && (flags1 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // When bit 0 of changed is set and the composer says defaults are still valid, the
            // default values are not recomputed and the incoming arguments are used as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierChain.EMPTY;
                }
                if ((param & 4) != 0) {
                    size = MeasureUnits.readSize(composer, ContextKeys.CONTEXT);
                }
                if ((param & 8) != 0) {
                    style2 = ArrayUtil.readSheetHolder(composer).style;
                }
                if ((param & 0x10) != 0) {
                    subtitle2 = ResourceStrings.get(composer, R.string.sheet_positive_cta);
                }
                if ((param & 0x20) != 0) {
                    caption2 = ResourceStrings.get(composer, R.string.sheet_caption);
                }
                if (primaryDefault != 0) {
                    // Default callbacks are cached under a fixed group key and created only when
                    // the slot is still empty. Later recompositions therefore get the same
                    // instance instead of a new one.
                    Object remembered = SharedHelpers.rememberInGroup(composer, 832040717);
                    if (remembered == RememberSentinel.EMPTY) {
                        remembered = new TaggedSupplier(1);
                        composer.updateRememberedValue(remembered);
                    }
                    primary = (Function0) remembered;
                    composer.endReplaceableGroup();
                }
                if (secondaryDefault != 0) {
                    Object remembered = SharedHelpers.rememberInGroup(composer, 832042093);
                    if (remembered == RememberSentinel.EMPTY) {
                        remembered = new TaggedSupplier(2);
                        composer.updateRememberedValue(remembered);
                    }
                    secondary = (Function0) remembered;
                    composer.endReplaceableGroup();
                }
                if (labelStartDefault != 0) {
                    labelStart2 = LabelMode.DEFAULT;
                }
                if (positionDefault != 0) {
                    position = LabelPosition.DEFAULT;
                }
                if (modeDefault != 0) {
                    mode = LabelMode.DEFAULT;
                }
            }
            composer.endDefaults();
            ModifierChain filled = modifier2.then(Layout.FULL_WIDTH);
            ContextKey contextKey = ContextKeys.CONTEXT;
            MeasureUnits units = ExceptionFactory2.readUnits(composer, contextKey);
            // The background amount comes from whichever of the two measure types is present. Any
            // other subtype of MeasureUnits would throw ClassCastException here.
            long background = units instanceof MeasureValueA ? ((MeasureValueA) units).amount : ((MeasureValueB) units).amount;
            ModifierChain backgroundModifier = ModifierExt.sized(filled, Alignment.CENTER, background);
            MeasurePolicy policy = MeasurePolicies.of(ImagePlacer.BOTTOM, false);
            SlotHistory slots = (SlotHistory) composer;
            int keyHash = slots.keyHash;
            LocalsMap locals = composer.getCurrentLocals();
            ModifierChain materialized = ModifierApplier.applyModifier(composer, backgroundModifier);
            Reverser.startReusableNode(composer, slots, NodeFactory.CREATE);
            ProfileCache.swapSlots(composer, policy, locals);
            NodeSetter setKeyHash = NodeFactory.SET_KEY_HASH;
            // The key hash is written to the node only when the node is being inserted, or when
            // the remembered hash no longer matches.
            if (slots.inserting || !ProfileCache.matchesRemembered(composer, keyHash)) {
                ProfileCache.updateKeyHash(composer, setKeyHash, keyHash);
            }
            ExceptionFactory2.setModifier(composer, materialized);
            EmptyModifierChain empty = ModifierChain.EMPTY;
            ContextKey rootKey = RootKeys.ROOT;
            composer.consume(rootKey);
            ModifierChain sized = SizeModifiers.sizeIn(empty, 40.0F);
            BadgeRenderer badge = ((SheetConfig) composer.consume(SheetKeys.HEADER_HEIGHT)).sheet;
            Measurable measurer = MeasurerFactory.INSTANCE.createMeasurer(composer, MeasureUnits.readDensity(composer, contextKey), MeasureUnits.readLayoutDirection(composer, contextKey));
            composer.consume(rootKey);
            // The renderer captures the resolved values, not the raw arguments, so defaults filled
            // in above reach the content.
            Layouter.layout(null, measurer, new Padding(4.0F), composer, sized, badge,
                    ComposableLambdas.wrap(composer, new ProfileImageRenderer(style2, position, mode, labelStart2, title, caption2, subtitle2, secondary, primary, size), 1042838662), 196608, 16);
            composer.endNode();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // A null scope means nothing can restart this group, so no updater is kept. Otherwise
            // the scope holds the resolved values with the original changed, changed1 and param.
            scope.block = new Updater(modifier2, style2, position, labelStart2, mode, title, subtitle2, caption2, primary, secondary, changed, changed1, param, size);
        }
    }
}
