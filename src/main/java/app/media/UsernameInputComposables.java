/*
 * Draws a username text field and a status indicator with Compose-style restart groups, change
 * masks and remembered values. UsernameInputField turns its caller's change bits i and default
 * bits i2 into one mask, skips all work when every argument is unchanged, and otherwise fills in
 * defaults. It then remembers a TextFieldValue and a UsernameState across recompositions, builds
 * the field with submit, clear and change actions, and starts a one-time effect on the
 * UsernameState. StatusIndicator picks nothing, a spacer or an icon from the ordinal of the state.
 */
package app.media;

import com.gbwhatsapp.profile.compose.UsernameInputFieldKt$UsernameInputField$6$1;
import kotlin.jvm.functions.Function2;

public abstract class UsernameInputComposables {
    public static final void UsernameInputField(ComposeComposer composer, ModifierChain modifierChain, StatusType state, String str, String str2, String str3, ErrorCallback2 errorCallback2, int i, int i2) {
        ErrorCallback2 errorCallback22;
        String str4;
        String str5;
        StatusType statusType;
        String str6;
        composer.startRestartGroup(1763977403);
        int i5 = i2 & 1;
        // Each argument owns three bits of changed, starting at bit 1 for modifierChain, then str
        // at 4, state at 7, str2 at 10, str3 at 13 and the callback at 16. A defaulted argument
        // gets all its bits set, so it is never compared.
        int changed = i5 != 0 ? i | 6 : (i & 6) == 0 ? ComposeChanges.changed(composer, modifierChain) | i : i;
        int i6 = i2 & 2;
        if (i6 != 0) {
            changed |= 48;
        } else if ((i & 48) == 0) {
            changed |= ComposeChanges.changedString(composer, str);
        }
        int i7 = i2 & 4;
        if (i7 != 0) {
            changed |= 384;
        } else if ((i & 384) == 0) {
            changed |= ComposeChanges.changedObject(composer, state);
        }
        int i8 = i2 & 8;
        if (i8 != 0) {
            changed |= 3072;
        } else if ((i & 3072) == 0) {
            changed |= ComposeChanges.changedNullableString(composer, str2);
        }
        if ((i & 24576) == 0) {
            // 8192 is str3's unchanged bit and 16384 its changed bit; a str3 flagged as defaulted
            // in i2 counts as unchanged.
            changed |= (i2 & 16) == 0 ? composer.changed(str3) ? 16384 : 8192 : 8192;
        }
        int i9 = i2 & 32;
        if (i9 != 0) {
            changed |= 196608;
        } else if ((i & 196608) == 0) {
            changed |= ComposeChanges.changedCallback(composer, errorCallback2);
        }
        // 74899 masks bit 0 and the low bit of each slot. The result 74898 means bit 0 is clear
        // and every slot reads unchanged or static, and only then, if the composer allows
        // skipping, is the body skipped.
        if ((74899 & changed) != 74898 || !composer.getSkipping()) {
            composer.startDefaults();
            // Defaults are filled in only when bit 0 of i is clear or the composer reports them
            // invalid; otherwise the previous values are kept.
            if ((i & 1) == 0 || composer.getDefaultsInvalid()) {
                int i10 = i2 & 16;
                if (i5 != 0) {
                    modifierChain = ModifierChain.INSTANCE;
                }
                if (i6 != 0) {
                    str = decode(20, 28, -8299);
                }
                if (i7 != 0) {
                    state = StatusType.DEFAULT;
                }
                if (i8 != 0) {
                    str2 = decode(28, 54, -8969);
                }
                if (i10 != 0) {
                    str3 = StringResources.get(composer, 2131898829);
                    // -57345 clears bits 13 to 15, str3's slot, because a text read from resources
                    // can't be known unchanged.
                    changed &= -57345;
                }
                if (i9 != 0) {
                    errorCallback2 = NoOpCallback.INSTANCE;
                }
                str4 = str3;
                errorCallback22 = errorCallback2;
                str5 = str2;
                statusType = state;
                str6 = str;
            } else {
                composer.skipToGroupEnd();
                str4 = str3;
                errorCallback22 = errorCallback2;
                str5 = str2;
                statusType = state;
                str6 = str;
                if ((i2 & 16) != 0) {
                    // The same clearing applies when the previous defaults are kept, so a
                    // defaulted str3 is never treated as unchanged.
                    changed &= -57345;
                }
            }
            composer.endDefaults();
            // rememberCached pairs with the endReplaceableGroup below. The state is built only on
            // first composition, so a later str does not reset the typed text.
            Object rememberCached = SharedHelpers.rememberCached(composer, 99136296);
            if (rememberCached == ComposeEmpty.INSTANCE) {
                int length = str6.length();
                // The selection is collapsed at the end of the text: for "abc", length 3, both
                // ends are 3.
                rememberCached = StateFactory.mutableStateOf(new TextFieldValue(str6, TextRangeUtils.pack(length, length)));
                composer.updateValue(rememberCached);
            }
            MutableStateHolder mutableState = (MutableStateHolder) rememberCached;
            composer.endReplaceableGroup();
            Object rememberCached2 = SharedHelpers.rememberCached(composer, 99141139);
            if (rememberCached2 == ComposeEmpty.INSTANCE) {
                rememberCached2 = new UsernameState();
                composer.updateValue(rememberCached2);
            }
            UsernameState usernameState = (UsernameState) rememberCached2;
            composer.endReplaceableGroup();
            ModifierChain merged = ModifierUtils.tagged(composer, ModifierMerger.merge(modifierChain, usernameState), decode(0, 20, -6157), 48);
            TextFieldValue textFieldValueState = (TextFieldValue) mutableState.getValue();
            boolean z = SharedHelpers.equalsValue(statusType, StatusType.ERROR);
            DefaultImeAction imeAction = DefaultImeAction.INSTANCE;
            composer.startReplaceableGroup(99152927);
            // 458752 selects the callback slot, bits 16 to 18, and 131072 is its changed value.
            // SubmitAction is rebuilt only when the callback changed or nothing was remembered, so
            // it never keeps an outdated callback.
            boolean changed2 = SharedHelpers.equalsInt(458752 & changed, 131072);
            Object submitValue = composer.rememberedValue();
            if (changed2 || submitValue == ComposeEmpty.INSTANCE) {
                submitValue = new SubmitAction(mutableState, errorCallback22);
                composer.updateValue(submitValue);
            }
            ErrorCallback2 submitAction = (ErrorCallback2) submitValue;
            composer.endReplaceableGroup();
            // (changed >> 6) & 896 moves str3's slot from bits 13 to 15 down to bits 7 to 9, and
            // changed & 7168 keeps str2's slot at bits 10 to 12 in the mask handed on.
            TextFieldCore.invoke(null, null, null, composer, merged, textFieldValueState, str4, str5, null, imeAction, submitAction, LambdaCache.remember(composer, new ClearAction(mutableState), -1917561930), LambdaCache.remember(composer, new TextChangeAction(mutableState, statusType, str5), -1681392107), 0, 0, (changed >> 6) & 896 | 100663296 | (changed & 7168), 221184, 212144, false, false, z, false);
            kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
            Object rememberCached3 = SharedHelpers.rememberCached(composer, 99167703);
            if (rememberCached3 == ComposeEmpty.INSTANCE) {
                rememberCached3 = new UsernameInputFieldKt$UsernameInputField$6$1(usernameState, null);
                composer.updateValue(rememberCached3);
            }
            Function2 block = (Function2) rememberCached3;
            composer.endReplaceableGroup();
            // Keyed on Unit, the effect block starts once when the field enters composition and is
            // not restarted on later recompositions.
            ComposeEffects.LaunchedEffect(composer, unit2, block);
            // The resolved values are written back so the restart scope below captures the
            // defaults actually used.
            str3 = str4;
            errorCallback2 = errorCallback22;
            str2 = str5;
            state = statusType;
            str = str6;
        } else {
            composer.skipToGroupEnd();
        }
        ComposeScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // ScopeUpdater is stored with the current arguments and both masks i and i2.
            updateScope.updateBlock = new ScopeUpdater(modifierChain, state, str, str2, str3, errorCallback2, i, i2);
        }
    }

    public static final void StatusIndicator(ComposeComposer composer, StatusType state, String str, String str2, int i) {
        int i2;
        composer.startRestartGroup(37890843);
        if ((i & 6) == 0) {
            i2 = ComposeChanges.changed(composer, state) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ComposeChanges.changedString(composer, str);
        }
        if ((i & 384) == 0) {
            i2 |= ComposeChanges.changedObject(composer, str2);
        }
        if ((i2 & 147) != 146 || !composer.getSkipping()) {
            // Each branch opens a group with its own key, so a change of state replaces the
            // content, and the endReplaceableGroup after the switch closes whichever group was
            // opened. Ordinal 0 and any ordinal past 3 draw nothing.
            switch (state.ordinal()) {
                case 0:
                    composer.startReplaceableGroup(-1124918403);
                    break;
                case 1:
                    composer.startReplaceableGroup(-512672727);
                    SpacerComposable.AnimatedSpacer(composer, ModifierUtils.tagged(composer, ModifierChain.INSTANCE, decode(96, 129, -5792), 54), StatusSize.MEDIUM, 48, 0);
                    break;
                case 2:
                    composer.startReplaceableGroup(-512457587);
                    // i2 & 112 hands on str's slot, bits 4 to 6, which matches the place of str
                    // among the icon's arguments.
                    IconButtonCore.invoke(composer, ModifierUtils.tagged(composer, TextSizeUtil.sized(ModifierChain.INSTANCE, 24.0f), decode(73, 96, -9956), 48), ResourceProvider.drawable(composer, 2131233459), str, i2 & 112, 0, MeasureUnits.density(composer, DensityProvider.INSTANCE));
                    break;
                case 3:
                    composer.startReplaceableGroup(-512096809);
                    // (i2 >> 3) & 112 moves str2's slot from bits 7 to 9 into bits 4 to 6, the
                    // same position the ordinal-2 icon gives str.
                    IconButtonCore.invoke(composer, ModifierUtils.tagged(composer, TextSizeUtil.sized(ModifierChain.INSTANCE, 24.0f), decode(54, 73, -835), 48), ResourceProvider.drawable(composer, 2131233500), str2, (i2 >> 3) & 112, 0, MeasureUnits.pixels(composer, DensityProvider.INSTANCE));
                    break;
                default:
                    composer.startReplaceableGroup(-511798775);
                    break;
            }
            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ComposeScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateBlock = new StatusScopeUpdater(state, str, str2, i);
        }
    }

    private static short[] obfuscatedChars = {
            -6266, -6272, -6250, -6271, -6243, -6254, -6242, -6250, -6228, -6246, -6243, -6269, -6266, -6265, -6228, -6251, -6246, -6250, -6241, -6249, -8234, -8198,
            -8198, -8199, -8256, -8218, -8208, -8217, -9053, -9057, -9058, -9084, -9001, -9086, -9084, -9070, -9083, -9063, -9066, -9062, -9070, -9001, -9058, -9084,
            -9001, -9066, -9087, -9066, -9058, -9061, -9066, -9067, -9061, -9070, -824, -818, -808, -817, -813, -804, -816, -808, -798, -808, -817, -817, -814, -817,
            -798, -812, -802, -814, -813, -9879, -9873, -9863, -9874, -9870, -9859, -9871, -9863, -9917, -9859, -9878, -9859, -9867, -9872, -9859, -9858, -9872, -9863,
            -9917, -9867, -9857, -9869, -9870, -5867, -5869, -5883, -5870, -5874, -5887, -5875, -5883, -5825, -5879, -5874, -5872, -5867, -5868, -5825, -5872, -5870, -5873,
            -5881, -5870, -5883, -5869, -5869, -5825, -5879, -5874, -5884, -5879, -5885, -5887, -5868, -5873, -5870
    };

    // Rebuilds a string from obfuscatedChars[offset..length) XORed with mask.
    private static String decode(int offset, int length, int mask) {
        // offset and length are start and end indices; the ranges used here follow one another
        // from 0 to 129, and decode(20, 28, m) yields eight chars.
        char[] decoded = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            decoded[i] = (char) (obfuscatedChars[offset + i] ^ mask);
        }
        return new String(decoded);
    }

}
