package app.media;

import java.util.List;

/** The scope and the extra entries that a query runs with. */
public final class QueryContext {
    public final QuerySchema scope;
    public final List entries;

    public QueryContext(QuerySchema scope, List entries) {
        this.scope = scope;
        this.entries = entries;
    }

    /**
     * This context with the given scope and entries; a null one keeps this context's own. Returns
     * this when nothing would change, so callers can compare by identity.
     */
    public QueryContext rebind(QuerySchema scope, List entries) {
        QuerySchema newScope = scope != null ? scope : this.scope;
        List newEntries = entries != null ? entries : this.entries;
        if (newScope == this.scope && newEntries == this.entries) {
            return this;
        }
        return new QueryContext(newScope, newEntries);
    }
}
