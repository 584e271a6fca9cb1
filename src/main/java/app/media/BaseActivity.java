package app.media;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's base screen.
 */
public abstract class BaseActivity extends FragmentActivity {
}
