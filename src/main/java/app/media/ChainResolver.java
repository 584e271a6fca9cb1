/*
 * Evaluates a tree of LabelFilter nodes against a JsonModel input and reports whether the tree
 * resolved, together with the labels that blocked it. Each node first checks its own labels in
 * order, using matchers found through ctx.registry, and then recurses into its children. The
 * node's mode decides whether a single result ends the walk early or whether every result must be
 * seen. The chain and dryRun arguments are passed down unchanged, and dryRun is copied into every
 * ResolveResult.
 */
package app.media;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class ChainResolver {
    private static short[] encodedStrings = {(short)-5001, (short)-5034, (short)-5095, (short)-5029, (short)-5034, (short)-5034, (short)-5035, (short)-5028, (short)-5032, (short)-5033, (short)-5095, (short)-5028, (short)-5048, (short)-5044, (short)-5040, (short)-5041, (short)-5032, (short)-5035, (short)-5028, (short)-5033, (short)-5043, (short)-5095, (short)-5025, (short)-5034, (short)-5045, (short)-5095, (short)-5012, (short)-5001, (short)-5014, (short)-4996, (short)-5011, (short)-2974, (short)-2956, (short)-2958, (short)-2946, (short)-2945, (short)-2955, (short)-2974, (short)-2994, (short)-2974, (short)-2952, (short)-2945, (short)-2958, (short)-2956, (short)-2994, (short)-2947, (short)-2960, (short)-2974, (short)-2971, (short)-2994, (short)-2952, (short)-2948, (short)-2975, (short)-2973, (short)-2956, (short)-2974, (short)-2974, (short)-2952, (short)-2946, (short)-2945, (short)-2599, (short)-2622, (short)-2594, (short)-2605, (short)-2620, (short)-2583, (short)-2618, (short)-2620, (short)-2599, (short)-2597, (short)-2599, (short)-2622, (short)-2593, (short)-2599, (short)-2600, (short)-2583, (short)-2605, (short)-2624, (short)-2605, (short)-2600, (short)-2622, (short)-7130, (short)-7161, (short)-7096, (short)-7158, (short)-7161, (short)-7161, (short)-7164, (short)-7155, (short)-7159, (short)-7162, (short)-7096, (short)-7155, (short)-7143, (short)-7139, (short)-7167, (short)-7138, (short)-7159, (short)-7164, (short)-7155, (short)-7162, (short)-7140, (short)-7096, (short)-7154, (short)-7161, (short)-7142, (short)-7096, (short)-7107, (short)-7130, (short)-7109, (short)-7123, (short)-7108};

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        // end must not be less than start, or the array allocation throws; each char is the low 16
        // bits of a short XORed with key.
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public ChainResolver() {}

    /**
     * Returns at the first label or child whose outcome is not NONE. Only when every label and
     * every child yields NONE does the mode's integer value choose the final result. Any
     * Throwable, checked or unchecked, leaves through rethrow.
     */
    public static final ResolveResult resolve(LabelFilter node, ResolveContext ctx, ChainResolver chain,
                                              JsonModel input, boolean dryRun) {
        try {
            // Modes are compared by reference, so mode must be one of the SharedConstants constants
            // itself, not an equal Number.
            Number mode = node.mode;
            // MISSING is rejected before any label is matched, so a node without a real mode never
            // reports success.
            if (mode == SharedConstants.MISSING) {
                throw new MissingValueException();
            }
            AbstractCollection labels = node.labels;
            Iterator labelIter = labels.iterator();
            while (labelIter.hasNext()) {
                AstNode label = (AstNode) labelIter.next();
                MatcherRegistry registry = ctx.registry;
                String name = label.type.name;
                // A supplier registered for the label's type name takes precedence over the two
                // built-in names. A name that matches neither gives no holder.
                InstanceSupplier supplier = (InstanceSupplier) registry.factories.get(name);
                MatcherHolder holder = null;
                if (supplier != null) {
                    // supplier.get() is called again for every label, and its result is wrapped in
                    // a new holder each time.
                    holder = new MatcherHolder((KeyChainIterator) supplier.get());
                } else if (AndroidCommands.areEqual(name, decode(31, 60, -3055))) {
                    holder = new MatcherHolder(new PrimaryBuiltinMatcher(registry.source, registry.environment));
                } else if (AndroidCommands.areEqual(name, decode(60, 81, -2634))) {
                    holder = new MatcherHolder(new SecondaryBuiltinMatcher(registry.source, registry.environment));
                }
                ResolveResult labelResult;
                // A failure comes only from an existing matcher that rejects the label, and that
                // failure carries just this label.
                if (holder != null && !holder.matcher.matches(label, ctx.config, input)) {
                    labelResult = new ResolveResult(ImmutableList.of(label), null, false, dryRun);
                } else {
                    // labels without a known matcher count as resolved
                    labelResult = new ResolveResult(null, null, true, dryRun);
                }
                // The outcome reuses the mode constants: ALL stops with success, ANY stops with failure, NONE goes on.
                boolean resolved = labelResult.resolved;
                Number outcome = SharedConstants.ALL;
                // Example under ALL: labels a and b, where a matches and b does not. a gives NONE
                // and the loop goes on; b gives ANY, so the method returns a failure listing b and
                // never looks at any child.
                if (mode == SharedConstants.ALL) {
                    outcome = resolved ? SharedConstants.NONE : SharedConstants.ANY;
                } else if (mode == SharedConstants.ANY) {
                    if (!resolved) {
                        outcome = SharedConstants.NONE;
                    }
                } else if (mode == SharedConstants.NONE && resolved) {
                    outcome = SharedConstants.ANY;
                } else {
                    // This branch covers NONE mode with an unresolved label and any mode other
                    // than ALL, ANY or NONE; in both cases the loop moves on. Under ANY, a
                    // resolved label keeps the outcome ALL and stops with success.
                    outcome = SharedConstants.NONE;
                }
                if (outcome == SharedConstants.NONE) {
                    continue;
                }
                // The outcome's integer code chooses the exit: 0 returns success, 1 returns a
                // failure naming this label, and any other code throws with a decoded message.
                int code = outcome.intValue();
                if (code != 0) {
                    if (code != 1) {
                        throw SharedHelpers.createException(decode(0, 31, -5063));
                    }
                    return new ResolveResult(ImmutableList.of(label), null, false, dryRun);
                }
                return new ResolveResult(null, null, true, dryRun);
            }
            // Failed children are kept only in ANY mode, where they can become the failure's items
            // at the end.
            AbstractCollection failedChildren = SharedHelpers.newList();
            Iterator childIter = node.children.iterator();
            while (childIter.hasNext()) {
                // Children are resolved depth-first with the same context and input, so recursion
                // depth follows the depth of the tree.
                ResolveResult child = resolve((LabelFilter) childIter.next(), ctx, chain, input, dryRun);
                if (mode == SharedConstants.ANY && !child.resolved) {
                    failedChildren.add(child);
                }
                boolean resolved = child.resolved;
                // Uses the same mode-to-outcome table as for labels. Under NONE, a resolved child
                // stops with failure; under ANY, a resolved child stops with success.
                Number outcome = SharedConstants.ALL;
                if (mode == SharedConstants.ALL) {
                    outcome = resolved ? SharedConstants.NONE : SharedConstants.ANY;
                } else if (mode == SharedConstants.ANY) {
                    if (!resolved) {
                        outcome = SharedConstants.NONE;
                    }
                } else if (mode == SharedConstants.NONE && resolved) {
                    outcome = SharedConstants.ANY;
                } else {
                    outcome = SharedConstants.NONE;
                }
                if (outcome == SharedConstants.NONE) {
                    continue;
                }
                int code = outcome.intValue();
                if (code != 0) {
                    if (code != 1) {
                        throw SharedHelpers.createException(decode(81, 112, -7064));
                    }
                    // A failing child passes its own items upward, not a label of this node.
                    return new ResolveResult(child.items, null, false, dryRun);
                }
                return new ResolveResult(null, null, true, dryRun);
            }
            // Reached only if no label or child stopped early. A mode value of 0 or 2 succeeds, 1
            // fails, and anything else throws.
            int modeValue = mode.intValue();
            if (modeValue != 1) {
                if (modeValue != 2 && modeValue != 0) {
                    throw new MissingValueException();
                }
                return new ResolveResult(null, null, true, dryRun);
            }
            ImmutableList items;
            // A failing node with no labels of its own reports the items of all failed children
            // joined in child order, skipping null lists. For example, children with items [x] and
            // [y, z] give [x, y, z]. A node with labels reports all of its labels instead.
            if (labels.isEmpty()) {
                ImmutableList.Builder builder = ImmutableList.builder();
                for (ResolveResult failed : (AbstractCollection<ResolveResult>) failedChildren) {
                    ImmutableList childItems = failed.items;
                    if (childItems != null) {
                        builder.addAll(childItems);
                    }
                }
                items = builder.build();
            } else {
                items = ImmutableList.copyOf(labels);
            }
            return new ResolveResult(items, null, false, dryRun);
        } catch (Throwable thrown) {
            // rethrow throws the very same object, so callers see the original exception type
            // rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    public ChainResolver(int i) {}

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
