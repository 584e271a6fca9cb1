// Stand-in for the FIDO library's authenticator transports, as the passkey request options read them by name.
package com.google.android.gms.fido.common;

import app.media.TransportException;

public enum Transport {
    USB("usb"),
    NFC("nfc"),
    BLE("ble"),
    SMART_CARD("smart-card"),
    HYBRID("hybrid"),
    INTERNAL("internal");

    private final String name;

    Transport(String name) {
        this.name = name;
    }

    public static Transport fromString(String name) throws TransportException {
        for (Transport transport : values()) {
            if (transport.name.equals(name)) {
                return transport;
            }
        }
        throw new TransportException(name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
