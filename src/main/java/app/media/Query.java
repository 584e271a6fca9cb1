package app.media;

import X.GBv;

import java.util.List;

/** A query that a script runs: its schema, its arguments, its compiled form and a copy bound to another scope. */
public interface Query extends Resolvable {
    QuerySchema getSchema();

    Resolvable withArguments(List args);

    /** Compiles what the query still needs before it runs. */
    void initialize();

    /** The query's interpreted form. */
    GBv unwrap();

    Resolvable resolve(QuerySchema scope, List path);
}
