package app.media;

import java.util.List;

/**
 * The resolver over plain lists, made by its converter.
 */
public class DefaultResolver implements ResolverPolicy {
    public final ValueFactory converter;

    public DefaultResolver(ValueFactory converter) {
        this.converter = converter;
    }

    @Override
    public int size(Object container) {
        return ((List) container).size();
    }

    @Override
    public void set(Object container, int index, Object value) {
        List list = (List) container;
        if (index == list.size()) {
            list.add(value);
        } else {
            list.set(index, value);
        }
    }

    @Override
    public Iterable asIterable(Object container) {
        return (List) container;
    }
}
