package app.media;

/** A COSE algorithm, by its number. */
public interface TypeCode {
    int getCode();
}
