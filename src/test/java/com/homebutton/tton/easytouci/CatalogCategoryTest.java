package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CatalogCategoryTest {
    @Test
    public void opensTheTappedMemberOfAGroup() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Browse a catalog's category groups");
        Screens.type(screen, CatalogCategoryActivity.HINT, "15550000; Shoes: Ana 15551111 admin, Ben 15552222 member; Hats: Cy 15553333 member");
        Screens.tap(screen, "Show");
        ExpandableListView list = find(screen);
        list.expandGroup(0);
        // The second row under Shoes (Ana, Ben): Ben.
        list.performItemClick(null, 2, 0);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("Opened 15552222 (member): member 15552222 source 3 position 1"));
    }

    private static ExpandableListView find(Activity screen) {
        return (ExpandableListView) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3)).getChildAt(0);
    }
}
