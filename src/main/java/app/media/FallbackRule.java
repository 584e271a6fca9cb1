/*
 * Resolves the owner chain of the account's label set through Resolver and turns the outcome into
 * a RuleResult. A NONE chain or a failed resolution passes. Otherwise the first resolved
 * ProjectNameLabelFilter, or failing that the resolved owner, is reported with a decoded reason.
 * Message details are attached only when the resolution carries includeMessages, which starts from
 * whether the context asks for the DETAILED token type. The Resolver field is built once per rule
 * instance and reused for every evaluation.
 */
package app.media;

import com.google.common.collect.ImmutableList;

public final class FallbackRule implements GateRule {
  public final Resolver resolver = new Resolver(0);

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    Resolution value;
    SharedChecks.checkInputs(state, context);
    LabelFilter chain = ((AccountSettings) state).labelSet.owner;
    if (chain.kind == SharedConstants.NONE) {
      return RuleResults.pass();
    }
    boolean includeMessages = SharedHelpers.isEqual(context.tokenType, SharedConstants.DETAILED);
    Resolver resolver = this.resolver;
    try {
      value =
          Resolver.resolve(
              chain,
              context,
              resolver,
              state,
              includeMessages);
    } catch (MissingValueException | IllegalArgumentException | NullPointerException e) {
      value = new Resolution(null, chain, false, includeMessages);
    }
    if (value.failed) {
      return RuleResults.pass();
    }
    MessageListDetails details =
        value.includeMessages ? new MessageListDetails(value.items) : null;
    ImmutableList items = value.items;
    // A non-empty item list takes precedence over the owner; only its first item is used, and that
    // item must be a ProjectNameLabelFilter.
    if (items != null && !items.isEmpty()) {
      ProjectNameLabelFilter match =
          (ProjectNameLabelFilter) StringBuilders.firstOf(items);
      SharedChecks.checkPresent(match);
      SharedChecks.checkCount(match, 1);
      String reason = decode(0, 21, -5042);
      return new RuleResult(
          match,
          null,
          details,
          reason,
          null,
          false,
          false,
          false);
    }
    // With no items and no owner, the result carries only the details and no reason.
    if (value.owner == null) {
      return new RuleResult(
          null,
          null,
          details,
          null,
          null,
          false,
          false,
          false);
    }
    // The second reason comes from entries 21 to 40 of the table, and describe uses entries 41 to
    // 54.
    String reason = decode(21, 41, -5327);
    return new RuleResult(
        null,
        value.owner,
        details,
        reason,
        null,
        false,
        false,
        false);
  }

  @Override
  public String describe() {
    return decode(41, 55, 8672);
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {-5112, -5073, -5081, -5086,
      -5077, -5078, -5010, -5075, -5087, -5088, -5062, -5077, -5066, -5062,
      -5010, -5080, -5081, -5086, -5062, -5077, -5060, -5257, -5296, -5288,
      -5283, -5292, -5291, -5359, -5289, -5288, -5283, -5307, -5292, -5309,
      -5359, -5294, -5283, -5296, -5308, -5310, -5292, 8579, 8588, 8585, 8581,
      8590, 8596, 8639, 8582, 8585, 8588, 8596, 8581, 8594, 8595};
}
