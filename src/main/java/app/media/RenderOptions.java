/*
 * Holds one element's rendering options as an immutable value: colour, shape, border, animation,
 * tag, child list, a float unit and four flags. The no-argument constructor supplies defaults.
 * equals, hashCode and toString each cover all eleven fields, so any new field must be added to
 * all three.
 */
package app.media;

import java.util.List;

public final class RenderOptions extends UiEntry {
   private static short[] encoded = {29624, 29593, 29588, 29577, 29614, 29598, 29583, 29592, 29592, 29587, 29653, 29598, 29576, 29583, 29583, 29592, 29587, 29577, 29616, 29592, 29593, 29588, 29596, 29632, 20767, 20755, 20816, 20806, 20801, 20801, 20822, 20829, 20807, 20854, 20823, 20826, 20807, 20832, 20806, 20820, 20820, 20822, 20800, 20807, 20826, 20828, 20829, 20750, 16983, 16987, 16914, 16904, 16942, 16917, 16927, 16916, 16954, 16909, 16922, 16914, 16919, 16922, 16921, 16919, 16926, 16966, 28771, 28783, 28710, 28732, 28701, 28714, 28715, 28704, 28686, 28729, 28718, 28710, 28707, 28718, 28717, 28707, 28714, 28786, 20407, 20411, 20469, 20474, 20461, 20466, 20476, 20474, 20463, 20466, 20468, 20469, 20424, 20463, 20474, 20463, 20478, 20390, 19344, 19356, 19407, 19423, 19406, 19417, 19417, 19410, 19439, 19400, 19421, 19400, 19417, 19329, 28973, 28961, 29037, 29024, 29042, 29045, 28992, 29026, 29045, 29032, 29038, 29039, 28988, 20797, 20785, 20848, 20850, 20837, 20856, 20862, 20863, 20819, 20836, 20837, 20837, 20862, 20863, 20820, 20863, 20848, 20851, 20861, 20852, 20853, 20780, 29936, 29948, 29864, 29870, 29865, 29881, 29853, 29871, 29868, 29881, 29887, 29864, 29838, 29885, 29864, 29877, 29875, 29921, 23083, 23079, 23157, 23138, 23159, 23144, 23157, 23155, 23109, 23154, 23155, 23155, 23144, 23145, 23106, 23145, 23142, 23141, 23147, 23138, 23139, 23098, 17646, 17634, 17585, 17591, 17573, 17573, 17575, 17585, 17590, 17579, 17581, 17580, 17585, 17550, 17579, 17585, 17590, 17663};
   public final Wrapped animation;
   public final ConstantKind border;
   public final ColorValue color;
   public final List children;
   public final boolean clickable;
   public final boolean enabled;
   public final boolean focusable;
   public final ShapeValue shape;
   public final String tag;
   public final float unit;
   public final boolean visible;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   /**
    * The defaults are DefaultColor and DefaultShape, with no border, animation, tag or children.
    * Unit is 1.0, and the entry is neither clickable nor focusable but is visible and enabled.
    */
   public RenderOptions() {
      this(DefaultColor.INSTANCE, DefaultShape.INSTANCE, null, null, null, null, 1.0F, false, false, true, true);
   }

   /**
    * The parameter order (color, shape, border, …) differs from the field order used in equals and
    * toString, so callers must follow this signature.
    */
   public RenderOptions(ColorValue color, ShapeValue shape, ConstantKind border, Wrapped animation, String tag, List children, float unit, boolean clickable, boolean focusable, boolean visible, boolean enabled) {
      this.animation = animation;
      this.tag = tag;
      this.clickable = clickable;
      this.focusable = focusable;
      this.shape = shape;
      this.color = color;
      this.border = border;
      this.visible = visible;
      this.unit = unit;
      this.enabled = enabled;
      this.children = children;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RenderOptions) {
            RenderOptions options = (RenderOptions)other;
            // The unit is compared with Float.compare rather than ==, so two NaN units count as
            // equal while 0.0 and -0.0 do not; this keeps equals consistent with the float-based
            // hash step.
            if (SharedChecks.areEqual(this.animation, options.animation) && SharedChecks.areEqual(this.tag, options.tag) && this.clickable == options.clickable && this.focusable == options.focusable && SharedChecks.areEqual(this.shape, options.shape) && SharedChecks.areEqual(this.color, options.color) && SharedChecks.areEqual(this.border, options.border) && this.visible == options.visible && Float.compare(this.unit, options.unit) == 0 && this.enabled == options.enabled && SharedChecks.areEqual(this.children, options.children)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Folds in animation and tag, each multiplied by 31, then the clickable and focusable flags.
      int hash = BooleanHasher.mix(BooleanHasher.mix((StringBuilders.hashOf(this.animation) * 31 + StringBuilderUtil.hashOf(this.tag)) * 31, this.clickable), this.focusable);
      // Folds the shape into the running hash.
      int shapeHash = StringBuilders.hashStep(this.shape, hash);
      // Continues with color and border, then visible, unit and enabled. The children hash is
      // added at the end rather than multiplied in.
      return BooleanHasher.mix(StringBuilders.floatHashStep(BooleanHasher.mix((StringBuilders.hashStep(this.color, shapeHash) + StringBuilders.hashOf(this.border)) * 31, this.visible), this.unit), this.enabled) + ValueHelpers.hashOf(this.children);
   }

   @Override
   public String toString() {
      // Ten decoded labels, taken from consecutive table slices from 0 to 209, interleave with the
      // fields in the same order equals compares them.
      StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 24, 29693)).append(this.animation).append(decode(24, 48, 20787)).append(this.tag).append(decode(48, 66, 17019)).append(this.clickable).append(decode(66, 84, 28751)).append(this.focusable).append(decode(84, 102, 20379)).append(this.shape).append(decode(102, 116, 19388)).append(this.color).append(decode(116, 129, 28929)).append(this.border).append(decode(129, 151, 20753)).append(this.visible).append(decode(151, 169, 29916)).append(this.unit).append(decode(169, 191, 23047)).append(this.enabled).append(decode(191, 209, 17602));
      // Children come last; BuilderUtil.appendAndClose appends them and finishes the string.
      return BuilderUtil.appendAndClose(this.children, builder);
   }
}
