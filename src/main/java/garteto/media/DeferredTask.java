/*
 * A Runnable that carries a kind, a target and an int value, and dispatches on kind when run. Kind
 * 0 treats value as an audio focus code for an AudioFocusController.FocusListener. Kind 1
 * refreshes an adapter item at position value. Any other kind passes target and value to h2.e.
 * FocusListener creates kind-0 tasks and posts them to its handler.
 */
package garteto.media;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.h2;

public final class DeferredTask implements Runnable {
    // Encoded chars for string concealment
    private static short[] encodedChars = new short[]{
        -20615, -20670, -20665, -20670, -20669, -20645, -20670, -20724, -20662, -20669, -20657,
        -20647, -20641, -20724, -20657, -20668, -20659, -20670, -20661, -20663, -20724, -20648, -20651, -20644,
        -20663, -20714, -20724, -23854, -23834, -23817, -23814, -23812, -23851, -23812, -23824, -23834, -23840,
        -23842, -23822, -23811, -23822, -23820, -23818, -23839
    };

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        int idx = 0;
        for (int i = start; i < end; i++) {
            chars[idx++] = (char)(encodedChars[i] ^ key);
        }
        return new String(chars);
    }

    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The arguments come in the order target, value, kind, so the constructor's third parameter
     * fills the kind field.
     */
    public DeferredTask(java.lang.Object object, int value, int i) {
        this.kind = i;
        this.target = object;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        int value = this.value;
        switch (kind) {
            case 0:
                {
                    // value is an audio focus change reported to the focus listener
                    AudioFocusController controller = ((AudioFocusController.FocusListener) target).getController();
                    // The codes are the AudioManager constants: -3 is
                    // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, -2 AUDIOFOCUS_LOSS_TRANSIENT, -1
                    // AUDIOFOCUS_LOSS and 1 AUDIOFOCUS_GAIN.
                    switch (value) {
                        case -3:
                        case -2:
                            // -3 only ducks: state 3 drops the multiplier to 0.2 and focus is
                            // kept. -2 updates the player with 0 and records state 2 at full
                            // volume.
                            if (value != -2) {
                                controller.updateDuckingVolume(3);
                                break;
                            }
                            controller.updatePlayerState(0);
                            controller.updateDuckingVolume(2);
                            break;
                        case -1:
                            // A permanent loss updates the player with -1, then abandonFocus
                            // releases focus and records state 0.
                            controller.updatePlayerState(-1);
                            controller.abandonFocus();
                            break;
                        case 1:
                            // On regain, state 1 restores volume 1.0 before the player is updated
                            // with 1.
                            controller.updateDuckingVolume(1);
                            controller.updatePlayerState(1);
                            break;
                        default:
                            // Any other code goes to u.u together with two decoded strings.
                            com.facebook.appevents.u.u(value, decodeChars(0, 27, -20692), decodeChars(27, 44, -23917));
                            break;
                    }
                    break;
                }
            case 1:
                {
                    // After updateView, the adapter is told that the item at position value
                    // changed, so only that row is rebound.
                    garteto.list.AdapterHolder RVHolder = (garteto.list.AdapterHolder) target;
                    RVHolder.updateView();
                    ((RecyclerView.Adapter) RVHolder.adapter).notifyItemChanged(value);
                    break;
                }
            default:
                h2.e((h2) target, value);
                break;
        }
    }
}
