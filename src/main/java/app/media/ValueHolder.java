package app.media;

/**
 * One node of a KeyValueList: a name, its value and the next node. As a ComputedValueState it is also a
 * value that has been computed, held in value.
 */
public class ValueHolder extends ComputedValueState {
    public String name;
    public Object value;
    public ValueHolder next;

    public ValueHolder(int kind) {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
