package app.media;

/**
 * The call statistics event of the metrics log: 36 counts, in the order of the old store's call statistics
 * (LegacyCallStats); a count left null is not reported.
 */
public final class WamCallStats {
    public Long firstCount;
    public Long secondCount;
    public Long thirdCount;
    public Long fourthCount;
    public Long fifthCount;
    public Long sixthCount;
    public Long seventhCount;
    public Long eighthCount;
    public Long ninthCount;
    public Long tenthCount;
    public Long eleventhCount;
    public Long twelfthCount;
    public Long thirteenthCount;
    public Long fourteenthCount;
    public Long fifteenthCount;
    public Long sixteenthCount;
    public Long seventeenthCount;
    public Long eighteenthCount;
    public Long nineteenthCount;
    public Long twentiethCount;
    public Long twentyFirstCount;
    public Long twentySecondCount;
    public Long twentyThirdCount;
    public Long twentyFourthCount;
    public Long twentyFifthCount;
    public Long twentySixthCount;
    public Long twentySeventhCount;
    public Long twentyEighthCount;
    public Long twentyNinthCount;
    public Long thirtiethCount;
    public Long thirtyFirstCount;
    public Long thirtySecondCount;
    public Long thirtyThirdCount;
    public Long thirtyFourthCount;
    public Long thirtyFifthCount;
    public Long thirtySixthCount;
}
