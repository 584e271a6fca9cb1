package garteto.tasks;

/**
 * Where the analytics account keeps the user profile that the profile parser reads.
 */
public class ProfileStore {
}
