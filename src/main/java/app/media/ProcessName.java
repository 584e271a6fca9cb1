package app.media;

/** This process's name after the package's ':' (null for the default process, the one named after the package). */
public final class ProcessName {
    public static final ProcessName DEFAULT = new ProcessName(null);
    public final String name;

    public ProcessName(String name) {
        this.name = name;
    }

    /** The process named fullName in the app packageName. */
    public static ProcessName of(String packageName, String fullName) {
        if (fullName == null || fullName.equals(packageName)) {
            return DEFAULT;
        }
        int colon = fullName.indexOf(':');
        return new ProcessName(colon >= 0 ? fullName.substring(colon + 1) : fullName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProcessName && SharedChecks.areEqual(this.name, ((ProcessName) other).name);
    }

    @Override
    public int hashCode() {
        return this.name == null ? 0 : this.name.hashCode();
    }
}
