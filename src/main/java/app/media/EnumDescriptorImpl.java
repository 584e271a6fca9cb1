package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes an enum by its serial name and the names of its constants, in order; each element
 * is marked optional or not.
 */
public final class EnumDescriptorImpl {
    public final String serialName;
    public final int elementsCount;
    public final List<String> elementNames;
    public final List<Boolean> optional;

    public EnumDescriptorImpl(String serialName, int elementsCount) {
        this.serialName = serialName;
        this.elementsCount = elementsCount;
        this.elementNames = new ArrayList<>(elementsCount);
        this.optional = new ArrayList<>(elementsCount);
    }

    public void addElement(String name, boolean isOptional) {
        elementNames.add(name);
        optional.add(isOptional);
    }
}
