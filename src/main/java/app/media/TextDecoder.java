package app.media;

import com.whatsapp.jid.PhoneUserJid;

/**
 * The text that a card shows for a phone user: its number in international form.
 */
public final class TextDecoder {
    private TextDecoder() {}

    public static String decode(PhoneUserJid jid) {
        return "+" + jid.user;
    }
}
