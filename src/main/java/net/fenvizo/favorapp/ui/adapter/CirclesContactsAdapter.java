/*
 * Shows members as rows with a picture, a name and a switch, followed by one trailing footer slot.
 * getItemCount adds one slot past the data, and getItemViewType marks the slot at index
 * data.size() as the footer. onCreateViewHolder then builds the matching holder for each slot.
 * Binding a member row sets the switch from isMyContact and routes switch changes and row taps to
 * the listener with the row's position. The footer is always bound as hidden here.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.MembersData;

public class CirclesContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MembersData> data;
    private OnCirclesContactClickListener onContactClickListener;

    /**
     * Shared by every row: bindView overwrites it with the current member's state and each switch
     * listener writes the new state back, so it holds only the value from the last bind or toggle.
     */
    private boolean isChecked;

    /**
     * Type that getItemViewType returns for the footer slot; every other slot keeps the default
     * type 0, which onCreateViewHolder turns into a member row.
     */
    private static final int FOOTER_VIEW = 1;

    public CirclesContactsAdapter(Context context, List<MembersData> data, OnCirclesContactClickListener onContactClickListener) {
        this.data = data;
        this.context = context;
        this.onContactClickListener = onContactClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.circles_contact_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (data.size() > 0) {
                itemViewHolder.bindView(data.get(position), position);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null data shows no rows. An empty list has a single slot at position 0, which equals
        // data.size(), so it becomes the footer and is bound as hidden. With 3 members, positions
        // 0 to 2 are rows and 3 is the footer.
        if (data == null) return 0;
        if (data.size() == 0)
            //Return 1 here to show nothing
            return 1;
        // Add extra view to show the footer view
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == data.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row)
        ViewGroup row;
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.switchView)
        SwitchCompat switchView;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(MembersData membersData, final int position) {
            // An isMyContact value of 1 turns the switch on; any other value, such as 0, leaves it
            // off.
            isChecked = (membersData.isMyContact() == 1)? true : false;
            GlideApp.with(context).load(membersData.getProfile_img_url())
                    .placeholder(R.drawable.ic_person_gray_24dp)
                    .into(image);
            name.setText(membersData.getName());
            // Drop the listener of a recycled row so setting the state does not report a click
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(isChecked);
            // Fires for user toggles and for the row tap below; it stores the new state in the
            // shared field and passes that same value to the listener with the bind-time position.
            switchView.setOnCheckedChangeListener((((buttonView, isChecked) ->{
                CirclesContactsAdapter.this.isChecked = isChecked;
                onContactClickListener.onContactClicked(position, CirclesContactsAdapter.this.isChecked);
            })));

            // Tapping anywhere on the row flips the switch, which reaches the listener through the
            // switch's change listener rather than directly.
            itemView.setOnClickListener(view -> switchView.setChecked(!switchView.isChecked()));
        }
    }

    /**
     * pos is the adapter position given when the row was bound, and isMyContact is the switch's
     * new checked state.
     */
    public interface OnCirclesContactClickListener{
        void onContactClicked(int pos, boolean isMyContact);
    }
}
