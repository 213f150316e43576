/*
 * Static helpers for swapping, adding and animating support-library fragments in a container view.
 * Fragments are tagged with their simple class name, so findFragmentByTag can locate them by class
 * name, and two fragments of the same class share a tag.
 */
package com.veltaren.android.util;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.view.Gravity;

import com.veltaren.android.legacy.R;

public class FragmentHelper {

    public static void replaceFragment(FragmentManager fragmentManager, Fragment toFragment, int containerViewId) {
        // Replaces without a back stack entry and therefore without the custom animations.
        replaceFragment(fragmentManager, toFragment, false, containerViewId);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment toFragment, boolean addToBackStack, int containerViewId) {

        final FragmentTransaction ft = fragmentManager.beginTransaction();

        // The four animations are enter, exit, pop enter and pop exit, in that order. They are set
        // only when a back stack entry is added, so a plain replace runs with no custom animation.
        if (addToBackStack) {
            // set custom animations
            ft.setCustomAnimations(R.anim.enter_from_right_anim, R.anim.exit_to_left_anim, android.R.anim.slide_in_left, android.R.anim
                    .slide_out_right);
        }

        ft.replace(containerViewId, toFragment, toFragment.getClass().getSimpleName());

        if (addToBackStack) {
            ft.addToBackStack(toFragment.getClass().getSimpleName());
        }
        // commit schedules the transaction rather than running it at once.
        ft.commit();
    }

    public static void applySlideTransition(Fragment fragment, Resources res) {
        // A single Slide instance serves as both the reenter and the exit transition.
        Slide transition = new Slide(Gravity.LEFT);
        transition.setDuration(res.getInteger(R.integer.fragment_transition_animation_delay));
        fragment.setReenterTransition(transition);
        fragment.setExitTransition(transition);
        fragment.setSharedElementEnterTransition(new ChangeBounds());
    }

    /** Prepares a fragment to come in: its slide transition. */
    public static void setupFragment(Fragment fragment, Resources res) {
        applySlideTransition(fragment, res);
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        fragmentManager.beginTransaction().add(containerViewId, fragment, fragment.getClass().getSimpleName()).commit();
    }
}
