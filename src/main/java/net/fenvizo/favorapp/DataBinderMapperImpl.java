/*
 * Resolves an inflated layout to its binding class. The static TAGS table pairs each of the twelve
 * layout ids with the tag its root view carries. getDataBinder checks a view's tag against the
 * entry for the requested id, then builds the binding that tag selects, and getLayoutId walks the
 * same table the other way. BR variable ids are turned back into their names, and the
 * base-adapters mapper is listed as a dependency so the merged mapper consults it as well.
 */
package net.fenvizo.favorapp;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.databinding.ActivityAccountsSettingBindingImpl;
import net.fenvizo.favorapp.databinding.ActivitySearchPersonalAccountsBindingImpl;
import net.fenvizo.favorapp.databinding.FragmentAccountsSettingBindingImpl;
import net.fenvizo.favorapp.databinding.FragmentFollowAccountsBindingImpl;
import net.fenvizo.favorapp.databinding.FragmentNotificationListBindingImpl;
import net.fenvizo.favorapp.databinding.ItemAdvertAccountListBindingImpl;
import net.fenvizo.favorapp.databinding.ItemAdvertFollowAccountListBindingImpl;
import net.fenvizo.favorapp.databinding.ItemNotificationLayoutBindingImpl;
import net.fenvizo.favorapp.databinding.ItemOfficalAccountListBindingImpl;
import net.fenvizo.favorapp.databinding.ItemPersonalAccountListBindingImpl;
import net.fenvizo.favorapp.databinding.ItemPopularAccountListBindingImpl;
import net.fenvizo.favorapp.databinding.LayoutInternetConnectionBindingImpl;

/**
 * Maps each data-binding layout of the app to its binding class. A layout's root carries the tag
 * "layout/<name>_0"; a view with another tag was not inflated from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id to its expected root tag. It is filled once in the static block and only
   * read afterwards, so getDataBinder and getLayoutId both rely on it holding one entry for each
   * layout that has a case below.
   */
  private static final SparseArray<String> TAGS = new SparseArray<>();

  static {
    TAGS.put(R.layout.activity_accounts_setting, "layout/activity_accounts_setting_0");
    TAGS.put(R.layout.activity_search_personal_accounts, "layout/activity_search_personal_accounts_0");
    TAGS.put(R.layout.fragment_accounts_setting, "layout/fragment_accounts_setting_0");
    TAGS.put(R.layout.fragment_follow_accounts, "layout/fragment_follow_accounts_0");
    TAGS.put(R.layout.fragment_notification_list, "layout/fragment_notification_list_0");
    TAGS.put(R.layout.item_advert_account_list, "layout/item_advert_account_list_0");
    TAGS.put(R.layout.item_advert_follow_account_list, "layout/item_advert_follow_account_list_0");
    TAGS.put(R.layout.item_notification_layout, "layout/item_notification_layout_0");
    TAGS.put(R.layout.item_offical_account_list, "layout/item_offical_account_list_0");
    TAGS.put(R.layout.item_personal_account_list, "layout/item_personal_account_list_0");
    TAGS.put(R.layout.item_popular_account_list, "layout/item_popular_account_list_0");
    TAGS.put(R.layout.layout_internet_connection, "layout/layout_internet_connection_0");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id outside the table is not an error here: returning null leaves it to the other mappers
    // the merged mapper holds.
    String expected = TAGS.get(layoutId);
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    // A view with no tag at all is a hard failure, not a null result.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must match exactly. For example, a root tagged "layout/item_notification_layout_0"
    // passed with R.layout.fragment_notification_list fails here, and the message names both tags.
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
    }
    // The switch keys on the tag, which by now equals the table entry. A layout added to TAGS
    // without a case falls to default and yields null, so the two lists must change together.
    switch (expected) {
      case "layout/activity_accounts_setting_0":
        return new ActivityAccountsSettingBindingImpl(component, view);
      case "layout/activity_search_personal_accounts_0":
        return new ActivitySearchPersonalAccountsBindingImpl(component, view);
      case "layout/fragment_accounts_setting_0":
        return new FragmentAccountsSettingBindingImpl(component, view);
      case "layout/fragment_follow_accounts_0":
        return new FragmentFollowAccountsBindingImpl(component, view);
      case "layout/fragment_notification_list_0":
        return new FragmentNotificationListBindingImpl(component, view);
      case "layout/item_advert_account_list_0":
        return new ItemAdvertAccountListBindingImpl(component, view);
      case "layout/item_advert_follow_account_list_0":
        return new ItemAdvertFollowAccountListBindingImpl(component, view);
      case "layout/item_notification_layout_0":
        return new ItemNotificationLayoutBindingImpl(component, view);
      case "layout/item_offical_account_list_0":
        return new ItemOfficalAccountListBindingImpl(component, view);
      case "layout/item_personal_account_list_0":
        return new ItemPersonalAccountListBindingImpl(component, view);
      case "layout/item_popular_account_list_0":
        return new ItemPopularAccountListBindingImpl(component, view);
      case "layout/layout_internet_connection_0":
        return new LayoutInternetConnectionBindingImpl(component, view);
      default:
        return null;
    }
  }

  /** No layout of the app has a merge root. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which is never a valid resource id.
    if (tag == null) {
      return 0;
    }
    // This is a linear scan over the twelve values that returns the key of the first match.
    for (int i = 0; i < TAGS.size(); i++) {
      if (tag.equals(TAGS.valueAt(i))) {
        return TAGS.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This is the inverse of BR: ids 0 to 2 give their field names, and any other id gives null.
    switch (localId) {
      case BR._all:
        return "_all";
      case BR.dataLoaded:
        return "dataLoaded";
      case BR.item:
        return "item";
      default:
        return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates a fresh base-adapters mapper, and the list holds only that one.
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
