/*
 * Sets TvFragment.viewPager to the required ViewPager with id viewpager inside the given view,
 * throwing if it is missing or of another type.
 */
package br.velterel.oops.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TvFragment_ViewBinding implements Unbinder {

    public TvFragment_ViewBinding(TvFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
