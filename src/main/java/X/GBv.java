/*
 * Query built from a required ProgramNode, an optional argument array, extra objects and an
 * optional QueryContext. The constructor rejects a null node and rejects an argument array that is
 * present but empty. withArguments and resolve never change this object; they return a new GBv or
 * this.
 */
package X;

import app.media.Preconditions2;
import app.media.ProgramNode;
import app.media.Query;
import app.media.QueryContext;
import app.media.Resolvable;
import app.media.QuerySchema;

import java.util.List;

public class GBv implements Query {
   private static short[] encoded = new short[]{2052, 2057, 2067, 2056, 2050, 2087, 2068, 2049, 2069, 2118, 2059, 2067, 2069, 2066, 2118, 2056, 2057, 2066, 2118, 2052, 2051, 2118, 2051, 2059, 2070, 2066, 2079, 2141, 2118, 2067, 2069, 2051, 2118, 2056, 2067, 2058, 2058};
   public final ProgramNode messageInfo;
   public final Object[] objects;
   public final Object[] extraObjects;
   public final QueryContext extensionsHolder;

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public GBv(ProgramNode messageInfo, QueryContext extensionsHolder, Object[] objects, Object[] extraObjects) {
      Preconditions2.checkNotNull(messageInfo);
      this.messageInfo = messageInfo;
      this.objects = objects;
      this.extraObjects = extraObjects;
      this.extensionsHolder = extensionsHolder;
      boolean valid;
      // A null argument array is allowed, but a present one needs at least one element: length 0
      // fails the check, and length 2 passes.
      if (this.objects != null) {
         int length = this.objects.length;
         valid = false;
         if (length > 0) {
            valid = true;
         }
      } else {
         valid = true;
      }

      Preconditions2.checkArgument(valid, decode(0, 37, 2150));
   }

   @Override
   public QuerySchema getSchema() {
      // Without a context there is no schema to report, so null is returned.
      QueryContext context = this.extensionsHolder;
      if (context == null) {
         return null;
      }

      return context.scope;
   }

   @Override
   public Resolvable withArguments(List args) {
      ProgramNode node = this.messageInfo;
      // Replaces only the argument array with the list's contents and keeps the node, context and
      // extras. An empty list produces a zero-length array, which the constructor rejects.
      Object[] arguments = args.toArray();
      Object[] extras = this.extraObjects;
      QueryContext context = this.extensionsHolder;
      return new GBv(node, context, arguments, extras);
   }

   @Override
   public void initialize() {
   }

   @Override
   public GBv unwrap() {
      return this;
   }

   @Override
   public Resolvable resolve(QuerySchema scope, List path) {
      QueryContext context = this.extensionsHolder;
      if (context != null) {
         // The rebound context is compared by reference: only a different object produces a new
         // GBv, and an unchanged context returns this.
         QueryContext rebound = context.rebind(scope, null);
         if (rebound != context) {
            ProgramNode node = this.messageInfo;
            Object[] arguments = this.objects;
            Object[] extras = this.extraObjects;
            return new GBv(node, rebound, arguments, extras);
         }
      }

      return this;
   }
}
