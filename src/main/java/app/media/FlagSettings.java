package app.media;

/** Six texts, twelve flags and an int, built from a FlagSettingsBuilder once all are set. */
public final class FlagSettings {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final boolean ninthFlag;
    public final boolean tenthFlag;
    public final boolean eleventhFlag;
    public final boolean twelfthFlag;
    public final int intValue;

    public FlagSettings(FlagSettingsBuilder builder) {
        this.firstText = builder.firstText;
        this.secondText = builder.secondText;
        this.thirdText = builder.thirdText;
        this.fourthText = builder.fourthText;
        this.fifthText = builder.fifthText;
        this.sixthText = builder.sixthText;
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
        this.fourthFlag = builder.fourthFlag;
        this.fifthFlag = builder.fifthFlag;
        this.sixthFlag = builder.sixthFlag;
        this.seventhFlag = builder.seventhFlag;
        this.eighthFlag = builder.eighthFlag;
        this.ninthFlag = builder.ninthFlag;
        this.tenthFlag = builder.tenthFlag;
        this.eleventhFlag = builder.eleventhFlag;
        this.twelfthFlag = builder.twelfthFlag;
        this.intValue = builder.intValue;
    }
}
