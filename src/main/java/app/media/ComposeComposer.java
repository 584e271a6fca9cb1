package app.media;

import kotlin.jvm.functions.Function0;

/**
 * The composer that the declarative UI functions run against: it records groups and nodes, keeps the
 * remembered values of each call and tells whether an argument changed since the last composition, so that
 * a call whose arguments are all unchanged may be skipped.
 */
public interface ComposeComposer {
    ComposeComposer startRestartGroup(int key);

    ComposeScope endRestartGroup();

    void startGroup(int key);

    void endGroup();

    void startReplaceGroup(int key);

    void endReplaceGroup();

    void startReplaceableGroup(int key);

    void endReplaceableGroup();

    void startMovableGroup(int key);

    void endMovableGroup();

    void startDefaults();

    void endDefaults();

    boolean getDefaultsInvalid();

    void useNode();

    void endNode();

    /** Starts the node that the following calls fill. */
    void begin();

    /** Runs the block as the content of the current node. */
    void apply(Function0 block);

    /** Skips the current group's content, which is unchanged. */
    void skip();

    void skipToGroupEnd();

    void skipGroup();

    boolean getSkipping();

    boolean skipping();

    boolean canSkip();

    Object rememberedValue();

    void updateRememberedValue(Object value);

    void updateRemembered(Object value);

    void updateValue(Object value);

    boolean changed(Object value);

    boolean changed(int value);

    boolean changedLong(long value);

    boolean changedInstance(Object value);

    boolean changedValue(Object value);

    boolean changedRef(Object value);

    /** Whether the given bit of the current call's changed flags is set. */
    boolean hasFlag(int flag);

    /** The value that the given composition local holds where this call runs. */
    Object consume(Object local);
}
