/*
 * Builds text styles and draws a labelled text box through a composer, with every step wrapped in
 * matching composer groups. render and renderSimple first gather change bits for each parameter.
 * They skip their body when every input is unchanged and the composer allows skipping; otherwise
 * they fill defaults for parameters marked in n and hand off to TextBoxRenderer or SimpleRenderer.
 * render gets its TextSpec from createSpec, which reads four size values from dimension resources
 * and MeasureUnits and passes them to TextStyleFactory. Each render function then stores a
 * callback on the restart scope that holds its original arguments.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public abstract class ContentComposables {
    /**
     * Chooses four long values by labelPosition and, for ordinal 0, also by styleRole, then passes
     * them to a style built from the resolved context and the theme's styleConfig. On ordinal 0
     * three groups open: one closes at the end of the branch and two close at the end of the
     * method. On ordinal 1 two groups open and close at the end. Unhandled ordinals throw.
     */
    public static final TextSpec createSpec(ComposeComposer composeComposer, LabelPosition labelPosition, LabelMode styleRole) {
        TextSpec build;
        composeComposer.startGroup(43714753);
        int ordinal = labelPosition.ordinal();
        if (ordinal == 0) {
            composeComposer.startGroup(39062849);
            long firstValue;
            long secondValue;
            long thirdValue;
            long fourthValue;
            switch (styleRole.ordinal()) {
                case 0: {
                    composeComposer.startGroup(1248190564);
                    firstValue = ResourceDimens.resolveDimen(composeComposer, R.dimen.scroller_thickness);
                    secondValue = ResourceDimens.resolveDimen(composeComposer, R.dimen.inset_size);
                    ComposeContext composeContext = ComposeContextHolder.context;
                    thirdValue = ComposeLookups.measureUnits(composeComposer, composeContext).currentValue();
                    fourthValue = MeasureUnits.readValueD(composeComposer, composeContext);
                    break;
                }
                case 1: {
                    composeComposer.startGroup(39648997);
                    ComposeContext composeContext = ComposeContextHolder.context;
                    MeasureUnits units = ComposeLookups.measureUnits(composeComposer, composeContext);
                    // The units object must be a DefaultMeasureUnits or an AlternateMeasureUnits;
                    // any other subtype fails the cast to AlternateMeasureUnits.
                    secondValue = units instanceof DefaultMeasureUnits ? ((DefaultMeasureUnits) units).baseValue : ((AlternateMeasureUnits) units).baseValue;
                    fourthValue = MeasureUnits.readValueD(composeComposer, composeContext);
                    firstValue = MeasureUnits.readValueC(composeComposer, composeContext);
                    thirdValue = ComposeLookups.measureUnits(composeComposer, composeContext).currentValue();
                    break;
                }
                case 2:
                case 3: {
                    composeComposer.startGroup(40099396);
                    ComposeContext composeContext = ComposeContextHolder.context;
                    secondValue = MeasureUnits.readValueE(composeComposer, composeContext);
                    fourthValue = MeasureUnits.readValueD(composeComposer, composeContext);
                    // Roles 2 and 3 share this branch and use the same default constant for both
                    // the first and third values.
                    firstValue = Constants.DEFAULT_VALUE;
                    thirdValue = firstValue;
                    break;
                }
                default:
                    composeComposer.startGroup(1248186081);
                    composeComposer.endGroup();
                    throw ArrayFactory.newException();
            }
            // The values go to build in the order first, second, third, fourth, whatever order
            // they were read in.
            build = TextStyleFactory.create(SharedHelpers.resolveContext(composeComposer), ((Constants) composeComposer.consume(ThemeKey.KEY)).styleConfig).build(firstValue, secondValue, thirdValue, fourthValue);
            composeComposer.endGroup();
        } else if (ordinal != 1) {
            composeComposer.startGroup(1248184683);
            composeComposer.endGroup();
            throw ArrayFactory.newException();
        } else {
            // Ordinal 1 ignores styleRole and passes reading A as both the first and the third
            // value.
            composeComposer.startGroup(1248232200);
            ComposeContext composeContext = ComposeContextHolder.context;
            long readValueA = MeasureUnits.readValueA(composeComposer, composeContext);
            long readValueB = MeasureUnits.readValueB(composeComposer, composeContext);
            long readValueA2 = MeasureUnits.readValueA(composeComposer, composeContext);
            long readValueD = MeasureUnits.readValueD(composeComposer, composeContext);
            build = TextStyleFactory.create(SharedHelpers.resolveContext(composeComposer), ((Constants) composeComposer.consume(ThemeKey.KEY)).styleConfig).build(readValueA, readValueB, readValueA2, readValueD);
        }
        composeComposer.endGroup();
        composeComposer.endGroup();
        return build;
    }

    /**
     * Maps the step's ordinal to a fixed size: 0 gives 24, 1 gives 18, 2 gives 28, and any other
     * ordinal throws. The sizes depend on ordinals, so reordering FontSizeStep's constants changes
     * the size each one gets.
     */
    public static final ModifierChain withFontSize(ModifierChain modifier, FontSizeStep fontSizeStep) {
        float size;
        switch (fontSizeStep.ordinal()) {
            case 0:
                long defaultFont2 = FontDefaults.BASE_SIZE;
                size = 24.0f;
                break;
            case 1:
                long defaultFont3 = FontDefaults.BASE_SIZE;
                size = 18.0f;
                break;
            case 2:
                long defaultFont4 = FontDefaults.BASE_SIZE;
                size = 28.0f;
                break;
            default:
                throw ArrayFactory.newException();
        }
        return TextSizeUtil.applyFontSize(modifier, size);
    }

    /**
     * OUTLINED goes through TextBoxRenderer.render with a BoxStyle, and every other position goes
     * through renderSimple. composer carries the caller's change bits in a three-bit field for
     * each parameter. Each bit of n marks a defaulted parameter: 0x1 state, 0x2 text, 0x4
     * callback, 0x8 modifier, 0x10 position, 0x20 labelPosition and 0x40 fontSizeStep.
     */
    public static final void render(ComposeComposer composeComposer, ModifierChain modifier, ValueState state, LabelPosition labelPosition, FontSizeStep fontSizeStep, LabelMode position, String text, Function0 callback, int composer, int n) {
        ModifierChain chain = modifier;
        TextSpec build;
        RememberedLambda content;
        SharedChecks.checkNotNullParameter(callback, 2);
        composeComposer.startRestartGroup(199819766);
        // Collect the change bits for each parameter unless the caller already supplied them.
        int i;
        // A defaulted parameter gets its whole field set (for state, composer | 6), and that
        // includes the bit the skip test needs.
        if ((n & 1) != 0) {
            i = composer | 6;
        } else if ((composer & 6) == 0) {
            int changedState = ComposeChanges.changedState(composeComposer, state);
            i = changedState | composer;
        } else {
            i = composer;
        }
        if ((n & 2) != 0) {
            i |= 0x30;
        } else if ((composer & 0x30) == 0) {
            int changedText = ComposeChanges.changedText(composeComposer, text);
            i |= changedText;
        }
        if ((n & 4) != 0) {
            i |= 0x180;
        } else if ((composer & 0x180) == 0) {
            int changedContent = ComposeChanges.changedContent(composeComposer, callback);
            i |= changedContent;
        }
        if ((n & 8) != 0) {
            i |= 0xc00;
        } else if ((composer & 0xc00) == 0) {
            int changedModifier = ComposeChanges.changedModifier(composeComposer, modifier);
            i |= changedModifier;
        }
        if ((n & 0x10) != 0) {
            i |= 0x6000;
        } else if ((composer & 0x6000) == 0) {
            // A changed position gives 0x4000 and an unchanged one gives 0x2000, and only 0x2000
            // is in the skip mask, so a changed position always runs the body.
            i |= composeComposer.changed(position) ? 16384 : 8192;
        }
        if ((n & 0x20) != 0) {
            i |= 0x30000;
        } else if ((composer & 0x30000) == 0) {
            int changedLabelPosition = ComposeChanges.changedLabelPosition(composeComposer, labelPosition);
            i |= changedLabelPosition;
        }
        if ((n & 64) != 0) {
            i |= 1572864;
        } else if ((composer & 1572864) == 0) {
            int changedFontSize = ComposeChanges.changedFontSize(composeComposer, fontSizeStep);
            i |= changedFontSize;
        }
        int pc = i;
        // 599187 is 0x92493: bit 0x1 plus one bit from each of the seven fields. Skipping needs
        // all seven field bits set, bit 0x1 clear, and skipping() true. For example, n = 0x7F with
        // composer = 0 fills every field and masks to 0x92492.
        if ((pc & 599187) != 599186 || !composeComposer.skipping()) {
            // Defaults apply only when the body runs: modifier falls back to EMPTY, position to
            // INLINE, labelPosition to START and fontSizeStep to LARGE. State, text and callback
            // get no fallback; their n bits only affect the change bits.
            chain = (n & 8) != 0 ? ModifierChain.EMPTY : modifier;
            if ((n & 16) != 0) {
                position = LabelMode.INLINE;
            }
            if ((n & 32) != 0) {
                labelPosition = LabelPosition.START;
            }
            if ((n & 64) != 0) {
                fontSizeStep = FontSizeStep.LARGE;
            }
            // Each branch opens its own group, and the endGroup after the if closes it, so
            // createSpec and the remembered lambda run inside that group.
            if (position == LabelMode.OUTLINED) {
                composeComposer.startGroup(-957423836);
                build = createSpec(composeComposer, labelPosition, position);
                long defaultFont = FontDefaults.BASE_SIZE;
                ComposeContext composeContext = ComposeContextHolder.context;
                BoxStyle boxStyle = BoxDefaults.of(1.0f, MeasureUnits.readValueF(composeComposer, composeContext));
                content = LambdaCache.remember(composeComposer, new ContentLambda(state, fontSizeStep, text, 0), -1158866958);
                // pc >> 6 moves callback's field (0x180) to 0x6 and modifier's field (0xc00) to
                // 0x30. Masks 14 and 112 keep only those two fields, which become the callee's
                // first two change fields, ORed with a constant.
                TextBoxRenderer.render(boxStyle, null, build, composeComposer, chain, null, callback, content, ((pc >> 6) & 14) | 12582912 | ((pc >> 6) & 112), 76, false);
            } else {
                composeComposer.startGroup(-956985682);
                build = createSpec(composeComposer, labelPosition, position);
                content = LambdaCache.remember(composeComposer, new ContentLambda(state, fontSizeStep, text, 1), 1401297847);
                TextBoxRenderer.renderSimple(null, build, composeComposer, chain, callback, content, ((pc >> 6) & 112) | 196608 | ((pc >> 6) & 14), 20, false);
            }
            composeComposer.endGroup();
        } else {
            composeComposer.skipToGroupEnd();
        }
        ComposeScope scope = composeComposer.endRestartGroup();
        if (scope != null) {
            // The callback captures the possibly defaulted chain, position, labelPosition and
            // fontSizeStep, together with the caller's original composer and n rather than the
            // computed pc.
            scope.updateCallback = new RenderCallbackA(chain, state, labelPosition, fontSizeStep, position, text, callback, composer, n);
        }
    }

    /**
     * Follows the same pattern as render for three parameters: n bit 0x1 marks state, 0x2 text and
     * 0x4 modifier as defaulted. Only modifier gets a fallback, which is EMPTY.
     */
    public static final void renderSimple(ComposeComposer composeComposer, ModifierChain modifier, ValueState state, String text, int composer, int n) {
        ModifierChain chain = modifier;
        composeComposer.startRestartGroup(655471331);
        // pc keeps composer | 6 when state is defaulted. Otherwise it becomes the computed state
        // bits, or composer as given.
        int pc = composer | 6;
        if ((n & 1) == 0) {
            if ((composer & 6) == 0) {
                int changedSimple = ComposeChanges.changedStateAlt(composeComposer, state);
                pc = changedSimple | composer;
            } else {
                pc = composer;
            }
        }
        if ((n & 2) != 0) {
            pc |= 0x30;
        } else if ((composer & 0x30) == 0) {
            int changedText = ComposeChanges.changedText(composeComposer, text);
            pc |= changedText;
        }
        if ((n & 4) != 0) {
            pc |= 0x180;
        } else if ((composer & 0x180) == 0) {
            int changedSimple2 = ComposeChanges.changedModifierAlt(composeComposer, modifier);
            pc |= changedSimple2;
        }
        // 0x93 takes bit 0x1 and one bit from each of the three fields. The body is skipped only
        // when the masked value is 0x92 (146) and skipping() is true.
        if (!((pc & 0x93) == 146 && composeComposer.skipping())) {
            chain = (n & 4) != 0 ? ModifierChain.EMPTY : modifier;
            // The three masks together equal pc & 0x3FE, so the fields pass through unshifted and
            // bit 0x1 is dropped.
            SimpleRenderer.render(composeComposer, chain, state, text, (pc & 14) | (pc & 112) | (pc & 896), 8, 0L);
        } else {
            composeComposer.skipToGroupEnd();
        }
        ComposeScope scope = composeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateCallback = new RenderCallbackB(chain, state, text, composer, n);
        }
    }
}
