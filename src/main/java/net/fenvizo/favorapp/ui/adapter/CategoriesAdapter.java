/*
 * Lists category headers as a column of checkboxes in a RecyclerView. Each row's checkbox shows
 * the category name and checked state. When the user taps it, the row's position, the new state
 * and the category id go to the listener. The adapter never writes the new state back into the
 * model, so the listener owner must update data if later rebinds are to show it.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.CategoryHeaderData;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    /**
     * Public, so callers can swap or edit the list directly. Any such change still needs a notify
     * call before rows match it.
     */
    public List<CategoryHeaderData> data;
    private final FilterCateogryClickListener filterCateogryClickListener;

    public CategoriesAdapter(List<CategoryHeaderData> data, FilterCateogryClickListener filterCateogryClickListener) {
        this.data = data;
        this.filterCateogryClickListener = filterCateogryClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.bindView(data.get(i), i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        CheckBox itemCheckBox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * setChecked runs while the previous binding's listener is still attached to this recycled
         * checkbox. The isPressed check in the listener stops that call from reporting a change,
         * and it does the same for the setChecked here.
         */
        void bindView(CategoryHeaderData data, int position) {
            itemCheckBox.setText(data.getName());
            itemCheckBox.setVisibility(View.VISIBLE);
            itemCheckBox.setChecked(data.isChecked());
            itemCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (compoundButton.isPressed()) {
                    // position and data are captured when the row is bound, so the report refers
                    // to the item that was shown when the row was bound.
                    filterCateogryClickListener.onClick(position, isChecked, data.getId());
                }
            });
        }
    }

    public interface FilterCateogryClickListener {
        void onClick(int position, boolean isChecked, int id);
    }

}
