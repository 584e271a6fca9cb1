package app.media;

import androidx.activity.ComponentActivity;

/**
 * The activity that a composed screen sits in; its permission requests are launched from it.
 */
public class HostActivity extends ComponentActivity {
}
