/*
 * A zero-argument action bound to a receiver, where kind picks both the metadata given to the
 * superclass and what invoke does. Depending on kind, invoke calls one of two AndroidComposeView
 * helpers, stops playback through a ConnectionState, dismisses a PopupWindow, releases a
 * ReleaseHandler, or fetches from a CacheHolderProvider or an ObjectSupplier. Kinds 1, 5 and the
 * default return the callee's result, and the others return _11N.A00. The last superclass argument
 * is 0 for every kind.
 */
package app.media;

import android.widget.PopupWindow;

import androidx.compose.ui.platform.AndroidComposeView;

public class ViewActionRunner extends _1Bt implements _0mz {
  private static short[] DATA = {1182, 1180, 1165, 1233, 1232, 1205, 1171, 1176, 1167, 1176, 1238, 1173, 1176, 1175,
      1182, 1238, 1206, 1179, 1171, 1180, 1178, 1165, 1218, 6861, 6863, 6878, 3569, 3568, 3549, 3570, 3579, 3583,
      3564, 3544, 3569, 3581, 3563, 3565, 3544, 3569, 3564, 3537, 3561, 3568, 3579, 3564, 3510, 3511, 3528, 4215,
      4214, 4187, 4212, 4221, 4217, 4202, 4190, 4215, 4219, 4205, 4203, 4190, 4215, 4202, 4183, 4207, 4214, 4221,
      4202, 9775, 9774, 9734, 9765, 9780, 9763, 9768, 9734, 9775, 9763, 9781, 9779, 9746, 9765, 9763, 9780, 9832,
      9833, 9740, 9761, 9774, 9764, 9778, 9775, 9769, 9764, 9784, 9839, 9763, 9775, 9773, 9776, 9775, 9779, 9765,
      9839, 9781, 9769, 9839, 9767, 9765, 9775, 9773, 9765, 9780, 9778, 9785, 9839, 9746, 9765, 9763, 9780, 9851,
      6359, 6358, 6398, 6365, 6348, 6363, 6352, 6398, 6359, 6363, 6349, 6347, 6378, 6365, 6363, 6348, 2808, 2809,
      2771, 2802, 2785, 2814, 2804, 2802, 2788, 2771, 2814, 2788, 2804, 2808, 2785, 2802, 2789, 2802, 2803, 2751,
      2750, 2753, 6699, 6698, 6656, 6689, 6706, 6701, 6695, 6689, 6711, 6656, 6701, 6711, 6695, 6699, 6706, 6689,
      6710, 6689, 6688, 4071, 4074, 4080, 4078, 4074, 4080, 4080, 4011, 4010, 4053, 2395, 2390, 2380, 2386, 2390,
      2380, 2380, 4469, 4474, 4467, 4471, 4452, 4421, 4467, 4474, 4467, 4469, 4450, 4467, 4466, 4420, 4473, 4449,
      4453, 4414, 4415, 4416, 6610, 6621, 6612, 6608, 6595, 6626, 6612, 6621, 6612, 6610, 6597, 6612, 6613, 6627,
      6622, 6598, 6594, 19162, 19164, 19161, 19091, 19168, 19143, 19136, 19165, 19136, 19144, 19141, 19194, 19165,
      19144, 19165, 19148, 19181, 19148, 19141, 19148, 19150, 19144, 19165, 19148, 21590, 21572, 21571, 21572,
      21593, 21572, 21580, 21569, 21584, 21559, 21549, 21611, 21602, 21624, 21603, 21609, 21549, 21630, 21624,
      21629, 21549, 21609, 21608, 21627, 21604, 21614, 21608, 21541, 21630, 21540, 21539, 21549, 21593, 21631,
      21612, 21603, 21630, 21604, 21625, 21604, 21602, 21603, 21549, 21625, 21602, 21549, 21577, 21572, 21598,
      21582, 21570, 21595, 21576, 21599, 21576, 21577, 21549, 21630, 21625, 21612, 21625, 21608};
  /**
   * Set once in the constructor and read by invoke. Values of 6 and above, and negative values,
   * take the default branch of every switch.
   */
  public final int kind;

  // XOR-decodes the slice [start, end) of DATA with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (DATA[start + index] ^ key);
    }
    return new String(chars);
  }

  public ViewActionRunner(Object receiver, int kind) {
    super(0, receiver, ownerFor(kind), nameFor(kind), signatureFor(kind), 0);
    this.kind = kind;
  }

  /**
   * The receiver is cast in invoke to the class chosen here, so a receiver of any other type
   * throws ClassCastException on the first call.
   */
  private static Class ownerFor(int kind) {
    // Kinds 0 and 1 share AndroidComposeView. Kind 6 and above fall to ObjectSupplier.
    switch (kind) {
      case 0:
      case 1:
        return AndroidComposeView.class;
      case 2:
        return PlaybackStopper.class;
      case 3:
        return PopupWindow.class;
      case 4:
        return ReleaseHandler.class;
      case 5:
        return CacheHolderProvider.class;
      default:
        return ObjectSupplier.class;
    }
  }

  /**
   * Kind 5 has no case here or in nameFor. It therefore shares the default slices with kinds 6 and
   * above, even though ownerFor gives it CacheHolderProvider.
   */
  private static String signatureFor(int kind) {
    switch (kind) {
      case 0:
        return decode(26, 49, 3486);
      case 1:
        return decode(69, 122, 9792);
      case 2:
        return decode(138, 160, 2711);
      case 3:
        return decode(179, 189, 3971);
      case 4:
        return decode(196, 216, 4374);
      default:
        return decode(0, 23, 1273);
    }
  }

  /**
   * Example: kind 3 reads the seven entries from 189 to 195 with key 2367.
   */
  private static String nameFor(int kind) {
    switch (kind) {
      case 0:
        return decode(49, 69, 4120);
      case 1:
        return decode(122, 138, 6328);
      case 2:
        return decode(160, 179, 6724);
      case 3:
        return decode(189, 196, 2367);
      case 4:
        return decode(216, 233, 6577);
      default:
        return decode(23, 26, 6826);
    }
  }

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0:
        // Kind 0 calls the static helper only for its effect and falls through to the shared
        // _11N.A00 return. Kind 1 returns A06's result directly.
        AndroidComposeView.A0D((AndroidComposeView) ((_1Bq) this).receiver);
        break;
      case 1:
        return AndroidComposeView.A06((AndroidComposeView) ((_1Bq) this).receiver);
      case 2: {
        PlaybackStopper playbackStopper = (PlaybackStopper) ((_1Bq) this).receiver;
        // Kind 2 logs two decoded strings first, then reads the channel and passes it to _0mv.A0P.
        // It pushes a ChannelUpdate only when that channel equals the active channel; otherwise
        // connectionState is left unchanged.
        EventLogger.INSTANCE.log(decode(233, 257, 19113), decode(257, 319, 21517));
        ConnectionState connectionState = playbackStopper.connectionState;
        Channel channel = connectionState.getChannel();
        _0mv.A0P(channel);
        if (channel.equals(ConnectionState.activeChannel(connectionState))) {
          // The active channel is looked up a second time here instead of reusing the value
          // compared above.
          Channel activeChannel = ConnectionState.activeChannel(connectionState);
          connectionState.update(new ChannelUpdate(activeChannel));
        }
        break;
      }
      case 3:
        ((PopupWindow) ((_1Bq) this).receiver).dismiss();
        break;
      case 4:
        ReleaseHandler.release((ReleaseHandler) ((_1Bq) this).receiver);
        break;
      case 5:
        // Kind 5 and the default both return the receiver's get() result instead of _11N.A00.
        return ((CacheHolderProvider) ((_1Bq) this).receiver).get();
      default:
        return ((ObjectSupplier) ((_1Bq) this).receiver).get();
    }
    return _11N.A00;
  }
}
