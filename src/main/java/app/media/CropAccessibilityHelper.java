/*
 * Exposes eight regions of a crop view as virtual accessibility nodes, each identified by a
 * CropRegion value. Every query first passes hasValidBounds, so nothing is listed, hit-tested or
 * acted on until hasBounds is true and all eight public rects are non-empty.
 * populateVisibleRegions, hitTestRegion and populateNodeForRegion share one region-to-rect
 * pairing. performRegionAction turns a click on a region into a 70-unit move of each CropHighlight
 * on the CropImageView callback and announces a label chosen from the region's origin and
 * direction.
 */
package app.media;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import com.gbwhatsapp.crop.CropImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class CropAccessibilityHelper extends VirtualViewAccessibilityHelper {
    public Rect bottomLeftBounds;
    public Rect bottomRightBounds;
    public Rect cornerBounds;
    public Rect centerBounds;
    public Rect edgeBounds;
    public Rect topRightBounds;
    /**
     * Starts false, so all the query methods report nothing until it is set together with the
     * eight rects.
     */
    public boolean hasBounds;
    public Rect topLeftBounds;
    public Rect innerBounds;
    public String labelCenter;
    public String labelCorner;
    public String labelTopLeft;
    public String labelTopRight;
    public String labelEdge;
    public String labelInner;
    public String labelFlipDefault;
    public String labelFlipHigh;
    public String labelFlipLow;
    public String labelRotateDefault;
    public String labelRotateLeftLow;
    public String labelBottomLeft;
    public String labelRotateRightHigh;
    public String labelRotateLeftHigh;
    public String labelRotateRightLow;
    public String labelBottomRight;
    public final int viewId;
    public final View view;
    /**
     * May be null, in which case performRegionAction returns false; when non-null it must be a
     * CropImageView, because performRegionAction casts it.
     */
    public final CropCallback callback;

    private static short[] encodedChars = {-95, -110, -110, -127, -103, -64, -125, -113, -114, -108, -127, -119, -114, -109, -64, -114, -113, -64, -123, -116, -123, -115, -123, -114, -108, -64, -115, -127, -108, -125, -120, -119, -114, -121, -64, -108, -120, -123, -64, -112, -110, -123, -124, -119, -125, -127, -108, -123, -50, -2623, -2576, -2579, -2574, -2613, -2577, -2589, -2587, -2585, -2604, -2581, -2585, -2571, -1334, -1287, -1287, -1302, -1294, -1365, -1304, -1308, -1307, -1281, -1302, -1310, -1307, -1288, -1365, -1307, -1308, -1365, -1298, -1305, -1298, -1306, -1298, -1307, -1281, -1365, -1306, -1302, -1281, -1304, -1309, -1310, -1307, -1300, -1365, -1281, -1309, -1298, -1365, -1285, -1287, -1298, -1297, -1310, -1304, -1302, -1281, -1298, -1371};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[index + start] ^ key);
        }
        return new String(chars);
    }

    /**
     * Adds each CropRegion value in declaration order when bounds are valid; with invalid bounds
     * the list is left exactly as passed in.
     */
    public void populateVisibleRegions(List list) {
        SharedChecks.checkParameter(list, 0);
        if (hasValidBounds()) {
            CropRegion[] values = CropRegion.values();
            for (CropRegion region : values) {
                ExportCallListener.addInt(region.value, list);
            }
        }
    }

    /**
     * Reads all sixteen label strings from the view's resources once, so descriptions and
     * announcements reuse them later; the eight rects are created here and the shown methods only
     * read them.
     */
    public CropAccessibilityHelper(View view, CropCallback callback, int viewId) {
        super(view);
        this.view = view;
        this.viewId = viewId;
        this.callback = callback;
        this.labelTopLeft = Booleans.getString(view.getResources(), 2131886258);
        this.labelTopRight = Booleans.getString(view.getResources(), 2131886259);
        this.labelBottomLeft = Booleans.getString(view.getResources(), 2131886260);
        this.labelBottomRight = Booleans.getString(view.getResources(), 2131886261);
        this.labelCenter = Booleans.getString(view.getResources(), 2131886263);
        this.labelCorner = Booleans.getString(view.getResources(), 2131886262);
        this.labelEdge = Booleans.getString(view.getResources(), 2131886257);
        this.labelInner = Booleans.getString(view.getResources(), 2131886256);
        this.labelRotateLeftLow = Booleans.getString(view.getResources(), 2131889458);
        this.labelRotateLeftHigh = Booleans.getString(view.getResources(), 2131889459);
        this.labelRotateRightLow = Booleans.getString(view.getResources(), 2131889460);
        this.labelRotateRightHigh = Booleans.getString(view.getResources(), 2131889461);
        this.labelFlipHigh = Booleans.getString(view.getResources(), 2131889463);
        this.labelFlipLow = Booleans.getString(view.getResources(), 2131889462);
        this.labelRotateDefault = Booleans.getString(view.getResources(), 2131889457);
        this.labelFlipDefault = Booleans.getString(view.getResources(), 2131889456);
        this.innerBounds = JsonFactory.newRect();
        this.edgeBounds = JsonFactory.newRect();
        this.topLeftBounds = JsonFactory.newRect();
        this.topRightBounds = JsonFactory.newRect();
        this.centerBounds = JsonFactory.newRect();
        this.cornerBounds = JsonFactory.newRect();
        this.bottomLeftBounds = JsonFactory.newRect();
        this.bottomRightBounds = JsonFactory.newRect();
    }

    // Returns the constant whose index matches the given value.
    public static final Integer constantOf(int value) {
        // The index comes from each constant's own value: 1, 2 and 3 map to themselves and any
        // other value maps to 0. So constantOf(0) returns the first constant from
        // SharedConstants.constants(4) outside 1..3, and a value with no match throws
        // NoSuchElementException with a decoded message.
        for (Integer num : SharedConstants.constants(4)) {
            int index = 0;
            switch (num.intValue()) {
                case 1:
                    index = 1;
                    break;
                case 2:
                    index = 2;
                    break;
                case 3:
                    index = 3;
                    break;
            }
            if (index == value) {
                return num;
            }
        }
        throw new NoSuchElementException(decodeChars(0, 49, -32));
    }

    public int hitTestRegion(float x, float y) {
        // Stays -1 when bounds are invalid or no rect contains the point.
        int result = -1;
        if (hasValidBounds()) {
            // Casting truncates toward zero, so a touch at (12.9, 40.7) is tested as (12, 40).
            int px = (int) x;
            int py = (int) y;
            // The first matching rect in this order wins, so a point inside overlapping rects gets
            // the earlier region. innerBounds answers TOP_LEFT, edgeBounds TOP_RIGHT and so on,
            // the same pairing populateNodeForRegion uses.
            CropRegion region = this.innerBounds.contains(px, py) ? CropRegion.TOP_LEFT : this.edgeBounds.contains(px, py) ? CropRegion.TOP_RIGHT : this.topLeftBounds.contains(px, py) ? CropRegion.BOTTOM_LEFT : this.topRightBounds.contains(px, py) ? CropRegion.BOTTOM_RIGHT : this.centerBounds.contains(px, py) ? CropRegion.CENTER : this.cornerBounds.contains(px, py) ? CropRegion.CORNER : this.bottomLeftBounds.contains(px, py) ? CropRegion.EDGE : this.bottomRightBounds.contains(px, py) ? CropRegion.INNER : null;
            if (region != null) {
                result = region.value;
            }
        }
        return result;
    }

    /**
     * All eight rects must be non-empty, not only the one being queried, so one empty rect hides
     * every region.
     */
    private final boolean hasValidBounds() {
        return this.hasBounds && !this.innerBounds.isEmpty() && !this.edgeBounds.isEmpty() && !this.topLeftBounds.isEmpty() && !this.topRightBounds.isEmpty() && !this.centerBounds.isEmpty() && !this.cornerBounds.isEmpty() && !this.bottomRightBounds.isEmpty() && !this.bottomLeftBounds.isEmpty();
    }

    public void populateNodeForRegion(AccessibilityNodeInfoCompat node, int virtualViewId) {
        Rect rect;
        SharedChecks.checkParameter(node, 1);
        if (hasValidBounds()) {
            // The class name is decoded from encodedChars; every node filled here also gets a
            // click action, which performRegionAction handles.
            node.setClassName(decodeChars(49, 62, -2686));
            node.addAction(AccessibilityActionCompat.ACTION_CLICK);
            if (virtualViewId == CropRegion.TOP_LEFT.value) {
                node.setContentDescription(this.labelTopLeft);
                rect = this.innerBounds;
            } else if (virtualViewId == CropRegion.TOP_RIGHT.value) {
                node.setContentDescription(this.labelTopRight);
                rect = this.edgeBounds;
            } else if (virtualViewId == CropRegion.BOTTOM_LEFT.value) {
                node.setContentDescription(this.labelBottomLeft);
                rect = this.topLeftBounds;
            } else if (virtualViewId == CropRegion.BOTTOM_RIGHT.value) {
                node.setContentDescription(this.labelBottomRight);
                rect = this.topRightBounds;
            } else if (virtualViewId == CropRegion.CENTER.value) {
                node.setContentDescription(this.labelCenter);
                rect = this.centerBounds;
            } else if (virtualViewId == CropRegion.CORNER.value) {
                node.setContentDescription(this.labelCorner);
                rect = this.cornerBounds;
            } else if (virtualViewId == CropRegion.EDGE.value) {
                node.setContentDescription(this.labelEdge);
                rect = this.bottomLeftBounds;
            } else if (virtualViewId == CropRegion.INNER.value) {
                node.setContentDescription(this.labelInner);
                rect = this.bottomRightBounds;
            } else {
                // An id matching no region returns before setBoundsInParent, leaving the node with
                // a class name and click action but no description or bounds.
                return;
            }
            node.setBoundsInParent(rect);
        }
    }

    public boolean performRegionAction(int virtualViewId, int action, Bundle arguments) {
        String str;
        CropCallback listener = this.callback;
        // Any action other than ACTION_CLICK, a missing callback or invalid bounds returns false
        // without moving anything.
        if (listener == null || !hasValidBounds() || action != AccessibilityNodeInfoCompat.ACTION_CLICK) {
            return false;
        }
        // Only the first region with a matching value is used, and the method returns true after
        // handling it even when no highlight moved.
        for (CropRegion region : CropRegion.values()) {
            if (region.value == virtualViewId) {
                // region.origin and region.direction are indexes into constantOf's mapping, so any
                // value outside 1..3 resolves to the same index-0 constant.
                Integer origin = constantOf(region.origin);
                Integer direction = constantOf(region.direction);
                // Example: a direction constant of 3 gives directionValue 3 and a step of (-70,
                // 0); a constant of 2 gives (0, 70). A negative value leaves a negative remainder
                // that matches no branch, so both steps stay 0.
                int directionValue = direction.intValue() % 4;
                // Step of 70 along the region's direction
                int dy = 0;
                int dx;
                if (directionValue == 1) {
                    dx = 70;
                } else if (directionValue == 3) {
                    dx = -70;
                } else {
                    dx = 0;
                    if (directionValue == 2) {
                        dy = 70;
                    } else if (directionValue == 0) {
                        dy = -70;
                    }
                }
                ValuePair offset = CamelCaseHelper.pairOf(dx, dy);
                int offsetX = ObjectStrings.firstInt(offset);
                int offsetY = ExifSupport.secondInt(offset);
                // Announcement text chosen by origin and direction
                if (origin == SharedConstants.FOURTH && direction == SharedConstants.FOURTH) {
                    str = this.labelRotateLeftLow;
                } else if (origin == SharedConstants.FOURTH && direction == SharedConstants.SECOND) {
                    str = this.labelRotateLeftHigh;
                } else if (origin == SharedConstants.FIRST && direction == SharedConstants.FIRST) {
                    str = this.labelFlipHigh;
                } else if (origin == SharedConstants.FIRST && direction == SharedConstants.THIRD) {
                    str = this.labelFlipLow;
                } else if (origin == SharedConstants.SECOND && direction == SharedConstants.SECOND) {
                    str = this.labelRotateRightHigh;
                } else if (origin == SharedConstants.SECOND && direction == SharedConstants.FOURTH) {
                    str = this.labelRotateRightLow;
                } else if (origin == SharedConstants.THIRD && direction == SharedConstants.FIRST) {
                    str = this.labelRotateDefault;
                } else {
                    str = this.labelFlipDefault;
                }
                // Edge flag passed to the highlight for the region's origin
                int originValue = origin.intValue() % 4;
                int edge;
                if (originValue == 2) {
                    edge = 16;
                } else if (originValue == 0) {
                    edge = 8;
                } else if (originValue == 3) {
                    edge = 2;
                } else if (originValue == 1) {
                    edge = 4;
                } else {
                    throw RuntimeHelpers.unexpectedValue();
                }
                CropImageView cropView = (CropImageView) listener;
                SharedChecks.checkParameter(str, 3);
                // Highlights are moved in list order, and the loop stops at the first one without
                // bounds, so later highlights stay put. After each move ensureVisible gets the new
                // rect's top, right, bottom and left, and the label is announced once per moved
                // highlight.
                for (CropHighlight highlight : cropView.highlights) {
                    if (highlight.getBounds() == null) {
                        break;
                    }
                    highlight.handleMotion(edge, offsetX, offsetY);
                    Rect rect = highlight.getBounds();
                    if (rect != null) {
                        CropImageView.ensureVisible(cropView, rect.top, rect.right, rect.bottom, rect.left);
                        cropView.announceForAccessibility(str);
                    }
                }
                return true;
            }
        }
        // Reached only when no CropRegion carries the given virtual view id.
        throw new NoSuchElementException(decodeChars(62, 111, -1397));
    }
}
