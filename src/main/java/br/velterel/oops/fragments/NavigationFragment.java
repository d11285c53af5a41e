/*
 * Hosts a stack of fragments under its own toolbar. The first child, given through
 * setChildFragment, goes into fragment_host without a back stack entry, and pushFragment stacks
 * further children with entries on the child fragment manager. The navigation icon is shown only
 * while that child back stack is non-empty and pops one child, while the close menu item pops the
 * outer back stack that holds this whole container. The back stack listener is registered only
 * between onResume and onPause, so onResume refreshes the icon itself.
 */
package br.velterel.oops.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.velterel.oops.R;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

public class NavigationFragment extends Fragment {
    private static final String childTag = NavigationFragment.class.getSimpleName() + "Child";
    /**
     * Pending first child; set back to null once committed, so it is attached only once.
     */
    private Fragment childFragment;
    private Drawable navigationIcon;

    AppBarLayout appBarLayout;
    Toolbar toolbar;

    private final FragmentManager.OnBackStackChangedListener backStackListener =
            () -> updateNavigationIcon();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        attachChildFragment();

        // Keep the navigation icon so it can be hidden and restored with the back stack.
        navigationIcon = toolbar.getNavigationIcon();

        toolbar.inflateMenu(R.menu.toolbar_navigation);
        tintCloseIcon();

        toolbar.setNavigationOnClickListener(v -> {
            FragmentManager fragmentManager = getChildFragmentManager();
            // The root child has no back stack entry, so this only removes pushed children.
            fragmentManager.popBackStack();
        });
        toolbar.setOnMenuItemClickListener(this::handleMenuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        updateNavigationIcon();

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
    }

    public void setChildFragment(Fragment fragment) {
        childFragment = fragment;

        if (isAdded()) {
            // Otherwise the child is attached once the view is created.
            attachChildFragment();
        }
    }

    /**
     * Works only after the view is created, because toolbar is bound in onCreateView.
     */
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.action_close) {
            // Pops the manager that holds this container, closing it together with all its
            // children; the method returns false when the item is not close or this fragment is
            // detached.
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
                return true;
            }
        }

        return false;
    }

    private void attachChildFragment() {
        if (childFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_host, childFragment, childTag);
            transaction.commit();

            childFragment = null;
        }
    }

    private void updateNavigationIcon() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // For example, with one pushed child the count is 1 and the saved icon shows; after
        // popping it the count is 0 and the icon is removed.
        Drawable drawable = fragmentManager.getBackStackEntryCount() > 0 ? navigationIcon : null;
        toolbar.setNavigationIcon(drawable);
    }

    private void tintCloseIcon() {
        MenuItem item = toolbar.getMenu().findItem(R.id.action_close);
        if (item != null && getContext() != null) {
            // SRC_IN recolors the icon's opaque pixels to light gray while keeping its shape.
            item.getIcon().setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.colorLightGray),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    public void pushFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The tag is the entry count before the push, so the first pushed child gets "0" and the
        // next gets "1".
        String tag = Integer.toString(fragmentManager.getBackStackEntryCount());

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        transaction.add(R.id.fragment_host, fragment, tag);
        transaction.commit();

        // Expands the app bar so the toolbar is visible for the new child.
        appBarLayout.setExpanded(true);
    }
}
