/*
 * Shows or hides every item of a Material bottom navigation bar at once.
 */
package br.velterel.oops.utils;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationUtils {

    public static void setItemsVisibility(BottomNavigationView bottomNavigationView, final boolean visibility) {
        // Relies on the menu view being the bar's first child; any other child type makes this
        // cast throw ClassCastException.
        BottomNavigationMenuView bottomNavMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        for (int i = 0; i < bottomNavMenuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavMenuView.getChildAt(i);
            // GONE, unlike INVISIBLE, also frees the item's space.
            itemView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

}
