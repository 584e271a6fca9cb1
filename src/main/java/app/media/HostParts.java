package app.media;

import java.nio.CharBuffer;

/**
 * The authority of a URI: user info, host and port, each null when absent or not read.
 */
public final class HostParts {
    public final String userInfo;
    public final String host;
    public final String port;

    public HostParts(String userInfo, String host) {
        this(userInfo, host, null);
    }

    public HostParts(String userInfo, String host, String port) {
        this.userInfo = userInfo;
        this.host = host;
        this.port = port;
    }

    /**
     * Ends one dotted part of an IPv4 tail in an IPv6 literal: the digits held in buf, from 0 to
     * its limit, must be a decimal number from 0 to 255.
     */
    public static void finishPart(CharBuffer buf) {
        String digits = buf.duplicate().position(0).toString();
        int value = Integer.parseInt(digits, 10);
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("IPv4 part out of range: " + digits);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (userInfo != null) {
            builder.append(userInfo).append('@');
        }
        if (host != null) {
            builder.append(host);
        }
        if (port != null) {
            builder.append(':').append(port);
        }
        return builder.toString();
    }
}
