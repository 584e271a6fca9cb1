/*
 * One class serves five two-argument callbacks, each bound to a receiver and selected by kind. At
 * construction, kind picks the owner class, the two decoded strings and the flag passed to the
 * superclass; in invoke it picks the branch that runs. Kind 0 forwards a payload and callback to
 * ResponseHandler.handle, and kinds 1 and 2 push a JSONObject or a Map into a ConfigTarget. Kind 3
 * and every other value turn a StateEvent into state callbacks or a StateSwitch toggle. invoke
 * uses second only for kind 0 and returns _11N.A00 on every path.
 */
package app.media;

import java.util.Map;

import org.json.JSONObject;

public class EventRouter extends DEt implements _1B1 {
  private static short[] DATA = {9071, 9068, 9058, 9063, 9062, 9073, 9024, 9068, 9069, 9072, 9078, 9070, 9062, 9073,
      9003, 9039, 9056, 9068, 9070, 9004, 9061, 9058, 9056, 9062, 9057, 9068, 9068, 9064, 9004, 9056, 9068, 9070,
      9070, 9068, 9069, 9058, 9077, 9058, 9079, 9058, 9073, 9071, 9066, 9077, 9062, 9062, 9063, 9066, 9079, 9066,
      9069, 9060, 9004, 9071, 9062, 9075, 9071, 9058, 9082, 9062, 9073, 9004, 9039, 9066, 9077, 9062, 9030, 9063,
      9066, 9079, 9066, 9069, 9060, 9043, 9071, 9058, 9082, 9062, 9073, 8999, 9039, 9066, 9077, 9062, 9030, 9063,
      9066, 9079, 9066, 9069, 9060, 9043, 9071, 9058, 9082, 9062, 9073, 9030, 9077, 9062, 9069, 9079, 9016, 9002,
      9045, 3949, 3950, 3936, 3941, 3940, 3955, 3906, 3950, 3951, 3954, 3956, 3948, 3940, 3955, 1452, 1453, 1422,
      1452, 1457, 1446, 1409, 1462, 1463, 1463, 1452, 1453, 1408, 1455, 1450, 1440, 1448, 1446, 1447, 1515, 1423,
      1440, 1452, 1454, 1516, 1454, 1446, 1463, 1442, 1516, 1454, 1446, 1463, 1442, 1442, 1450, 1516, 1450, 1454,
      1442, 1444, 1450, 1453, 1446, 1516, 1440, 1457, 1446, 1442, 1463, 1450, 1452, 1453, 1516, 1450, 1454, 1459,
      1455, 1516, 1447, 1442, 1463, 1442, 1516, 1418, 1454, 1442, 1444, 1450, 1453, 1446, 1412, 1446, 1453, 1446,
      1457, 1442, 1463, 1446, 1447, 1418, 1454, 1442, 1444, 1446, 1428, 1450, 1463, 1451, 1424, 1463, 1442, 1463,
      1462, 1456, 1528, 1423, 1440, 1452, 1454, 1516, 1454, 1446, 1463, 1442, 1516, 1454, 1446, 1463, 1442, 1442,
      1450, 1516, 1456, 1451, 1442, 1457, 1446, 1447, 1516, 1455, 1450, 1463, 1451, 1452, 1516, 1462, 1450, 1516,
      1463, 1452, 1452, 1455, 1463, 1450, 1459, 1516, 1410, 1453, 1440, 1451, 1452, 1457, 1419, 1442, 1453, 1447,
      1455, 1446, 1528, 1423, 1449, 1442, 1461, 1442, 1516, 1455, 1442, 1453, 1444, 1516, 1418, 1453, 1463, 1446,
      1444, 1446, 1457, 1528, 1423, 1448, 1452, 1463, 1455, 1450, 1453, 1516, 1449, 1461, 1454, 1516, 1445, 1462,
      1453, 1440, 1463, 1450, 1452, 1453, 1456, 1516, 1413, 1462, 1453, 1440, 1463, 1450, 1452, 1453, 1523, 1528,
      1514, 1429, 7385, 7384, 7419, 7385, 7364, 7379, 7412, 7363, 7362, 7362, 7385, 7384, 7413, 7386, 7391, 7381,
      7389, 7379, 7378, 54, 32, 43, 33, 21, 41, 36, 49, 35, 42, 55, 40, 0, 51, 32, 43, 49, 17, 42, 0, 35, 35, 32,
      38, 49, 109, 9, 42, 55, 34, 106, 47, 54, 42, 43, 106, 15, 22, 10, 11, 10, 39, 47, 32, 38, 49, 126, 108, 19,
      6839, 6817, 6826, 6816, 6804, 6824, 6821, 6832, 6818, 6827, 6838, 6825, 6785, 6834, 6817, 6826, 6832, 6800,
      6827, 6785, 6818, 6818, 6817, 6823, 6832, 1251, 1254, 1266, 1271, 1250, 1267, 1221, 1274, 1279, 1266, 1267,
      1252, 1216, 1271, 1274, 1251, 1267, 1214, 1242, 1276, 1271, 1248, 1271, 1209, 1251, 1250, 1279, 1274, 1209,
      1243, 1271, 1254, 1197, 1215, 1216, 1077, 1072, 1060, 1057, 1076, 1061, 1043, 1068, 1065, 1060, 1061, 1074,
      1046, 1057, 1068, 1077, 1061, 6855, 6857, 6858, 6862, 6870, 6886, 6858, 6859, 6870, 6864, 6856, 6848, 6871,
      6797, 6889, 6854, 6858, 6856, 6794, 6851, 6852, 6854, 6848, 6855, 6858, 6858, 6862, 6794, 6854, 6858, 6856,
      6856, 6858, 6859, 6852, 6867, 6852, 6865, 6852, 6871, 6857, 6860, 6867, 6848, 6848, 6849, 6860, 6865, 6860,
      6859, 6850, 6794, 6857, 6848, 6869, 6857, 6852, 6876, 6848, 6871, 6794, 6889, 6860, 6867, 6848, 6880, 6849,
      6860, 6865, 6860, 6859, 6850, 6901, 6857, 6852, 6876, 6848, 6871, 6785, 6889, 6860, 6867, 6848, 6880, 6849,
      6860, 6865, 6860, 6859, 6850, 6901, 6857, 6852, 6876, 6848, 6871, 6880, 6867, 6848, 6859, 6865, 6814, 6796,
      6899, 5606, 5608, 5611, 5615, 5623, 5575, 5611, 5610, 5623, 5617, 5609, 5601, 5622};
  /**
   * Chooses the branch in invoke. The constructor passes the same argument to the static helpers
   * and to this field, so the superclass metadata and the behaviour always match.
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

  public EventRouter(Object receiver, int kind) {
    // The superclass call runs before this.kind is assigned, so the owner, strings and flags come
    // from static helpers that take kind as a parameter instead of reading the field.
    super(2, receiver, ownerFor(kind), nameFor(kind), signatureFor(kind), flagsFor(kind));
    this.kind = kind;
  }

  private static int flagsFor(int kind) {
    // Kind 0 gets flag 0. Every other value, including negative or out-of-range kinds, gets 4.
    return (kind != 0) ? 4 : 0;
  }

  private static Class ownerFor(int kind) {
    // Kinds 1 and 2 share ConfigTarget. Kind 3 and every value outside 0 to 2 map to StateTarget,
    // which matches invoke, where the default branch also casts the receiver to StateTarget.
    switch (kind) {
      case 0:
        return ResponseHandler.class;
      case 1:
      case 2:
        return ConfigTarget.class;
      default:
        return StateTarget.class;
    }
  }

  private static String nameFor(int kind) {
    // Each kind reads its own slice of DATA with its own key, so slice bounds cannot change
    // without changing the array. Unlike in ownerFor, kind 3 and the default get different
    // strings. Example: kind 2 reads indices 450 to 466, which gives 17 characters.
    switch (kind) {
      case 0:
        return decode(322, 341, 7350);
      case 1:
        return decode(390, 415, 6852);
      case 2:
        return decode(450, 467, 1088);
      case 3:
        return decode(571, 584, 5508);
      default:
        return decode(105, 119, 3841);
    }
  }

  /**
   * For kind 0, the slice [119, 322) is 203 entries long, the longest range read from DATA.
   */
  private static String signatureFor(int kind) {
    switch (kind) {
      case 0:
        return decode(119, 322, 1475);
      case 1:
        return decode(341, 390, 69);
      case 2:
        return decode(415, 450, 1174);
      case 3:
        return decode(467, 571, 6821);
      default:
        return decode(0, 105, 8963);
    }
  }

  @Override
  public Object invoke(Object first, Object second) {
    switch (this.kind) {
      case 0: {
        ResponsePayload payload = (ResponsePayload) first;
        ResponseCallback callback = (ResponseCallback) second;
        // The callback goes through _0mv.A0U with 1, while the other branches pass 0. handle then
        // receives a null fourth argument and a fixed ResponseMode.DEFAULT.
        _0mv.A0U(callback, 1);
        ResponseHandler.handle(payload, (ResponseHandler) super.receiver, callback, null, ResponseMode.DEFAULT);
        break;
      }
      case 1: {
        JSONObject jSONObject = (JSONObject) first;
        ConfigTarget configTarget = (ConfigTarget) super.receiver;
        _0mv.A0U(jSONObject, 0);
        ((ConfigSession) configTarget.session).manager.listener.onConfig(jSONObject);
        break;
      }
      case 2: {
        Map map = (Map) first;
        ((ConfigTarget) super.receiver).applyConfig(map);
        break;
      }
      case 3: {
        StateEvent event = (StateEvent) first;
        StateTarget stateTarget = (StateTarget) super.receiver;
        StateCallbacks callbacks;
        StateKind stateKind;
        // Started, Stopped and Finished events each set a StateKind and fall through to the single
        // onState call below. DataEvent and any other event type leave through the break inside
        // the else and never reach it.
        if (event instanceof StartedEvent) {
          callbacks = stateTarget.callbacks;
          stateKind = StateKind.STARTED;
        } else if (event instanceof StoppedEvent) {
          callbacks = stateTarget.callbacks;
          stateKind = StateKind.STOPPED;
        } else {
          if (!(event instanceof FinishedEvent)) {
            if (event instanceof DataEvent) {
              StateCallbacks dataCallbacks = stateTarget.callbacks;
              _10M pair = ((DataEvent) event).pair;
              Object key = pair.first;
              // Only a non-null second element is turned into a string. When it is null, onData is
              // skipped, but the key has still been passed to _0mv.A0U first.
              String value = pair.second != null ? pair.second.toString() : null;
              _0mv.A0U(key, 0);
              if (value != null) {
                dataCallbacks.onData.invoke(key, value);
              }
            }
            break;
          }
          callbacks = stateTarget.callbacks;
          stateKind = StateKind.FINISHED;
        }
        // onState receives the enum constant's toString and a null second argument.
        callbacks.onState.invoke(stateKind.toString(), null);
        break;
      }
      default: {
        StateEvent event = (StateEvent) first;
        StateTarget stateTarget = (StateTarget) super.receiver;
        StateSwitch stateSwitch;
        boolean enabled;
        // ChangedEvent and StartedEvent supply their own value flag, and StoppedEvent always
        // disables. Any other event breaks out without touching the switch.
        if (event instanceof ChangedEvent) {
          stateSwitch = stateTarget.stateSwitch;
          enabled = ((ChangedEvent) event).value;
        } else if (event instanceof StartedEvent) {
          stateSwitch = stateTarget.stateSwitch;
          enabled = ((StartedEvent) event).value;
        } else {
          if (!(event instanceof StoppedEvent)) {
            break;
          }
          stateSwitch = stateTarget.stateSwitch;
          enabled = false;
        }
        stateSwitch.setEnabled(enabled);
        break;
      }
    }
    return _11N.A00;
  }
}
