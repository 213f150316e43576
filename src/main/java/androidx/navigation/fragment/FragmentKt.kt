package androidx.navigation.fragment

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.veltaren.android.commonui.core.fragment.AbstractInjectedFragment

/**
 * Find the [NavController] associated with this [Fragment].
 *
 * This first looks for the nearest [NavHostFragment] in the fragment's parent hierarchy,
 * and if one can't be found looks for a [NavController] set on the fragment's [View].
 * If this [Fragment] is a [DialogFragment] without a view, the decor view of its dialog's
 * window is used instead.
 *
 * @throws IllegalStateException if no view is available or the view does not have a
 * [NavController] set.
 */
fun AbstractInjectedFragment.findNavController(): NavController {
    var currentFragment: Fragment? = this
    // Walks up the parent chain. At each level, either a NavHostFragment itself or the one marked
    // primary in its parent manager supplies the controller.
    while (currentFragment != null) {
        if (currentFragment is NavHostFragment) {
            return currentFragment.navController as NavController
        }
        val primaryNavigationFragment =
            currentFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment is NavHostFragment) {
            return primaryNavigationFragment.navController as NavController
        }
        currentFragment = currentFragment.parentFragment
    }

    // in case this Fragment was the topmost Fragment we check the View.
    var fragmentView: View? = this.view
    // Reached only when no ancestor yields a NavHostFragment. A dialog fragment without a view
    // falls back to its window's decor view.
    if (fragmentView == null) {
        // If the lookup failed and it is a DialogFragment do one last ditch effort to find a
        // Nav Controller from its window.
        val dialogFragment = (this as Any) as? DialogFragment
        fragmentView = dialogFragment?.dialog?.window?.decorView
    }
    // A view with no NavController set still makes Navigation.findNavController throw.
    if (fragmentView != null) return Navigation.findNavController(fragmentView)
    throw IllegalStateException("Fragment $this does not have a NavController set")
}
