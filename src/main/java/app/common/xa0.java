package app.common;

/**
 * A SQL statement whose parameters are bound by 1-based index: S binds NULL and w binds text.
 */
public interface xa0 {
    void S(int index);

    void w(int index, String value);
}
