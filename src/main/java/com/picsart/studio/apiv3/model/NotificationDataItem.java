package com.picsart.studio.apiv3.model;

/**
 * A push notification's data as the server sends it: its campaign and variant, where a tap opens
 * the app (deep link) and where each of its three buttons does.
 */
public final class NotificationDataItem {
    private String campaign;
    private String variant;
    private String deepLink;
    private String button1action;
    private String button2action;
    private String button3action;

    public String getCampaign() {
        return campaign;
    }

    public String getVariant() {
        return variant;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getButton1action() {
        return button1action;
    }

    public String getButton2action() {
        return button2action;
    }

    public String getButton3action() {
        return button3action;
    }
}
