package garteto.binder;

/**
 * Constants of the app's binder interfaces: the marker written before a parcelable argument that
 * is present.
 */
public final class InterfaceConstants {
    public static final int marker = 1;

    private InterfaceConstants() {
    }
}
