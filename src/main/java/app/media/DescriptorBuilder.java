package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * What a RequestBuilder callback fills: the fields of the descriptor being built, in order.
 */
public final class DescriptorBuilder {
    public final List fields = new ArrayList();
    // The annotations of the described type; none unless the callback sets them.
    public List annotations = EmptyLists.EMPTY;
}
