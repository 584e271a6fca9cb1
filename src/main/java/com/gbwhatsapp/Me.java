package com.gbwhatsapp;

/**
 * The signed-in user: the country calling code and the national number of their phone.
 */
public class Me {
    public final String cc;
    public final String number;

    public Me(String cc, String number) {
        this.cc = cc;
        this.number = number;
    }
}
