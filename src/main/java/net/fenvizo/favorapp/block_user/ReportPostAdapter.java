/*
 * Shows a list of PostOption rows, each with a name, an icon loaded by Glide and a switch, and
 * reports a tapped switch to the OnSpamSelection callback tagged "REPORT_POST". The list is held
 * as given, so callers that change it must notify the adapter themselves.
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
import net.fenvizo.favorapp.utils.model.PostOption;

public class ReportPostAdapter extends RecyclerView.Adapter<ReportPostAdapter.ViewHolder> {

    private final List<PostOption> list;
    private final Context ctx;

    /**
     * May be null; then switch taps do nothing.
     */
    private OnSpamSelection onSpamSelection;


    public ReportPostAdapter(Context ctx,List<PostOption> list, OnSpamSelection onSpamSelection) {
        this.ctx = ctx;
        this.list = list;
        this.onSpamSelection = onSpamSelection;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.report_post, parent, false);
        ReportPostAdapter.ViewHolder viewHolder = new ReportPostAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PostOption myListData = list.get(position);
        holder.textView.setText(list.get(position).getName());

        // getIconUrl must not return null, since Uri.parse throws on null input.
        GlideApp.with(ctx).load(Uri.parse(list.get(position).getIconUrl())).into(holder.imageView);

        // A new listener is set on every bind, replacing the one from the holder's previous row,
        // and it captures this row's item and position at bind time.
        holder.post_switch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(onSpamSelection != null){
                    // position is the bind-time index, so it can be stale if the list changed
                    // without a rebind.
                    onSpamSelection.onSpamClick(myListData,"REPORT_POST", position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the row's three views once per inflated report_post layout so binding skips
     * findViewById.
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
