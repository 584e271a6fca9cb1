package app.media;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * The second receiver that LayoutDirectionRef reads a layout direction from (its field, bound as a property).
 */
public class DirectionHolder {
    public LayoutDirection layoutDirection;
}
