/*
 * Shows a group's media in a tabbed pager of two pages, with the group name as the screen title.
 * start packs the group name and id into intent extras. onViewReady reads those extras, builds the
 * two tab titles and wires the back button. It then hands the titles and group id to a
 * MediaPagerAdapter and links the tab strip to the pager. groupId and tabTitles must be set before
 * setupViewPager runs.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.ui.adapter.MediaPagerAdapter;

/**
 * The type Group media activity.
 */
public class GroupMediaActivity extends BaseActivity {

  /**
   * Bound fields are protected, not private, so the generated binding class in this package can
   * assign them.
   */
  @BindView(net.fenvizo.favorapp.production.R.id.mediaViewPager)
  protected ViewPager mediaViewPager;

  @BindView(net.fenvizo.favorapp.production.R.id.tabs)
  protected TabLayout tabs;

  @BindView(net.fenvizo.favorapp.production.R.id.screenTitle)
  protected TextView title;

  @BindView(R.id.back)
  protected ImageView back;

  private String[] tabTitles;
  /**
   * Stays null if the intent carries no extras, and is then passed to the adapter as null.
   */
  private String groupId;

  /**
   * Start.
   *
   * @param activity the activity
   * @param title    the title
   * @param groupId  the group id
   */
  public static void start(final Activity activity, final String title, final String groupId) {
    final Intent intent = new Intent(activity, GroupMediaActivity.class);
    // These keys must match the ones read in onViewReady.
    intent.putExtra("groupName", title);
    intent.putExtra("groupId", groupId);

    activity.startActivity(intent);
  }

  @Override
  public void onViewReady(final Bundle savedInstanceState, final Intent intent) {
    super.onViewReady(savedInstanceState, intent);

    final Bundle extras = intent.getExtras();
    if (extras != null) {
      // Falls back to an empty string when a key is absent, so the title is blank rather than
      // null.
      final String groupName = extras.getString("groupName", "");
      groupId = extras.getString("groupId", "");
      title.setText(groupName);
    }

    // Media comes first and documents second, and the adapter receives them in this order.
    tabTitles = new String[] { getString(net.fenvizo.favorapp.R.string.media),
        getString(net.fenvizo.favorapp.R.string.document) };
    back.setOnClickListener(view -> finish());

    setupViewPager();
  }

  private void setupViewPager() {
    final MediaPagerAdapter adapter = new MediaPagerAdapter(getSupportFragmentManager(), tabTitles,
        groupId);
    mediaViewPager.setAdapter(adapter);
    // Called after setAdapter, so TabLayout builds its tabs from the adapter's pages and keeps
    // them in sync with swipes.
    tabs.setupWithViewPager(mediaViewPager);
  }

  @Override
  protected int getContentView() {
    return net.fenvizo.favorapp.R.layout.activity_group_media;
  }
}
