// Stand-in for the messenger's WebRTC video encoder: finds the device's hardware encoder for a format.
package org.wawebrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * The video encoder of calls; findHwEncoder looks through the device's codecs.
 */
public class MediaCodecVideoEncoder {

    /** An encoder that fits: its codec name and the colour format it takes. */
    public static final class EncoderProperties {
        public final String codecName;
        public final int colorFormat;

        public EncoderProperties(String codecName, int colorFormat) {
            this.codecName = codecName;
            this.colorFormat = colorFormat;
        }
    }

    /**
     * The first encoder for mime whose name starts with one of prefixes and that takes one of
     * colorFormats (and, unless profile is -1, that profile); software codecs count only when
     * softwareAllowed is set. Null when none fits.
     */
    public static EncoderProperties findHwEncoder(String mime, String[] prefixes, int[] colorFormats, int profile, boolean softwareAllowed) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder() || (!softwareAllowed && info.isSoftwareOnly())) {
                continue;
            }
            boolean supportsMime = false;
            for (String type : info.getSupportedTypes()) {
                supportsMime |= type.equalsIgnoreCase(mime);
            }
            boolean named = false;
            for (String prefix : prefixes) {
                named |= info.getName().startsWith(prefix);
            }
            if (!supportsMime || !named) {
                continue;
            }
            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mime);
            boolean hasProfile = profile == -1;
            for (MediaCodecInfo.CodecProfileLevel level : capabilities.profileLevels) {
                hasProfile |= level.profile == profile;
            }
            if (!hasProfile) {
                continue;
            }
            for (int wanted : colorFormats) {
                for (int offered : capabilities.colorFormats) {
                    if (offered == wanted) {
                        return new EncoderProperties(info.getName(), offered);
                    }
                }
            }
        }
        return null;
    }
}
