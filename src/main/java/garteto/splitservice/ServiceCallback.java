package garteto.splitservice;

/**
 * Told, in place of the pending requests, when the split service's binder dies.
 */
public interface ServiceCallback {
    void onBinderDied();
}
