package app.media;

/** A named, versioned feature of a service API, which a client requires and a service offers. */
public final class ApiFeature {
    public final String name;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ApiFeature)) {
            return false;
        }
        ApiFeature feature = (ApiFeature) other;
        return this.name.equals(feature.name) && this.version == feature.version;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + Long.hashCode(this.version);
    }

    @Override
    public String toString() {
        return this.name + " v" + this.version;
    }
}
