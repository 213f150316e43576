package com.instabug.featuresrequest.ui.featuresmain;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.instabug.featuresrequest.ui.featuresmain.mainallfeatures.AllFeaturesFragment;
import com.instabug.featuresrequest.ui.featuresmain.mainmyfeatures.MyFeaturesFragment;

/**
 * Stand-in for the SDK's features-list screen (not in this tree, and not opened by the stand-in
 * host): its pager and the two list pages, all features (0) and the user's own (1).
 */
public class FeaturesMainFragment extends Fragment {
    public ViewPager viewPager;
    public final Pages pagerAdapter = new Pages();

    public static class Pages {
        private final Fragment[] pages = {new AllFeaturesFragment(), new MyFeaturesFragment()};

        public Fragment getFragment(int position) {
            return pages[position];
        }
    }
}
