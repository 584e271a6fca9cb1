package app.media;

import android.view.View;
import java.util.List;

/**
 * A node of a mounted UI tree as a dump shows it: its name, the view it is mounted in (if any), its children,
 * and for a component (kind 0) its component node.
 */
public final class ViewNode {
    public final String name;
    public final View view;
    public final int kind;
    public final ComponentNode componentNode;
    public final List<ViewNode> children;

    public ViewNode(String name, View view, int kind, ComponentNode componentNode, List<ViewNode> children) {
        this.name = name;
        this.view = view;
        this.kind = kind;
        this.componentNode = componentNode;
        this.children = children;
    }

    public String getName() {
        return this.name;
    }

    public View getView() {
        return this.view;
    }

    public List<ViewNode> getChildren() {
        return this.children;
    }
}
