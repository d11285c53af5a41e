/*
 * Assigns MainActivity's toolbar and bottomNavigation fields by id from the given root view;
 * ButterKnife's required lookup throws when either view is missing or has another type. unbind
 * leaves both fields as they are.
 */
package br.velterel.oops.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        mainActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        mainActivity.bottomNavigation = Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {}
}
