/*
 * Lists packages, each row showing the package name above a nested RecyclerView of the people in
 * that package's who list. On every bind the row converts those entries into AttendeesData,
 * configures the nested list through RecyclerViewConfiguration and gives it a new
 * AttendeesAdapter. A recycled row therefore shows only the current package's members.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.AttendeesData;
import net.fenvizo.favorapp.mvp.model.Package;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

public class PackagesMembersAdapter extends RecyclerView.Adapter<PackagesMembersAdapter.ViewHolder> {

    private List<Package> data = new ArrayList<>();
    private Activity activity;

    public PackagesMembersAdapter(Activity activity, List<Package> data){
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public PackagesMembersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_package_members_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackagesMembersAdapter.ViewHolder holder, int position) {
        holder.bindView(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.packageMemberHeader) ViewGroup packageMemberHeader;
        @BindView(R.id.members) RecyclerView members;
        @BindView(R.id.packageName) TextView packageName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(Package item, int position) {
            packageName.setText(item.getName());
            // A new list is built on each bind; an empty who list leaves it empty, and the nested
            // list then shows no rows.
            List<AttendeesData> attendeesDataList = new ArrayList<>();
            if(item.getWho().size() > 0) {
                for(int j=0; j<item.getWho().size(); j++){
                    // Each entry's name, type, type description, sold quantity as text and
                    // response time are copied, in that order, into the AttendeesData constructor.
                    attendeesDataList.add(new AttendeesData(item.getWho().get(j).getName(), item.getWho().get(j).getType(),
                            item.getWho().get(j).getType_desc(), String.valueOf(item.getWho().get(j).getSold_qty()),
                            item.getWho().get(j).getResponded_on()));
                }
            }
            // Runs on every bind, including when the holder is reused, and before the adapter is
            // set.
            RecyclerViewConfiguration.configureRecyclerView(members, activity);
            // The third argument is true for every row built by this adapter.
            AttendeesAdapter adapter = new AttendeesAdapter(activity, attendeesDataList, true);
            members.setAdapter(adapter);
        }
    }
}
