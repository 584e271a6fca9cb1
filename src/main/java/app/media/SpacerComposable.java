/*
 * Emits a spacer whose drawing depends on the ordinal of its SpacerSize. Ordinal 0 draws with the
 * given modifier and zero thickness. Ordinal 1 first applies Layout.heightIn with 24 and draws
 * with thickness 2. Any other ordinal throws after opening and closing an empty replaceable group.
 * Both drawing branches read the colour from the CONTEXT key, and the restart scope stores a
 * SpacerUpdater so the group can be rerun.
 */
package app.media;

public abstract class SpacerComposable {
    public static final void AnimatedSpacer(ComposeComposer composer, ModifierChain modifier, SpacerSize size, int changed, int param) {
        SpacerSize spacerSize = size;
        ModifierChain modifier2 = modifier;
        composer.startRestartGroup(-399016872);
        int modifierDefault = param & 1;
        // A defaulted modifier keeps both bits of its slot set (6), so it counts as unchanged in
        // the skip test.
        int flags = changed | 6;
        if (modifierDefault == 0) {
            if ((changed & 6) == 0) {
                flags = ChangeFlags.firstSlotFlags(composer, modifier) | changed;
            } else {
                flags = changed;
            }
        }
        int sizeDefault = param & 2;
        if (sizeDefault != 0) {
            flags |= 0x30;
        } else if ((changed & 0x30) == 0) {
            flags |= ChangeFlags.secondSlotFlags(composer, size);
        }
        // 0x13 covers bit 0 and the low bit of both 3-bit slots. The body is skipped only if both
        // slots report unchanged and bit 0 is clear. Example: a changed size gives slot bits 0x40,
        // so bit 4 is clear, the result is not 18, and the spacer redraws.
        if ((flags & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = ModifierChain.EMPTY;
            }
            if (sizeDefault != 0) {
                spacerSize = SpacerSize.DEFAULT;
            }
            int ordinal = spacerSize.ordinal();
            ModifierChain probeModifier;
            long color;
            float thickness;
            int changedFlags;
            int defaultFlags;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // The group is opened and closed before the throw, so the composer's group
                    // nesting stays balanced.
                    composer.startReplaceableGroup(-801252119);
                    composer.endReplaceableGroup();
                    throw ArrayFactory.illegalStateException();
                }
                composer.startReplaceableGroup(-801246109);
                long defaultColor = SpacerDefaults.COLOR;
                // This branch builds a new modifier, so fixed flags are passed instead of
                // forwarding the caller's change bits.
                probeModifier = Layout.heightIn(modifier2, 24.0F);
                color = MeasureUnits.readLong(composer, ContextKeys.CONTEXT);
                thickness = 2.0F;
                changedFlags = 384;
                defaultFlags = 24;
            } else {
                composer.startReplaceableGroup(-801250376);
                color = MeasureUnits.readLong(composer, ContextKeys.CONTEXT);
                // Here the caller's modifier is passed through unchanged, so its change bits
                // (flags & 0xe) are forwarded as they are.
                changedFlags = flags & 0xe;
                defaultFlags = 28;
                thickness = 0.0F;
                probeModifier = modifier2;
            }
            DefaultScheme2.drawSpacer(composer, probeModifier, thickness, 0, changedFlags, defaultFlags, color, 0L);
            composer.endReplaceableGroup();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The updater receives the resolved modifier and size, with the original changed and
            // param, for reruns of this group.
            scope.block = new SpacerUpdater(modifier2, changed, spacerSize, param, 1);
        }
    }
}
