package app.media;

/**
 * The group call statistics event of the metrics log: three flags and 27 counts, in the order of the old store's
 * group statistics (ServiceSettings); a value left null is not reported.
 */
public final class WamGroupStats {
    public Boolean firstValue;
    public Boolean secondValue;
    public Boolean thirdValue;
    public Long fourthValue;
    public Long fifthValue;
    public Long sixthValue;
    public Long seventhValue;
    public Long eighthValue;
    public Long ninthValue;
    public Long tenthValue;
    public Long eleventhValue;
    public Long twelfthValue;
    public Long thirteenthValue;
    public Long fourteenthValue;
    public Long fifteenthValue;
    public Long sixteenthValue;
    public Long seventeenthValue;
    public Long eighteenthValue;
    public Long nineteenthValue;
    public Long twentiethValue;
    public Long twentyFirstValue;
    public Long twentySecondValue;
    public Long twentyThirdValue;
    public Long twentyFourthValue;
    public Long twentyFifthValue;
    public Long twentySixthValue;
    public Long twentySeventhValue;
    public Long twentyEighthValue;
    public Long twentyNinthValue;
    public Long thirtiethValue;
}
