package app.media;

/**
 * What a video encoder is set up with: the codec type, the frame size and three further format
 * values.
 */
public class EncoderConfig {
    public final Integer codecType;
    public final int width;
    public final int height;
    public final int firstFormatValue;
    public final int secondFormatValue;
    public final int thirdFormatValue;

    public EncoderConfig(Integer codecType, int width, int height, int firstFormatValue, int secondFormatValue, int thirdFormatValue) {
        this.codecType = codecType;
        this.width = width;
        this.height = height;
        this.firstFormatValue = firstFormatValue;
        this.secondFormatValue = secondFormatValue;
        this.thirdFormatValue = thirdFormatValue;
    }
}
