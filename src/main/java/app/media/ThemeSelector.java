/*
 * Chooses between two theme resources by name. A name that matches any pattern built from a
 * resource string array selects the dark theme; any other name gets the default. The constructor
 * creates both themes through ThemeFactory and builds one TextPattern per array entry by wrapping
 * each name in a fixed prefix and suffix. select then tests the name against the patterns in array
 * order.
 */
package app.media;

import android.content.Context;

import com.homebutton.tton.easytouci.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ThemeSelector {
    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {5409, 5457, 5461, 5463, 5411, 5405, 1363, 1389, 1318, 1313, 1317, 1323};
    public final ThemeResource defaultTheme;
    public final ThemeResource darkTheme;
    public final String[] themeNames;
    public final List matchers;

    public ThemeSelector(Context context, CacheDirectory cacheDirectory) {
        Integer primary = SharedConstants.PRIMARY;
        ThemeFactory factory = ThemeFactory.INSTANCE;
        ThemeResource primaryTheme = factory.create(context, cacheDirectory, primary);
        // A null theme from the factory fails here, so neither theme field is ever null after
        // construction.
        SharedChecks.checkNotNullValue(primaryTheme);
        this.defaultTheme = primaryTheme;
        ThemeResource secondaryTheme = factory.create(context, cacheDirectory, SharedConstants.SECONDARY);
        SharedChecks.checkNotNullValue(secondaryTheme);
        this.darkTheme = secondaryTheme;
        String[] names = context.getResources().getStringArray(R.attr.actionModeTheme);
        SharedChecks.checkNotNullValue(names);
        this.themeNames = names;
        int themeCount = this.themeNames.length;
        // Sized to the name count, so each array entry yields exactly one matcher, in the same
        // order.
        ArrayList matcherList = ArrayFactory.newArrayList(themeCount);

        for(int i = 0; i < themeCount; ++i) {
            String themeName = this.themeNames[i];
            StringBuilder builder = StringBuilders.newBuilder();
            builder.append(ThemeSelector.decode(0, 6, 5503));
            builder.append(themeName);
            String pattern = StringBuilders.appendAndBuild(ThemeSelector.decode(6, 12, 1295), builder);
            matcherList.add(new TextPattern(pattern, PatternOption.STANDARD));
        }

        this.matchers = matcherList;
    }

    public final ThemeResource select(String name) {
        SharedChecks.checkParameter(name, 0);
        List matcherList = this.matchers;
        // A List is always a Collection, so this reduces to a non-empty check; an empty list skips
        // the loop and returns the default.
        if (!(matcherList instanceof Collection) || !matcherList.isEmpty()) {
            for (TextPattern matcher : (List<TextPattern>) matcherList) {
                // The first matching pattern ends the search; which pattern matched does not
                // matter, since every match returns the dark theme.
                if (matcher.matches(name)) {
                    return this.darkTheme;
                }
            }
        }
        return this.defaultTheme;
    }

}
