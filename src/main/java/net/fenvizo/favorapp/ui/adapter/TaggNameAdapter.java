/*
 * Fills the rows of a PowerMenu list with a circular user image and a name for each
 * IconPowerMenuItem, reusing a recycled row view when one is passed in.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.skydoves.powermenu.MenuBaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.IconPowerMenuItem;

public class TaggNameAdapter extends MenuBaseAdapter<IconPowerMenuItem> implements Filterable {

    private Context context;

    public TaggNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        Context context1 = viewGroup.getContext();
        // Inflates item_tagg_name only when there is no recycled view to reuse.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_tagg_name, viewGroup, false);
        }
        IconPowerMenuItem item = (IconPowerMenuItem) getItem(index);
        CircleImageView usrImg = (CircleImageView) view.findViewById(R.id.userImage);
        TextView title = (TextView) view.findViewById(R.id.tvUserName);

        // Glide shows the gray person drawable both when loading fails and when the icon model is
        // null.
        GlideApp.with(context1).load(item.getIcon()).error(R.drawable.ic_person_gray_24dp).fallback(R.drawable.ic_person_gray_24dp).into(usrImg);
        title.setText(item.getTitle());
        // The filled view is handed to the base adapter's getView, and that call's return value is
        // what the menu displays.
        return super.getView(index, view, viewGroup);
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
