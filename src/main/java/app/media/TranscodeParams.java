package app.media;

import java.io.File;

/** What one transcode reads, where it writes, and the bit rate it encodes at. */
public final class TranscodeParams {
    public final File inputFile;
    public final File outputFile;
    public final int bitRate;

    public TranscodeParams(File inputFile, File outputFile, int bitRate) {
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.bitRate = bitRate;
    }
}
