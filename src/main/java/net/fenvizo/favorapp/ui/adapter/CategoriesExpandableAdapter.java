/*
 * Drives an expandable list of categories, each with sub-categories. Children are found by looking
 * up the header's name in dataChild, so every header name must be a key there, or getChildrenCount
 * and getChild fail. A header's switch and a child's checkbox both report to the listener, then
 * write the new state into their model object, then call notifyDataSetChanged so every visible row
 * is redrawn from the models. Group and child ids are just positions, and hasStableIds is false.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.CategoryHeaderData;
import net.fenvizo.favorapp.mvp.model.SubCategoryData;

public class CategoriesExpandableAdapter extends BaseExpandableListAdapter {

    private List<CategoryHeaderData> headers;
    private HashMap<String, List<SubCategoryData>> dataChild;
    private Context context;
    private ItemsCheckedListener itemsCheckedListener;

    public CategoriesExpandableAdapter(List<CategoryHeaderData> headers,
                                       HashMap<String, List<SubCategoryData>> dataChild,
                                       Context context,
                                       ItemsCheckedListener itemsCheckedListener) {
        this.headers = headers;
        this.dataChild = dataChild;
        this.context = context;
        this.itemsCheckedListener = itemsCheckedListener;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Header names are the map keys. For example, two headers with the same name would share
        // one child list.
        return dataChild.get(headers.get(groupPosition).getName()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataChild.get(headers.get(groupPosition).getName()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryHeaderData categoryHeaderData = (CategoryHeaderData) getGroup(groupPosition);
        String headerTitle = categoryHeaderData.getName();
        int category_id = categoryHeaderData.getId();
        String category_image_url = categoryHeaderData.getImageUrl();

        if (convertView == null) {
            // Rows are inflated only when no recycled view is offered; otherwise the old row is
            // reused and every view in it is reset below.
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.layout_category_expandable_header, null);
        }

        TextView lblListHeader = convertView.findViewById(R.id.categoryTitle);
        SwitchCompat switchView = convertView.findViewById(R.id.switchView);

        // Views are reused across groups, so the switch state is set from the model on every call,
        // with the previous group's listener taken off first.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(categoryHeaderData.isChecked());

        ViewGroup expandLayout = convertView.findViewById(R.id.expandLayout);
        ImageView expandArrow = convertView.findViewById(R.id.expandArrow);
        ImageView categoryImageView = convertView.findViewById(R.id.categoryImage);

        lblListHeader.setText(headerTitle);
        expandArrow.setImageResource(isExpanded ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp);
        // The inner expand layout is hidden on every call, whatever the expanded state; only the
        // arrow icon shows that state.
        expandLayout.setVisibility(View.GONE);
        // getImageUrl must be non-null, because isEmpty is called on it. An empty URL hides the
        // image view, but Glide is still asked to load into it.
        categoryImageView.setVisibility(!category_image_url.isEmpty() ? View.VISIBLE : View.GONE);

        // load category image
        GlideApp.with(context)
                .load(category_image_url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(categoryImageView);

        // Unlike the child checkbox, this listener has no isPressed guard. It is attached only
        // after setChecked, so restoring the state above does not fire it. The listener hears of
        // the change before the model is updated.
        switchView.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            itemsCheckedListener.onHeaderChecked(groupPosition, isChecked, category_id);
            categoryHeaderData.setChecked(isChecked);
            notifyDataSetChanged();
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubCategoryData subCategoryData = (SubCategoryData) getChild(groupPosition, childPosition);
        String childText = subCategoryData.getName();
        Integer category_id = subCategoryData.getId();
        boolean isChecked = subCategoryData.isChecked();
        // A label child acts as a non-checkable heading inside the group: its text is shown at 18
        // and its checkbox is made invisible, while normal rows use 14 and show the checkbox.
        boolean label = subCategoryData.isLabel();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.layout_category_expandable_item, null);
        }

        CheckBox itemCheckBox = convertView.findViewById(R.id.item);
        TextView rowText = convertView.findViewById(R.id.rowText);

        rowText.setText(childText);

        if (label) {
            rowText.setTextSize(18f);
            // INVISIBLE rather than GONE keeps the checkbox's space, so label text lines up with
            // the item rows.
            itemCheckBox.setVisibility(View.INVISIBLE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        } else {
            rowText.setTextSize(14f);
            itemCheckBox.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
        }

        // Runs while a recycled row may still carry the listener of another child. That listener
        // only acts on pressed changes, so this programmatic set reports nothing.
        itemCheckBox.setChecked(isChecked);

        itemCheckBox.setOnCheckedChangeListener((compoundButton, isItemChecked) -> {
            if (compoundButton.isPressed()) {
                // The callback gets only the sub-category id and new state, not its group or
                // position.
                itemsCheckedListener.onItemChecked(category_id, isItemChecked);
                subCategoryData.setChecked(isItemChecked);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child counts as selectable, label rows included.
        return true;
    }

    public interface ItemsCheckedListener {
        void onHeaderChecked(int requiredPosition, boolean isChecked, int category_id);

        void onItemChecked(Integer category_id, boolean isChecked);
    }

}
