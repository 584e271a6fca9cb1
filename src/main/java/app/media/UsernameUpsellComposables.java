/*
 * Compose UI for a username upsell screen, written directly against the composer. Each function
 * opens a restart group and tests its parameters' change bits to decide whether it may skip. It
 * then lays out row and column nodes and, when a scope is returned, registers a restarter that
 * re-invokes it with the same arguments. UsernameUpsellContent reads the view model's uiState and
 * shows UpsellImagePreview and three fixed option rows. It then shows an extra row and a divider
 * plus UpsellIconRow, each only when the state asks for it. Change bits reach children by shifting
 * dirty so each callback's bits land in the group the child tests. Groups must open and close in
 * matching order on every path, so each conditional part sits inside a replace group that is
 * always started.
 */
package app.media;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.FillElement;

import com.gbwhatsapp.chatinfo.viewModel.UsernameUpsellViewModel;
import com.homebutton.tton.easytouci.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class UsernameUpsellComposables {
    /**
     * A clickable row with a 24-unit icon beside a column of title and body text. Defaults bit 1
     * means modifierChain was not supplied, and bit 2 means onClick was not supplied. The default
     * values are filled in only on the path that composes.
     */
    public static final void UpsellIconRow(ComposeComposer composeComposer, ModifierChain modifierChain, Function0 onClick, int changed, int defaults) {
        composeComposer.startRestartGroup(-971014595);
        int modifierDefault = defaults & 1;
        // Bits 1-2 (mask 6) belong to modifierChain and bits 4-5 (mask 48) to onClick. Starting
        // from changed | 6 marks a defaulted modifier as settled. When the modifier is passed and
        // the caller left its bits at 0, they are computed from the composer instead.
        int dirty = changed | 6;
        if (modifierDefault == 0) {
            dirty = (changed & 6) == 0 ? ComposeChanges.changedModifier(composeComposer, modifierChain) | changed : changed;
        }
        int onClickDefault = defaults & 2;
        if (onClickDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= ComposeChanges.changedCallback1(composeComposer, onClick);
        }
        // Mask 19 keeps bit 0 and the low bit of each parameter group, and 18 needs bit 0 clear
        // with bits 1 and 4 set. For example, with both defaults used, dirty is changed | 6 | 48.
        // If bit 0 of changed is clear, this matches and the body is skipped when the composer
        // allows.
        if ((dirty & 19) == 18 && composeComposer.getSkipping()) {
            composeComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifierChain = ModifierChain.DEFAULT;
            }
            if (onClickDefault != 0) {
                onClick = IconRowDefaultAction.INSTANCE;
            }
            ModifierChain filled = modifierChain.then(TextSizeUtil.FILL);
            composeComposer.startReplaceGroup(-1358962768);
            // The cached click wrapper is rebuilt only when onClick's group, masked by 112, equals
            // exactly 32, or when nothing is cached yet. Otherwise the same object is reused
            // across recompositions.
            boolean onClickChanged = (dirty & 112) == 32;
            Object remembered = composeComposer.rememberedValue();
            if (onClickChanged || remembered == ComposeSlots.EMPTY) {
                remembered = new IconRowClickAction(onClick);
                composeComposer.updateRememberedValue(remembered);
            }
            Function0 rememberedClick = (Function0) remembered;
            composeComposer.endReplaceGroup();
            // The remembered wrapper is passed, not onClick itself, so the clickable modifier gets
            // a stable instance while onClick is unchanged.
            ModifierChain clickable = SharedChecks.clickable(filled, null, rememberedClick, true);
            Callback rowAlignment = Alignments.ROW;
            LayoutPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.ROW_DEFAULT, composeComposer, rowAlignment, 48);
            ComposerOptions renderOptions = (ComposerOptions) composeComposer;
            int rowKey = renderOptions.compositeKey;
            ComposeSlot rowLocals = composeComposer.getCurrentLocals();
            ModifierChain rowModifier = ModifierMaterializer.materialize(composeComposer, clickable);
            Function0 constructor = NodeUpdaters.CONSTRUCTOR;
            AndroidUtils.writeIfFlagged(composeComposer, renderOptions, constructor);
            NodeUpdater setPolicy = NodeUpdaters.SET_POLICY;
            NodeUpdater setLocals = ArrayBuilder.composeLayout(composeComposer, rowPolicy, rowLocals, setPolicy);
            NodeUpdater setKey = NodeUpdaters.SET_KEY;
            // The key updater runs while inserting, or when needsInit returns false for rowKey.
            if (renderOptions.inserting || !ArrayFiller.needsInit(composeComposer, rowKey)) {
                ArrayFiller.initNode(composeComposer, setKey, rowKey);
            }
            NodeUpdater setModifier = NodeUpdaters.SET_MODIFIER;
            ComposeEmpty.update(composeComposer, rowModifier, setModifier);
            ModifierCompanion companion = ModifierChain.DEFAULT;
            ComposeContext dimens = DimensLocal.CURRENT;
            composeComposer.consume(dimens);
            ModifierChain sized = ArrayFiller.sizeIn(composeComposer, dimens, companion, 24.0f);
            long defaultValue = FontDefaults.DEFAULT_VALUE;
            ModifierChain iconModifier = TextSizeUtil.size(sized, 24.0f);
            // The string id loaded here as the icon's description is the same id shown below as
            // the title text.
            ValueState icon = PainterResources.load(composeComposer, 2131233424);
            String description = StringResources.get(composeComposer, 2131889434);
            ComposeContext theme = ThemeLocal.CURRENT;
            IconViews.icon(composeComposer, iconModifier, icon, description, 0, 0, MeasureUnits.contentColor(composeComposer, theme));
            LayoutPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.COLUMN_DEFAULT, composeComposer, Alignments.COLUMN, 0);
            int columnKey = renderOptions.compositeKey;
            ComposeSlot columnLocals = composeComposer.getCurrentLocals();
            ModifierChain columnModifier = ModifierMaterializer.materialize(composeComposer, companion);
            // The column node reuses the constructor and the policy, locals, key and modifier
            // updaters fetched for the row.
            AndroidUtils.writeIfFlagged(composeComposer, renderOptions, constructor);
            ComposeEmpty.update(composeComposer, columnPolicy, setPolicy);
            ComposeEmpty.update(composeComposer, columnLocals, setLocals);
            if (renderOptions.inserting || !ArrayFiller.needsInit(composeComposer, columnKey)) {
                ArrayFiller.initNode(composeComposer, setKey, columnKey);
            }
            ComposeEmpty.update(composeComposer, columnModifier, setModifier);
            TextViews.titleText(composeComposer, null, null, StringResources.get(composeComposer, 2131889434), 0, 10, ExceptionFactory2.localValueOf(composeComposer, theme).primaryColor());
            TextViews.bodyText(composeComposer, null, null, StringResources.get(composeComposer, 2131889435), 0, 10, MeasureUnits.contentColor(composeComposer, theme));
            // These two calls close the layout nodes set up above, the column first and then the
            // row.
            composeComposer.endNode();
            composeComposer.endNode();
        }
        // The restarter keeps the original changed and defaults, so a restart re-applies the same
        // defaults rather than relying on the substituted values.
        ComposeScope scope = composeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new IconRowRestarter(modifierChain, onClick, changed, defaults);
        }
    }


    /**
     * Preview row showing the state's bitmap, or a placeholder painter when bitmap is null. Beside
     * it is a column with the title and subtitle. The row fills its width and gets symmetric
     * padding of 16 and 8.
     */
    public static final void UpsellImagePreview(ComposeComposer composeComposer, UpsellUiState state, int changed) {
        composeComposer.startRestartGroup(1001692419);
        // Only state has change bits here (mask 6). Passing 0 makes the composer compare state
        // itself. The skip test on mask 3 needs bit 1 set and bit 0 clear.
        if ((((changed & 6) == 0 ? ComposeChanges.changedModel(composeComposer, state) | changed : changed) & 3) == 2 && composeComposer.getSkipping()) {
            composeComposer.skipToGroupEnd();
        } else {
            ModifierCompanion companion = ModifierChain.DEFAULT;
            FillElement fill = TextSizeUtil.FILL;
            ComposeContext dimens = DimensLocal.CURRENT;
            composeComposer.consume(dimens);
            composeComposer.consume(dimens);
            ModifierChain padded = Paddings.symmetric(fill, 16.0f, 8.0f);
            Callback rowAlignment = Alignments.ROW;
            LayoutPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.ROW_DEFAULT, composeComposer, rowAlignment, 48);
            ComposerOptions renderOptions = (ComposerOptions) composeComposer;
            int rowKey = renderOptions.compositeKey;
            ComposeSlot rowLocals = composeComposer.getCurrentLocals();
            ModifierChain rowModifier = ModifierMaterializer.materialize(composeComposer, padded);
            Function0 constructor = NodeUpdaters.CONSTRUCTOR;
            AndroidUtils.writeIfFlagged(composeComposer, renderOptions, constructor);
            NodeUpdater setPolicy = NodeUpdaters.SET_POLICY;
            NodeUpdater setLocals = ArrayBuilder.composeLayout(composeComposer, rowPolicy, rowLocals, setPolicy);
            NodeUpdater setKey = NodeUpdaters.SET_KEY;
            if (renderOptions.inserting || !ArrayFiller.needsInit(composeComposer, rowKey)) {
                ArrayFiller.initNode(composeComposer, setKey, rowKey);
            }
            NodeUpdater setModifier = NodeUpdaters.SET_MODIFIER;
            ModifierChain imageModifier = NodeModifiers.apply(composeComposer, companion, rowModifier, setModifier);
            Bitmap bitmap = state.bitmap;
            String title;
            // The two branches use different replace-group keys, so switching between bitmap and
            // placeholder swaps the group's contents instead of reusing one branch's slots for the
            // other.
            if (bitmap != null) {
                composeComposer.startReplaceGroup(1633363391);
                BitmapImage image = new BitmapImage(bitmap);
                // Title is read from state in both branches so that the text column after the
                // group can use it.
                title = state.title;
                Bitmap2.bitmapImage(composeComposer, imageModifier, image, title, 0);
            } else {
                composeComposer.startReplaceGroup(1633573664);
                ValueState placeholder = PainterResources.load(composeComposer, R.id.stretch);
                title = state.title;
                Bitmap2.image(composeComposer, null, imageModifier, null, placeholder, null, title, 0.0f, 0, 120);
            }
            composeComposer.endReplaceGroup();
            composeComposer.consume(dimens);
            // The text column is padded by 16 on its start side only, so it sits apart from the
            // image.
            ModifierChain textModifier = Paddings.absolute(fill, 16.0f, 0.0f, 0.0f, 0.0f);
            LayoutPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.COLUMN_DEFAULT, composeComposer, Alignments.COLUMN, 0);
            int columnKey = renderOptions.compositeKey;
            ComposeSlot columnLocals = composeComposer.getCurrentLocals();
            ModifierChain columnModifier = ModifierMaterializer.materialize(composeComposer, textModifier);
            AndroidUtils.writeIfFlagged(composeComposer, renderOptions, constructor);
            ComposeEmpty.update(composeComposer, columnPolicy, setPolicy);
            ComposeEmpty.update(composeComposer, columnLocals, setLocals);
            if (renderOptions.inserting || !ArrayFiller.needsInit(composeComposer, columnKey)) {
                ArrayFiller.initNode(composeComposer, setKey, columnKey);
            }
            ComposeEmpty.update(composeComposer, columnModifier, setModifier);
            TextViews.titleText(composeComposer, null, null, title, 0, 14, 0L);
            TextViews.bodyText(composeComposer, null, null, state.subtitle, 0, 14, 0L);
            composeComposer.endNode();
            composeComposer.endNode();
        }
        ComposeScope scope = composeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new UpsellImageRestarter(state, changed);
        }
    }

    /**
     * Screen body; the view model is null-checked before any group opens. Defaults bits 2, 4 and 8
     * mark the three option callbacks as not supplied. Bit 16 marks stateCallback and bit 32 marks
     * onIconRowClick, even though onIconRowClick comes first in the parameter list.
     */
    public static final void UsernameUpsellContent(ComposeComposer composeComposer, UsernameUpsellViewModel usernameUpsellViewModel, Function0 onFirstOption, Function0 onSecondOption, Function0 onThirdOption, Function0 onIconRowClick, Function1<Object, Object> stateCallback, int changed, int defaults) {
        NullChecks.checkParameter(usernameUpsellViewModel, 0);
        composeComposer.startRestartGroup(-974337331);
        // Each parameter has a bit group: view model 6, first option 48, second 384, third 3072,
        // stateCallback 24576 and icon row 196608. A defaulted callback has its whole group set.
        int dirty = changed | 6;
        if ((defaults & 1) == 0) {
            dirty = (changed & 6) == 0 ? ComposeChanges.changedModel(composeComposer, usernameUpsellViewModel) | changed : changed;
        }
        int firstDefault = defaults & 2;
        if (firstDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= ComposeChanges.changedCallback1(composeComposer, onFirstOption);
        }
        int secondDefault = defaults & 4;
        if (secondDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= ComposeChanges.changedCallback2(composeComposer, onSecondOption);
        }
        int thirdDefault = defaults & 8;
        if (thirdDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= ComposeChanges.changedCallback3(composeComposer, onThirdOption);
        }
        int stateCallbackDefault = defaults & 16;
        if (stateCallbackDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= ComposeChanges.changedErrorCallback(composeComposer, stateCallback);
        }
        int iconRowDefault = defaults & 32;
        if (iconRowDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= ComposeChanges.changedCallback4(composeComposer, onIconRowClick);
        }
        // Mask 74899 keeps bit 0 and bits 1, 4, 7, 10, 13 and 16. Matching 74898 needs bit 0 clear
        // and all six of those bits set before skipping is allowed.
        if ((dirty & 74899) == 74898 && composeComposer.getSkipping()) {
            composeComposer.skipToGroupEnd();
        } else {
            if (firstDefault != 0) {
                onFirstOption = FirstOptionDefaultAction.INSTANCE;
            }
            if (secondDefault != 0) {
                onSecondOption = SecondOptionDefaultAction.INSTANCE;
            }
            if (thirdDefault != 0) {
                onThirdOption = ThirdOptionDefaultAction.INSTANCE;
            }
            if (stateCallbackDefault != 0) {
                stateCallback = StateCallbackDefault.INSTANCE;
            }
            if (iconRowDefault != 0) {
                onIconRowClick = ContentIconRowDefaultAction.INSTANCE;
            }
            // The view model's current uiState seeds the collected state. Every later read goes
            // through state.getValue(), not the view model.
            ComposeState state = StateCollectors.collect(composeComposer, (UpsellData) usernameUpsellViewModel.uiState.getValue());
            ModifierCompanion companion = ModifierChain.DEFAULT;
            FillElement fill = TextSizeUtil.FILL;
            LayoutPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.COLUMN_DEFAULT, composeComposer, Alignments.COLUMN, 0);
            ComposerOptions renderOptions = (ComposerOptions) composeComposer;
            int columnKey = renderOptions.compositeKey;
            ComposeSlot columnLocals = composeComposer.getCurrentLocals();
            ModifierChain columnModifier = ModifierMaterializer.materialize(composeComposer, fill);
            AndroidUtils.writeIfFlagged(composeComposer, renderOptions, NodeUpdaters.CONSTRUCTOR);
            ArrayFiller.fillLayout(composeComposer, columnPolicy, columnLocals);
            NodeUpdater setKey = NodeUpdaters.SET_KEY;
            if (renderOptions.inserting || !ArrayFiller.needsInit(composeComposer, columnKey)) {
                ArrayFiller.initNode(composeComposer, setKey, columnKey);
            }
            ExceptionFactory2.emitNode(composeComposer, columnModifier);
            // Passing 0 as changed makes the preview compute its own change bits for the state.
            UpsellImagePreview(composeComposer, (UpsellUiState) state.getValue(), 0);
            String firstLabel = StringResources.get(composeComposer, 2131900450);
            // Shifting dirty left by 12 moves onFirstOption's bits 4-6 to bits 16-18, the group
            // kept by mask 458752. The next two rows shift by 9 and 6 to bring bits 7-9 and 10-12
            // there.
            OptionRows.row(composeComposer, null, PainterResources.load(composeComposer, 2131233453), null, firstLabel, onFirstOption, null, (dirty << 12) & 458752, 218, 0L, 0L);
            String secondLabel = StringResources.get(composeComposer, 2131899906);
            OptionRows.row(composeComposer, null, PainterResources.load(composeComposer, 2131233442), null, secondLabel, onSecondOption, null, (dirty << 9) & 458752, 218, 0L, 0L);
            String thirdLabel = StringResources.get(composeComposer, 2131901004);
            OptionRows.row(composeComposer, null, PainterResources.load(composeComposer, 2131233703), null, thirdLabel, onThirdOption, null, (dirty << 6) & 458752, 218, 0L, 0L);
            // This replace group is started whether or not the extra row shows, so the group order
            // is the same for both outcomes.
            composeComposer.startReplaceGroup(-856736668);
            if (((UpsellUiState) state.getValue()).showsExtraOption) {
                String extraLabel = StringResources.get(composeComposer, 2131899870);
                ValueState extraIcon = PainterResources.load(composeComposer, 2131232302);
                composeComposer.startReplaceGroup(-856729305);
                // The extra click action is rebuilt when stateCallback's group (mask 57344) equals
                // 16384 or the collected state changed. This keeps the cached action paired with
                // the current state and callback.
                boolean invalid = StringBuilders.flagsEqual(57344 & dirty, 16384) | composeComposer.changed(state);
                Object remembered = composeComposer.rememberedValue();
                if (invalid || remembered == ComposeSlots.EMPTY) {
                    remembered = new ExtraOptionClickAction(state, stateCallback);
                    composeComposer.updateRememberedValue(remembered);
                }
                Function0 onExtraOption = (Function0) remembered;
                composeComposer.endReplaceGroup();
                OptionRows.row(composeComposer, null, extraIcon, null, extraLabel, onExtraOption, null, 0, 218, 0L, 0L);
            }
            composeComposer.endReplaceGroup();
            composeComposer.startReplaceGroup(-856726294);
            if (((UpsellUiState) state.getValue()).showsIconRow) {
                ComposeContext dimens = DimensLocal.CURRENT;
                composeComposer.consume(dimens);
                Dividers.divider(composeComposer, Paddings.symmetric(fill, 0.0f, 8.0f), null, 0, 6, 0L);
                // Shifting right by 12 and masking with 112 moves onIconRowClick's bits 16-18 down
                // to 4-6, the onClick group that UpsellIconRow tests. Defaults 0 tells it both
                // arguments are supplied.
                UpsellIconRow(composeComposer, ArrayFiller.sizeIn(composeComposer, dimens, companion, 0.0f), onIconRowClick, (dirty >> 12) & 112, 0);
            }
            composeComposer.endReplaceGroup();
            composeComposer.endNode();
        }
        ComposeScope scope = composeComposer.endRestartGroup();
        if (scope != null) {
            // The restarter holds the callbacks after default substitution plus the original
            // changed and defaults, so a restart re-runs with the same inputs.
            scope.updateScope = new UsernameUpsellRestarter(usernameUpsellViewModel, onFirstOption, onSecondOption, onThirdOption, onIconRowClick, stateCallback, changed, defaults);
        }
    }
}
