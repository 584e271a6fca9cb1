/*
 * Chooses a Transcoder for an image format. factoryType 0 loads a factory class by reflection and
 * delegates to it, 1 builds a BitmapJpegTranscoder, and null leaves the choice to
 * FeatureFlags.nativeTranscoderEnabled. The cq flag is passed through unchanged and becomes
 * allowSampling when the bitmap transcoder is used. Reflection failures are wrapped and thrown;
 * only a null result from the loaded factory leads on to the flag check or the bitmap transcoder.
 */
package app.media;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Generates Transcoders.
 */
public final class TranscoderFactory implements TranscoderFactoryInstance {
  private static short[] encoded = {-9437, -9470, -9449, -9470, -9463, -9469, -9470, -9463, -9468, -9442, -9401,
      -9408, -9379, -9463, -9466, -9453, -9458, -9455, -9470, -9398, -9458, -9462, -9466, -9472, -9470, -9453,
      -9451, -9466, -9463, -9452, -9468, -9464, -9469, -9470, -9451, -9408, -9401, -9458, -9452, -9401, -9463,
      -9470, -9470, -9469, -9470, -9469, -9401, -9453, -9464, -9401, -9454, -9452, -9470, -9401, -9453, -9457,
      -9470, -9401, -9469, -9470, -9471, -9466, -9454, -9461, -9453, -9401, -9463, -9466, -9453, -9458, -9455,
      -9470, -9401, -9458, -9462, -9466, -9472, -9470, -9401, -9453, -9451, -9466, -9463, -9452, -9468, -9464,
      -9469, -9470, -9451, -9399, -10067, -10079, -10077, -10016, -10072, -10065, -10067, -10069, -10068, -10079,
      -10079, -10075, -10016, -10073, -10077, -10065, -10071, -10069, -10050, -10073, -10050, -10069, -10078,
      -10073, -10080, -10069, -10016, -10080, -10065, -10054, -10073, -10056, -10069, -10067, -10079, -10070,
      -10069, -10016, -10112, -10065, -10054, -10073, -10056, -10069, -10108, -10050, -10069, -10071, -10086,
      -10052, -10065, -10080, -10051, -10067, -10079, -10070, -10069, -10052, -10104, -10065, -10067, -10054,
      -10079, -10052, -10057, -317, -296, -319, -319, -371, -306, -308, -317, -317, -318, -295, -371, -305, -312,
      -371, -306, -308, -290, -295, -371, -295, -318, -371, -317, -318, -317, -384, -317, -296, -319, -319, -371,
      -295, -300, -291, -312, -371, -306, -318, -320, -381, -309, -308, -306, -312, -305, -318, -318, -314, -381,
      -316, -320, -308, -310, -312, -291, -316, -291, -312, -319, -316, -317, -312, -381, -295, -289, -308, -317,
      -290, -306, -318, -311, -312, -289, -381, -284, -320, -308, -310, -312, -263, -289, -308, -317, -290, -306,
      -318, -311, -312, -289, -277, -308, -306, -295, -318, -289, -300, -10857, -10832, -10840, -10817, -10830,
      -10825, -10822, -10754, -10857, -10829, -10817, -10823, -10821, -10870, -10836, -10817, -10832, -10835,
      -10819, -10831, -10822, -10821, -10836, -10870, -10841, -10834, -10821};

  /**
   * Null means no fixed choice; 0 and 1 select a strategy; any other value makes
   * createImageTranscoder throw IllegalArgumentException.
   */
  public final Integer factoryType;

  // XOR-decodes the slice [start, end) of the string table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public TranscoderFactory(Integer factoryType) {
    this.factoryType = factoryType;
  }

  private Transcoder loadNativeTranscoder(Token im, boolean cq) {
    final String message = decode(0, 90, -9369);
    TranscoderFactoryInstance factory;
    try {
      Class<?> nc;
      // The class is found by name at run time, so a missing class shows up as
      // ClassNotFoundException below rather than at build time.
      nc = Class.forName(decode(90, 155, -10034));
      final Class[] paramTypes = new Class[3];
      paramTypes[0] = int.class;
      final Constructor ctor;
      // The constructor has three parameters, the first int and the second boolean; paramTypes[1]
      // is assigned inside this call's argument list.
      ctor = ExceptionFactory2.getConstructor(nc, paramTypes[1] = boolean.class, paramTypes, 2);
      final Object[] ctr_args = new Object[3];
      // The three constructor arguments are filled from the values 2048, false and true.
      CollectionFactory.putInt(ctr_args, 2048, 0);
      Errors.setBoolean(ctr_args, 1, false);
      Errors.setBoolean(ctr_args, 2, true);
      Object instance = ctor.newInstance(ctr_args);
      factory = (TranscoderFactoryInstance) instance;
    } catch (NoSuchMethodException e) {
      throw ExceptionFactory2.wrapException(message, e);
    } catch (SecurityException e) {
      throw ExceptionFactory2.wrapException(message, e);
    } catch (InstantiationException e) {
      throw ExceptionFactory2.wrapException(message, e);
    } catch (InvocationTargetException e) {
      throw ExceptionFactory2.wrapException(message, e);
    } catch (IllegalAccessException e) {
      throw ExceptionFactory2.wrapException(message, e);
    } catch (IllegalArgumentException e) {
      throw ExceptionFactory2.wrapException(message, e);
    } catch (ClassNotFoundException e) {
      throw ExceptionFactory2.wrapException(message, e);
    }
    // The loaded object must implement TranscoderFactoryInstance; whatever its
    // createImageTranscoder returns, including null, is passed back.
    return factory.createImageTranscoder(im, cq);
  }

  @Override
  public Transcoder createImageTranscoder(Token im, boolean cq) {
    if (factoryType != null) {
      Transcoder it = null;
      switch (factoryType.intValue()) {
        case 0:
          it = loadNativeTranscoder(im, cq);
          // A null native result leaves the switch for the flag check. That check may load the
          // native factory a second time, or it ends with BitmapJpegTranscoder.
          if (it != null) {
            return it;
          }
          break;
        case 1:
          return new BitmapJpegTranscoder(cq);
        default:
          throw SharedHelpers.newIllegalArgument(
              decode(252, 279, -10786));
      }
    }
    // With no factoryType the flag decides, and the bitmap transcoder is the final fallback.
    if (FeatureFlags.nativeTranscoderEnabled) {
      final Transcoder it = loadNativeTranscoder(im, cq);
      if (it != null) {
        return it;
      }
    }
    return new BitmapJpegTranscoder(cq);
  }
}
