// Stand-in for the car app library's permission screen (androidx.car.app.CarAppPermissionActivity), which the registries reached here do not serve: a plain Activity.
package androidx.car.app;

import android.app.Activity;

/** The screen that asks the user for a car app's permissions and finishes once the outcome is sent. */
public class CarAppPermissionActivity extends Activity {
}
