/*
 * Supplies an image pager with one page per URL in the list it is given. Each page inflates an
 * image row, loads its URL through Glide and is added to the container; destroyItem removes that
 * same view, and isViewFromObject ties the two together.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;

public class CustomSwipeAdapter extends PagerAdapter {
    private Context context;
    private List<String> photoURLs;

    public CustomSwipeAdapter(Context context, List<String> photoURLs) {
        this.context = context;
        this.photoURLs = photoURLs;
    }

    @Override
    public int getCount() {
        return photoURLs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the page view itself, so a match is plain
        // identity.
        return (view == o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_image_row, container, false);
        // Looks up the row's image view before the image starts loading, and the URL at this
        // position is loaded into it.
        ImageView imageView = view.findViewById(net.fenvizo.favorapp.production.R.id.imageView);
        GlideApp.with(context).load(photoURLs.get(position)).into(imageView);
        // Inflating with attach set to false means the page joins the container only here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, cast to LinearLayout and
        // removed from the container.
        container.removeView((LinearLayout) object);
    }
}
