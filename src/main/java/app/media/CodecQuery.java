package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import java.util.HashSet;

/**
 * How a codec factory looks codecs up: in the platform's codec list, in its order. DEFAULT and
 * INSTANCE are the one lookup.
 */
public final class CodecQuery {
    public static final CodecQuery DEFAULT = new CodecQuery();
    public static final CodecQuery INSTANCE = DEFAULT;

    private CodecQuery() {
    }

    /**
     * The profile and level pairs (as CacheKeys carrying the flag) at which the platform's encoders
     * of the MIME type offer the profile: at the level asked for when one reaches it, or at each
     * level they list when level is -1.
     */
    public HashSet query(CodecMimeType mimeType, int profile, int level, boolean flag) {
        HashSet found = new HashSet();
        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType.value)) {
                    continue;
                }
                for (MediaCodecInfo.CodecProfileLevel profileLevel : info.getCapabilitiesForType(type).profileLevels) {
                    if (profileLevel.profile != profile) {
                        continue;
                    }
                    if (level == -1) {
                        found.add(new CacheKey(mimeType, profile, profileLevel.level, flag));
                    } else if (profileLevel.level >= level) {
                        found.add(new CacheKey(mimeType, profile, level, flag));
                    }
                }
            }
        }
        return found;
    }
}
