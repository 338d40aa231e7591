/*
 * Resolves an inflated layout to its generated binding class in two steps: a static table turns
 * each R.layout id into a local number from 1 to 23. getDataBinder then switches on that number,
 * checks the root view's tag against the one string expected for that layout, and constructs the
 * matching binding. getLayoutId runs the other way, turning such a tag string back into an
 * R.layout id, and convertBrIdToString names the two ids declared in BR. The local numbers, the
 * lookup entries, the switch cases and the tag strings must stay in step, or a layout is ignored
 * or rejected with an exception.
 */
package com.albevex.smmh;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albevex.smmh.databinding.ActivityAboutUsBindingImpl;
import com.albevex.smmh.databinding.ActivityClassBindingImpl;
import com.albevex.smmh.databinding.ActivityComicDetailBindingImpl;
import com.albevex.smmh.databinding.ActivityCompletedBindingImpl;
import com.albevex.smmh.databinding.ActivityContactBindingImpl;
import com.albevex.smmh.databinding.ActivityFavoriteListBindingImpl;
import com.albevex.smmh.databinding.ActivityHistoryListBindingImpl;
import com.albevex.smmh.databinding.ActivityMainBindingImpl;
import com.albevex.smmh.databinding.ActivityRankingBindingImpl;
import com.albevex.smmh.databinding.ActivityReaderBindingImpl;
import com.albevex.smmh.databinding.ActivitySplashAdBindingImpl;
import com.albevex.smmh.databinding.ActivitySplashBindingImpl;
import com.albevex.smmh.databinding.ActivityUpgradeBindingImpl;
import com.albevex.smmh.databinding.ActivityWebviewBindingImpl;
import com.albevex.smmh.databinding.DialogReaderChaptersBindingImpl;
import com.albevex.smmh.databinding.FragmentClassBindingImpl;
import com.albevex.smmh.databinding.FragmentHomepageBindingImpl;
import com.albevex.smmh.databinding.FragmentMineBindingImpl;
import com.albevex.smmh.databinding.FragmentTypeBindingImpl;
import com.albevex.smmh.databinding.ItemClassBindingImpl;
import com.albevex.smmh.databinding.ItemFeatureCardBindingImpl;
import com.albevex.smmh.databinding.ItemRecommendationBindingImpl;
import com.albevex.smmh.databinding.LayoutEngineToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so every method reads only the static tables and can be called on any
 * instance with the same result.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a local number used only inside this class; numbering starts at 1
   * because the lookup below reports an unknown layout as 0.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCLASS = 2;

  private static final int LAYOUT_ACTIVITYCOMICDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCOMPLETED = 4;

  private static final int LAYOUT_ACTIVITYCONTACT = 5;

  private static final int LAYOUT_ACTIVITYFAVORITELIST = 6;

  private static final int LAYOUT_ACTIVITYHISTORYLIST = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYRANKING = 9;

  private static final int LAYOUT_ACTIVITYREADER = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYSPLASHAD = 12;

  private static final int LAYOUT_ACTIVITYUPGRADE = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  private static final int LAYOUT_DIALOGREADERCHAPTERS = 15;

  private static final int LAYOUT_FRAGMENTCLASS = 16;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 17;

  private static final int LAYOUT_FRAGMENTMINE = 18;

  private static final int LAYOUT_FRAGMENTTYPE = 19;

  private static final int LAYOUT_ITEMCLASS = 20;

  private static final int LAYOUT_ITEMFEATURECARD = 21;

  private static final int LAYOUT_ITEMRECOMMENDATION = 22;

  private static final int LAYOUT_LAYOUTENGINETOOLBAR = 23;

  /**
   * Translates R.layout ids to the local numbers above; it is sized for the 23 entries the static
   * block adds and is filled once when the class loads, before any lookup can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Every layout that has a case in getDataBinder needs an entry here; without one, get returns
    // 0 and the view gets a null binding instead of an exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class, LAYOUT_ACTIVITYCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_detail, LAYOUT_ACTIVITYCOMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_completed, LAYOUT_ACTIVITYCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_list, LAYOUT_ACTIVITYFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_list, LAYOUT_ACTIVITYHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader, LAYOUT_ACTIVITYREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_chapters, LAYOUT_DIALOGREADERCHAPTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type, LAYOUT_FRAGMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class, LAYOUT_ITEMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_card, LAYOUT_ITEMFEATURECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommendation, LAYOUT_ITEMRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_engine_toolbar, LAYOUT_LAYOUTENGINETOOLBAR);
  }

  /**
   * Builds the binding for a single root view: a layout id absent from the table yields null,
   * while a known layout whose root view carries no tag or a different tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id not registered here gives 0
    // and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from unregistered
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root view is treated as an error rather than as an
        // unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exactly one string; equals is called on the literal, so a
      // tag of any type can be compared without a cast and a non-String tag simply fails the
      // match.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Example: activity_about_us maps to 1, so this case runs, and a root view tagged
          // layout/activity_about_us_0 gets an ActivityAboutUsBindingImpl; any other tag falls
          // through to the throw below.
          if("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // A mismatched tag on a known layout always throws here and is never answered with null;
          // the message carries the tag actually received.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASS: {
          if("layout/activity_class_0".equals(tag)) {
            return new ActivityClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICDETAIL: {
          if("layout/activity_comic_detail_0".equals(tag)) {
            return new ActivityComicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETED: {
          if("layout/activity_completed_0".equals(tag)) {
            return new ActivityCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITELIST: {
          if("layout/activity_favorite_list_0".equals(tag)) {
            return new ActivityFavoriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYLIST: {
          if("layout/activity_history_list_0".equals(tag)) {
            return new ActivityHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADER: {
          if("layout/activity_reader_0".equals(tag)) {
            return new ActivityReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHAD: {
          if("layout/activity_splash_ad_0".equals(tag)) {
            return new ActivitySplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADERCHAPTERS: {
          if("layout/dialog_reader_chapters_0".equals(tag)) {
            return new DialogReaderChaptersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reader_chapters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASS: {
          if("layout/fragment_class_0".equals(tag)) {
            return new FragmentClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTYPE: {
          if("layout/fragment_type_0".equals(tag)) {
            return new FragmentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASS: {
          if("layout/item_class_0".equals(tag)) {
            return new ItemClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATURECARD: {
          if("layout/item_feature_card_0".equals(tag)) {
            return new ItemFeatureCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDATION: {
          if("layout/item_recommendation_0".equals(tag)) {
            return new ItemRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommendation is invalid. Received: " + tag);
        }
        // Last of the 23 cases; a new layout needs a case like this together with its LAYOUT_
        // constant, its entry in INTERNAL_LAYOUT_ID_LOOKUP and its tag entry in
        // InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTENGINETOOLBAR: {
          if("layout/layout_engine_toolbar_0".equals(tag)) {
            return new LayoutEngineToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_engine_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, because every known id either returns or
    // throws inside its case.
    return null;
  }

  /**
   * Variant for layouts whose content is several root views; a null or empty array returns null
   * before any lookup, and only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method, so an unregistered layout id again gives 0 and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout whose first view has a tag still ends at
      // return null; only a missing tag changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id; a null or unknown tag gives 0, so
   * layout/fragment_mine_0 gives R.layout.fragment_mine while a tag with no entry gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap returns an Integer, so the null check must come before unboxing; returning
    // tmpVal directly for a missing tag would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a BR id, so 1 gives m; an id with no entry gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding a fresh instance of the data binding
   * library's base adapters mapper as the only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose table is built on first access to sKeys, not when the outer class loads,
   * so a mapper that never converts a BR id never fills it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These ids and names match the constants in BR, 0 for _all and 1 for m; a new BR id needs
      // an entry here too, or its name comes back null.
      sKeys.put(0, "_all");
      sKeys.put(1, "m");
    }
  }

  /**
   * Lazily built tag-to-layout table read only by getLayoutId; its keys are the same strings
   * getDataBinder compares tags against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key must equal, character for character, the tag string in the matching getDataBinder
      // case, or the two directions of lookup disagree about which tag belongs to which layout.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_class_0", R.layout.activity_class);
      sKeys.put("layout/activity_comic_detail_0", R.layout.activity_comic_detail);
      sKeys.put("layout/activity_completed_0", R.layout.activity_completed);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_favorite_list_0", R.layout.activity_favorite_list);
      sKeys.put("layout/activity_history_list_0", R.layout.activity_history_list);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_reader_0", R.layout.activity_reader);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_ad_0", R.layout.activity_splash_ad);
      sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_reader_chapters_0", R.layout.dialog_reader_chapters);
      sKeys.put("layout/fragment_class_0", R.layout.fragment_class);
      sKeys.put("layout/fragment_homepage_0", R.layout.fragment_homepage);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_type_0", R.layout.fragment_type);
      sKeys.put("layout/item_class_0", R.layout.item_class);
      sKeys.put("layout/item_feature_card_0", R.layout.item_feature_card);
      sKeys.put("layout/item_recommendation_0", R.layout.item_recommendation);
      sKeys.put("layout/layout_engine_toolbar_0", R.layout.layout_engine_toolbar);
    }
  }
}
