// Stand-in for the messenger's user id (com.whatsapp.jid.UserJid), which no registry serves: the user's raw id.
package com.whatsapp.jid;

/** A user of the messenger, named by their raw id. */
public class UserJid extends Jid {
    public final String rawString;

    public UserJid(String rawString) {
        this.rawString = rawString;
    }

    @Override
    public String getRawString() {
        return rawString;
    }

    @Override
    public String toString() {
        return rawString;
    }
}
