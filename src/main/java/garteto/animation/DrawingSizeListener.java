/*
 * Animator update listener whose behaviour is chosen by mode. Mode 0 copies the animated float
 * into the EyeData in target and asks the callback of the RedEyeDrawer in extra to redraw with
 * true. Any other mode moves a BrushSettingsPanel's size slider to the animated integer and
 * recomputes its displayed value from the Brush.Params in extra. All three fields are fixed at
 * construction and read on every frame.
 */
package garteto.animation;

import android.animation.ValueAnimator;

import com.beautify.studio.impl.common.drawers.EyeData;
import com.picsart.studio.brushlib.brush.Brush;
import com.picsart.studio.editor.tool.drawing.BrushSettingsPanel;

public final class DrawingSizeListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object extra;
    public final int mode;
    public final Object target;

    /**
     * XORs each ENCODED entry from offset up to, but not including, count with mask and keeps it
     * as a char; count is an end index, so decode(13, 62, m) returns 49 chars.
     */
    private static String decode(int offset, int count, int mask) {
        char[] buffer = new char[count - offset];
        int index = 0;
        while (index < count - offset) {
            buffer[index] = (char) (ENCODED[offset + index] ^ mask);
            index++;
        }
        return new String(buffer);
    }

    public DrawingSizeListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    private static short[] ENCODED = {-16024, -16001, -16014, -16021, -16005, -16033, -16016, -16009, -16013, -16001, -16022, -16015, -16020, -14785, -14812, -14787, -14787, -14735, -14798, -14800, -14785, -14785, -14786, -14811, -14735, -14797, -14796, -14735, -14798, -14800, -14814, -14811, -14735, -14811, -14786, -14735, -14785, -14786, -14785, -14724, -14785, -14812, -14787, -14787, -14735, -14811, -14808, -14815, -14796, -14735, -14790, -14786, -14811, -14787, -14792, -14785, -14721, -14825, -14787, -14786, -14800, -14811};

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object extra2 = extra;
        Object target2 = target;
        switch (mode) {
            case 0: {
                float value = (Float) com.facebook.appevents.o.j(animator, decode(0, 13, -16098), decode(13, 62, -14767));
                ((EyeData) target2).animationValue = value;
                garteto.layerdraw.ToolPanel listener = ((RedEyeDrawer) extra2).callback;
                // With no callback the value is still stored, but nothing redraws.
                if (listener != null) {
                    listener.redraw(true);
                    return;
                }
                return;
            }
            default: {
                BrushSettingsPanel panel = (BrushSettingsPanel) target2;
                panel.getClass();
                panel.sizeSlider.setProgress(((Integer) animator.getAnimatedValue()).intValue());
                // Shown size is a percentage of the brush's thickness range, never below 1.
                int value2 = Math.round((panel.sizeSlider.getProgress() * 100) / (((Brush.Params) extra2).getMaxThickness() - panel.minThickness));
                if (value2 == 0) {
                    value2 = 1;
                }
                panel.sizeSlider.setValue(String.valueOf(value2));
                return;
            }
        }
    }
}
