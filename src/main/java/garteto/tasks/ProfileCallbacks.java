package garteto.tasks;

/**
 * The callbacks that are told when the analytics account's user profile changes.
 */
public class ProfileCallbacks {
}
