/*
 * Handles a media-edit step for a host. With no edit arguments it resumes the host's coordinator.
 * With arguments it dispatches MediaEditOpened and, when the current state text equals a fixed
 * decoded value, also dispatches MediaEditClosed. When it returns normally, it returns true.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaEditAction extends Lambda implements Function0 {
    public final ImageDetailArgs mediaEditParams;
    public final MediaEditHost host;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            20775, 20751, 20766, 20747, 20779, 20771, 20772, 20767, 20754, 20793,
            20745, 20760, 20751, 20751, 20740};

    public MediaEditAction(MediaEditHost host, ImageDetailArgs mediaEditParams) {
        super(0);
        this.host = host;
        this.mediaEditParams = mediaEditParams;
    }

    @Override
    public Object invoke() {
        ImagineCreationCoordinator coordinator = this.host.coordinator;
        // A null coordinator fails before any dispatch happens; the throw null that follows keeps
        // the method from falling through.
        if (coordinator == null) {
            ArrayFactory.throwNpe();
            throw null;
        }

        if (this.mediaEditParams == null) {
            coordinator.onResume();
        } else {
            this.host.dispatch(MediaEditOpened.INSTANCE);
            // The state is read after the MediaEditOpened dispatch call has returned.
            StateValue stateValue = (StateValue)this.host.state.getValue();
            String expectedText = decodeChars(0, 15, (short)20842);
            if (SharedChecks.areEqual(stateValue.text(), expectedText)) {
                this.host.dispatch(MediaEditClosed.INSTANCE);
            }
        }

        return Boolean.valueOf(true);
    }
}
