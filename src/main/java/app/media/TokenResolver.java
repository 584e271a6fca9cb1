package app.media;

/** Gives a design token's value (a size, in the theme's units). */
public interface TokenResolver {
    double resolve(Integer token);
}
