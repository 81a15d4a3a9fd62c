/*
 * Adapter listing every constant of the photo editor library's PhotoFilter enum, in declaration
 * order, each labelled by its name. The holder's click listener maps its current position back to
 * the same array and passes that constant to the listener given at construction.
 */
package net.fenvizo.favorapp.utils.imageEditingUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ja.burhanrashid52.photoeditor.PhotoFilter;

import net.fenvizo.favorapp.R;

/**
 * The row of picture filters, each shown by its name; a tap hands the filter to the listener.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {

    public interface FilterListener {
        void onFilterSelected(PhotoFilter photoFilter);
    }

    private final FilterListener mFilterListener;
    /**
     * values() returns a new copy on each call, so the array is taken once, and binding and clicks
     * both index into it.
     */
    private final PhotoFilter[] mFilters = PhotoFilter.values();

    public FilterViewAdapter(FilterListener filterListener) {
        mFilterListener = filterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A name such as AUTO_FIX shows as "AUTO FIX"; the letter case is left as declared.
        holder.mTxtFilterName.setText(mFilters[position].name().replace('_', ' '));
    }

    @Override
    public int getItemCount() {
        return mFilters.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTxtFilterName;

        ViewHolder(View itemView) {
            super(itemView);
            mTxtFilterName = itemView.findViewById(R.id.txtFilterName);
            // The position is read when tapped, not captured at bind, so a recycled holder reports
            // the filter it now shows.
            itemView.setOnClickListener(v -> mFilterListener.onFilterSelected(mFilters[getAdapterPosition()]));
        }
    }
}
