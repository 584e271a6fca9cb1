package app.media;

/** Gathers FlagSettings' texts, flags and int, which ParcelFactory's type 5 sets one by one. */
public final class FlagSettingsBuilder {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    public String sixthText;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;
    public boolean sixthFlag;
    public boolean seventhFlag;
    public boolean eighthFlag;
    public boolean ninthFlag;
    public boolean tenthFlag;
    public boolean eleventhFlag;
    public boolean twelfthFlag;
    public int intValue;
}
