/*
 * Binder object that registers itself under a fixed interface descriptor in its constructor.
 * Unlike CallbackBase, it implements IInterface directly rather than a result-callback interface.
 */
package app.media;

import android.os.IInterface;

/**
 * Binder-side callback object. It holds an assignable StubResultSink reference.
 */
public final class CallbackStub extends BinderBase implements IInterface {
	private static short[] encodedStrings = {623, 611, 609, 546, 619, 611, 611, 619, 608, 617, 546, 621, 610, 616, 638, 611, 613, 616, 546, 619, 609, 639, 546, 608, 611, 623, 621, 632, 613, 611, 610, 546, 613, 610, 632, 617, 638, 610, 621, 608, 546, 581, 607, 617, 632, 632, 613, 610, 619, 639, 591, 621, 608, 608, 622, 621, 623, 615, 639};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  /**
   * Starts null. No code here assigns or reads it, so any value is set from outside after
   * construction.
   */
  public StubResultSink service;

  public CallbackStub() {
    attachInterface(this, decodeString(0, 59, 524));
  }
}
