/*
 * Runs a hierarchical state machine on a looper. States are ChannelRef values kept in stateMap as
 * a tree of ParentedNode entries, and stateStack holds the active path from the root up to
 * currentIndex. A start message (what -2 with the sentinel obj) activates the initial stack; after
 * that, each message is offered to the current state and then its ancestors. When pendingTarget is
 * set, handleMessage exits states down to the common ancestor, enters the new path, puts deferred
 * messages back at the front of the queue, and records each non-sentinel message in a 20-entry
 * transition log. A transition to listenerTwo releases the machine's state and sets quit.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.common.stringformat.StringFormatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class StateMachineHandler extends Handler {
   /**
    * Index of the innermost active state in stateStack; entries 0 up to it are its active
    * ancestors, root first.
    */
   public int currentIndex;
   /**
    * Re-posted at the front of the queue after each transition, in their stored order, and then
    * cleared.
    */
   public ArrayList pendingMessages;
   public HashMap stateMap;
   public boolean started;
   public LogBuffer logBuffer;
   public StateTransition listenerTwo;
   public ChannelRef lastTarget;
   public ChannelRef pendingTarget;
   /**
    * Scratch array for the path from a transition target up to its first active ancestor; it must
    * be large enough for the deepest path.
    */
   public ParentedNode[] tempStack;
   public ParentedNode[] stateStack;
   public int stackDepth;
   public StateOwner resultHolder;
   public StateListener listenerOne;
   public boolean quit;
   /**
    * Marks internal control messages: what -2 starts the machine, and what -1 sets the transition
    * target to listenerTwo.
    */
   public static final Object sentinel = CollectionFactory.newObject();
   public Message currentMessage;
   private static short[] encryptedChars = {-5085, -5084, -5071, -5084, -5067, -5008, -5071, -5060, -5086, -5067, -5071, -5068,
            -5079, -5008, -5071, -5068, -5068, -5067, -5068, 19995, 19968, 19993, 19993, 20053, 19990, 19988, 19995,
            19995, 19994, 19969, 20053, 19991, 19984, 20053, 19990, 19988, 19974, 19969, 20053, 19969, 19994, 20053,
            19995, 19994, 19995, 20056, 19995, 19968, 19993, 19993, 20053, 19969, 19980, 19973, 19984, 20053, 20001,
            20053, 19994, 19987, 20053, 19990, 19994, 19992, 20059, 19987, 19988, 19990, 19984, 19991, 19994, 19994,
            19998, 20059, 19990, 19994, 19992, 19992, 19994, 19995, 20059, 19985, 19984, 19991, 19968, 19986, 19986,
            19988, 19991, 19993, 19984, 19974, 19969, 19988, 19969, 19984, 19992, 19988, 19990, 19997, 19996, 19995,
            19984, 20059, 20017, 19984, 19991, 19968, 19986, 19986, 19988, 19991, 19993, 19984, 20006, 19969, 19988,
            19969, 19984, 26675, 26701, 26651, 26677, 26696, 26648, 26650, 26631, 26635, 26637, 26651, 26651, 26625,
            26630, 26639, 26696, 26701, 26651, 19949, 19859, 19909, 19947, 19862, 19923, 19918, 19935, 19906, 19935,
            19928, 19921, 19862, 19909, 19906, 19927, 19906, 19923, 27700, 27657, 27672, 27653, 27729, 27650, 27653,
            27664, 27653, 27668, 27729, 27690, 27732, 27650, 27692, 25840, 25815, 25794, 25815, 25798, 25838, 25794,
            25792, 25803, 25802, 25805, 25798, 25741, 25803, 25794, 25805, 25799, 25807, 25798, 25838, 25798, 25808,
            25808, 25794, 25796, 25798, 25753, 25731, 25847, 25803, 25798, 25731, 25808, 25815, 25794, 25809, 25815,
            25731, 25806, 25798, 25815, 25803, 25804, 25799, 25731, 25805, 25804, 25815, 25731, 25792, 25794, 25807,
            25807, 25798, 25799, 25743, 25731, 25809, 25798, 25792, 25798, 25802, 25813, 25798, 25799, 25731, 25806,
            25808, 25796, 25753, 25731};

   // Decodes the slice [start, end) of encryptedChars by XOR with the key.
   private static String decrypt(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encryptedChars[start + i] ^ key);
      }

      return new String(chars);
   }

   public StateMachineHandler(Looper looper) {
      super(looper);
   }

   /**
    * Registers state under parentState, first creating an unknown parent as a root. Re-adding a
    * state is allowed when its parent is unchanged or was null; a different existing parent throws
    * with a decoded message. expanded is reset to false each time.
    */
   public static final ParentedNode getOrCreateState(ChannelRef state, ChannelRef parentState, StateMachineHandler handler) {
      ParentedNode parentNode;
      if(parentState != null) {
         parentNode = (ParentedNode)handler.stateMap.get(parentState);
         if(parentNode == null) {
            parentNode = getOrCreateState(parentState, null, handler);
         }
      } else {
         parentNode = null;
      }

      HashMap map = handler.stateMap;
      ParentedNode node = (ParentedNode)map.get(state);
      if(node == null) {
         node = new ParentedNode(handler);
         map.put(state, node);
      }

      ParentedNode existingParent = node.parent;
      if(existingParent != null && existingParent != parentNode) {
         throw ArrayFactory2.newIllegalState(decrypt(0, 19, -5040));
      }
      node.value = state;
      node.parent = parentNode;
      node.expanded = false;
      return node;
   }

   @Override
   public final void handleMessage(Message message) {
      if(!this.quit) {
         this.currentMessage = message;
         ChannelRef fromState;
         resolve: {
            if(this.started) {
               ParentedNode node = this.stateStack[this.currentIndex];
               handled: {
                  // Ordinary messages walk up the hierarchy, while the sentinel what -1 message
                  // skips the walk and requests the listenerTwo transition.
                  if(message.what != -1 || message.obj != sentinel) {
                     // Offers the message to each state from the current one up through its parents.
                     do {
                        ChannelRef state = node.value;
                        if(state instanceof ListenerState) {
                           ListenerState listenerState = (ListenerState)state;
                           Object obj = message.obj;
                           // A ListenerState requires a non-null obj, which it describes, appends
                           // to its primary buffer and logs before asking its listener.
                           SharedChecks.requireNonNull(obj, decrypt(19, 119, 20085));
                           ListenerInfo info = listenerState.info;
                           SharedChecks.checkArgument(obj, 0);
                           RingBuffer buffer = info.primaryBuffer;
                           String description = ColorValues.describe(obj);
                           SharedChecks.checkNotNull(description);
                           buffer.add(new ReportMessage(description));
                           String tag = listenerState.tag;
                           String name = listenerState.name;
                           String format = decrypt(119, 137, 26728);
                           if(MediaLogger.delegate.isLoggable(4)) {
                              MediaLogger.logTagged(tag, StringFormatUtil.formatStrLocaleSafe(format, name, description));
                           }

                           // The first listener that accepts the message makes its state the
                           // fromState recorded in the log.
                           if(listenerState.listener.accepts(message, obj)) {
                              break handled;
                           }
                        } else if(!(state instanceof StateTransition)) {
                           break handled;
                        }

                        node = node.parent;
                     } while(node != null);

                     // When no state takes the message, the log records a null fromState.
                     fromState = null;
                     break resolve;
                  }

                  this.pendingTarget = this.listenerTwo;
                  if(node == null) {
                     fromState = null;
                     break resolve;
                  }
               }

               fromState = node.value;
            } else {
               // Before start, any message other than the sentinel what -2 message throws.
               if(message.what != -2 || message.obj != sentinel) {
                  StringBuilder builder = SharedHelpers.newBuilder();
                  throw AndroidUtils.newRuntimeException(message, decrypt(170, 241, 25763), builder);
               }

               this.started = true;

               // Initial states are activated root first, from index 0 up to currentIndex.
               for(int i = 0; i <= this.currentIndex; ++i) {
                  this.stateStack[i].value.activate();
                  this.stateStack[i].expanded = true;
               }

               fromState = null;
            }
         }

         ChannelRef toState = this.stateStack[this.currentIndex].value;
         boolean isSentinel = ArrayFill.matches(message.obj, sentinel);
         LogBuffer logBuffer = this.logBuffer;
         synchronized(logBuffer) {}

         // Only non-sentinel messages are written to the transition log.
         if(!isSentinel) {
            StateOwner owner = this.resultHolder;
            Message current = this.currentMessage;
            ChannelRef parentState = this.pendingTarget;
            // Keeps the last 20 transitions, overwriting the oldest once full.
            synchronized(logBuffer) {
               // total counts every logged message, including overwritten ones. Example: after 25
               // messages the vector holds 20 entries, messages 21 to 25 overwrote slots 0 to 4,
               // nextIndex is 5 and total is 25.
               ++logBuffer.total;
               Vector entries = logBuffer.entries;
               if(entries.size() < 20) {
                  LogEntry entry = new LogEntry();
                  entry.owner = owner;
                  entry.timestamp = System.currentTimeMillis();
                  entry.what = current != null ? current.what : 0;
                  entry.extra = "";
                  entry.fromState = fromState;
                  entry.toState = toState;
                  entry.parentState = parentState;
                  entries.add(entry);
               } else {
                  LogEntry entry = (LogEntry)entries.get(logBuffer.nextIndex);
                  if(++logBuffer.nextIndex >= 20) {
                     logBuffer.nextIndex = 0;
                  }

                  entry.owner = owner;
                  entry.timestamp = System.currentTimeMillis();
                  entry.what = current != null ? current.what : 0;
                  entry.extra = "";
                  entry.fromState = fromState;
                  entry.toState = toState;
                  entry.parentState = parentState;
               }
            }
         }

         // Repeats while an exit or activate callback sets a new pendingTarget; it stops once
         // pendingTarget still equals the target just handled.
         ChannelRef target = this.pendingTarget;
         if(target != null) {
            while(true) {
               // Collects the target and its not yet active ancestors.
               this.stackDepth = 0;
               // The target must have been registered with getOrCreateState. After the loop, node
               // is the first active ancestor, or null when no ancestor is active.
               ParentedNode node = (ParentedNode)this.stateMap.get(target);
               do {
                  this.tempStack[this.stackDepth++] = node;
                  node = node.parent;
               } while(node != null && !node.expanded);

               // Exits states until the common ancestor is on top.
               int index;
               // When node is null, every state is popped until currentIndex reaches -1.
               while(true) {
                  index = this.currentIndex;
                  if(index < 0) {
                     break;
                  }

                  ParentedNode top = this.stateStack[index];
                  if(top == node) {
                     break;
                  }

                  ChannelRef state = top.value;
                  // Only ListenerState entries log their exit and get onExit; other states are
                  // popped without a callback.
                  if(state instanceof ListenerState) {
                     ListenerState listenerState = (ListenerState)state;
                     String tag = listenerState.tag;
                     String exitMessage = decrypt(137, 155, 19894);
                     String name = listenerState.name;
                     MediaLogger.logNamed(name, tag, exitMessage);
                     RingBuffer buffer = listenerState.info.secondaryBuffer;
                     if(buffer != null) {
                        Object[] args = Arrays.copyOf(new Object[]{name}, 1);
                        String text = String.format(decrypt(155, 170, 27761), args);
                        SharedChecks.checkNotNull(text);
                        buffer.add(new ReportMessage(text));
                     }

                     listenerState.listener.onExit();
                  }

                  ParentedNode[] stack = this.stateStack;
                  int current = this.currentIndex;
                  stack[current].expanded = false;
                  this.currentIndex = current - 1;
               }

               // Pushes the collected states and enters them from the outermost in.
               int start = index + 1;
               // Example: with the common ancestor at index 1 and tempStack holding [target, its
               // parent], the parent goes to slot 2 and the target to slot 3. currentIndex then
               // becomes 3, and slots 2 and 3 are activated in that order.
               int source = this.stackDepth - 1;
               int dest = start;
               for(; source >= 0; --source) {
                  this.stateStack[dest] = this.tempStack[source];
                  ++dest;
               }

               this.currentIndex = dest - 1;
               for(; start <= this.currentIndex; ++start) {
                  this.stateStack[start].value.activate();
                  this.stateStack[start].expanded = true;
               }

               ArrayList messages = this.pendingMessages;
               int size = messages.size();
               // Sending from the last to the first with sendMessageAtFrontOfQueue leaves the
               // deferred messages at the head in their stored order; for [a, b], b is sent first
               // and a then goes ahead of it.
               while(--size >= 0) {
                  this.sendMessageAtFrontOfQueue((Message)messages.get(size));
               }

               messages.clear();
               ChannelRef next = this.pendingTarget;
               if(target == next) {
                  break;
               }

               target = next;
            }

            this.pendingTarget = null;
            // Reaching listenerTwo drops the stacks, the map and the log. With quit set, every
            // later message is ignored by the check at the top.
            if(target != null && target == this.listenerTwo) {
               this.resultHolder.owner = null;
               this.resultHolder = null;
               this.currentMessage = null;
               LogBuffer buffer = this.logBuffer;
               synchronized(buffer) {
                  buffer.entries.clear();
               }

               this.stateStack = null;
               this.tempStack = null;
               this.stateMap.clear();
               this.lastTarget = null;
               this.pendingTarget = null;
               this.pendingMessages.clear();
               this.quit = true;
            }
         }
      }
   }
}
