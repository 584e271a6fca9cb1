package garteto.splitservice;

/**
 * The callback binder that a split service request hands to the service; SplitInstallCallbackStub
 * turns each answer transaction into a call on it.
 */
public abstract class BaseCallbackStub extends SplitInstallCallbackStub {
}
