package com.picsart.studio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A tool setting's slider: a seek bar with the setting's current value shown beside it.
 */
public class SettingsSeekBar extends LinearLayout {
    /** Told when the slider moves and when a drag starts and stops. */
    public interface SeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
    }

    /** Told when the slider moves and when a drag starts and stops. */
    public interface OnProgressListener extends SeekBar.OnSeekBarChangeListener {
    }

    /** Told when the slider moves and when a drag starts and stops. */
    public interface OnSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
    }

    /** Told when the slider moves and when a drag starts and stops. */
    public interface SeekListener extends SeekBar.OnSeekBarChangeListener {
    }

    private final SeekBar seekBar;
    private final TextView valueView;

    public SettingsSeekBar(Context context) {
        this(context, null);
    }

    public SettingsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        valueView = new TextView(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /** Shows the value beside the slider. */
    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }
}
