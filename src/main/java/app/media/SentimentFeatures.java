/*
 * Holds five optional sentiment fields copied from a SentimentMessage, with value equality,
 * hashing and a text form. A field is copied only when its presence bit is set in bitField0_ and
 * is left null otherwise, so null marks an unset field rather than a zero value. All fields are
 * final and of immutable types.
 */
package app.media;

public final class SentimentFeatures implements Describable {
    public final String behaviorGraph;
    public final Integer action;
    public final Integer intensity;
    public final Integer sentiment;
    public final Integer wordCount;

    public SentimentFeatures(SentimentMessage sentimentMessage) {
        Integer num;
        String str;
        Integer num2;
        Integer num3;
        Integer num4;
        SharedChecks.checkParameter(sentimentMessage, 1);
        // Sentiment is tested by Builders.hasBit, and the masks 2, 4, 8 and 16 cover
        // behaviorGraph, action, intensity and wordCount. For bitField0_ = 6, only behaviorGraph
        // and action are copied among those four.
        int i = sentimentMessage.bitField0_;
        if (Builders.hasBit(i)) {
            num = Integer.valueOf(sentimentMessage.sentiment_);
        } else {
            num = null;
        }
        if ((i & 2) != 0) {
            str = sentimentMessage.behaviorGraph_;
        } else {
            str = null;
        }
        if ((i & 4) != 0) {
            num2 = Integer.valueOf(sentimentMessage.action_);
        } else {
            num2 = null;
        }
        if ((i & 8) != 0) {
            num3 = Integer.valueOf(sentimentMessage.intensity_);
        } else {
            num3 = null;
        }
        if ((i & 16) != 0) {
            num4 = Integer.valueOf(sentimentMessage.wordCount_);
        } else {
            num4 = null;
        }
        this.sentiment = num;
        this.behaviorGraph = str;
        this.action = num2;
        this.intensity = num3;
        this.wordCount = num4;
    }

    /**
     * Two instances are equal when all five fields match through SharedChecks.areEqual; the same
     * instance returns true at once.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SentimentFeatures)) {
                return false;
            }
            SentimentFeatures sentimentFeatures = (SentimentFeatures) obj;
            if (!SharedChecks.areEqual(this.sentiment, sentimentFeatures.sentiment) || !SharedChecks.areEqual(this.behaviorGraph, sentimentFeatures.behaviorGraph) || !SharedChecks.areEqual(this.action, sentimentFeatures.action) || !SharedChecks.areEqual(this.intensity, sentimentFeatures.intensity) || !SharedChecks.areEqual(this.wordCount, sentimentFeatures.wordCount)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order sentiment, behaviorGraph, action,
        // intensity, wordCount. This gives (((s*31 + b)*31 + a)*31 + i)*31 + w, where each term
        // comes from its hash helper.
        int stringHash = (StringBuilderUtil.stringHash(this.behaviorGraph) + (StringBuilders.hashOrZero(this.sentiment) * 31)) * 31;
        return CollectionUtils.hashOrZero(this.wordCount) + ((StringBuilders.hashOrZero(this.intensity) + ((StringBuilders.hashOrZero(this.action) + stringHash) * 31)) * 31);
    }

    public final String toString() {
        // Decoded labels alternate with the field values, and BuilderUtil.finish receives
        // wordCount and the builder to produce the final string.
        StringBuilder sb = StringBuilders.newBuilder().append(decodeString(0, 28, 29004)).append(this.sentiment).append(decodeString(28, 44, 17446)).append(this.behaviorGraph).append(decodeString(44, 53, 21410)).append(this.action).append(decodeString(53, 65, 22475)).append(this.intensity).append(decodeString(65, 77, 22024));
        return BuilderUtil.finish(this.wordCount, sb);
    }

    private static short[] encodedChars = {28942, 28963, 28984, 28941, 28986, 28973, 28984, 28973, 28990, 28929, 28969, 28984, 28973, 28968, 28973, 28984, 28973, 29028, 28991, 28969, 28962, 28984, 28965, 28961, 28969, 28962, 28984, 29041, 17418, 17414, 17476, 17475, 17486, 17479, 17488, 17487, 17481, 17492, 17505, 17492, 17479, 17494, 17486, 17435, 21390, 21378, 21443, 21441, 21462, 21451, 21453, 21452, 21407, 22503, 22507, 22434, 22437, 22463, 22446, 22437, 22456, 22434, 22463, 22450, 22518, 22052, 22056, 22143, 22119, 22138, 22124, 22091, 22119, 22141, 22118, 22140, 22069};

    /**
     * Each label is a slice of encodedChars XORed with its own key; the call (0, 28, 29004) gives
     * the 28-character first label.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }
}
