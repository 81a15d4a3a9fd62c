/*
 * Shows a list of image URLs as rows, loading each through GlideApp and reporting the tapped row's
 * position to an OnImageClickedListener. The adapter keeps the list object it was given, and
 * updateData rewrites that same list in place, so the caller's list changes with it.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;

public class HorizontalImagesAdapter extends RecyclerView.Adapter<HorizontalImagesAdapter.ViewHolder> {

    private Context context;
    private List<String> data;
    private OnImageClickedListener onSponsorClicked;


    public HorizontalImagesAdapter(Context context, List<String> data, OnImageClickedListener onSponsorClicked) {
        this.context = context;
        this.data = data;
        this.onSponsorClicked = onSponsorClicked;
    }

    /**
     * Copies the new URLs into the existing list instead of replacing the reference; no notify
     * call is made here, so rows redraw only when the caller triggers it.
     */
    public void updateData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_crop_image_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data.size() > 0)
            holder.bindView(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnImageClickedListener {
        void onClicked(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(net.fenvizo.favorapp.production.R.id.imageView)
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An exception thrown while starting the load is printed, and the click listener is still
         * attached afterwards.
         */
        void bindView(String s, int position) {
            try {
                GlideApp.with(context)
                        .load(s)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The position is the bind-time index into data.
            itemView.setOnClickListener(v -> onSponsorClicked.onClicked(position));
        }
    }
}
