package app.media;

/** The schema that a query's names resolve against. */
public class QuerySchema {
}
