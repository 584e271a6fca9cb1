package app.media;

import com.whatsapp.jid.PhoneUserJid;

/**
 * Reads the phone user that a card value names: its digits.
 */
public final class CharsetResolver {
    private CharsetResolver() {}

    public static PhoneUserJid resolve(String value) throws DecodeException {
        String user = value.trim();
        if (user.isEmpty() || !user.chars().allMatch(Character::isDigit)) {
            throw new DecodeException("Not a phone user: " + value);
        }
        return new PhoneUserJid(user);
    }
}
