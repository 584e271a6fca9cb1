package app.media;

import com.gbwhatsapp.Me;

import java.util.function.Supplier;

/**
 * Holds the signed-in user, read again from its source on refresh; null when no one is signed in.
 */
public final class AccountHolder {
    public final Supplier<Me> source;
    public Me user;

    public AccountHolder(Supplier<Me> source) {
        this.source = source;
    }

    public void refresh() {
        this.user = source.get();
    }
}
