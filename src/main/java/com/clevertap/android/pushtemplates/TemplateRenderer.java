package com.clevertap.android.pushtemplates;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * A push notification's template values, read from its payload: the texts (c title, d message,
 * e expanded message, M subtitle), the images (f picture and g big image URLs, I large icon,
 * u small icon resource) and the colours (h title, i message, r background, F meta).
 */
public class TemplateRenderer {
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String r;
    public String F;
    public String M;
    public Bitmap I;
    public int u;

    public TemplateRenderer(Context context, Bundle extras) {
        c = extras.getString("title");
        d = extras.getString("message");
        e = extras.getString("message_expanded");
        M = extras.getString("subtitle");
        f = extras.getString("picture");
        g = extras.getString("big_image");
        h = extras.getString("title_color");
        i = extras.getString("message_color");
        r = extras.getString("background_color");
        F = extras.getString("meta_color");
        u = context.getApplicationInfo().icon;
    }
}
