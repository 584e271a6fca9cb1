/*
 * Starts, stops and inspects animations that either drive one property through a node graph or
 * group child animations. start() on a single animation polls its listeners, builds timer,
 * constant, value or spec nodes, wires every pending connection of the graph and hands the graph
 * to its scheduler. A set stores the handler, attaches its childListener to each child and starts
 * the children in order with that handler. reset() stops running graphs and walks running sets
 * recursively, and collectTargets() gathers the target region of each timed or spec animation
 * depth-first.
 */
package app.media;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// Base of a single graph-driven animation and of a set of child animations.

public abstract class AnimationNode {

    /**
     * start() walks this list from the last index to the first, and a starting set appends its
     * childListener to each child's list.
     */
    public CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    /**
     * Acts only on running work: a single animation stops its graph, and a running set clears
     * running and its handler, then resets each child that is itself running. started stays true,
     * so start() on the same set still throws afterwards.
     */
    public void reset() {
        if (this instanceof SingleAnimation) {
            AnimationGraph graph = ((SingleAnimation) this).graph;
            if (graph.running) {
                graph.stop();
            }
        } else {
            AnimationSet animationSet = (AnimationSet) this;
            if (animationSet.running) {
                animationSet.running = false;
                animationSet.handler = null;
                List list = animationSet.children;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AnimationNode child = (AnimationNode) list.get(i);
                    // Running is read from the graph for a single animation and from the set's own
                    // flag for a set, so idle children are skipped.
                    if (child instanceof SingleAnimation ? ((SingleAnimation) child).graph.running : ((AnimationSet) child).running) {
                        child.reset();
                    }
                }
            }
        }
    }

    public void start(Handler3 handler) {
        if (this instanceof SingleAnimation) {
            SingleAnimation animation = (SingleAnimation) this;
            CopyOnWriteArrayList listenerList = ((AnimationNode) animation).listeners;
            // Listeners are asked from the end of the list. The first refusal ends the loop, every
            // listener then gets onCancel, nothing is wired or scheduled, and no onStart is sent.
            for (int size = listenerList.size() - 1; size >= 0; size--) {
                if (!((AnimationListener) listenerList.get(size)).shouldStart(animation)) {
                    for (int size2 = listenerList.size() - 1; size2 >= 0; size2--) {
                        ((AnimationListener) listenerList.get(size2)).onCancel(animation);
                    }
                    return;
                }
            }
            for (int size3 = listenerList.size() - 1; size3 >= 0; size3--) {
                ((AnimationListener) listenerList.get(size3)).onStart(animation);
            }
            if (animation instanceof TimedAnimation) {
                TimedAnimation timed = (TimedAnimation) animation;
                int duration = timed.duration;
                TimerNode timerNode = new TimerNode(duration);
                ViewportRegion region = timed.target;
                PropertyRef property = region.property;
                // The start value comes from handler.getValue at the moment start() runs, not from
                // the animation itself.
                float startValue = handler.getValue(property);
                ConstantNode fromNode = new ConstantNode(startValue);
                float endValue = region.toValue;
                ConstantNode toNode = new ConstantNode(endValue);
                ValueNode valueNode = new ValueNode(0);
                Interpolator interpolator = timed.interpolator;
                AnimationGraph graph;
                String port;
                // With an interpolator, the timer feeds it and it feeds the value node, both on
                // one port name. Without one, the timer feeds the value node directly on another
                // port name. Either name is kept in port and reused for the final link to the
                // property's node.
                if (interpolator != null) {
                    InterpolatorNode interpolatorNode = new InterpolatorNode(interpolator);
                    graph = ((SingleAnimation) timed).graph;
                    port = decode(0, 13, -1602);
                    graph.connect(timerNode, interpolatorNode, port);
                    graph.connect(interpolatorNode, valueNode, port);
                } else {
                    graph = ((SingleAnimation) timed).graph;
                    port = decode(23, 36, -8589);
                    graph.connect(timerNode, valueNode, port);
                }
                // The start and end constants enter the value node on two further ports, apart
                // from the timing port.
                graph.connect(fromNode, valueNode, decode(13, 20, -1734));
                graph.connect(toNode, valueNode, decode(20, 23, -6633));
                TypedKey owner = property.owner;
                // The destination is the node that TransitionRunner keeps for the property's owner
                // in handler.context, looked up by property name.
                graph.connect(valueNode, ((ValueHolder) TransitionRunner.getState(handler.context, owner).propertyNodes.get(property.name)).node, port);
            } else {
                // Any single animation that is not timed is taken as spec-driven: the two
                // constants feed a SpecNode, which feeds the property's node, with no timer or
                // value node.
                SpecAnimation specAnimation = (SpecAnimation) animation;
                AnimationSpec spec = specAnimation.spec;
                SpecNode specNode = new SpecNode(spec);
                ViewportRegion region2 = specAnimation.target;
                PropertyRef property2 = region2.property;
                float startValue2 = handler.getValue(property2);
                ConstantNode fromNode2 = new ConstantNode(startValue2);
                float endValue2 = region2.toValue;
                ConstantNode toNode2 = new ConstantNode(endValue2);
                ((SingleAnimation) specAnimation).graph.connect(fromNode2, specNode, decode(36, 43, -6981));
                ((SingleAnimation) specAnimation).graph.connect(toNode2, specNode, decode(43, 46, -3292));
                TypedKey owner2 = property2.owner;
                ((SingleAnimation) specAnimation).graph.connect(specNode, ((ValueHolder) TransitionRunner.getState(handler.context, owner2).propertyNodes.get(property2.name)).node, decode(46, 59, -4500));
            }
            AnimationGraph graph = animation.graph;
            ConnectionList pending = graph.pending;
            // Wire every pending connection, replacing whatever fed the target's port before.
            for (int i = 0; i < pending.sources.size(); i++) {
                // sources, targets and ports are parallel lists, so entry i means sources[i] feeds
                // targets[i] on ports[i].
                GraphNode source = (GraphNode) pending.sources.get(i);
                GraphNode target = (GraphNode) pending.targets.get(i);
                String port = (String) pending.ports.get(i);
                Map inputs = target.inputs;
                if (inputs != null) {
                    GraphNode previous = (GraphNode) inputs.get(port);
                    if (previous != null) {
                        ConnectionList.disconnect(previous, target, port);
                    }
                }
                // Nodes create their outputs list and inputs map lazily, on their first
                // connection.
                ArrayList outputs = source.outputs;
                if (outputs == null) {
                    outputs = SharedHelpers.newList();
                    source.outputs = outputs;
                }
                outputs.add(target);
                Map targetInputs = target.inputs;
                if (targetInputs == null) {
                    targetInputs = CollectionFactory.newMap();
                    target.inputs = targetInputs;
                }
                targetInputs.put(port, source);
            }
            graph.prepared = true;
            // running is what reset() checks before stopping this graph.
            graph.running = true;
            graph.scheduler.schedule(graph);
        } else {
            AnimationSet animationSet = (AnimationSet) this;
            // started is set before the listeners are asked and is never cleared. A second start()
            // therefore throws even if the first was vetoed or the set was reset.
            if (animationSet.started) {
                throw Exceptions.newException(decode(59, 90, -9076));
            }
            animationSet.started = true;
            animationSet.handler = handler;
            CopyOnWriteArrayList setListeners = ((AnimationNode) animationSet).listeners;
            for (int size4 = setListeners.size() - 1; size4 >= 0; size4--) {
                if (!((AnimationListener) setListeners.get(size4)).shouldStart(animationSet)) {
                    for (int size5 = setListeners.size() - 1; size5 >= 0; size5--) {
                        ((AnimationListener) setListeners.get(size5)).onCancel(animationSet);
                    }
                    return;
                }
            }
            for (int size6 = setListeners.size() - 1; size6 >= 0; size6--) {
                ((AnimationListener) setListeners.get(size6)).onStart(animationSet);
            }
            // A vetoed set stays started but not running, so reset() skips it.
            animationSet.running = true;
            List<AnimationNode> list = animationSet.children;
            // Every child gets childListener before any child starts, so that listener sees each
            // child's shouldStart and onStart calls.
            for (AnimationNode child : list) {
                AnimationListener childListener = animationSet.childListener;
                child.listeners.add(childListener);
            }
            int size7 = list.size();
            for (int i2 = 0; i2 < size7; i2++) {
                ((AnimationNode) list.get(i2)).start(animationSet.handler);
            }
            list.size();
        }
    }

    /**
     * Depth-first in child order: leaves add their target region and sets add nothing themselves.
     * For a set holding timed animation A and a nested set with spec animation B, the list grows
     * by A.target, then B.target.
     */
    public void collectTargets(ArrayList arrayList) {
        if (this instanceof TimedAnimation) {
            arrayList.add(((TimedAnimation) this).target);
            return;
        }
        if (this instanceof SpecAnimation) {
            arrayList.add(((SpecAnimation) this).target);
            return;
        }
        List list = ((AnimationSet) this).children;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((AnimationNode) list.get(i)).collectTargets(arrayList);
        }
    }

    /**
     * Returns end - start chars, each one being encodedStrings[start + i] XORed with mask and
     * narrowed to a char.
     */
    private static String decode(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {
            -1574, -1573, -1576, -1569, -1589, -1582, -1590, -1567, -1577, -1584, -1586, -1589, -1590, -1709, -1708, -1709, -1714, -1709, -1701, -1706, -6542, -6535, -6541, -8681, -8682, -8683, -8686, -8698, -8673, -8697, -8660, -8678, -8675, -8701, -8698, -8697, -6958, -6955, -6958, -6961, -6958, -6950, -6953, -3263, -3254, -3264, -4600, -4599, -4598, -4595, -4583, -4608, -4584, -4557, -4603, -4606, -4580, -4583, -4584, -8993, -8968, -8979, -8962, -8968, -8987, -8990, -8981, -9044, -8978, -8987, -8990, -8984, -8987, -8990, -8981, -9044, -8991, -8967, -8992, -8968, -8987, -8964, -8992, -8983, -9044, -8968, -8987, -8991, -8983, -8961
    };
}
