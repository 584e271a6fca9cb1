package app.media;

/**
 * The signed-in account's state that feature gates are read against: config values and gates
 * are looked up for this account.
 */
public class AccountState {
}
