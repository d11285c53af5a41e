/*
 * Finds the app bar layout and the toolbar by id in the inflated view and assigns them to a
 * NavigationFragment's fields; if either is missing, the lookup throws.
 */
package br.velterel.oops.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class NavigationFragment_ViewBinding implements Unbinder {
    public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
