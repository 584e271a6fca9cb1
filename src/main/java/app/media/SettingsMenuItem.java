/*
 * Supplies every Described query for a family of settings menu entries (sections, plain and switch
 * toggles, share, rate, feedback, clear, logout, help, about, terms and a fallback) from one base
 * class, choosing each answer by testing the runtime type of this with chained instanceof checks.
 * Names and descriptions are decoded from the shared encodedStrings table, while titles, sub-items
 * and the icon come from Android resource ids resolved through the stored context. The only
 * mutable state is subtitle, which starts empty and changes through setSubtitle. Because
 * ToggleSwitchItem is tested inside the ToggleItem branch, a switch toggle gets answers distinct
 * from a plain toggle in every method that splits them.
 */
package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public class SettingsMenuItem implements Described {
    /**
     * Public and mutable; the constructor sets it to an empty string, and setSubtitle passes any
     * new value through checkNotNull before storing it.
     */
    public String subtitle;
    /**
     * Shared by getTitle, getSubItems and getIcon for every resource lookup; fixed at
     * construction.
     */
    public final AppContext context;

    /**
     * Consecutive segments of this table are used back to back: getName decodes ranges covering 0
     * to 247, and getDescription decodes 247 to 303, each with its own key.
     */
    private static short[] encodedStrings = {4325, 4327, 4346, 4333, 4332, 2826, 2845, 2827, 2845, 2828, 2855, 2838, 2845, 2828, 2831, 2839, 2826, 2835, 2855, 2829, 2827, 2841, 2847, 2845, 5871, 5860, 5877, 5878, 5870, 5875, 5866, 5854, 5876, 5874, 5856, 5862, 5860, 4959, 4951, 4950, 4955, 4947, 4973, 4935, 4930, 4958, 4957, 4947, 4950, 4973, 4931, 4935, 4947, 4958, 4955, 4934, 4939, 4973, 4929, 4951, 4945, 4934, 4955, 4957, 4956, 4862, 4854, 4855, 4858, 4850, 4812, 4850, 4838, 4839, 4860, 4812, 4855, 4860, 4836, 4861, 4863, 4860, 4850, 4855, 4812, 4832, 4854, 4848, 4839, 4858, 4860, 4861, 5392, 5400, 5401, 5396, 5404, 5410, 5404, 5384, 5385, 5394, 5410, 5401, 5394, 5386, 5395, 5393, 5394, 5404, 5401, 5410, 5388, 5384, 5404, 5393, 5396, 5385, 5380, 5410, 5390, 5400, 5406, 5385, 5396, 5394, 5395, 6618, 6614, 6617, 6614, 6608, 6610, 6632, 6596, 6595, 6616, 6597, 6614, 6608, 6610, 10194, 10196, 10178, 10232, 10187, 10178, 10196, 10196, 10232, 10179, 10182, 10195, 10182, 10232, 10177, 10184, 10197, 10232, 10180, 10182, 10187, 10187, 10196, 3573, 3581, 3580, 3569, 3577, 3527, 3580, 3575, 3567, 3574, 3572, 3575, 3577, 3580, 3527, 3567, 3569, 3582, 3569, 253, 245, 244, 249, 241, 207, 244, 255, 231, 254, 252, 255, 241, 244, 207, 226, 255, 241, 253, 249, 254, 247, 411, 403, 402, 415, 407, 425, 402, 409, 385, 408, 410, 409, 407, 402, 425, 411, 409, 404, 415, 410, 403, 425, 402, 407, 386, 407, 1083, 1084, 1063, 1082, 1065, 1071, 1069, 1047, 1065, 1062, 1068, 1047, 1068, 1065, 1084, 1065, 953, 946, 931, 928, 952, 933, 956, 904, 930, 932, 950, 944, 946, 6603, 6595, 6594, 6607, 6599, 6649, 6599, 6611, 6610, 6601, 6649, 6594, 6601, 6609, 6600, 6602, 6601, 6599, 6594, 6649, 6613, 6595, 6597, 6610, 6607, 6601, 6600, 8060, 8059, 8032, 8061, 8046, 8040, 8042, 8016, 8046, 8033, 8043, 8016, 8043, 8046, 8059, 8046};

    // Decodes encodedStrings[start, end) by XOR-ing each value with key.
    private static String decryptString(int start, int end, int key) {
        // The result has end minus start characters, so decryptString(0, 5, key) builds a
        // five-character string from the first five entries.
        char[] chars = new char[end-start];
        for (int i = 0; i < end-start; i++) {
            // The short is widened to int for the XOR, and the char cast keeps the low 16 bits of
            // the result.
            chars[i] = (char) (encodedStrings[start+i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public String getName() {
        // Each branch decodes its own range; a type matching none of the tests gets the last
        // range, 231 to 247.
        if (this instanceof SectionItem) {
            return decryptString(0, 5, 4245);
        } else if (this instanceof ToggleItem) {
            if (((ToggleItem) this) instanceof ToggleSwitchItem) {
                return decryptString(5, 24, 2936);
            } else {
                return decryptString(24, 37, 5761);
            }
        } else if (this instanceof ShareMenuItem) {
            return decryptString(37, 65, 4914);
        } else if (this instanceof RateItem) {
            return decryptString(65, 92, 4755);
        } else if (this instanceof FeedbackItem) {
            return decryptString(92, 127, 5501);
        } else if (this instanceof ClearItem) {
            return decryptString(127, 141, 6583);
        } else if (this instanceof LogoutItem) {
            return decryptString(141, 164, 10151);
        } else if (this instanceof HelpItem) {
            return decryptString(164, 183, 3480);
        } else if (this instanceof AboutItem) {
            return decryptString(183, 205, 144);
        } else if (this instanceof TermsItem) {
            return decryptString(205, 231, 502);
        } else {
            return decryptString(231, 247, 1096);
        }
    }

    /**
     * Switch toggles get the 247–260 text; help, about and terms get 260–287; sections, plain
     * toggles, share, rate, feedback, clear and logout reach the shared 287–303 text at the end;
     * any other type gets an empty string.
     */
    @Override
    public String getDescription() {
        // Empty branches fall through to the shared value at the end.
        if (this instanceof SectionItem) {
        } else if (this instanceof ToggleItem) {
            if (((ToggleItem) this) instanceof ToggleSwitchItem) {
                return decryptString(247, 260, 983);
            }
        } else if (this instanceof ShareMenuItem || this instanceof RateItem || this instanceof FeedbackItem || this instanceof ClearItem || this instanceof LogoutItem) {
        } else if (this instanceof HelpItem || this instanceof AboutItem || this instanceof TermsItem) {
            return decryptString(260, 287, 6566);
        } else {
            // Unlike getName, which has a decoded fallback, unmatched types return here before the
            // shared value is reached.
            return "";
        }
        return decryptString(287, 303, 7951);
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public String getTitle() {
        // Each kind maps to one string resource id; TermsItem and the fallback are split by the
        // ternary in the final else.
        if (this instanceof SectionItem) {
            return StringBuilderUtil.getString(this.context, 2131895713);
        } else if (this instanceof ToggleItem) {
            return ((ToggleItem) this) instanceof ToggleSwitchItem ? StringBuilderUtil.getString(this.context, 2131893131) : StringBuilderUtil.getString(this.context, 2131896863);
        } else if (this instanceof ShareMenuItem) {
            return StringBuilderUtil.getString(this.context, 2131896875);
        } else if (this instanceof RateItem) {
            return StringBuilderUtil.getString(this.context, 2131896715);
        } else if (this instanceof FeedbackItem) {
            return StringBuilderUtil.getString(this.context, 2131896711);
        } else if (this instanceof ClearItem) {
            return StringBuilderUtil.getString(this.context, 2131892434);
        } else if (this instanceof LogoutItem) {
            return StringBuilderUtil.getString(this.context, 2131897002);
        } else if (this instanceof HelpItem) {
            return StringBuilderUtil.getString(this.context, 2131896721);
        } else if (this instanceof AboutItem) {
            return StringBuilderUtil.getString(this.context, 2131896719);
        } else {
            return this instanceof TermsItem ? StringBuilderUtil.getString(this.context, 2131896717) : StringBuilderUtil.getString(this.context, 2131896956);
        }
    }

    @Override
    public int getViewType() {
        // Every kind reports the same view type, 5, so all of them share one row layout.
        return 5;
    }

    @Override
    public View findItemView(View view) {
        // Each kind looks up a different child id inside the given row view; every branch runs
        // checkNotNull on view first, and findViewById returns null when no child has that id.
        if (this instanceof SectionItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131437536);
        } else if (this instanceof ToggleItem) {
            if (((ToggleItem) this) instanceof ToggleSwitchItem) {
                StringBuilderUtil.checkNotNull(view, 0);
                return view.findViewById(2131435341);
            } else {
                StringBuilderUtil.checkNotNull(view, 0);
                return view.findViewById(2131436007);
            }
        } else if (this instanceof ShareMenuItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131436010);
        } else if (this instanceof RateItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131432856);
        } else if (this instanceof FeedbackItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131435999);
        } else if (this instanceof ClearItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131436019);
        } else if (this instanceof LogoutItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131436034);
        } else if (this instanceof HelpItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131436002);
        } else if (this instanceof AboutItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131436001);
        } else if (this instanceof TermsItem) {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131436000);
        } else {
            StringBuilderUtil.checkNotNull(view, 0);
            return view.findViewById(2131436037);
        }
    }

    @Override
    public boolean isExpandable() {
        // Share and feedback are the kinds that get non-empty lists from getSubItems.
        return this instanceof ShareMenuItem || this instanceof RateItem || this instanceof FeedbackItem;
    }

    @Override
    public boolean isEnabled() {
        if (this instanceof SectionItem) {
            // A section is enabled when either of two flags is on in its own config, both checked
            // under ConfigKeys.DEFAULT.
            return ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, ((SectionItem) this).config, 2784) || ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, ((SectionItem) this).config, 3641);
        } else if (this instanceof FeedbackItem) {
            InstanceSupplier configSupplier = ((FeedbackItem) this).dependencies.configSupplier;
            // The evaluator is fetched from the supplier on each check; because of
            // short-circuiting, get() runs a second time only when the first flag is off.
            return ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, (ConfigEvaluator) configSupplier.get(), 14906) || ConfigEvaluator.isEnabled(ConfigKeys.DEFAULT, (ConfigEvaluator) configSupplier.get(), 14655);
        } else {
            if (this instanceof LogoutItem) {
                // Logout follows its controller's disabled state; every kind not tested above is
                // always enabled.
                return !((LogoutItem) this).controller.isDisabled();
            }
            return true;
        }
    }

    @Override
    public void setSubtitle(String str) {
        StringBuilderUtil.checkNotNull(str, 0);
        this.subtitle = str;
    }

    /**
     * Uses the context from AppContextProvider for callers that have none.
     */
    public SettingsMenuItem() {
        this(AppContextProvider.getAppContext());
    }

    public SettingsMenuItem(AppContext appContext) {
        // Runs before the field assignments, so checkNotNull sees the argument before it is
        // stored.
        StringBuilderUtil.checkNotNull(appContext, 1);
        this.context = appContext;
        // Starting with an empty string means getSubtitle returns an empty value, not null, until
        // setSubtitle is called.
        this.subtitle = "";
    }

    @Override
    public List getSubItems() {
        // Builds a list from two resolved strings: the first is passed directly, the second is
        // placed in rest[0], and 1 is passed as the count of entries taken from rest.
        if (this instanceof ShareMenuItem) {
            String[] rest = ArrayUtil.newStringArray();
            rest[0] = StringBuilderUtil.getString(this.context, 2131896852);
            return StringBuilderUtil.buildList(StringBuilderUtil.getString(this.context, 2131896849), rest, 1);
        } else if (this instanceof FeedbackItem) {
            String[] rest = ArrayUtil.newStringArray();
            rest[0] = StringBuilderUtil.getString(this.context, 2131896713);
            return StringBuilderUtil.buildList(StringBuilderUtil.getString(this.context, 2131896712), rest, 1);
        } else {
            // All other kinds, rate included, get the shared EmptyListHolder.INSTANCE.
            return EmptyListHolder.INSTANCE;
        }
    }

    @Override
    public Drawable getIcon() {
        // Every kind shows the same drawable, resolved against the stored context's baseContext.
        return IconLoader.getDrawable(this.context.baseContext, 2131231958);
    }

    @Override
    public boolean isDismissible() {
        // Logout is the only kind that reports itself as not dismissible.
        return !(this instanceof LogoutItem);
    }

}
