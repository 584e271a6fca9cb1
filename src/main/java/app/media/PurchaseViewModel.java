/*
 * Turns the repository handler's current list kind into a DisplayState and publishes it through
 * the inherited stateData holder. publishState branches on the handler: a NamedList yields a state
 * with a localized, capitalized title and a retry link that captures this model and the handler, a
 * RangeList yields a titleless state, and any other kind raises an exception. Both successful
 * branches build the same primary and secondary DisplayOptions pair.
 */
package app.media;

import android.content.Context;
import kotlin.jvm.functions.Function0;

public final class PurchaseViewModel extends CacheState {
    /**
     * Masked text for two messages: entries 0..52 label the null check on the capitalized
     * character, and entries 53..75 the exception for unsupported handler kinds.
     */
    private static short[] ENCODED = {-6166, -6159, -6168, -6168, -6236, -6169, -6171, -6166, -6166, -6165, -6160, -6236,
            -6170, -6175, -6236, -6169, -6171, -6153, -6160, -6236, -6160, -6165, -6236, -6166, -6165, -6166, -6231,
            -6166, -6159, -6168, -6168, -6236, -6160, -6147, -6156, -6175, -6236, -6162, -6171, -6158, -6171, -6230,
            -6168, -6171, -6166, -6173, -6230, -6185, -6160, -6154, -6163, -6166, -6173, -7831, -7854, -7857, -7863,
            -7860, -7860, -7853, -7858, -7864, -7847, -7848, -7908, -7861, -7851, -7848, -7845, -7847, -7864, -7908,
            -7864, -7867, -7860, -7847};
    public static final CacheInitializer EMPTY_STATE = new CacheInitializer(0);
    public final ServiceBinding repository;
    /**
     * Fixed to CacheKey.DEFAULT by the constructor and used as the display key of the NamedList
     * state.
     */
    public final CacheKey purchaseMode;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PurchaseViewModel(Context appContext, CacheDirectory directory, ServiceBinding repository) {
        super(appContext, directory);
        this.repository = repository;
        this.purchaseMode = CacheKey.DEFAULT;
    }

    public void publishState(StateVariant variant) {
        // The handler is read once per call, so each publish reflects whichever list kind the
        // repository holds at that moment.
        ListKind shopPolicy = this.repository.handler;
        DisplayState displayState;
        if (shopPolicy instanceof NamedList) {
            Context appContext = ((CacheBase) this).context;
            Object[] args = new Object[1];
            String title = ((NamedList) shopPolicy).label;
            // Empty labels skip capitalization and are formatted unchanged; for the label "abc",
            // the builder receives CaseFormatter.upperCase("a") and then "bc" from
            // substringFrom(title, 1).
            if (title.length() > 0) {
                // Capitalize the first character of the label
                StringBuilder builder = StringBuilders.newBuilder();
                String firstChar = String.valueOf(title.charAt(0));
                SharedChecks.checkNotNull(firstChar, decode(0, 53, -6268));
                StringBuilder capitalized = builder.append(CaseFormatter.upperCase(firstChar));
                title = StringBuilders.appendAndToString(Substrings.substringFrom(title, 1), capitalized);
            }
            args[0] = title;
            // The capitalized label is the single format argument of the string resource, and the
            // formatted result becomes the state title.
            String title1 = appContext.getString(2131900479, args);
            SharedChecks.checkNotNullValue(title1);
            Integer displayMode = SharedConstants.SLOT_6;
            // The title size is carried as the raw bits of 6.0, like the bit-encoded doubles
            // computePrice stores; the RangeList branch uses ValueDefaults.unspecified() instead.
            long titleSize = Double.doubleToRawLongBits(6.0);
            CacheKey mode = this.purchaseMode;
            Dimension background = Dimension.BACKGROUND;
            TextAlignment primaryStyle = TextAlignment.PRIMARY;
            Dimension primaryColor = Dimension.PRIMARY_CONTENT;
            Integer iconMode = SharedConstants.SLOT_0;
            Integer sizeMode = SharedConstants.SLOT_45;
            NoOpAction noOp = NoOpAction.INSTANCE;
            // The title options carry no text and a NoOpAction click handler; messageSpec below
            // copies their alternate style, colour, text, icon and size modes and click handler,
            // but swaps in the secondary style and colour.
            DisplayOptions titleSpec = new DisplayOptions(primaryStyle, null, primaryColor, null, null, iconMode, sizeMode, noOp, 2131900458);
            Dimension secondaryColor = Dimension.SECONDARY_CONTENT;
            TextAlignment secondaryStyle = TextAlignment.SECONDARY;
            Dimension alternateColor = titleSpec.alternateColor;
            Integer copiedIconMode = titleSpec.iconMode;
            Integer copiedSizeMode = titleSpec.sizeMode;
            CharSequence text = titleSpec.text;
            Function0 onClick = titleSpec.onClick;
            TextAlignment alternateStyle = titleSpec.alternateStyle;
            DisplayOptions messageSpec = new DisplayOptions(secondaryStyle, alternateStyle, secondaryColor, alternateColor, text, copiedIconMode, copiedSizeMode, onClick, 2131900458);
            String retryLabel = SharedChecks.getString(appContext, 2131900460);
            TextAlignment linkStyle = TextAlignment.LINK;
            // The retry action is constructed with this model and the handler read above, and sits
            // in a LINK-styled ContentSpec with the retry label.
            RetryAction retryAction = new RetryAction(this, shopPolicy);
            Integer fontFamily = SharedConstants.SLOT_24;
            Dimension linkColor = Dimension.LINK_CONTENT;
            ContentSpec content = new ContentSpec(linkStyle, secondaryColor, linkColor, null, iconMode, fontFamily, retryLabel, retryAction, true);
            DismissPolicy dismissPolicy = DismissPolicy.INSTANCE;
            // The NamedList state passes purchaseMode and the content link, while the RangeList
            // state below passes CacheKey.DEFAULT directly, null content and an empty title.
            displayState = new DisplayState(null, null, null, mode, content, messageSpec, dismissPolicy, background, title1, null, displayMode, titleSize, false,
                    false, true, true, false, false);
        } else {
            // Handlers that are neither NamedList nor RangeList stop here with an exception, so
            // stateData is left unchanged.
            if (!(shopPolicy instanceof RangeList)) {
                throw StringBuilders.createException(decode(53, 76, -7876));
            }
            Dimension background = Dimension.BACKGROUND;
            TextAlignment primaryStyle = TextAlignment.PRIMARY;
            Dimension primaryColor = Dimension.PRIMARY_CONTENT;
            Integer iconMode = SharedConstants.SLOT_0;
            Integer sizeMode = SharedConstants.SLOT_45;
            NoOpAction noOp = NoOpAction.INSTANCE;
            DisplayOptions titleSpec = new DisplayOptions(primaryStyle, null, primaryColor, null, null, iconMode, sizeMode, noOp, 2131900458);
            Dimension secondaryColor = Dimension.SECONDARY_CONTENT;
            TextAlignment secondaryStyle = TextAlignment.SECONDARY;
            Dimension alternateColor = titleSpec.alternateColor;
            Integer copiedIconMode = titleSpec.iconMode;
            Integer copiedSizeMode = titleSpec.sizeMode;
            CharSequence text = titleSpec.text;
            Function0 onClick = titleSpec.onClick;
            TextAlignment alternateStyle = titleSpec.alternateStyle;
            DisplayOptions messageSpec = new DisplayOptions(secondaryStyle, alternateStyle, secondaryColor, alternateColor, text, copiedIconMode, copiedSizeMode, onClick, 2131900458);
            // Uses display mode SLOT_7 where the NamedList branch uses SLOT_6.
            Integer displayMode = SharedConstants.SLOT_7;
            long titleSize = ValueDefaults.unspecified();
            CacheKey mode2 = CacheKey.DEFAULT;
            DismissPolicy dismissPolicy = DismissPolicy.INSTANCE;
            displayState = new DisplayState(null, null, null, mode2, null, messageSpec, dismissPolicy, background, "", null, displayMode, titleSize, false, false, true, true,
                    false, false);
        }
        ((CacheBase) this).stateData.setValue(displayState);
    }
}
