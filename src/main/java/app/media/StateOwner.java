package app.media;

/** A state machine: it holds the handler that runs it (owner) until the machine quits. */
public class StateOwner {
    public StateMachineHandler owner;
}
