/*
 * Shows either sponsors or event organizations as logo rows, chosen once by the isHorizontal flag.
 * The constructor stores the list in the field matching the flag and leaves the other field null.
 * onCreateViewHolder, onBindViewHolder and getItemCount all branch on the same flag to pick the
 * layout, the list and the bind method. A tap reports the row position to an
 * OnSponsorClickedListener.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.SponsorsData;
import net.fenvizo.favorapp.ui.model.EventOrganizationParcelable;

public class HorizontalSponsorsAdapter extends RecyclerView.Adapter<HorizontalSponsorsAdapter.ViewHolder> {

    private final Context context;
    private List<SponsorsData> sponsorsData;
    private List<EventOrganizationParcelable> organizationsData;
    private final OnSponsorClickedListener onSponsorClickedListener;
    /**
     * Fixed at construction; it decides both which list is non-null and which row layout is
     * inflated.
     */
    private final boolean isHorizontal;


    public HorizontalSponsorsAdapter(Context context, List<?> data, OnSponsorClickedListener onSponsorClickedListener, boolean isHorizontal) {
        // The casts are unchecked, so a list with the wrong element type is accepted here and
        // fails with a ClassCastException only when an element is bound.
        if (isHorizontal) {
            this.sponsorsData = (List<SponsorsData>) data;
        } else {
            this.organizationsData = (List<EventOrganizationParcelable>) data;
        }
        this.context = context;
        this.onSponsorClickedListener = onSponsorClickedListener;
        this.isHorizontal = isHorizontal;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Horizontal mode inflates the compact sponsor row, otherwise the full-width row, and both
        // go into the same ViewHolder.
        View view = isHorizontal ? LayoutInflater.from(context).inflate(R.layout.layout_sponsors_row, parent, false) : LayoutInflater.from(context).inflate(R.layout.layout_sponsors_full_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isHorizontal) {
            if (sponsorsData.size() > 0)
                holder.bindView(sponsorsData.get(position), position);
        } else {
            if (organizationsData.size() > 0)
                holder.bindView2(organizationsData.get(position), position);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder reads, so every bound position
        // indexes that list.
        if (isHorizontal) {
            return sponsorsData.size();
        } else {
            return organizationsData.size();
        }
    }

    public interface OnSponsorClickedListener {
        void onSponsorClicked(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sponsorLogo)
        ImageView sponsorLogo;
        @BindView(R.id.sponsorRole)
        TextView sponsorRole;
        @BindView(R.id.sponsorName)
        TextView sponsorName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sponsor rows set only the logo and the type text.
         */
        void bindView(SponsorsData data, int position) {
            GlideApp.with(context)
                    .load(data.getImageUrl())
                    .into(sponsorLogo);
            sponsorRole.setText(data.getType());
            itemView.setOnClickListener(v -> onSponsorClickedListener.onSponsorClicked(position));
        }

        void bindView2(EventOrganizationParcelable data, int position) {
            GlideApp.with(context)
                    .load(data.getImg_url())
                    .into(sponsorLogo);
            // Type and name are hidden when they are null or blank after trimming, so a name of
            // only spaces takes up no room in the row.
            if (data.getOrg_type_name() != null && data.getOrg_type_name().trim().length() > 0) {
                sponsorRole.setVisibility(View.VISIBLE);
                sponsorRole.setText(data.getOrg_type_name());
            } else {
                sponsorRole.setVisibility(View.GONE);
            }

            if (data.getOrg_name() != null && data.getOrg_name().trim().length() > 0) {
                sponsorName.setText(data.getOrg_name());
                sponsorName.setVisibility(View.VISIBLE);
            } else {
                sponsorName.setVisibility(View.GONE);
            }
            // The position is the bind-time index into whichever list isHorizontal selected.
            itemView.setOnClickListener(v -> onSponsorClickedListener.onSponsorClicked(position));
        }
    }

}
