package app.media;

/**
 * The group call statistics stored as JSON: three optional network flags, then 27 counters and
 * durations, in the order that the call statistics event takes them.
 */
public final class ServiceSettings {
    public final Boolean firstValue;
    public final Boolean secondValue;
    public final Boolean thirdValue;
    public final long fourthValue;
    public final long fifthValue;
    public final long sixthValue;
    public final long seventhValue;
    public final long eighthValue;
    public final long ninthValue;
    public final long tenthValue;
    public final long eleventhValue;
    public final long twelfthValue;
    public final long thirteenthValue;
    public final long fourteenthValue;
    public final long fifteenthValue;
    public final long sixteenthValue;
    public final long seventeenthValue;
    public final long eighteenthValue;
    public final long nineteenthValue;
    public final long twentiethValue;
    public final long twentyFirstValue;
    public final long twentySecondValue;
    public final long twentyThirdValue;
    public final long twentyFourthValue;
    public final long twentyFifthValue;
    public final long twentySixthValue;
    public final long twentySeventhValue;
    public final long twentyEighthValue;
    public final long twentyNinthValue;
    public final long thirtiethValue;

    public ServiceSettings(Boolean firstValue, Boolean secondValue, Boolean thirdValue, long fourthValue, long fifthValue, long sixthValue, long seventhValue, long eighthValue, long ninthValue, long tenthValue, long eleventhValue, long twelfthValue, long thirteenthValue, long fourteenthValue, long fifteenthValue, long sixteenthValue, long seventeenthValue, long eighteenthValue, long nineteenthValue, long twentiethValue, long twentyFirstValue, long twentySecondValue, long twentyThirdValue, long twentyFourthValue, long twentyFifthValue, long twentySixthValue, long twentySeventhValue, long twentyEighthValue, long twentyNinthValue, long thirtiethValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.tenthValue = tenthValue;
        this.eleventhValue = eleventhValue;
        this.twelfthValue = twelfthValue;
        this.thirteenthValue = thirteenthValue;
        this.fourteenthValue = fourteenthValue;
        this.fifteenthValue = fifteenthValue;
        this.sixteenthValue = sixteenthValue;
        this.seventeenthValue = seventeenthValue;
        this.eighteenthValue = eighteenthValue;
        this.nineteenthValue = nineteenthValue;
        this.twentiethValue = twentiethValue;
        this.twentyFirstValue = twentyFirstValue;
        this.twentySecondValue = twentySecondValue;
        this.twentyThirdValue = twentyThirdValue;
        this.twentyFourthValue = twentyFourthValue;
        this.twentyFifthValue = twentyFifthValue;
        this.twentySixthValue = twentySixthValue;
        this.twentySeventhValue = twentySeventhValue;
        this.twentyEighthValue = twentyEighthValue;
        this.twentyNinthValue = twentyNinthValue;
        this.thirtiethValue = thirtiethValue;
    }
}
