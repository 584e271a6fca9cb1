// Stand-in for the app store billing's subscription redirect screen: no store here, so it finishes at once, not bought.
package com.picsart.subscription.winback;

import android.app.Activity;
import android.os.Bundle;

public class SubscriptionStoreRedirectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
