// Stand-in for the messenger's phone user id (com.whatsapp.jid.PhoneUserJid), which no registry serves: a Parcelable holding the user's digits.
package com.whatsapp.jid;

import android.os.Parcel;
import android.os.Parcelable;

/** A user of the messenger, named by the digits of their phone number. */
public final class PhoneUserJid implements Parcelable {
    public static final Parcelable.Creator<PhoneUserJid> CREATOR = new Parcelable.Creator<PhoneUserJid>() {
        @Override
        public PhoneUserJid createFromParcel(Parcel parcel) {
            return new PhoneUserJid(parcel.readString());
        }

        @Override
        public PhoneUserJid[] newArray(int size) {
            return new PhoneUserJid[size];
        }
    };

    public final String user;

    public PhoneUserJid(String user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(user);
    }
}
