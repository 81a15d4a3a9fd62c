/*
 * Shows a grid of media thumbnails, one MediaViewerData per row, loaded with Glide into each row's
 * image view. bindView shows the spinner, starts the load with a listener that hides the spinner
 * once a drawable is ready, sets the video badge from isImage, and wires the tap. Taps report only
 * the bound position through OnMediaClickedListener, so the caller resolves the item from its own
 * list.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.ui.model.MediaViewerData;

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.ViewHolder> {
    private List<MediaViewerData> data;

    private Context context;

    private OnMediaClickedListener onMediaClickedListener;

    public MediaGridAdapter(Context context, List<MediaViewerData> data, OnMediaClickedListener onMediaClickedListener) {
        this.context = context;
        this.data = data;
        this.onMediaClickedListener = onMediaClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_media_grid_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards the get against an empty list; getItemCount would then be 0 anyway.
        if(data.size() > 0) {
            holder.bindView(data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(net.fenvizo.favorapp.production.R.id.imageView)
        ImageView imageView;
        @BindView(R.id.videoCam)
        ImageView videoCam;
        @BindView(net.fenvizo.favorapp.production.R.id.imageLoading)
        ProgressBar imageLoading;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindView(final MediaViewerData data, final int position) {
            imageLoading.setVisibility(View.VISIBLE);
            // The load uses the adapter's context, and DiskCacheStrategy.ALL keeps both the
            // fetched data and the decoded result on disk for later binds.
            GlideApp.with(context)
                    .load(data.getMediaThumbUri())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its own failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The spinner is hidden only on success; bindView shows it again
                            // before each load.
                            imageLoading.setVisibility(View.GONE);
                            // Returning false lets Glide place the drawable into imageView itself.
                            return false;
                        }
                    })
                    .into(imageView);

            // The camera badge is shown only for items that are not images.
            videoCam.setVisibility(data.isImage() ? View.GONE : View.VISIBLE);

            // The position captured at bind time is what the listener receives.
            itemView.setOnClickListener(view -> onMediaClickedListener.onClicked(position));
        }
    }

    public interface OnMediaClickedListener{
        void onClicked(int pos);
    }
}
