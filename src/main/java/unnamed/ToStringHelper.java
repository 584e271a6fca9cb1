package unnamed;

import java.util.List;

/** Text helper of the generated toString methods: a list field between a prefix and the closing text. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String wrapList(String prefix, String suffix, List<?> list) {
        return Appenders.wrap(prefix, suffix, list);
    }
}
