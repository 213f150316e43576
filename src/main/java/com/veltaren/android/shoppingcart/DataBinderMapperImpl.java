/*
 * Maps the shopping cart module's twenty layout resources to their binding classes, and maps view
 * tag strings back to layout ids. The getDataBinder overloads turn a layout id into a dense index
 * 1 to 20 through layoutIdToIndex. They then check that the root view's tag equals the expected
 * "layout/<name>_0" string and construct the matching binding. getLayoutId does the reverse
 * lookup, from a tag string to a resource id, through InnerLayoutIdLookup.sKeys.
 * collectDependencies returns the mappers of other modules so their layouts can be bound as well;
 * both static tables are filled once at class initialization and are only read afterwards.
 */
package com.veltaren.android.shoppingcart;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltaren.android.shoppingcart.databinding.FragmentShoppingCartBindingImpl;
import com.veltaren.android.shoppingcart.databinding.FragmentShoppingCartEnrollmentBindingImpl;
import com.veltaren.android.shoppingcart.databinding.FragmentShoppingCartSeeAllBindingImpl;
import com.veltaren.android.shoppingcart.databinding.FragmentShoppingCartSuccessBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderAllShoppingEmptyBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderCartEmptyBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderCartSeeAllBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderSavedForLaterCourseOrWishlistBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderSavedForLaterOrWishlistHeaderBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartAddedCourseBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartContinueToCartBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartEnrolledCourseBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartHeaderBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartHeaderSmallSuccessBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartHeaderSuccessBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartSeeAllItemBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCartWarningMessageBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCourseCartBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingCourseItemBindingImpl;
import com.veltaren.android.shoppingcart.databinding.ViewHolderShoppingItemTotalBindingImpl;
import com.veltaren.android.ufb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the case labels used in both getDataBinder overloads.
   * SparseIntArray.get returns 0 for a missing key, which is why the indexes start at 1: a result
   * of 0 means the layout does not belong to this module.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // The capacity of 20 equals the number of put calls below, so the array never has to grow
    // during initialization.
    layoutIdToIndex = new SparseIntArray(20);
    // Adding a layout needs three edits that agree with each other: a new index here, a case in
    // getDataBinder with the same tag string, and an entry in InnerLayoutIdLookup.sKeys.
    layoutIdToIndex.put(R.layout.fragment_shopping_cart, 1);
    layoutIdToIndex.put(R.layout.fragment_shopping_cart_enrollment, 2);
    layoutIdToIndex.put(R.layout.fragment_shopping_cart_see_all, 3);
    layoutIdToIndex.put(R.layout.fragment_shopping_cart_success, 4);
    layoutIdToIndex.put(R.layout.view_holder_all_shopping_empty, 5);
    layoutIdToIndex.put(R.layout.view_holder_cart_empty, 6);
    layoutIdToIndex.put(R.layout.view_holder_cart_see_all, 7);
    layoutIdToIndex.put(R.layout.view_holder_saved_for_later_course_or_wishlist, 8);
    layoutIdToIndex.put(R.layout.view_holder_saved_for_later_or_wishlist_header, 9);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_added_course, 10);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_continue_to_cart, 11);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_enrolled_course, 12);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_header, 13);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_header_small_success, 14);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_header_success, 15);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_see_all_item, 16);
    layoutIdToIndex.put(R.layout.view_holder_shopping_cart_warning_message, 17);
    layoutIdToIndex.put(R.layout.view_holder_shopping_course_cart, 18);
    layoutIdToIndex.put(R.layout.view_holder_shopping_course_item, 19);
    layoutIdToIndex.put(R.layout.view_holder_shopping_item_total, 20);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this yields 0, so the whole block is skipped and the method returns
    // null. Null tells the caller that this mapper has no binding for the layout, rather than
    // signalling an error.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error and throws. It does not
      // fall through to null, so a missing tag is never silently ignored.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but every index from 1 to 20 has a case. With a known layout
      // id the method therefore either returns a binding or throws.
      switch(localizedLayoutId) {
        case 1: {
          // The tag must match the exact string, including the "_0" suffix. For example,
          // R.layout.fragment_shopping_cart gives index 1, and a view tagged
          // "layout/fragment_shopping_cart_0" gets a FragmentShoppingCartBindingImpl. The same
          // view tagged with any other string reaches the IllegalArgumentException below, and the
          // message carries the received tag.
          if ("layout/fragment_shopping_cart_0".equals(tag)) {
            return new FragmentShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/fragment_shopping_cart_enrollment_0".equals(tag)) {
            return new FragmentShoppingCartEnrollmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart_enrollment is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/fragment_shopping_cart_see_all_0".equals(tag)) {
            return new FragmentShoppingCartSeeAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart_see_all is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/fragment_shopping_cart_success_0".equals(tag)) {
            return new FragmentShoppingCartSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_cart_success is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/view_holder_all_shopping_empty_0".equals(tag)) {
            return new ViewHolderAllShoppingEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_all_shopping_empty is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/view_holder_cart_empty_0".equals(tag)) {
            return new ViewHolderCartEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_cart_empty is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/view_holder_cart_see_all_0".equals(tag)) {
            return new ViewHolderCartSeeAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_cart_see_all is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/view_holder_saved_for_later_course_or_wishlist_0".equals(tag)) {
            return new ViewHolderSavedForLaterCourseOrWishlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_saved_for_later_course_or_wishlist is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/view_holder_saved_for_later_or_wishlist_header_0".equals(tag)) {
            return new ViewHolderSavedForLaterOrWishlistHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_saved_for_later_or_wishlist_header is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/view_holder_shopping_cart_added_course_0".equals(tag)) {
            return new ViewHolderShoppingCartAddedCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_added_course is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/view_holder_shopping_cart_continue_to_cart_0".equals(tag)) {
            return new ViewHolderShoppingCartContinueToCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_continue_to_cart is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/view_holder_shopping_cart_enrolled_course_0".equals(tag)) {
            return new ViewHolderShoppingCartEnrolledCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_enrolled_course is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/view_holder_shopping_cart_header_0".equals(tag)) {
            return new ViewHolderShoppingCartHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_header is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/view_holder_shopping_cart_header_small_success_0".equals(tag)) {
            return new ViewHolderShoppingCartHeaderSmallSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_header_small_success is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/view_holder_shopping_cart_header_success_0".equals(tag)) {
            return new ViewHolderShoppingCartHeaderSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_header_success is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/view_holder_shopping_cart_see_all_item_0".equals(tag)) {
            return new ViewHolderShoppingCartSeeAllItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_see_all_item is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/view_holder_shopping_cart_warning_message_0".equals(tag)) {
            return new ViewHolderShoppingCartWarningMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_cart_warning_message is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/view_holder_shopping_course_cart_0".equals(tag)) {
            // Unlike every other case, this binding's constructor takes a View array. The single
            // view is wrapped into a one-element array, so the same constructor serves this path
            // and the array overload.
            return new ViewHolderShoppingCourseCartBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_course_cart is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/view_holder_shopping_course_item_0".equals(tag)) {
            return new ViewHolderShoppingCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_course_item is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/view_holder_shopping_item_total_0".equals(tag)) {
            return new ViewHolderShoppingItemTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_item_total is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdToIndex, because every known index either
    // returns or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning null on an empty array comes before any lookup, which guarantees that views[0]
    // below exists.
    if(views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single-view overload, so an unknown layout id again ends in
    // null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The whole array is then handed to the binding
      // constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only index 18 is handled here. Any other known layout, for example index 1, falls through
      // the switch and returns null from this overload, even though the single-view overload would
      // bind it.
      switch(localizedLayoutId) {
        case 18: {
          // The tag string must be identical to the one checked in case 18 of the single-view
          // overload and to the key in sKeys. Otherwise the two binding paths would disagree about
          // which views are valid.
          if ("layout/view_holder_shopping_course_cart_0".equals(tag)) {
            return new ViewHolderShoppingCourseCartBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_holder_shopping_course_cart is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so the HashMap lookup below always receives
    // a non-null key.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map. The check on the next line turns that into 0, which
    // avoids the NullPointerException that unboxing null into int would cause.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six add calls. Each call builds new mapper instances, so
    // callers should not expect the same objects across calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.veltaren.android.commonui.DataBinderMapperImpl());
    result.add(new com.veltaren.android.core.DataBinderMapperImpl());
    result.add(new com.veltaren.android.payment.DataBinderMapperImpl());
    result.add(new com.veltaren.android.user.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse of the pairs that getDataBinder checks, keyed by tag string. As a nested
   * static class, its table is initialized only when getLayoutId first touches sKeys, not when the
   * outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 20 with the default load factor of 0.75 gives a table of 32 buckets
     * and a resize threshold of 24. The 20 entries below therefore fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must be the same string the matching getDataBinder case compares against, and
      // each value the same R.layout id used in layoutIdToIndex. A mismatch would make getLayoutId
      // return an id for a tag that getDataBinder then rejects.
      sKeys.put("layout/fragment_shopping_cart_0", R.layout.fragment_shopping_cart);
      sKeys.put("layout/fragment_shopping_cart_enrollment_0", R.layout.fragment_shopping_cart_enrollment);
      sKeys.put("layout/fragment_shopping_cart_see_all_0", R.layout.fragment_shopping_cart_see_all);
      sKeys.put("layout/fragment_shopping_cart_success_0", R.layout.fragment_shopping_cart_success);
      sKeys.put("layout/view_holder_all_shopping_empty_0", R.layout.view_holder_all_shopping_empty);
      sKeys.put("layout/view_holder_cart_empty_0", R.layout.view_holder_cart_empty);
      sKeys.put("layout/view_holder_cart_see_all_0", R.layout.view_holder_cart_see_all);
      sKeys.put("layout/view_holder_saved_for_later_course_or_wishlist_0", R.layout.view_holder_saved_for_later_course_or_wishlist);
      sKeys.put("layout/view_holder_saved_for_later_or_wishlist_header_0", R.layout.view_holder_saved_for_later_or_wishlist_header);
      sKeys.put("layout/view_holder_shopping_cart_added_course_0", R.layout.view_holder_shopping_cart_added_course);
      sKeys.put("layout/view_holder_shopping_cart_continue_to_cart_0", R.layout.view_holder_shopping_cart_continue_to_cart);
      sKeys.put("layout/view_holder_shopping_cart_enrolled_course_0", R.layout.view_holder_shopping_cart_enrolled_course);
      sKeys.put("layout/view_holder_shopping_cart_header_0", R.layout.view_holder_shopping_cart_header);
      sKeys.put("layout/view_holder_shopping_cart_header_small_success_0", R.layout.view_holder_shopping_cart_header_small_success);
      sKeys.put("layout/view_holder_shopping_cart_header_success_0", R.layout.view_holder_shopping_cart_header_success);
      sKeys.put("layout/view_holder_shopping_cart_see_all_item_0", R.layout.view_holder_shopping_cart_see_all_item);
      sKeys.put("layout/view_holder_shopping_cart_warning_message_0", R.layout.view_holder_shopping_cart_warning_message);
      sKeys.put("layout/view_holder_shopping_course_cart_0", R.layout.view_holder_shopping_course_cart);
      sKeys.put("layout/view_holder_shopping_course_item_0", R.layout.view_holder_shopping_course_item);
      sKeys.put("layout/view_holder_shopping_item_total_0", R.layout.view_holder_shopping_item_total);
    }
  }
}
