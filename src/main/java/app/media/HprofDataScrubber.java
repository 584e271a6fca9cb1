package app.media;

/**
 * The second pass over a heap dump: it copies the dump through a ZeroingHprofInput and blanks
 * every primitive value (static fields, instance fields, primitive arrays), keeping the object
 * graph. The registry must hold the classes that a ClassDumpCollector found.
 */
public final class HprofDataScrubber extends HprofRecordReader {
    public final ClassRegistry registry;

    public HprofDataScrubber(ZeroingHprofInput input, ClassRegistry registry) {
        super(input);
        this.registry = registry;
    }
}
