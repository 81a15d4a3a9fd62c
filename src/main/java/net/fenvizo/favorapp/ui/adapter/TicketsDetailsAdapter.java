/*
 * Shows the tickets of one event, followed by one footer row. Each ticket row shows sender,
 * package, attendee, ticket number, event start and end, location, forwarding details and a QR
 * code. The last position is reserved for the footer, whose loading layout is always hidden on
 * bind. ItemViewHolder.bindView combines the event-wide values held by the adapter with the row's
 * TicketsDetails. It passes taps on forward, chat and QR to TicketActionsListener with the row
 * position. In history mode the forward action is never shown.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.model.TicketsDetails;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.QRUtils;

import org.json.JSONException;

public class TicketsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer row; ticket rows use RecyclerView's default type 0, so the two never
     * collide.
     */
    private static final int FOOTER_VIEW = 1;
    private final TicketActionsListener ticketActionsListner;
    private final boolean isHistory;
    private final long dateFrom;
    private final long dateTo;
    private final long timeZoneOffset;
    private final Context context;
    private final String eventLocation;
    private final String eventId;
    private final String eventName;
    private final String forwardedFrom;
    private final ContactsDataRepository contactsDataRepository;
    /**
     * The ArrayList default is replaced by the constructor's list, which is kept by reference and
     * may be null; getItemCount treats null as an empty adapter.
     */
    private List<TicketsDetails> data = new ArrayList<>();

    public TicketsDetailsAdapter(final Context context,
                                 List<TicketsDetails> ticketsDetails,
                                 TicketActionsListener ticketActionsListener,
                                 boolean isHistory,
                                 long dateFrom,
                                 long dateTo,
                                 long timeZoneOffset,
                                 String eventLocation,
                                 String eventId,
                                 String eventName,
                                 String forwardedFrom,
                                 ContactsDataRepository contactsDataRepository
    ) {
        this.data = ticketsDetails;
        this.ticketActionsListner = ticketActionsListener;
        this.isHistory = isHistory;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.timeZoneOffset = timeZoneOffset;
        this.context = context;
        this.eventLocation = eventLocation;
        this.eventId = eventId;
        this.eventName = eventName;
        this.forwardedFrom = forwardedFrom;
        this.contactsDataRepository = contactsDataRepository;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the footer type gets footer_layout; every other view type is inflated as a ticket
        // detail row.
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent, false);

            return new FooterViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_detail_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // With an empty list the only row is the footer, so this guard just keeps data.get
            // from being called on an empty list.
            if (data.size() > 0) {
                viewHolder.bindView(data.get(position), position);
            }
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts one footer row after the tickets. Example: three tickets give 4 rows (tickets at 0 to
     * 2, footer at 3); an empty list gives 1 row, the footer alone; a null list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        if (data.size() == 0) {
            return 1;
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index data.size(), one past the last ticket; with an empty list that
        // is index 0.
        if (position == data.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Implemented by the host; each callback receives the adapter position captured when the row
     * was bound.
     */
    public interface TicketActionsListener {
        void onForwardClicked(int position);

        void onChatClicked(int position, String forwardedby);

        void onQRClicked(int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.endDate)
        TextView endDate;
        @BindView(R.id.forwardedTo)
        TextView forwardedTo;
        @BindView(R.id.tvAttendeeName)
        TextView tvAttendeeName;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.startDate)
        TextView startDate;
        @BindView(R.id.tvPackage)
        TextView tvPackage;
        @BindView(R.id.ticketNumber)
        TextView ticketNumber;
        @BindView(R.id.fromName)
        TextView fromName;
        @BindView(R.id.chat)
        ViewGroup chat;
        @BindView(R.id.forward)
        ViewGroup forward;
        @BindView(R.id.forwardedToLayout)
        ViewGroup forwardedToLayout;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.qrCodeLayout)
        ViewGroup qrCodeLayout;
        @BindView(R.id.qrCode)
        ImageView qrCode;


        ItemViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        /**
         * Fills every view of the row from this ticket and the adapter's event fields, setting
         * text, visibility and listeners anew on each call.
         */
        void bindView(final TicketsDetails ticketsDetails, final int position) {
            // With no forwarded_by id the row shows the adapter's forwardedFrom string. Otherwise
            // the name comes from the contacts repository record found by that id.
            if (ticketsDetails.getForwarded_by().isEmpty()) {
                fromName.setText(forwardedFrom);
            } else {
                fromName.setText(contactsDataRepository.getUserDetailsById(ticketsDetails.getForwarded_by()).name);
            }
            ticketNumber.setText(ticketsDetails.getTicket_no());
            // Start and end come from the event's dateFrom and dateTo formatted with
            // timeZoneOffset, so every row shows the same event times.
            String sDate = DateUtils.makeEventDateAndTimeFormat(context, timeZoneOffset, dateFrom, true);
            String eDate = DateUtils.makeEventDateAndTimeFormat(context, timeZoneOffset, dateTo, true);
            DateUtils.makeEventTime(context, timeZoneOffset, dateFrom);
            DateUtils.makeEventTime(context, timeZoneOffset, dateTo);
            startDate.setText(sDate);
            endDate.setText(eDate);
            location.setText(eventLocation);
            tvPackage.setText(ticketsDetails.get_package_name());
            tvAttendeeName.setText(ticketsDetails.getAttendee_name());

            // Visibility depends on forwarded_to, but the text is filled only when forwarded_to_name
            // is non-empty, in the form "<name> on <date> <time>", and cleared otherwise.
            forwardedToLayout.setVisibility(ticketsDetails.getForwarded_to().isEmpty() ? View.GONE : View.VISIBLE);
            if (!ticketsDetails.getForwarded_to_name().isEmpty()) {
                String dateAndTme = ticketsDetails.getForwarded_to_name() + " on "
                        + DateUtils.makeEventDate(context, timeZoneOffset, ticketsDetails.get_forwarded_to_on()) + " "
                        + DateUtils.makeEventTime(context, timeZoneOffset, ticketsDetails.get_forwarded_to_on());
                forwardedTo.setText(dateAndTme);
            } else {
                forwardedTo.setText("");
            }

            // If the QR code cannot be generated, the exception is printed and no new image is set
            // on qrCode.
            try {
                Bitmap qrCodeBitmap = QRUtils.generateTicketQrJson(
                        ticketsDetails.getToken_svr_uuid(),
                        ticketsDetails.getTicket_no(),
                        eventId, eventName);
                qrCode.setImageBitmap(qrCodeBitmap);
            } catch (WriterException | JSONException e) {
                e.printStackTrace();
            }

            // Forward is offered only outside history mode, and only for a ticket with
            // attendance_stat -1 and ticket_stat 0; every other case hides it.
            if (isHistory) {
                forward.setVisibility(View.GONE);
            } else if (ticketsDetails.getAttendance_stat() == -1 && ticketsDetails.getTicket_stat() == 0) {
                forward.setVisibility(View.VISIBLE);
            } else {
                forward.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind. position is the value captured at this bind,
            // not looked up when the tap happens.
            forward.setOnClickListener(view -> {
                ticketActionsListner.onForwardClicked(position);
            });

            chat.setOnClickListener(view -> {
                ticketActionsListner.onChatClicked(position, ticketsDetails.getForwarded_by());
            });

            qrCodeLayout.setOnClickListener(view -> {
                ticketActionsListner.onQRClicked(position);
            });
        }
    }

    /**
     * Footer row holding a loading layout that onBindViewHolder always hides.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
