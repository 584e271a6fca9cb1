package app.media;

import java.util.List;

/**
 * Holds the current playback tag and logs when it changes.
 */
public class PlaybackTokenTracker extends RequestBinder implements PlaybackTokenListener {

	/**
	 * Read only through decode; callers pass fixed index ranges into this table, so inserting or
	 * removing entries shifts every range after that point.
	 */
	private static short[] ENCODED = {8914, 8937, 8942, 8937, 8942, 8947, 8942, 8934, 8939, 8942, 8957, 8930, 8931, 1276,
			1247, 1229, 1239, 1245, 1256, 1239, 1242, 1243, 1233, 1277, 1247, 1230, 1226, 1227, 1228, 1243, 1261, 1226,
			1247, 1226, 1243, 1267, 1247, 1232, 1247, 1241, 1243, 1228, 1770, 1756, 1755, 1755, 1740, 1735, 1757, 1673,
			1759, 1728, 1741, 1740, 1734, 1673, 1738, 1736, 1753, 1757, 1756, 1755, 1740, 1673, 1738, 1734, 1734, 1755,
			1741, 1728, 1735, 1736, 1757, 1734, 1755, 1673, 1754, 1757, 1736, 1757, 1740, 1673, 1738, 1729, 1736, 1735,
			1742, 1740, 1741, 1673, 1743, 1755, 1734, 1732, 1673, 1676, 1754, 1673, 1757, 1734, 1673, 1676, 1754, 4095,
			4094, 4038, 4089, 4084, 4085, 4095, 4051, 4081, 4064, 4068, 4069, 4066, 4085, 4035, 4068, 4081, 4068, 4085,
			4051, 4088, 4081, 4094, 4087, 4085, 4084};

	public final ListenerList listeners = ListenerList.create();
	/**
	 * Starts as a fixed non-null value, so the first updateTag call compares against it.
	 */
	public String tag = decode(0, 13, 8839);

	/** Decodes the characters of {@link #ENCODED} from start to end with the given key. */
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (ENCODED[start + i] ^ key);
		}
		return new String(chars);
	}

	// ─── Constructor ──────────────────────────────────────────────────────────

	public PlaybackTokenTracker(ComponentHostContext componentContext) {
		super(componentContext);
	}

	// ─── ServiceKeyHolder ─────────────────────────────────────────────────────

	@Override
	public ExportConfig getServiceKey() {
		return PlaybackTokenListener.KEY;
	}

	/**
	 * If the new tag differs from the current one, stores it and logs the change.
	 * Registered listeners are not supported and make this throw.
	 */
	@Override
	public void updateTag(String newTag) {
		String oldTag = tag;
		// An equal tag is a no-op: nothing is stored, logged or visited.
		if (!oldTag.equals(newTag)) {
			tag = newTag;
			String logTag = decode(13, 42, 1214);
			Object[] args = ArrayFactory.newObjectArray();
			Booleans.describeChange(oldTag, newTag, args);
			// The new tag is stored and logged before the listeners are visited, so both take
			// effect even when the loop below throws.
			MediaLogger.log(logTag, decode(42, 103, 1705), args);
			List snapshot = listeners.items;
			for (int listener = 0; listener < snapshot.size(); listener++) {
				snapshot.get(listener);
				throw BooleanUtils.newUnsupportedOperationException(decode(103, 129, 3984));
			}
		}
	}
}
