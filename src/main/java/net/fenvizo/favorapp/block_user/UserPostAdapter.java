/*
 * Lists UserOption rows the same way the post-report list does, reusing the report_post row
 * layout: each row shows a name, a Glide-loaded icon and a switch, and a tap on the switch is
 * passed to OnSpamSelection with the tag "REPORT_USER". The adapter keeps the caller's list
 * itself, so changes to it need an adapter notify call.
 */
package net.fenvizo.favorapp.block_user;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.utils.model.UserOption;

public class UserPostAdapter extends RecyclerView.Adapter<UserPostAdapter.ViewHolder> {

    private final List<UserOption> list;
    private final Context ctx;

    /**
     * Null is allowed and makes switch taps no-ops.
     */
    private OnSpamSelection onSpamSelection;


    public UserPostAdapter(Context ctx,List<UserOption> list, OnSpamSelection onSpamSelection) {
        this.ctx = ctx;
        this.list = list;
        this.onSpamSelection = onSpamSelection;
    }
    @Override
    public UserPostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.report_post, parent, false);
        UserPostAdapter.ViewHolder viewHolder = new UserPostAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserPostAdapter.ViewHolder holder, final int position) {
        final UserOption myListData = list.get(position);
        holder.textView.setText(list.get(position).getName());

        // Uri.parse throws on null, so every UserOption needs an icon URL.
        GlideApp.with(ctx).load(Uri.parse(list.get(position).getIconUrl())).into(holder.imageView);

        // Rebinding replaces the listener, so a recycled holder reports only the row it currently
        // shows.
        holder.post_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onSpamSelection != null){
                    // The position is fixed when the row is bound and is not refreshed if items
                    // move later.
                    onSpamSelection.onSpamClick(myListData, "REPORT_USER", position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the image, name and switch views once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public SwitchCompat post_switch;
        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.post_image);
            this.textView = (TextView) itemView.findViewById(R.id.post_name);
            this.post_switch = (SwitchCompat)itemView.findViewById(R.id.post_switch);

        }
    }


}
