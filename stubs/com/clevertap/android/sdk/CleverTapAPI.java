// Stand-in for the CleverTap analytics SDK's client: a plain sink that keeps the profile, counters, push token and events it is handed in memory.
package com.clevertap.android.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.pushtemplates.TemplateRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CleverTapAPI {
    private static final Map<String, CleverTapAPI> instances = new HashMap<>();
    private static CleverTapAPI defaultInstance;

    // The instance's state: its profile (f) and its push providers (p).
    public final CoreState b = new CoreState();
    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    private CleverTapAPI() {
    }

    // The instance of the account that config names, made on first call; the first one made is the default.
    public static synchronized CleverTapAPI j(Context context, CleverTapInstanceConfig config) {
        CleverTapAPI instance = instances.get(config.a);
        if (instance == null) {
            instance = new CleverTapAPI();
            instances.put(config.a, instance);
            if (defaultInstance == null) {
                defaultInstance = instance;
            }
        }
        return instance;
    }

    // The default instance, or null when none has been made.
    public static synchronized CleverTapAPI f(Context context) {
        return defaultInstance;
    }

    // Pushes profile properties.
    public void k(Map<String, Object> profile) {
        b.f.K0(profile);
    }

    // Records an event with its properties (null for none).
    public void l(String name, Map<String, Object> properties) {
        events.add(new java.util.AbstractMap.SimpleEntry<>(name, properties));
    }

    public static final class CoreState {
        public final Profile f = new Profile();
        public final PushProviders p = new PushProviders();
    }

    public static final class Profile {
        public final Map<String, Object> properties = new LinkedHashMap<>();

        // Sets the given profile properties; a null map sets none.
        public void K0(Map<?, ?> values) {
            if (values != null) {
                for (Map.Entry<?, ?> entry : values.entrySet()) {
                    properties.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }

        // Adds by to the number under key (command names the operation, as the SDK takes it).
        public void x0(Number by, String key, String command) {
            Object old = properties.get(key);
            double base = old instanceof Number ? ((Number) old).doubleValue() : 0.0;
            double sum = base + by.doubleValue();
            properties.put(key, sum == Math.rint(sum) ? (Object) (long) sum : (Object) sum);
        }
    }

    public static final class PushProviders {
        public String token;
        // The lock that the renderer and a notification's creation are taken under.
        public final Object l = new Object();
        // The renderer that the next notification is built with.
        public TemplateRenderer i;

        // Registers the device's push token.
        public void e(String token) {
            this.token = token;
        }

        // Builds the push notification in extras through the renderer and posts it under notificationId
        // (-1000 when the payload gave none, then a new id).
        public void b(Context context, Bundle extras, int notificationId) {
            TemplateRenderer renderer = i != null ? i : new TemplateRenderer(context, extras);
            int id = notificationId != -1000 ? notificationId : (int) (System.currentTimeMillis() & Integer.MAX_VALUE);
            Notification notification = new Notification.Builder(context)
                    .setContentTitle(renderer.c)
                    .setContentText(renderer.d)
                    .setSmallIcon(renderer.u)
                    .setAutoCancel(true)
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        }
    }
}
