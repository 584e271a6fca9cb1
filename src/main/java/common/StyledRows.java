/*
 * Renders a clickable labelled button row and a small title badge as restartable composer
 * functions. styledRow folds the change state of its eight parameters, and whether each was left
 * at its default, into one bitmask. It skips work when the composer allows it and nothing relevant
 * changed, and otherwise picks one of four button styles by LabelMode ordinal, sizing each through
 * iconSizeModifier. Each function brackets its work in a restart group and on exit hands the
 * composer a restarter object holding its arguments. Every replace group opened inside a branch is
 * closed before the restart group ends.
 */
package common;

import app.media.ArgChecks;
import app.media.ComposeComposer;
import app.media.ComposeScope;
import app.media.FontSizeStep;
import app.media.LabelMode;
import app.media.LabelPosition;
import app.media.ModifierChain;
import app.media.ModifierScope;
import app.media.ValueState;

public abstract class StyledRows {
    /**
     * Maps the step ordinal to a height that TextSizeUtil.withSize applies: ordinal 0 gives 48, 1
     * gives 40 and 2 gives 56, and any further ordinal reaches the unreachable throw.
     */
    public static final ModifierChain iconSizeModifier(ModifierChain modifierChain, FontSizeStep fontSizeStep) {
        int ordinal = fontSizeStep.ordinal();
        float height;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw ArrayFactory.unreachable();
                }
                long dpBase = DpConstants.DEFAULT;
                height = 56.0F;
            } else {
                long dpBase = DpConstants.DEFAULT;
                height = 40.0F;
            }
        } else {
            long dpBase = DpConstants.DEFAULT;
            height = 48.0F;
        }
        return TextSizeUtil.withSize(modifierChain, height);
    }

    public static final void styledRow(ComposeComposer composer, ModifierChain modifierChain, ValueState valueState,
            LabelPosition labelPosition, FontSizeStep fontSizeStep, LabelMode labelMode, String label,
            ClickHandler onClick, int changedFlags, int defaultFlags, boolean enabled) {
        LabelPosition position = labelPosition;
        FontSizeStep step = fontSizeStep;
        LabelMode mode = labelMode;
        ValueState icon = valueState;
        ModifierChain modifier = modifierChain;
        // label and onClick are required; icon is allowed to be null and is null when left at its
        // default.
        ArgChecks.checkNotNull(label, 0);
        ArgChecks.checkNotNull(onClick, 1);
        composer.startRestartGroup(-91284862);
        // $changed collects per-parameter change bits; defaultFlags marks parameters left at their defaults
        int $changed = changedFlags | 6;
        if ((defaultFlags & 1) == 0) {
            if ((changedFlags & 6) == 0) {
                $changed = ComposeChanges.changedLabel(composer, label) | changedFlags;
            } else {
                $changed = changedFlags;
            }
        }
        if ((defaultFlags & 2) != 0) {
            $changed |= 48;
        } else if ((changedFlags & 48) == 0) {
            $changed |= ComposeChanges.changedInstance(composer, onClick);
        }
        int modifierDefault = defaultFlags & 4;
        if (modifierDefault != 0) {
            $changed |= 384;
        } else if ((changedFlags & 384) == 0) {
            $changed |= ComposeChanges.changedModifier(composer, modifierChain);
        }
        int iconDefault = defaultFlags & 8;
        if (iconDefault != 0) {
            $changed |= 3072;
        } else if ((changedFlags & 3072) == 0) {
            $changed |= ComposeChanges.changedValueState(composer, valueState);
        }
        int enabledDefault = defaultFlags & 16;
        if (enabledDefault != 0) {
            $changed |= 24576;
        } else if ((changedFlags & 24576) == 0) {
            $changed |= ComposeChanges.changedBoolean(composer, enabled);
        }
        int modeDefault = defaultFlags & 32;
        if (modeDefault != 0) {
            $changed |= 196608;
        } else if ((changedFlags & 196608) == 0) {
            $changed |= ComposeChanges.changedLabelMode(composer, labelMode);
        }
        int stepDefault = defaultFlags & 64;
        if (stepDefault != 0) {
            $changed |= 1572864;
        } else if ((changedFlags & 1572864) == 0) {
            $changed |= ComposeChanges.changedFontSizeStep(composer, fontSizeStep);
        }
        int positionDefault = defaultFlags & 128;
        if (positionDefault != 0) {
            $changed |= 12582912;
        } else if ((changedFlags & 12582912) == 0) {
            $changed |= CoreUtils.changedFlagsForPosition(composer.changed(labelPosition) ? 1 : 0);
        }
        // Mask 4793491 is bit 0 plus the lowest bit of each slot (bits 1, 4, 7, 10, 13, 16, 19,
        // 22), and 4793490 is the same without bit 0, so skipping needs every slot to have that
        // bit set and bit 0 clear, as when all eight parameters are defaulted, and also needs
        // getSkipping to be true.
        if ((4793491 & $changed) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are applied only on the non-skipping path, and these resolved values are
            // what the restarter captures at the end, alongside the caller's original
            // defaultFlags.
            if (modifierDefault != 0) {
                modifier = ModifierChain.EMPTY;
            }
            if (iconDefault != 0) {
                icon = null;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (modeDefault != 0) {
                mode = LabelMode.STACKED;
            }
            if (stepDefault != 0) {
                step = FontSizeStep.LARGE;
            }
            if (positionDefault != 0) {
                position = LabelPosition.END;
            }
            // Ordinal 1 uses the default shape, 0 builds a shape from two dimension resources and
            // two theme colors, 2 uses a position-based shape with renderSmall, and 3 uses
            // renderLarge with a padding value; each branch opens a replace group under its own
            // key, closed after the switch.
            switch (mode.ordinal()) {
                case 1: {
                    composer.startReplaceGroup(54441071);
                    // Shifting left by 3 and masking with 112 moves label's slot (bits 1–3) into
                    // bits 4–6, matching label's place after the modifier in this call.
                    ModifierChain buttonModifier = MeasureUnits.create(composer, iconSizeModifier(modifier, step), label,
                            $changed << 3 & 112);
                    ShapeSpec shape = LabelShapes.defaultShape(composer);
                    // The first flags word re-packs slots for this call: $changed >> 3 & 14 moves
                    // onClick's slot (bits 4–6) to bits 1–3, and $changed >> 6 & 896 moves
                    // enabled's slot (bits 13–15) to bits 7–9, with the constant 805306368 ORed
                    // in; all four branches use this same expression.
                    StyledButton.render(null, null, null, shape, null, composer, buttonModifier, null, onClick,
                            LambdaCache.remember(composer, new ContentLambda(icon, label, 0), -80315414),
                            $changed >> 3 & 14 | 805306368 | $changed >> 6 & 896, 488, enabled);
                    break;
                }
                case 0: {
                    composer.startReplaceGroup(54732688);
                    ModifierChain buttonModifier = MeasureUnits.create(composer, iconSizeModifier(modifier, step), label,
                            $changed << 3 & 112);
                    // The shape is built inside its own nested replace group, closed right after
                    // the shape is made, so only the outer group remains open when the switch
                    // ends.
                    composer.startReplaceGroup(583135383);
                    long topStart = ResourceDimens.resolve(composer, 2131103192);
                    long topEnd = ResourceDimens.resolve(composer, 2131103194);
                    ComposeContext context = ComposeLocals.CONTEXT;
                    long bottomEnd = ThemeColors.current(composer, context).primary();
                    long bottomStart = ThemeTokens.resolveColor(composer, context);
                    ShapeSpec shape = ColorSchemes.of(CoreUtils.resources(composer)).create(topStart, topEnd, bottomEnd,
                            bottomStart);
                    composer.endReplaceGroup();
                    StyledButton.render(null, null, null, shape, null, composer, buttonModifier, null, onClick,
                            LambdaCache.remember(composer, new ContentLambda(icon, label, 1), -1776532717),
                            $changed >> 3 & 14 | 805306368 | $changed >> 6 & 896, 488, enabled);
                    break;
                }
                case 2: {
                    composer.startReplaceGroup(55028769);
                    ModifierChain buttonModifier = MeasureUnits.create(composer, iconSizeModifier(modifier, step), label,
                            $changed << 3 & 112);
                    StyledButton.renderSmall(null, null, null, LabelShapes.shapeFor(composer, position), null, composer,
                            buttonModifier, null, onClick,
                            LambdaCache.remember(composer, new ContentLambda(icon, label, 2), -1606440961),
                            $changed >> 3 & 14 | 805306368 | $changed >> 6 & 896, 488, enabled);
                    break;
                }
                case 3: {
                    composer.startReplaceGroup(55343450);
                    ModifierChain buttonModifier = MeasureUnits.create(composer, iconSizeModifier(modifier, step), label,
                            $changed << 3 & 112);
                    ShapeSpec shape = LabelShapes.shapeFor(composer, position);
                    long dpBase = DpConstants.DEFAULT;
                    // Only this branch passes a non-null first argument, the padding, and only it
                    // passes 424 instead of 488 as the third flags argument.
                    StyledButton.renderLarge(
                            BoxDefaults.padding(1.0F, ThemeTokens.resolveFloat(composer, ComposeLocals.CONTEXT)), null,
                            null, shape, null, composer, buttonModifier, null, onClick,
                            LambdaCache.remember(composer, new ContentLambda(icon, label, 3), 1247602387),
                            $changed >> 3 & 14 | 805306368 | $changed >> 6 & 896, 424, enabled);
                    break;
                }
                default:
                    // Mode ordinals above 3 land here; the branch opens and closes a replace group
                    // before throwing, so the group stack stays balanced even on this path.
                    composer.startReplaceGroup(-552433502);
                    composer.endReplaceGroup();
                    throw ArrayFactory.unreachable();
            }
            composer.endReplaceGroup();
        }
        // When endRestartGroup returns a scope, its block becomes a restarter carrying the
        // resolved arguments plus the caller's original changedFlags and defaultFlags.
        ComposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new StyledRowRestarter(modifier, icon, position, step, mode, label, onClick,
                    changedFlags, defaultFlags, enabled);
        }
    }

    public static final void titleBadge(ComposeComposer composer, ValueState valueState, String text, int changedFlags) {
        composer.startRestartGroup(1623888942);
        int $changed;
        if ((changedFlags & 6) == 0) {
            $changed = ComposeChanges.changedText(composer, text) | changedFlags;
        } else {
            $changed = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            $changed |= ComposeChanges.changedInstance(composer, valueState);
        }
        // Mask 19 is bit 0 plus bits 1 and 4, the lowest bits of the text and valueState slots, so
        // skipping needs both of those set and bit 0 clear, giving 18.
        if (($changed & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The replace group is opened and closed even when valueState is null, leaving it
            // empty; when an icon is present it is drawn at fixed size 18, followed by an 8-unit
            // gap.
            composer.startReplaceGroup(-1355559255);
            if (valueState != null) {
                ModifierScope emptyModifier = ModifierChain.EMPTY;
                long dpBase = DpConstants.DEFAULT;
                // $changed >> 3 & 14 moves valueState's slot (bits 4–6) into bits 1–3 for this
                // call.
                CoverRender.render(composer, TextSizeUtil.withFixedSize(emptyModifier, 18.0F), valueState, null,
                        $changed >> 3 & 14 | 48, 8, 0L);
                GapSpacer.render(composer, TextSizeUtil.withFixedSize(emptyModifier, 8.0F));
            }
            composer.endReplaceGroup();
            // $changed & 14 passes on only the text slot's bits.
            TextLabel.render(composer, null, ArrayUtil.typography(composer).bodyStyle, null, null, null, null, null,
                    text, null, 2, 1, 0, $changed & 14, 3120, 55294, 0L, 0L, 0L, 0L, false);
        }
        ComposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TitleBadgeRestarter(valueState, text, changedFlags);
        }
    }
}
