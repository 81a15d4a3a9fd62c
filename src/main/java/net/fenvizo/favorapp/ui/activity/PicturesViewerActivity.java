/*
 * start passes the picture list under "pictures" and the first index under "position", and
 * onViewReady reads both back. The list feeds a ViewPager whose adapter builds an ImageView for a
 * page only when the pager asks for it and loads the picture into it through Glide; a page
 * listener rewrites the counter on every page change.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;

/**
 * Shows pictures (URLs or file URIs) one at a time, swiped left and right, starting at the given
 * one, with "n / total" above them.
 */
public class PicturesViewerActivity extends BaseActivity {

    /**
     * Never null once onViewReady has run, because a missing extra is replaced by an empty list;
     * the adapter and the counter both read it.
     */
    private ArrayList<String> pictures;

    public static void start(Activity activity, ArrayList<String> pictures, int startPosition) {
        Intent intent = new Intent(activity, PicturesViewerActivity.class);
        intent.putStringArrayListExtra("pictures", pictures);
        intent.putExtra("position", startPosition);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pictures_viewer;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        pictures = intent.getStringArrayListExtra("pictures");
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        findViewById(androidx.camera.view.R.id.back).setOnClickListener(v -> finish());
        TextView counter = findViewById(R.id.picturesCounter);
        ViewPager pager = findViewById(R.id.picturesPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews themselves, so the key returned by instantiateItem is
                // compared by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh view per page, removed again in destroyItem, so only pages the pager
                // keeps alive hold a loaded image.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PicturesViewerActivity.this).load(pictures.get(position)).placeholder(R.drawable.chat_placeholder).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the first of five pictures reads as 1 of 5.
                counter.setText(getString(R.string.chats_picture_counter, position + 1, pictures.size()));
            }
        });
        // Clamps the requested index into the list: with five pictures, 7 becomes 4 and -2 becomes
        // 0; an empty list also gives 0.
        int start = Math.max(0, Math.min(intent.getIntExtra("position", 0), pictures.size() - 1));
        pager.setCurrentItem(start, false);
        // Set directly so the counter shows even when the jump fires no page event, as when the
        // start index is already the current page.
        counter.setText(getString(R.string.chats_picture_counter, start + 1, pictures.size()));
    }
}
