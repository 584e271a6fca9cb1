package app.media;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * A node of a protocol message tree: its tag, its attributes, its child nodes and the bytes it
 * carries (null for none).
 */
public class ProtocolNode {
    public final String tag;
    public final Map<String, String> attributes;
    public final List<ProtocolNode> children;
    public final byte[] bytes;

    public ProtocolNode(String tag, Map<String, String> attributes, List<ProtocolNode> children, byte[] bytes) {
        this.tag = tag;
        this.attributes = attributes;
        this.children = children;
        this.bytes = bytes;
    }

    /** The first child with the given tag, or null. */
    public ProtocolNode child(String childTag) {
        if (children != null) {
            for (ProtocolNode node : children) {
                if (node.tag.equals(childTag)) {
                    return node;
                }
            }
        }
        return null;
    }

    /** The value of the given attribute, or null. */
    public String attribute(String name) {
        return attributes == null ? null : attributes.get(name);
    }

    /** The bytes the node carries as UTF-8 text, or null when it carries none. */
    public String stringValue() {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
