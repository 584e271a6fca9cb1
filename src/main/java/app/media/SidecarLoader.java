package app.media;

/** Loads the window extensions' classes through the given class loader, by name. */
public final class SidecarLoader {
    public final ClassLoader loader;

    public SidecarLoader(ClassLoader loader) {
        this.loader = loader;
    }

    public Class windowExtensionsProviderClass() throws ClassNotFoundException {
        return loader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
    }

    public Class windowExtensionsClass() throws ClassNotFoundException {
        return loader.loadClass("androidx.window.extensions.WindowExtensions");
    }

    public Class windowLayoutComponentClass() throws ClassNotFoundException {
        return loader.loadClass("androidx.window.extensions.layout.WindowLayoutComponent");
    }

    public Class foldingFeatureClass() throws ClassNotFoundException {
        return loader.loadClass("androidx.window.extensions.layout.FoldingFeature");
    }

    /** The extensions' own consumer type, which vendor API level 2 and up take. */
    public Class extensionsConsumerClass() throws ClassNotFoundException {
        return loader.loadClass("androidx.window.extensions.core.util.function.Consumer");
    }
}
