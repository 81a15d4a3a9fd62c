/*
 * Adapter over the colour ints of the photo_editor_colors resource, which the constructor reads
 * once. Binding sets a swatch's background to its colour. The click listener, set once per holder,
 * looks the colour up by the holder's current position, so a recycled holder reports the colour it
 * now shows.
 */
package net.fenvizo.favorapp.utils.imageEditingUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.fenvizo.favorapp.R;

/**
 * A row of colour swatches for the brush and text colour; a tap hands the colour to the listener.
 */
class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    private final int[] colors;
    private final OnColorPickerClickListener listener;

    ColorPickerAdapter(Context context, OnColorPickerClickListener listener) {
        // The array is never changed afterwards, so the item count stays the same for the
        // adapter's life.
        this.colors = context.getResources().getIntArray(R.array.photo_editor_colors);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.colorPickerView.setBackgroundColor(colors[position]);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final View colorPickerView;

        ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            // The position is read at tap time rather than captured at bind, because one holder
            // serves different positions as it is recycled.
            itemView.setOnClickListener(v -> listener.onColorPickerClickListener(colors[getAdapterPosition()]));
        }
    }
}
