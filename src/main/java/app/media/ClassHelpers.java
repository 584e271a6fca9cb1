package app.media;

public abstract class ClassHelpers {
    // True when other is of exactly the same class as self.
    public static boolean sameClass(Object self, Object other) {
        return self.getClass() == other.getClass();
    }
}
