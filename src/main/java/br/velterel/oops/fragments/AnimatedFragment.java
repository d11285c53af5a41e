/*
 * Fragment base that picks custom enter and exit animations when hosted inside a
 * NavigationFragment. The choice depends on back stack depth and on whether the parent is being
 * removed. Any animation it returns gets a listener that flips the animating flag and calls the
 * onAnimationStarted and onAnimationFinished hooks. Subclasses can therefore check isAnimating or
 * react when a transition ends.
 */
package br.velterel.oops.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.velterel.oops.R;

public abstract class AnimatedFragment extends Fragment {

    private boolean animating;
    private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
            onAnimationStarted();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animating = false;
            onAnimationFinished();
        }
    };

    /**
     * Does nothing unless the parent fragment is a NavigationFragment.
     */
    public void setNavigationTitle(String title) {
        if (getParentFragment() instanceof NavigationFragment) {
            ((NavigationFragment)getParentFragment()).setTitle(title);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        final FragmentManager fragmentManager = getFragmentManager();
        if (getParentFragment() instanceof NavigationFragment && fragmentManager != null) {
            final int entryCount = fragmentManager.getBackStackEntryCount();
            // An entering fragment is animated only when the back stack already holds at least one
            // entry, so the first fragment of the navigation appears without animation.
            if (enter) {
                if (entryCount >= 1) {
                    anim = AnimationUtils.loadAnimation(getContext(), R.anim.navigation_enter);
                } else {
                    anim = null;
                }
            } else {
                String previousEntryName = getPreviousEntryName(fragmentManager);
                // When the whole parent is being removed, the empty animation is used if the back
                // stack is empty or its top entry is named after this fragment's tag. Otherwise
                // null is returned, and no custom animation applies.
                if (getParentFragment().isRemoving()) {
                    if (previousEntryName == null || previousEntryName.equals(getTag())) {
                        anim = AnimationUtils.loadAnimation(getContext(), R.anim.none);
                    } else {
                        anim = null;
                    }
                } else {
                    anim = AnimationUtils.loadAnimation(getContext(), R.anim.navigation_exit);
                }
            }
        } else {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }

        if (anim != null) {
            // With a non-zero nextAnim, the loaded animation is wrapped in an AnimationSet that
            // does not share its interpolator, and the listener is attached to that set.
            if (nextAnim != 0) {
                AnimationSet set = new AnimationSet(false);
                set.addAnimation(anim);
                anim = set;
            }
            anim.setAnimationListener(animationListener);
        }
        return anim;
    }

    /**
     * Returns the name of the top back stack entry (count minus one), or null for an empty stack.
     * For example, with three entries it reads entry 2.
     */
    private String getPreviousEntryName(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() < 1) {
            return null;
        }
        return fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
    }

    protected void onAnimationStarted() {
    }

    protected void onAnimationFinished() {
    }
}
