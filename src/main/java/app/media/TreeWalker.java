/*
 * Walks a nested model of maps and lists depth-first and hands matching nodes to a path segment
 * for evaluation. Each recursive call passes a reference describing where the node sits (container
 * plus key, or container plus index), along with a path string built from the parent's path. Child
 * lookup goes through the session's ModelAccessor.
 */
package app.media;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TreeWalker extends PathSegment {
   private static short[] encoded = {-1844, -1872, -2305, -2427, -8075, -870};
   /**
    * Shared filter instance for callers that do not supply their own WalkFilter.
    */
   public static final WalkFilter defaultPredicate = new DefaultWalkFilter();

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public TreeWalker() {
   }

   public TreeWalker(int unused) {
   }

   // Recursively visits every map entry and list element below the given value.
   public static void walkValue(ResultItem ref, RecordingSession session, PathSegment segment, WalkFilter filter, Object model, String path) {
      // The accessor decides which keys and elements are visited, rather than the map's or list's
      // own views.
      ModelAccessor accessor = session.storage.accessor;
      // A map is evaluated as a whole before its children when the filter accepts it, giving
      // pre-order visits.
      if (model instanceof Map) {
         if (filter.accepts(model)) {
            segment.evaluate(ref, session, model, path);
         }

         Iterator keys = accessor.propertyKeys(model).iterator();

         while(keys.hasNext()) {
            String key = ValueHelpers.nextString(keys);
            // The child path wraps the key between two decoded two-character slices, appended to
            // the parent path.
            StringBuilder builder = StringBuilders.startWith(path).append(decode(0, 2, -1897)).append(key);
            String childPath = StringBuilders.appendAndBuild(decode(2, 4, -2344), builder);
            Map map = (Map)model;
            Object child;
            // A key the accessor lists but the map lacks becomes UNDEFINED and is skipped, so only
            // keys actually present are visited.
            if (!map.containsKey(key)) {
               child = ModelAccessor.UNDEFINED;
            } else {
               child = map.get(key);
            }

            if (child != ModelAccessor.UNDEFINED) {
               // The child's reference records the parent map and key.
               SingleItem item = new SingleItem();
               item.container = model;
               item.key = key;
               walkValue(item, session, segment, filter, child, childPath);
            }
         }
      } else if (model instanceof List) {
         if (filter.accepts(model)) {
            // With no following segment the list itself is evaluated. Otherwise the next segment
            // runs once per element, receiving the element's index and an indexed path.
            if (segment.next == null) {
               segment.evaluate(ref, session, model, path);
            } else {
               PathSegment nextSegment = segment.nextSegment();
               int nextIndex = 0;

               for(Object element : accessor.arrayElements(model)) {
                  StringBuilder builder = StringBuilders.startWith(path);
                  StringBuilders.appendIndex(decode(5, 6, -831), decode(4, 5, -8152), builder, nextIndex);
                  String elementPath = builder.toString();
                  nextSegment.index = nextIndex;
                  nextSegment.evaluate(ref, session, element, elementPath);
                  ++nextIndex;
               }
            }
         }

         // Every list element is recursed into whether or not the filter accepted the list. Each
         // child's RemoveItem records the list and its position; three elements get indices 0, 1
         // and 2. Values that are neither maps nor lists are left unvisited.
         int index = 0;

         for(Object element : accessor.arrayElements(model)) {
            StringBuilder builder = StringBuilders.startWith(path);
            StringBuilders.appendIndex(decode(5, 6, -831), decode(4, 5, -8152), builder, index);
            String elementPath = builder.toString();
            RemoveItem item = new RemoveItem();
            item.container = model;
            item.index = index;
            walkValue(item, session, segment, filter, element, elementPath);
            ++index;
         }
      }

   }
}
