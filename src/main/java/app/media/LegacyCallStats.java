package app.media;

/**
 * A call's statistics as the old store kept them: 36 counts, in the order that its JSON and the
 * call statistics event list them.
 */
public final class LegacyCallStats {
    public final long firstCount;
    public final long secondCount;
    public final long thirdCount;
    public final long fourthCount;
    public final long fifthCount;
    public final long sixthCount;
    public final long seventhCount;
    public final long eighthCount;
    public final long ninthCount;
    public final long tenthCount;
    public final long eleventhCount;
    public final long twelfthCount;
    public final long thirteenthCount;
    public final long fourteenthCount;
    public final long fifteenthCount;
    public final long sixteenthCount;
    public final long seventeenthCount;
    public final long eighteenthCount;
    public final long nineteenthCount;
    public final long twentiethCount;
    public final long twentyFirstCount;
    public final long twentySecondCount;
    public final long twentyThirdCount;
    public final long twentyFourthCount;
    public final long twentyFifthCount;
    public final long twentySixthCount;
    public final long twentySeventhCount;
    public final long twentyEighthCount;
    public final long twentyNinthCount;
    public final long thirtiethCount;
    public final long thirtyFirstCount;
    public final long thirtySecondCount;
    public final long thirtyThirdCount;
    public final long thirtyFourthCount;
    public final long thirtyFifthCount;
    public final long thirtySixthCount;

    public LegacyCallStats(long firstCount, long secondCount, long thirdCount, long fourthCount, long fifthCount,
            long sixthCount, long seventhCount, long eighthCount, long ninthCount, long tenthCount,
            long eleventhCount, long twelfthCount, long thirteenthCount, long fourteenthCount, long fifteenthCount,
            long sixteenthCount, long seventeenthCount, long eighteenthCount, long nineteenthCount,
            long twentiethCount, long twentyFirstCount, long twentySecondCount, long twentyThirdCount,
            long twentyFourthCount, long twentyFifthCount, long twentySixthCount, long twentySeventhCount,
            long twentyEighthCount, long twentyNinthCount, long thirtiethCount, long thirtyFirstCount,
            long thirtySecondCount, long thirtyThirdCount, long thirtyFourthCount, long thirtyFifthCount,
            long thirtySixthCount) {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.fourthCount = fourthCount;
        this.fifthCount = fifthCount;
        this.sixthCount = sixthCount;
        this.seventhCount = seventhCount;
        this.eighthCount = eighthCount;
        this.ninthCount = ninthCount;
        this.tenthCount = tenthCount;
        this.eleventhCount = eleventhCount;
        this.twelfthCount = twelfthCount;
        this.thirteenthCount = thirteenthCount;
        this.fourteenthCount = fourteenthCount;
        this.fifteenthCount = fifteenthCount;
        this.sixteenthCount = sixteenthCount;
        this.seventeenthCount = seventeenthCount;
        this.eighteenthCount = eighteenthCount;
        this.nineteenthCount = nineteenthCount;
        this.twentiethCount = twentiethCount;
        this.twentyFirstCount = twentyFirstCount;
        this.twentySecondCount = twentySecondCount;
        this.twentyThirdCount = twentyThirdCount;
        this.twentyFourthCount = twentyFourthCount;
        this.twentyFifthCount = twentyFifthCount;
        this.twentySixthCount = twentySixthCount;
        this.twentySeventhCount = twentySeventhCount;
        this.twentyEighthCount = twentyEighthCount;
        this.twentyNinthCount = twentyNinthCount;
        this.thirtiethCount = thirtiethCount;
        this.thirtyFirstCount = thirtyFirstCount;
        this.thirtySecondCount = thirtySecondCount;
        this.thirtyThirdCount = thirtyThirdCount;
        this.thirtyFourthCount = thirtyFourthCount;
        this.thirtyFifthCount = thirtyFifthCount;
        this.thirtySixthCount = thirtySixthCount;
    }
}
