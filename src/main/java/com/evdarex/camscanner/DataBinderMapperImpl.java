/*
 * Connects layout resource ids and root-view tags to the binding classes for nineteen layouts.
 * getDataBinder turns a resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected "layout/<name>_0" string, and builds the
 * matching binding. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns variable ids into names through
 * InnerBrLookup. All three tables are static and filled once in static initializers. The two
 * nested holder classes are set up only when first touched, which follows from Java's class
 * initialization rules. collectDependencies supplies the base adapters mapper as the single
 * dependency.
 */
package com.evdarex.camscanner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdarex.camscanner.databinding.ActivityMainBindingImpl;
import com.evdarex.camscanner.databinding.ActivitySplashBindingImpl;
import com.evdarex.camscanner.databinding.ActivityWelcomeBindingImpl;
import com.evdarex.camscanner.databinding.CommonFragmentHeaderBindingImpl;
import com.evdarex.camscanner.databinding.FragmentFileBindingImpl;
import com.evdarex.camscanner.databinding.FragmentFinalBindingImpl;
import com.evdarex.camscanner.databinding.FragmentImageBindingImpl;
import com.evdarex.camscanner.databinding.FragmentManualSignatureBindingImpl;
import com.evdarex.camscanner.databinding.FragmentMultiImageBindingImpl;
import com.evdarex.camscanner.databinding.FragmentMultipleImagesBindingImpl;
import com.evdarex.camscanner.databinding.FragmentSettingBindingImpl;
import com.evdarex.camscanner.databinding.FragmentSignatureBindingImpl;
import com.evdarex.camscanner.databinding.FragmentSubscriptionBindingImpl;
import com.evdarex.camscanner.databinding.FragmentWelcomeScanBindingImpl;
import com.evdarex.camscanner.databinding.LayoutBottomSheetBindingImpl;
import com.evdarex.camscanner.databinding.RawMultiImageBindingImpl;
import com.evdarex.camscanner.databinding.RawMultipalBindingImpl;
import com.evdarex.camscanner.databinding.RawMultipalImageBindingImpl;
import com.evdarex.camscanner.databinding.RawShowListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown layout ids give null from getDataBinder, and unknown tags give 0 from getLayoutId;
 * neither case throws. For a known layout, though, a missing or wrong tag does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 19 and must stay above 0: SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats anything not above 0 as a layout that is not listed here.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_ACTIVITYWELCOME = 3;

  private static final int LAYOUT_COMMONFRAGMENTHEADER = 4;

  private static final int LAYOUT_FRAGMENTFILE = 5;

  private static final int LAYOUT_FRAGMENTFINAL = 6;

  private static final int LAYOUT_FRAGMENTIMAGE = 7;

  private static final int LAYOUT_FRAGMENTMANUALSIGNATURE = 8;

  private static final int LAYOUT_FRAGMENTMULTIIMAGE = 9;

  private static final int LAYOUT_FRAGMENTMULTIPLEIMAGES = 10;

  private static final int LAYOUT_FRAGMENTSETTING = 11;

  private static final int LAYOUT_FRAGMENTSIGNATURE = 12;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 13;

  private static final int LAYOUT_FRAGMENTWELCOMESCAN = 14;

  private static final int LAYOUT_LAYOUTBOTTOMSHEET = 15;

  private static final int LAYOUT_RAWMULTIIMAGE = 16;

  private static final int LAYOUT_RAWMULTIPAL = 17;

  private static final int LAYOUT_RAWMULTIPALIMAGE = 18;

  private static final int LAYOUT_RAWSHOWLIST = 19;

  /**
   * Capacity 19 matches the entries put below. Adding a layout takes four matching changes: a new
   * code constant, a put here, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are generated R.layout ids, whose values are not fixed here, so each is mapped to a
    // compact code that the switch in getDataBinder can use as a case label.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_header, LAYOUT_COMMONFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_final, LAYOUT_FRAGMENTFINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_signature, LAYOUT_FRAGMENTMANUALSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_image, LAYOUT_FRAGMENTMULTIIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multiple_images, LAYOUT_FRAGMENTMULTIPLEIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_scan, LAYOUT_FRAGMENTWELCOMESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_sheet, LAYOUT_LAYOUTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_multi_image, LAYOUT_RAWMULTIIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_multipal, LAYOUT_RAWMULTIPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_multipal_image, LAYOUT_RAWMULTIPALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_show_list, LAYOUT_RAWSHOWLIST);
  }

  /**
   * Example: R.layout.fragment_file looks up to code 5. If the view's tag equals
   * "layout/fragment_file_0", a FragmentFileBindingImpl is built from the view. With the same id
   * but the tag "layout/fragment_file_1", it throws IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, which skips the whole block and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is read. For a listed layout a null tag is an error, not a
      // miss, so it throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // equals is called on the literal, so a tag that is not a String compares false and
          // falls through to the throw. Only the "_0" variant is accepted.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message names the layout and includes the tag that was received, to help trace
          // which view was inflated with the wrong layout.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTHEADER: {
          if ("layout/common_fragment_header_0".equals(tag)) {
            return new CommonFragmentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILE: {
          if ("layout/fragment_file_0".equals(tag)) {
            return new FragmentFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINAL: {
          if ("layout/fragment_final_0".equals(tag)) {
            return new FragmentFinalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_final is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALSIGNATURE: {
          if ("layout/fragment_manual_signature_0".equals(tag)) {
            return new FragmentManualSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIIMAGE: {
          if ("layout/fragment_multi_image_0".equals(tag)) {
            return new FragmentMultiImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIPLEIMAGES: {
          if ("layout/fragment_multiple_images_0".equals(tag)) {
            return new FragmentMultipleImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multiple_images is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURE: {
          if ("layout/fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMESCAN: {
          if ("layout/fragment_welcome_scan_0".equals(tag)) {
            return new FragmentWelcomeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSHEET: {
          if ("layout/layout_bottom_sheet_0".equals(tag)) {
            return new LayoutBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMULTIIMAGE: {
          if ("layout/raw_multi_image_0".equals(tag)) {
            return new RawMultiImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_multi_image is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMULTIPAL: {
          if ("layout/raw_multipal_0".equals(tag)) {
            return new RawMultipalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_multipal is invalid. Received: " + tag);
        }
        case  LAYOUT_RAWMULTIPALIMAGE: {
          if ("layout/raw_multipal_image_0".equals(tag)) {
            return new RawMultipalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_multipal_image is invalid. Received: " + tag);
        }
        // Each code from 1 to 19 has a case, and each case either returns or throws, so no value
        // found in the table ever leaves the switch.
        case  LAYOUT_RAWSHOWLIST: {
          if ("layout/raw_show_list_0".equals(tag)) {
            return new RawShowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raw_show_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning layoutId is not one of the nineteen layouts
    // above.
    return null;
  }

  /**
   * Returns null for every input. For a listed layout it first requires a tag on the first view
   * and throws RuntimeException when that tag is null; no case builds a binding from several
   * views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Example: "layout/raw_show_list_0" gives R.layout.raw_show_list, while "layout/raw_show_list_1"
   * or any unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, without touching the lookup table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because a missing key gives a null Integer, and unboxing it to int
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for a key it does not hold, so 0 gives "_all" and every other id
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 and the name "_all" match BR._all, the only variable id declared in BR.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and giving the resource id. It
   * is built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // These strings must match the literals tested in getDataBinder exactly. Otherwise
      // getLayoutId would accept a tag that getDataBinder rejects, or the other way round.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/common_fragment_header_0", R.layout.common_fragment_header);
      sKeys.put("layout/fragment_file_0", R.layout.fragment_file);
      sKeys.put("layout/fragment_final_0", R.layout.fragment_final);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_manual_signature_0", R.layout.fragment_manual_signature);
      sKeys.put("layout/fragment_multi_image_0", R.layout.fragment_multi_image);
      sKeys.put("layout/fragment_multiple_images_0", R.layout.fragment_multiple_images);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_signature_0", R.layout.fragment_signature);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_welcome_scan_0", R.layout.fragment_welcome_scan);
      sKeys.put("layout/layout_bottom_sheet_0", R.layout.layout_bottom_sheet);
      sKeys.put("layout/raw_multi_image_0", R.layout.raw_multi_image);
      sKeys.put("layout/raw_multipal_0", R.layout.raw_multipal);
      sKeys.put("layout/raw_multipal_image_0", R.layout.raw_multipal_image);
      // Nineteen entries, matching the HashMap's initial capacity and the codes 1 to 19 above.
      sKeys.put("layout/raw_show_list_0", R.layout.raw_show_list);
    }
  }
}
