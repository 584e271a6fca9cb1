package app.media;

/**
 * The first pass over a heap dump: it records each class's instance field layout in the registry.
 */
public final class ClassDumpCollector extends HprofRecordReader {
    public final ClassRegistry registry;

    public ClassDumpCollector(HprofInput input, ClassRegistry registry) {
        super(input);
        this.registry = registry;
    }
}
