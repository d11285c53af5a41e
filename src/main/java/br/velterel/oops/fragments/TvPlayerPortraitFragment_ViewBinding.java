/*
 * Sets TvPlayerPortraitFragment.viewPager to the required ViewPager with id view_pager, throwing
 * if the layout lacks it or it has another type.
 */
package br.velterel.oops.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import br.velterel.oops.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TvPlayerPortraitFragment_ViewBinding implements Unbinder {

    public TvPlayerPortraitFragment_ViewBinding(TvPlayerPortraitFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
