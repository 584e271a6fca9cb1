/*
 * Builds a state graph from fixed category and operation tables, validates it, and drives a state
 * machine over it. The constructor registers 12 categories and allows at most one initial
 * category. It then attaches 31 operations to their source categories. Finally it requires an
 * initial and a final category, outgoing operations for every non-final category, and at most one
 * untargeted category, which must be the initial one. Any validation failure is rethrown as a
 * TlsAlertException wrapping an SSLException. dispatch, synchronized on the instance, takes the
 * first operation from the current category whose event type matches. It runs the exit, action and
 * enter hooks in that order, then moves the machine to the operation's target.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.SSLException;

public class ResolverGraph {
    /**
     * Built only after the graph has passed every check in the constructor, so its graph is always
     * marked validated.
     */
    public final StateMachine engine;

    // Builds the category graph from the static tables and checks it before the machine is created.
    public ResolverGraph(KeyParams keyParams) {
        StateGraph graph = new StateGraph();
        try {
            Category[] categories = CategoryTable.CATEGORIES;
            int i = 0;
            // The bound is fixed at 12, so CATEGORIES must hold at least 12 entries; any beyond
            // that are not registered.
            for (int i2 = 0; i2 < 12; i2++) {
                Category category = categories[i2];
                // A category listed twice is rejected, because each category may own only one
                // operation list.
                if (graph.operationsByCategory.get(category) != null) {
                    throw new StateMachineException(StringBuilders.appendAndBuild(category.name, StringBuilders.newBuilder().append(ResolverGraph.decodeString(299, 320, 6950))));
                }
                // ORDINAL_0 marks the initial category; a second one is rejected.
                boolean isInitial = category.type == IntEnums.ORDINAL_0;
                if (isInitial && graph.initialCategory != null) {
                    throw new StateMachineException(StringBuilders.appendAndBuild(category.name, StringBuilders.newBuilder().append(ResolverGraph.decodeString(0, 47, 4835))));
                }
                // Each category starts with an empty list that the operation pass fills in.
                graph.operationsByCategory.put(category, new OperationList());
                if (isInitial) {
                    graph.initialCategory = category;
                }
            }
            Operation[] operations = OperationTable.OPERATIONS;
            while (true) {
                // Reads exactly 31 operations from OPERATIONS, so that table must have at least
                // that many.
                if (i >= 31) {
                    break;
                }
                Operation operation = operations[i];
                OperationList operationList = (OperationList) graph.operationsByCategory.get(operation.source);
                // Both ends of an operation must already be registered categories, which is why
                // categories are loaded before operations.
                if (operationList == null) {
                    throw new StateMachineException(StringBuilders.appendAndBuild(operation.name, StringBuilders.newBuilder().append(ResolverGraph.decodeString(260, 299, 1631))));
                }
                if (graph.operationsByCategory.get(operation.target) == null) {
                    throw new StateMachineException(StringBuilders.appendAndBuild(operation.name, StringBuilders.newBuilder().append(ResolverGraph.decodeString(220, 260, 7597))));
                }
                // Operations keep their table order within a category, and dispatch relies on that
                // order to choose the first match.
                operationList.operations.add(operation);
                i++;
            }
            if (graph.initialCategory == null) {
                throw new StateMachineException(ResolverGraph.decodeString(183, 220, 4740));
            }
            boolean hasFinal = false;
            Iterator keys = MapUtils.keyIterator(graph.operationsByCategory);
            while (keys.hasNext()) {
                // ORDINAL_12 marks a final category; the scan stops at the first one found.
                if (((Category) keys.next()).type == IntEnums.ORDINAL_12) {
                    hasFinal = true;
                    break;
                }
            }
            if (!hasFinal) {
                throw new StateMachineException(ResolverGraph.decodeString(147, 183, 8428));
            }
            HashSet targets = CollectionUtils.newHashSet();
            Iterator entries = CollectionUtils.entryIterator(graph.operationsByCategory);
            while (entries.hasNext()) {
                Map.Entry entry = CollectionUtils.nextEntry(entries);
                // A non-final category with no outgoing operation would leave the machine unable
                // to leave it, so it is rejected; final categories may have none.
                if (((OperationList) entry.getValue()).operations.size() == 0 && ((Category) entry.getKey()).type != IntEnums.ORDINAL_12) {
                    throw new StateMachineException(StringBuilders.appendAndBuild(((Category) entry.getKey()).name, StringBuilders.newBuilder().append(ResolverGraph.decodeString(47, 91, 3640))));
                }
                OperationList operationList2 = (OperationList) entry.getValue();
                AbstractCollection entryTargets = CollectionUtils.newHashSet();
                Iterator it = operationList2.operations.iterator();
                while (it.hasNext()) {
                    entryTargets.add(((Operation) it.next()).target);
                }
                // Collects the targets of all operations across all categories, so targets ends up
                // as the set of categories that some operation leads into.
                targets.addAll(entryTargets);
            }
            // Every target was checked to be registered, so size minus targets.size() counts the
            // categories no operation leads into. Zero such categories passes. Exactly one passes
            // only if it is the initial category. For example, 12 categories with 11 distinct
            // targets pass only when the initial category is the untargeted one, and 10 distinct
            // targets always fail.
            if (graph.operationsByCategory.size() - targets.size() <= 1) {
                if (graph.operationsByCategory.size() - targets.size() == 1 && targets.contains(graph.initialCategory)) {
                    throw new StateMachineException(ResolverGraph.decodeString(91, 147, 4792));
                }
                // Set only after every rule above held; dispatch refuses to run without it.
                graph.validated = true;
            } else {
                throw new StateMachineException(ResolverGraph.decodeString(91, 147, 4792));
            }
        } catch (StateMachineException e) {
            // Every validation error leaves the constructor as a TlsAlertException with code 80,
            // wrapping an SSLException whose cause is the original error, so the engine is never
            // created.
            throw new TlsAlertException(new SSLException(ResolverGraph.decodeString(320, 356, 6906), ThrowableUtils.asCause(e)), (byte) 80);
        }
        this.engine = new StateMachine(keyParams, graph);
    }

    public void dispatch(StateEvent event) {
        TlsAlertException tlsAlertException;
        // Serialises dispatch, so reading current, running the hooks and updating current happen
        // as one step per instance.
        synchronized (this) {
            try {
                StateMachine machine = this.engine;
                StateGraph graph = machine.graph;
                Category currentState = machine.current;
                StateContext context = machine.context;
                // Refuses to dispatch on a graph that never completed validation.
                if (!graph.validated) {
                    throw new StateMachineException(ResolverGraph.decodeString(356, 407, -2150));
                }
                // Operations are tried in table order, and the first one whose event type accepts
                // the event wins; later matches are never considered.
                Iterator iterator = ((OperationList) graph.operationsByCategory.get(currentState)).operations.iterator();
                while (iterator.hasNext()) {
                    Operation operation = (Operation) iterator.next();
                    if (operation.eventType.isInstance(event)) {
                        Category category = operation.target;
                        // A self-transition, where the target equals the current category, skips
                        // the exit hook.
                        boolean changesCategory = category != machine.current;
                        HandshakeState handshakeState = currentState.onExit;
                        // Phases: 1 = leaving the current category, 2 = the operation itself, 3 = entering the target.
                        if (changesCategory && handshakeState != null) {
                            handshakeState.run(context, event, operation, 1);
                        }
                        HandshakeState handshakeState2 = operation.action;
                        if (handshakeState2 != null) {
                            handshakeState2.run(context, event, operation, 2);
                        }
                        // Compared against machine.current as it stands after the exit and action
                        // hooks have run; a self-transition also skips the enter hook.
                        if (category != machine.current) {
                            HandshakeState handshakeState3 = category.onEnter;
                            if (handshakeState3 != null) {
                                handshakeState3.run(context, event, operation, 3);
                            }
                        }
                        // current is updated only after every hook has returned, so a hook that
                        // throws leaves the machine in its old category.
                        machine.current = category;
                        return;
                    }
                }
                // No operation out of the current category accepts this event, which is treated as
                // an error.
                throw new StateMachineException(StringBuilders.appendAndBuild(currentState.name, StringBuilders.newBuilder().append(ResolverGraph.decodeString(407, 439, -7366))));
            } catch (StateMachineException e) {
                // If the failure already carries a TlsAlertException as its cause, that one is
                // rethrown unchanged. Otherwise a new one with code 80 wraps an SSLException whose
                // cause is this error.
                if (e.getCause() instanceof TlsAlertException) {
                    tlsAlertException = (TlsAlertException) e.getCause();
                } else {
                    tlsAlertException = new TlsAlertException(new SSLException(ResolverGraph.decodeString(439, 453, -4846), ThrowableUtils.asCause(e)), (byte) 80);
                }
                throw tlsAlertException;
            }
        }
    }

    /**
     * XORs each short in the given range of encodedStrings with key; each message uses its own
     * range and key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ResolverGraph.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {4784, 4759, 4738, 4753, 4759, 4803, 4752, 4759, 4738, 4759, 4742, 4803, 4738, 4751,
            4753, 4742, 4738, 4743, 4762, 4803, 4742, 4763, 4746, 4752, 4759, 4752, 4815, 4803, 4749, 4742, 4756, 4803,
            4752, 4759, 4738, 4759, 4742, 4803, 4746, 4749, 4757, 4738, 4751, 4746, 4743, 4825, 4803, 3702, 3671, 3670,
            3605, 3677, 3670, 3676, 3608, 3659, 3660, 3673, 3660, 3677, 3608, 3663, 3665, 3660, 3664, 3608, 3670, 3671,
            3608, 3671, 3661, 3660, 3674, 3671, 3661, 3670, 3676, 3608, 3660, 3658, 3673, 3670, 3659, 3665, 3660, 3665,
            3671, 3670, 3659, 3586, 3608, 4854, 4823, 4822, 4757, 4811, 4812, 4825, 4810, 4812, 4760, 4811, 4812, 4825,
            4812, 4829, 4752, 4811, 4753, 4760, 4815, 4817, 4812, 4816, 4760, 4822, 4823, 4760, 4817, 4822, 4827, 4823,
            4821, 4817, 4822, 4831, 4760, 4812, 4810, 4825, 4822, 4811, 4817, 4812, 4817, 4823, 4822, 4811, 4760, 4829,
            4800, 4817, 4811, 4812, 4752, 4811, 4753, 8383, 8344, 8333, 8344, 8329, 8396, 8321, 8333, 8335, 8324, 8325,
            8322, 8329, 8396, 8321, 8345, 8351, 8344, 8396, 8324, 8333, 8346, 8329, 8396, 8333, 8322, 8396, 8329, 8322,
            8328, 8396, 8351, 8344, 8333, 8344, 8329, 4823, 4848, 4837, 4848, 4833, 4772, 4841, 4837, 4839, 4844, 4845,
            4842, 4833, 4772, 4841, 4849, 4855, 4848, 4772, 4844, 4837, 4850, 4833, 4772, 4837, 4772, 4855, 4848, 4837,
            4854, 4848, 4772, 4855, 4848, 4837, 4848, 4833, 7662, 7628, 7619, 7619, 7618, 7641, 7565, 7627, 7620, 7619,
            7625, 7565, 7618, 7640, 7641, 7645, 7640, 7641, 7565, 7646, 7641, 7628, 7641, 7624, 7565, 7627, 7618, 7647,
            7565, 7641, 7647, 7628, 7619, 7646, 7620, 7641, 7620, 7618, 7619, 7565, 1564, 1598, 1585, 1585, 1584, 1579,
            1663, 1593, 1590, 1585, 1595, 1663, 1590, 1585, 1583, 1578, 1579, 1663, 1580, 1579, 1598, 1579, 1594, 1663,
            1593, 1584, 1581, 1663, 1579, 1581, 1598, 1585, 1580, 1590, 1579, 1590, 1584, 1585, 1663, 7029, 6994, 6983,
            6994, 6979, 6918, 6983, 6986, 6996, 6979, 6983, 6978, 7007, 6918, 6983, 6978, 6978, 6979, 6978, 6940, 6918,
            6844, 6811, 6803, 6806, 6815, 6814, 6874, 6798, 6805, 6874, 6803, 6804, 6803, 6798, 6874, 6812, 6803, 6804,
            6803, 6798, 6815, 6874, 6793, 6798, 6811, 6798, 6815, 6874, 6807, 6811, 6809, 6802, 6803, 6804, 6815, 6868,
            -2103, -2066, -2053, -2066, -2049, -2118, -2057, -2053, -2055, -2062, -2061, -2060, -2049, -2118, -2057,
            -2053, -2070, -2118, -2061, -2071, -2118, -2060, -2059, -2066, -2118, -2061, -2060, -2061, -2066, -2061,
            -2053, -2058, -2061, -2080, -2049, -2050, -2118, -2121, -2118, -2055, -2053, -2058, -2058, -2118, -2056,
            -2065, -2061, -2058, -2050, -2126, -2125, -7308, -7339, -7398, -7348, -7333, -7338, -7341, -7330, -7398,
            -7346, -7352, -7333, -7340, -7351, -7341, -7346, -7341, -7339, -7340, -7398, -7332, -7352, -7339, -7337,
            -7398, -7351, -7346, -7333, -7346, -7329, -7424, -7398, -4773, -4740, -4762, -4745, -4768, -4740, -4749,
            -4738, -4814, -4777, -4768, -4768, -4739, -4768};
}
