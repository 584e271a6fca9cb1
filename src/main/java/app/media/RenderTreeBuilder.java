/*
 * Flattens a Payload3 tree into a list of RenderTreeNodes and packages it as an IndexTable.
 * buildRenderTree makes a root node at the origin and lets appendChildren walk the tree
 * depth-first. Only payloads with their own LayoutFunc become nodes. Others pass their accumulated
 * offsets on, so their descendants attach to the nearest node ancestor. The root payload is kept
 * in the result only when Flags.DEBUG is set.
 */
package app.media;

import android.content.Context;
import android.graphics.Rect;

import com.facebook.rendercore.RenderTreeNode;

import java.util.ArrayList;
import java.util.List;

public abstract class RenderTreeBuilder {

  public static final LayoutFunc defaultLayoutFunc =
      new DefaultLayout();

  public static final IndexTable buildRenderTree(
      TreeSource frame,
      Payload3 root,
      int layoutVersion,
      long deoptimizeCause) {
    NoopTracer.beginSection(decodeString(0, 18, -575));
    ArrayList nodeList = SharedHelpers.newList();
    int width = root.getWidth();
    int height = root.getHeight();
    Rect bounds = new Rect(0, 0, width, height);
    // The root always uses the default layout and is the first element of the list.
    RenderTreeNode rootNode = createNode(bounds, root, null, defaultLayoutFunc);
    nodeList.add(rootNode);
    // The root payload is passed again, so a root with its own LayoutFunc also gets a second node
    // under rootNode.
    appendChildren(
        frame.context, root, rootNode, nodeList, 0, 0);

    RenderTreeNode[] nodes = (RenderTreeNode[]) nodeList.toArray(new RenderTreeNode[0]);

    NoopTracer.endSection();

    return new IndexTable(
        null,
        rootNode,
        frame.tag,
        !Flags.DEBUG ? null : root,
        nodes,
        layoutVersion,
        deoptimizeCause);
  }

  public static final RenderTreeNode createNode(
      Rect rect,
      Payload3 payload,
      RenderTreeNode parent,
      LayoutFunc layoutFunc) {
    int paddingLeft = payload.getPaddingLeft();
    // When all four paddings are zero, the node gets a null padding instead of an empty Rect.
    boolean zeroPadding = 0 == paddingLeft
            && 0 == payload.getPaddingTop()
            && 0 == payload.getPaddingRight()
            && 0 == payload.getPaddingBottom();
    // Here the Rect fields hold the four padding widths, not coordinates.
    Rect padding = zeroPadding
        ? null
        : new Rect(
            paddingLeft,
            payload.getPaddingTop(),
            payload.getPaddingRight(),
            payload.getPaddingBottom());

    Object tag = payload.getTag();
    // The index is the parent's current child count, so it must be taken before the node is added;
    // a parent with 2 children gives index 2.
    int index =
        parent != null ? ArrayFactory.childList(parent.A09).size() : 0;
    return new RenderTreeNode(
        rect,
        padding,
        Layouts.DEFAULT,
        parent,
        layoutFunc,
        tag,
        index);
  }

  public static final void appendChildren(
      Context context,
      Payload3 current,
      RenderTreeNode parent,
      ArrayList nodeList,
      int offsetX,
      int offsetY) {
    // Null children are skipped, with no node and no recursion.
    if (current == null) {
      return;
    }

    int leftBound = current.getWidth() + offsetX;
    int topBound = current.getHeight() + offsetY;
    // The rect spans from the accumulated offset to that offset plus the payload's size.
    Rect currentRect = new Rect(offsetX, offsetY, leftBound, topBound);
    nodeList.size();

    RenderTreeNode rtn = parent;
    LayoutFunc custom = current.getLayoutFunc();
    // Without a LayoutFunc no node is made, and children keep the incoming parent and offsets.
    if (custom != null) {
      int count = current.getChildCount();
      RenderTreeNode node = createNode(currentRect, current, parent, custom);
      nodeList.add(node);

      List rtnChildren = ArrayFactory.childList(parent.A09);
      // Both branches attach the node to its parent, but only a node with children becomes the
      // parent for the recursion.
      if (count > 0) {
        rtn = node;
        rtnChildren.add(node);
      } else {
        rtnChildren.add(node);
      }
      // Children of a node with its own layout are positioned relative to it.
      offsetX = 0;
      offsetY = 0;
    }

    int count = current.getChildCount();
    for (int i = 0; i < count; i++) {
      Payload3 child = current.getChild(i);
      // Offsets accumulate through payloads without nodes; for example, offset 10 plus child left
      // 5 places the child at 15.
      int childOffsetX = offsetX + current.getChildLeft(i);
      int childOffsetY = offsetY + current.getChildTop(i);
      appendChildren(context, child, rtn, nodeList, childOffsetX, childOffsetY);
    }
  }

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(chars);
  }

  private static short[] encodedStrings = new short[]{
    -621, -604, -603, -588, -606, -604, -589, -529, -589, -604, -603, -588, -606, -604, -619, -589, -604, -604
  };
}
