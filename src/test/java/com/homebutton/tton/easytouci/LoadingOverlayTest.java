package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingOverlayTest {
    @Test
    public void showsASpinningLoaderOverTheScreen() throws Exception {
        Activity screen = Screens.tap(Screens.tap(Screens.launch(), "Show a loading overlay"), "Show the loading overlay");
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("Loading overlay: XL loader, showing true"));
        DialogFragment loader = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(LoadingActivity.TAG);
        ProgressBar spinner = find(loader.requireView());
        assertTrue(loader.getDialog().isShowing() && spinner != null && spinner.isIndeterminate());
    }

    private static ProgressBar find(android.view.View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
