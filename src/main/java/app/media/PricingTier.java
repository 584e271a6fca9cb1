/*
 * Describes one pricing option as an immutable bundle of style, dimension, callback and Integer
 * settings, several of which the constructor pins to shared constants instead of taking them from
 * callers. The static computePrice turns a tier's Integer slots into a SpacingMap of resolved
 * sizes, and periodName maps an Integer to one of eight decoded labels. hashCode and toString both
 * run the tier's Integer day fields through periodName, so those fields must be non-null whenever
 * either method runs.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public final class PricingTier extends SpecBase {
    /**
     * Masked character table for every label in this class; each decode call names its own start,
     * end and key, and the ranges lie end to end from 0 to 595.
     */
    private static short[] ENCODED = {-3391, -3344, -3347, -3359, -3364, -3333, -3355, -3360, -3359, -3364, -3338, -3334,
            -3333, -3369, -3360, -3359, -3359, -3334, -3333, -3376, -3333, -3343, -3372, -3343, -3343, -3366, -3333,
            -3387, -3340, -3343, -3343, -3332, -3333, -3342, -3363, -3334, -3353, -3332, -3345, -3334, -3333, -3359,
            -3340, -3335, -6953, -6923, -6936, -6913, -6957, -6924, -6934, -6929, -6930, -6957, -6919, -6923, -6924,
            -6952, -6929, -6930, -6930, -6923, -6924, -6945, -6924, -6914, -6949, -6914, -6914, -6955, -6924, -6966,
            -6917, -6914, -6914, -6925, -6924, -6915, -6958, -6923, -6936, -6925, -6944, -6923, -6924, -6930, -6917,
            -6922, -2277, -2247, -2268, -2253, -2273, -2248, -2266, -2269, -2270, -2273, -2251, -2247, -2248, -2284,
            -2269, -2270, -2270, -2247, -2248, -2285, -2248, -2254, -2281, -2254, -2254, -2279, -2248, -2303, -2241,
            -2254, -2270, -2242, -4378, -4412, -4391, -4402, -4382, -4411, -4389, -4386, -4385, -4382, -4408, -4412,
            -4411, -4375, -4386, -4385, -4385, -4412, -4411, -4370, -4411, -4401, -4374, -4401, -4401, -4380, -4411,
            -4381, -4402, -4414, -4404, -4413, -4385, -3820, -3786, -3797, -3780, -3824, -3785, -3799, -3796, -3795,
            -3824, -3782, -3786, -3785, -3813, -3796, -3795, -3795, -3786, -3785, -3812, -3785, -3779, -3816, -3779,
            -3779, -3818, -3785, -3814, -3786, -3797, -3785, -3780, -3797, -3829, -3784, -3779, -3792, -3796, -3798,
            -9726, -9677, -9682, -9694, -9697, -9672, -9690, -9693, -9694, -9697, -9675, -9671, -9672, -9708, -9693,
            -9694, -9694, -9671, -9672, -9709, -9672, -9678, -9705, -9678, -9678, -9703, -9672, -9727, -9665, -9678,
            -9694, -9666, -5503, -5456, -5459, -5471, -5476, -5445, -5467, -5472, -5471, -5476, -5450, -5446, -5445,
            -5481, -5472, -5471, -5471, -5446, -5445, -5488, -5445, -5455, -5484, -5455, -5455, -5478, -5445, -5475,
            -5456, -5444, -5454, -5443, -5471, -277, -294, -313, -309, -266, -303, -305, -310, -309, -266, -292, -304,
            -303, -259, -310, -309, -309, -304, -303, -262, -303, -293, -258, -293, -293, -272, -303, -260, -304, -307,
            -303, -294, -307, -275, -290, -293, -298, -310, -308, 16900, 16940, 16957, 16936, 16904, 16896, 16896,
            16938, 16934, 16935, 16907, 16956, 16957, 16957, 16934, 16935, 16925, 16940, 16945, 16957, 16896, 16935,
            16953, 16956, 16957, 16904, 16941, 16941, 16902, 16935, 16900, 16934, 16941, 16940, 16933, 16993, 16928,
            16938, 16934, 16935, 16903, 16936, 16932, 16940, 17012, 29886, 29874, 29949, 29948, 29905, 29950, 29947,
            29937, 29945, 29871, 21194, 21190, 21127, 21125, 21125, 21123, 21141, 21141, 21135, 21124, 21135, 21130,
            21135, 21138, 21151, 21162, 21127, 21124, 21123, 21130, 21211, 19065, 19023, 19019, 19032, 19017, 19010,
            18954, 19043, 19015, 19019, 19021, 19023, 19033, 30234, 30230, 30292, 30275, 30274, 30274, 30297, 30296,
            30324, 30295, 30293, 30301, 30289, 30276, 30297, 30275, 30296, 30290, 30325, 30297, 30298, 30297, 30276,
            30219, 22109, 22097, 22040, 22034, 22046, 22047, 22053, 22040, 22047, 22021, 22066, 22046, 22045, 22046,
            22019, 22092, 24052, 24056, 23995, 23991, 23978, 23990, 23997, 23978, 23946, 23993, 23996, 23985, 23981,
            23979, 24037, 19087, 19075, 19155, 19138, 19143, 19143, 19146, 19149, 19140, 19184, 19159, 19138, 19153,
            19159, 19102, 21498, 21494, 21414, 21431, 21426, 21426, 21439, 21432, 21425, 21395, 21432, 21426, 21483,
            17850, 17846, 17889, 17919, 17906, 17890, 17918, 17835, 29778, 29790, 29718, 29723, 29719, 29721, 29718,
            29706, 29763, 21770, 21766, 21839, 21845, 21861, 21833, 21832, 21842, 21831, 21839, 21832, 21827, 21826,
            21871, 21832, 21874, 21827, 21854, 21842, 21871, 21832, 21846, 21843, 21842, 21787, 29908, 29925, 29944,
            29940, 29897, 29934, 29936, 29941, 29940, 29897, 29923, 29935, 29934, 29890, 29941, 29940, 29940, 29935,
            29934, 29893, 29934, 29924, 29889, 29924, 29924, 29903, 29934, 29891, 29935, 29934, 29940, 29921, 29929,
            29934, 29925, 29924, 17060, 17064, 17150, 17121, 17147, 17121, 17130, 17121, 17124, 17121, 17148, 17137,
            17114, 17149, 17124, 17133, 17077, 23276, 23264, 23209, 23219, 23173, 23214, 23201, 23202, 23212, 23205,
            23204, 23293, 17214, 17202, 17252, 17271, 17248, 17254, 17275, 17265, 17267, 17278, 17235, 17278, 17275,
            17269, 17276, 17279, 17271, 17276, 17254, 17199};
    public final TextAlignment period;
    public final Function0 callback;
    public final Dimension unit;
    public final Dimension trialUnit;
    /**
     * gracePeriodDays, billingPeriodDays, cancelDays and priceDigits are always fixed shared
     * constants set by the constructor, never caller input.
     */
    public final Integer gracePeriodDays;
    public final Integer billingPeriodDays;
    /**
     * Holds the same Integer object as billingPeriodDays, assigned from it in the constructor.
     */
    public final Integer renewalDays;
    public final Integer introDays;
    public final Integer cancelDays;
    public final Integer priceDigits;
    public final Integer priceAmount;
    public final boolean priceMicros;
    public final Integer displayOrder;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

  /**
   * Caller values fill period, unit, trialUnit, introDays, priceAmount, displayOrder, callback and
   * priceMicros; nothing is null-checked here, so a null introDays only fails later, in hashCode
   * or toString.
   */
  public PricingTier(final TextAlignment period, final Dimension unit, final Dimension trialUnit, final Integer introDays, final Integer priceAmount, final Integer displayOrder, final Function0 callback, final boolean priceMicros) {
    super(SharedConstants.SLOT_0);
    final Integer gracePeriod = SharedConstants.SLOT_9;
    final Integer billingPeriod = SharedConstants.SLOT_17;
    final Integer cancel = SharedConstants.SLOT_10;
    final Integer digits = SharedConstants.SLOT_0;
    this.period = period;
    this.callback = callback;
    this.unit = unit;
    this.trialUnit = trialUnit;
    this.gracePeriodDays = gracePeriod;
    this.billingPeriodDays = billingPeriod;
    // Copies the field rather than reading a new constant, so renewalDays and billingPeriodDays
    // both hold SLOT_17.
    this.renewalDays = this.billingPeriodDays;
    this.introDays = introDays;
    this.cancelDays = cancel;
    this.priceDigits = digits;
    this.priceAmount = priceAmount;
    this.priceMicros = priceMicros;
    this.displayOrder = displayOrder;
  }

  /**
   * Resolves each size through resolver and stores the raw IEEE-754 bits of the double as a long,
   * so the values travel bit-for-bit into the map rather than as rounded integers.
   */
  public static final SpacingMap computePrice(final TokenResolver resolver, final PricingTier pricingTier) {
    long baseSize = Double.doubleToRawLongBits(resolver.resolve(SharedConstants.SLOT_18));
    SpacingMapCompanion companion = SpacingMap.Companion;
    long cancelSize = Double.doubleToRawLongBits(resolver.resolve(pricingTier.cancelDays));
    // The chain starts by passing null as the map, with SLOT_1 keyed to the resolved cancelDays
    // size.
    SpacingMap spacing = SpacingMaps.put(null, SharedConstants.SLOT_1, cancelSize);
    long billingSize = Double.doubleToRawLongBits(resolver.resolve(pricingTier.billingPeriodDays));
    long renewalSize = Double.doubleToRawLongBits(resolver.resolve(pricingTier.renewalDays));
    // Nested puts apply innermost first: SLOT_56 gets the billing size, SLOT_67 and SLOT_78 both
    // get the SLOT_18 base size, and SLOT_72 gets the renewal size, which resolves the same
    // Integer as billing.
    SpacingMap spacing1 = SpacingMaps.put(SpacingMaps.put(SpacingMaps.put(SpacingMaps.put(spacing, SharedConstants.SLOT_56, billingSize), SharedConstants.SLOT_67, baseSize),
            SharedConstants.SLOT_72, renewalSize), SharedConstants.SLOT_78, baseSize);
    long largeSize = Double.doubleToRawLongBits(resolver.resolve(SharedConstants.SLOT_20));
    long mediumSize = Double.doubleToRawLongBits(resolver.resolve(SharedConstants.SLOT_19));
    // SLOT_7 and SLOT_9 take the sizes resolved for SLOT_20 and SLOT_19 respectively.
    SpacingMap spacing2 = SpacingMaps.put(SpacingMaps.put(spacing1, SharedConstants.SLOT_7, largeSize), SharedConstants.SLOT_9, mediumSize);
    long introSize = Double.doubleToRawLongBits(resolver.resolve(pricingTier.introDays));
    // The intro-days size goes into a separate one-entry map under SLOT_0, which is merged into
    // the accumulated map as the last step.
    return spacing2.merge(SpacingMaps.put(null, SharedConstants.SLOT_0, introSize));
  }

  /**
   * Unboxes n, so a null argument throws NullPointerException; values 17 through 23 each select
   * their own table range and key, and every other value, including negatives, falls to the 0..44
   * range.
   */
  public static String periodName(final Integer n) {
    switch (n.intValue()) {
      case 17:
        return decode(257, 296, -321);
      case 18:
        return decode(224, 257, -5419);
      case 19:
        return decode(192, 224, -9642);
      case 20:
        return decode(153, 192, -3751);
      case 21:
        return decode(120, 153, -4437);
      case 22:
        return decode(88, 120, -2218);
      case 23:
        // For example, periodName(23) decodes entries 44 to 87 with key -7014, giving a
        // 44-character label.
        return decode(44, 88, -7014);
      default:
        return decode(0, 44, -3435);
    }
  }

  @Override
  public boolean equals(final Object o) {
    // Compares period, unit and trialUnit with ==, callback through SharedChecks.areEqual, and
    // priceAmount, priceMicros and displayOrder with ==; introDays and the constant-backed Integer
    // fields take no part.
    return this == o || (o instanceof PricingTier && this.period == ((PricingTier)o).period && SharedChecks.areEqual(this.callback, ((PricingTier)o).callback) && this.unit == ((PricingTier)o).unit && this.trialUnit == ((PricingTier)o).trialUnit && this.priceAmount == ((PricingTier)o).priceAmount && this.priceMicros == ((PricingTier)o).priceMicros && this.displayOrder == ((PricingTier)o).displayOrder);
  }

  @Override
  public int hashCode() {
    // Seeds the hash from period, folds in callback, unit and trialUnit, then mixes five
    // periodName label hashes, each with a small offset, multiplying by 31 between terms.
    int hash = StringBuilders.hashOf(this.period);
    int hash1 = (StringBuilders.hashWith(this.callback, hash) + 979727344) * 31;
    int hash2 = StringBuilders.hashWith(this.unit, hash1);
    int hash3 = ((((((StringBuilders.hashWith(this.trialUnit, hash2) + (PricingTier.periodName(this.gracePeriodDays).hashCode() + 17)) * 31 + (PricingTier.periodName(this.billingPeriodDays).hashCode() + 24)) * 31
            + (PricingTier.periodName(this.renewalDays).hashCode() + 24)) * 31 + (PricingTier.periodName(this.introDays).hashCode() + 19)) * 31 + (PricingTier.periodName(this.cancelDays).hashCode() + 18)) * 31
            - 1468332762) * 31;
    Integer amount = this.priceAmount;
    // priceAmount and its StateLabels2 name feed EnumHashCombiner, priceMicros is mixed in by
    // BooleanHashHelper, and displayOrder with its ModeNames name is added last through
    // EnumHasher.
    int hash4 = BooleanHashHelper.combine(EnumHashCombiner.combine(amount, StateLabels2.stateName(amount), hash3), this.priceMicros);
    Integer order = this.displayOrder;
    return hash4 + EnumHasher.hash(order, ModeNames.getModeName(order));
  }

  @Override
  public String toString() {
    // Appends decoded labels and values in declaration order, printing the Integer day fields as
    // periodName labels and priceAmount as its StateLabels2 name; each decode range follows
    // directly after the previous one, from 296 to 595.
    StringBuilder builder = StringBuilders.newBuilder().append(decode(296, 341, 16969)).append(this.period).append(decode(341, 351, 29842)).append(this.callback)
            .append(decode(351, 372, 21222)).append(decode(372, 385, 18986)).append(decode(385, 409, 30262)).append(this.unit)
            .append(decode(409, 425, 22129)).append(this.trialUnit).append(decode(425, 440, 24024)).append(PricingTier.periodName(this.gracePeriodDays))
            .append(decode(440, 455, 19107)).append(PricingTier.periodName(this.billingPeriodDays)).append(decode(455, 468, 21462)).append(PricingTier.periodName(this.renewalDays))
            .append(decode(468, 476, 17814)).append(PricingTier.periodName(this.introDays)).append(decode(476, 485, 29822)).append(PricingTier.periodName(this.cancelDays))
            .append(decode(485, 510, 21798)).append(decode(510, 546, 29824)).append(decode(546, 563, 17032)).append(StateLabels2.stateName(this.priceAmount))
            .append(decode(563, 575, 23232)).append(this.priceMicros).append(decode(575, 595, 17170));
    // displayOrder is rendered through ModeNames.getModeName and handed, with the builder, to
    // finishWithText to complete the text.
    return StringBuilderUtil.finishWithText(ModeNames.getModeName(this.displayOrder), builder);
  }
}
