package app.media;

/**
 * The shared Integer constants of the media code. A kind of value (a JSON token, a state, a mode,
 * a key) is a small Integer, numbered from 1 within its kind in the order of its members, and is
 * compared by identity: small Integers are cached, so equal values are the same object.
 */
public final class SharedConstants {
    private SharedConstants() {
    }

    // JSON reader tokens, in the order a reader meets them.
    public static final Integer BEGIN_ARRAY = 1;
    public static final Integer END_ARRAY = 2;
    public static final Integer BEGIN_OBJECT = 3;
    public static final Integer END_OBJECT = 4;
    public static final Integer STRING = 6;
    public static final Integer NUMBER = 7;
    public static final Integer BOOLEAN = 8;
    public static final Integer NULL = 9;
    public static final Integer END_DOCUMENT = 10;

    // How a chain of labels resolves.
    public static final Integer ALL = 1;
    public static final Integer ANY = 2;
    public static final Integer NONE = 3;
    public static final Integer MISSING = 4;

    // States of gates, gestures, codecs and players; each state has its own value.
    public static final Integer IDLE = 1;
    public static final Integer ACTIVE = 2;
    public static final Integer ENDED = 3;
    public static final Integer INITIAL = 4;
    public static final Integer RUNNING = 5;
    public static final Integer STOPPED = 6;
    public static final Integer STATE_IDLE = 7;
    public static final Integer STATE_WAITING = 8;
    public static final Integer STARTING = 9;
    public static final Integer CONNECTED = 10;
    public static final Integer DONE = 11;
    public static final Integer CONFIGURED = 12;
    public static final Integer STARTED = 13;
    public static final Integer STOPPING = 14;
    public static final Integer APP_VALUE = 15;
    // A gesture whose down event its view took runs (ACTIVE); one whose down it passed over has ended.
    public static final Integer PRESSED = ACTIVE;
    public static final Integer RELEASED = ENDED;

    // Two-way and three-way switches.
    public static final Integer ON = 1;
    public static final Integer OFF = 2;
    public static final Integer UNKNOWN = 3;
    public static final Integer CACHED = 1;
    public static final Integer UNCACHED = 2;
    public static final Integer START = 1;
    public static final Integer END = 2;
    public static final Integer PRIMARY = 1;
    public static final Integer SECONDARY = 2;
    public static final Integer VALUE = 1;
    public static final Integer DETAILED = 1;
    public static final Integer MATCHED = 2;

    // Ordinals: the first, second, third, fourth and fifth of a kind.
    public static final Integer ONE = 1;
    public static final Integer FIRST = 1;
    public static final Integer SECOND = 2;
    public static final Integer THIRD = 3;
    public static final Integer FOURTH = 4;
    public static final Integer FIFTH = 5;
    public static final Integer A01 = 2;

    // Tri-state values, numbered from 0 as common.LabelFilterJson writes them by name; DEFAULT_STATE
    // when none is given, which that writer names as any other value.
    public static final Integer FIRST_STATE = 0;
    public static final Integer SECOND_STATE = 1;
    public static final Integer THIRD_STATE = 2;
    public static final Integer DEFAULT_STATE = 3;

    // Levels, and the default that stands for none of them; also the default lazy mode.
    public static final Integer DEFAULT = 1;
    public static final Integer LOW = 2;
    public static final Integer MEDIUM = 3;
    public static final Integer HIGH = 4;
    public static final Integer EXCLUSIVE = 2;
    public static final Integer NEGATED = 3;

    // Modes of lazy values and jobs: synchronized creation is the default.
    public static final Integer SYNCHRONIZED = 1;
    public static final Integer DEFAULT_MODE = 1;
    public static final Integer LAZY_MODE = 1;
    public static final Integer DEFERRED = 2;

    // Units of measurements and metric ranges.
    public static final Integer UNSET_UNIT = 0;
    public static final Integer NO_UNIT = 1;
    public static final Integer LOW_RANGE = 2;
    public static final Integer HIGH_RANGE = 3;

    // Status codes.
    public static final Integer STATUS_UNKNOWN = 0;
    public static final Integer STATUS_SUCCESS = 1;
    public static final Integer STATUS_FAILURE = 2;
    public static final Integer STATUS_PENDING = 3;

    // Keys of layout styles.
    public static final Integer WIDTH = 1;
    public static final Integer HEIGHT = 2;
    public static final Integer MIN_HEIGHT = 3;
    public static final Integer TOP_MARGIN = 4;
    public static final Integer BOTTOM_MARGIN = 5;
    public static final Integer START_MARGIN = 6;
    public static final Integer END_MARGIN = 7;
    public static final Integer HORIZONTAL_MARGIN = 8;
    public static final Integer TOP_PADDING = 9;
    public static final Integer BOTTOM_PADDING = 10;
    public static final Integer START_PADDING = 11;
    public static final Integer END_PADDING = 12;
    public static final Integer VERTICAL_PADDING = 13;
    public static final Integer ICON_SIZE = 14;
    public static final Integer ICON_SPACING = 15;
    public static final Integer LABEL_SIZE = 16;
    public static final Integer TEST_TAG = 17;
    public static final Integer SHRINK = 18;
    public static final Integer DEFAULT_MIN_WIDTH = 19;
    public static final Integer DEFAULT_MAX_WIDTH = 20;
    public static final Integer VIEW = 1;

    // Numbered slots and flag values, each the number its name gives.
    public static final Integer SLOT_0 = 0;
    public static final Integer SLOT_1 = 1;
    public static final Integer SLOT_6 = 6;
    public static final Integer SLOT_7 = 7;
    public static final Integer SLOT_9 = 9;
    public static final Integer SLOT_10 = 10;
    public static final Integer SLOT_17 = 17;
    public static final Integer SLOT_18 = 18;
    public static final Integer SLOT_19 = 19;
    public static final Integer SLOT_20 = 20;
    public static final Integer SLOT_24 = 24;
    public static final Integer SLOT_45 = 45;
    public static final Integer SLOT_56 = 56;
    public static final Integer SLOT_67 = 67;
    public static final Integer SLOT_72 = 72;
    public static final Integer SLOT_78 = 78;
    public static final Integer VALUE_1 = 1;
    public static final Integer VALUE_2 = 2;
    public static final Integer VALUE_4096 = 4096;
    public static final Integer VALUE_8192 = 8192;
    public static final Integer VALUE_8193 = 8193;
    public static final Integer VALUE_8194 = 8194;

    // Ids, codes, kinds and events.
    public static final Integer NO_ID = -1;
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_VALUE = 0;
    public static final Integer defaultCode = 0;
    public static final Integer LIMIT = 1;
    public static final Integer HEVC_TYPE = 2;
    public static final Integer PERMISSION_MISSING = 1;
    public static final Integer STASH_KEY = 1;
    public static final Integer NEW_INSTANCE = 1;
    public static final Integer NEW_BUILDER = 2;
    public static final Integer frameStart = 1;
    public static final Integer frameDropped = 2;

    /** The tag of the request runner's log lines. */
    public static final String logTag = "RequestRunner";

    /** The first count values of a kind, 1 to count, in order. */
    public static Integer[] values(int count) {
        Integer[] values = new Integer[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static Integer[] constants(int count) {
        return values(count);
    }
}
