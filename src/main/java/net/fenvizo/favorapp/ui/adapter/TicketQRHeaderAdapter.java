/*
 * Supplies one section of a sectioned RecyclerView: a header with the title, then one row per
 * ticket showing its number, a QR code built by QRUtils and a forward checkbox. Clicking a
 * checkbox records that row in selectedPosition, reports the selection and a "FORWARD" action
 * through ClickListener, and then asks the owning BookingDetailsActivity to update. Tapping the QR
 * area reports "QRCLICK". Only one position is remembered as checked, so a rebind ticks at most
 * one box in this section.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.WriterException;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.TicketsDetails;
import net.fenvizo.favorapp.ui.activity.BookingDetailsActivity;
import net.fenvizo.favorapp.utils.QRUtils;

import org.json.JSONException;

public class TicketQRHeaderAdapter extends Section {
    private final List<TicketsDetails> list;
    private final String title;
    private final ClickListener clickListener;
    /**
     * Position of the single checked row, or -1 when none; onBindItemViewHolder ticks only the row
     * whose position matches this value.
     */
    private int selectedPosition = -1;
    private ArrayList<Integer> selectCheck = new ArrayList<>();
    private String eventId,eventName;
    private AppCompatActivity activity;
    /**
     * The activity is stored as AppCompatActivity but cast back to BookingDetailsActivity on each
     * checkbox click, so the constructor's parameter type is what keeps that cast valid.
     */
    public TicketQRHeaderAdapter(String title, List<TicketsDetails> list, ClickListener clickListener, String eventId, String eventName, BookingDetailsActivity activity) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_ticket_post)
                .headerResourceId(R.layout.item_ticket_header)
                .build());
        this.title = title;
        this.list = list;
        this.clickListener = clickListener;
        this.eventId = eventId;
        this.eventName = eventName;
        this.activity =  activity;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new TicketItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TicketItemViewHolder itemHolder = (TicketItemViewHolder) holder;
        itemHolder.tv_ticket_number.setText(list.get(position).getTicket_no());
        // The box is shown only for a ticket with attendance_stat -1 and ticket_stat 0. INVISIBLE
        // rather than GONE keeps its space, so the row layout does not shift either way.
        if (list.get(position).getAttendance_stat() == -1 && list.get(position).getTicket_stat() == 0) {
            itemHolder.chk_forwarded.setVisibility(View.VISIBLE);
        } else {
            itemHolder.chk_forwarded.setVisibility(View.INVISIBLE);
        }
        // If building the QR code throws, the exception is printed and no new image is set for
        // this row.
        try {
            Bitmap qrCodeBitmap = QRUtils.generateTicketQrJson(
                    list.get(position).getToken_svr_uuid(),
                    list.get(position).getTicket_no(),
                    this.eventId,this.eventName);
            itemHolder.qrCode.setImageBitmap(qrCodeBitmap);

        } catch (WriterException | JSONException e) {
            e.printStackTrace();
        }

        // The tag holds this row's position. The change listener is cleared before setChecked, so
        // restoring a recycled row's state does not run the listener left by its previous binding.
        itemHolder.chk_forwarded.setTag(position);
        itemHolder.chk_forwarded.setOnCheckedChangeListener(null);
        if (position == selectedPosition) {
            itemHolder.chk_forwarded.setChecked(true);
        } else {
            itemHolder.chk_forwarded.setChecked(false);
        }

        // On a user tap the checkbox toggles first, then this click listener runs. The change
        // listener below ignores changes made while the box is pressed.
        itemHolder.chk_forwarded.setOnClickListener(onStateChangedListener(itemHolder.chk_forwarded, position));

        itemHolder.chk_forwarded.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.isPressed()) {
                    return;
                }
                // Reached only for changes not made by touch; it reports like the click handler
                // but leaves selectedPosition unchanged and does not call update().
                if (isChecked) {
                    selectCheck.add(position);
                    clickListener.onCheckSelected(true);
                    clickListener.onItemRootViewClicked(TicketQRHeaderAdapter.this, position, "FORWARD", list.get(position));
                } else {
                    clickListener.onCheckSelected(false);
                }

            }
        });


        itemHolder.qrCodeLayout.setOnClickListener(view -> clickListener.onItemRootViewClicked(this, position,"QRCLICK",list.get(position)));
    }

    /**
     * Builds the click handler for one row; when it runs the box has already toggled, so isChecked
     * is the new state. Example: tapping an unticked box at position 2 sets selectedPosition to 2
     * and reports FORWARD for list.get(2); tapping it again sets -1 and reports deselection.
     */
    private View.OnClickListener onStateChangedListener(final CheckBox chk, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chk.isChecked()) {
                    selectedPosition = position;
                    selectCheck.add(position);
                    clickListener.onCheckSelected(true);
                    clickListener.onItemRootViewClicked(TicketQRHeaderAdapter.this, position, "FORWARD", list.get(position));
                } else {
                    selectedPosition = -1;
                    clickListener.onCheckSelected(false);
                }
                ((BookingDetailsActivity)activity).update();
            }
        };
    }
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new TicketHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        TicketHeaderViewHolder headerHolder = (TicketHeaderViewHolder) holder;
        System.out.println("\n");
        headerHolder.tvTitle.setText(title);
        System.out.println("\n");
    }

    /**
     * Callbacks the host implements; onItemRootViewClicked receives this section, the row
     * position, an action string ("FORWARD" or "QRCLICK" in this class) and that row's ticket.
     */
    public interface ClickListener {

        void onItemRootViewClicked(final TicketQRHeaderAdapter section, final int itemAdapterPosition, String type, TicketsDetails ticketsDetails);

        void onChatClicked(final int itemAdapterPosition, String forwardedby);

        void onCheckSelected(boolean isSelected);
    }
}
