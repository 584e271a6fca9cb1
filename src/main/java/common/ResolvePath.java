package common;

import java.util.Map;

/** One item of a label filter: its key, its parameters as text, and its flag. */
public final class ResolvePath {
    public final ValueKey key;
    public final Map params;
    public final boolean flag;

    public ResolvePath(ValueKey key, Map params, boolean flag) {
        this.key = key;
        this.params = params;
        this.flag = flag;
    }
}
