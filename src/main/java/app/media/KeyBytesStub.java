package app.media;

/** The binder stub of a key that hands out its encoded bytes (code 1) and their hash (code 2). */
public abstract class KeyBytesStub extends BundleResultStub {
}
