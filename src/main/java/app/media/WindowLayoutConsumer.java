/*
 * Adapts a MulticastConsumer to a Kotlin Function1 over WindowLayoutInfo. invoke casts its
 * argument, gets the consumer through ReceiverUtils.requireReceiver, forwards the info to accept
 * and returns _11N.A00. The constructor passes an arity of 1, the receiver,
 * MulticastConsumer.class, two strings read from DATA and 0.
 */
package app.media;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;
import kotlin.jvm.functions.Function1;

public final class WindowLayoutConsumer extends _1Bt implements Function1 {
  private static short[] DATA = {6537, 6539, 6539, 6541, 6552, 6556, 6592, 6564, 6537, 6534, 6540, 6554, 6535, 6529,
      6540, 6544, 6599, 6559, 6529, 6534, 6540, 6535, 6559, 6599, 6541, 6544, 6556, 6541, 6534, 6555, 6529, 6535,
      6534, 6555, 6599, 6532, 6537, 6545, 6535, 6557, 6556, 6599, 6591, 6529, 6534, 6540, 6535, 6559, 6564, 6537,
      6545, 6535, 6557, 6556, 6561, 6534, 6542, 6535, 6611, 6593, 6590, 3816, 3818, 3818, 3820, 3833, 3837};

  // XOR-decodes the slice [start, end) of DATA with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (DATA[start + index] ^ key);
    }
    return new String(chars);
  }

  public WindowLayoutConsumer(Object receiver) {
    // The slices [61, 67) and [0, 61) cover the whole array and are read with different keys.
    super(1, receiver, MulticastConsumer.class, decode(61, 67, 3721), decode(0, 61, 6632), 0);
  }

  @Override
  public Object invoke(Object value) {
    // An argument that is not a WindowLayoutInfo throws ClassCastException here, before the
    // receiver is looked up.
    WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) value;
    // requireReceiver is given both the layout info and this instance, and its result is cast to
    // MulticastConsumer before accept is called.
    MulticastConsumer multicastConsumer = (MulticastConsumer) ReceiverUtils.requireReceiver(windowLayoutInfo, this);
    multicastConsumer.accept(windowLayoutInfo);
    return _11N.A00;
  }
}
