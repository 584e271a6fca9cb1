/*
 * Abstract base for request-result callbacks that are also binder objects. Each instance attaches
 * itself under one fixed interface descriptor when constructed, and the subclasses in this package
 * override onResult and onComplete.
 */
package app.media;

public abstract class CallbackBase extends BinderBase implements RequestResultCallback {
	private static short[] encodedStrings = {5782, 5786, 5784, 5851, 5778, 5786, 5786, 5778, 5785, 5776, 5851, 5780, 5787, 5777, 5767, 5786, 5788, 5777, 5851, 5778, 5784, 5766, 5851, 5785, 5786, 5782, 5780, 5761, 5788, 5786, 5787, 5851, 5788, 5787, 5761, 5776, 5767, 5787, 5780, 5785, 5851, 5820, 5811, 5760, 5766, 5776, 5777, 5817, 5786, 5782, 5780, 5761, 5788, 5786, 5787, 5797, 5767, 5786, 5763, 5788, 5777, 5776, 5767, 5814, 5780, 5785, 5785, 5783, 5780, 5782, 5790};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  public CallbackBase() {
    // The descriptor is decoded on every construction, and the object registers itself as its own
    // local interface.
    attachInterface(this, decodeString(0, 71, 5877));
  }
}
