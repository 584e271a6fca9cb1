package app.media;

/** One node of a KeyValueList: a name, its value and the next node. */
public class ValueHolder {
    public String name;
    public Object value;
    public ValueHolder next;

    public ValueHolder(int kind) {
    }
}
