/*
 * Drives a checkable list of chats to forward to, with one extra footer slot after the rows. Each
 * row shows a highlighted title, an avatar loaded through Glide and the last message, whose alias
 * placeholder is resolved from the local contacts repository or, failing that, from a profile
 * fetch that addContact then stores. Checking a row, by its box or by the row itself, is capped by
 * the caller-supplied selectionSize and, for non-group chats, gated by a contact lookup before
 * ChatClickListener hears of it. The Filter swaps data between fullData and a title-matched list
 * and keeps the query for highlighting.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.WebServices;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.ui.model.ForwardChatListData;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.vm.ContactsViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatsForwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Footer rows get type 1; item rows get the default type 0 that the superclass returns.
     */
    private static final int FOOTER_VIEW = 1;
    /**
     * fullData and data start as the same list; data is what is displayed, while fullData is what
     * the filter searches.
     */
    private List<ForwardChatListData> fullData;
    private List<ForwardChatListData> data;
    /**
     * Last filter result; empty when no query is active, when nothing matched, or after
     * clearFiltered.
     */
    private List<ForwardChatListData> filteredData = new ArrayList<>();
    private Context context;
    private ChatClickListener chatClickListener;
    private List<String> selectedList;
    /**
     * Query used for title highlighting; it stays null until the first publishResults.
     */
    private String charString;
    private ContactsViewModel contactsViewModel;
    private int selectionSize;
    ContactsDataRepository contactsDataRepository;

    /**
     * Stores the count the row listeners compare with the limit of 5. Nothing in this class
     * updates it, so the caller must pass a fresh value after each selection change.
     */
    public void getSelectionCount(int selectionSize) {
        this.selectionSize = selectionSize;
    }

    public interface ChatClickListener {
        void onChatClicked(int position, boolean selected, List<ForwardChatListData> data);
        void onLimitSelectedReached();
        void displayError();
    }

    /**
     * The lists are stored by reference, so selectedList is read as the caller currently holds it
     * at each bind.
     */
    public ChatsForwardAdapter(Context context, List<ForwardChatListData> data,
                               List<String> selectedList, ChatClickListener chatClickListener,
                               ContactsViewModel contactsViewModel,
                               ContactsDataRepository contactsDataRepository) {
        this.data = data;
        this.fullData = data;
        this.context = context;
        this.chatClickListener = chatClickListener;
        this.selectedList = selectedList;
        this.contactsViewModel = contactsViewModel;
        this.contactsDataRepository = contactsDataRepository;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == FOOTER_VIEW) {
            View layoutView = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            viewHolder = new FooterViewHolder(layoutView);
        } else {
            View layoutView = LayoutInflater.from(context).inflate(R.layout.chats_forward_row_layout, parent, false);
            viewHolder = new ItemViewHolder(layoutView);
        }
        return viewHolder;

    }

    /**
     * With empty data the only slot is the footer, so the size check just keeps an item holder
     * from indexing an empty list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (data.size() > 0) {
                itemViewHolder.bindView(data.get(position), position);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer is always hidden; it only occupies the trailing slot.
            footerViewHolder.footerLoadingLayout.setVisibility(View.GONE);


        }
    }

    @Override
    public int getItemCount() {
        // Null data gives 0 slots, empty data gives only the footer, and otherwise there is one
        // extra footer slot: 3 chats give 4 slots, with the footer at position 3.
        return data == null ? 0 : data.size() == 0 ? 1 : data.size()  + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index data.size(), so with empty data position 0 is the footer.
        if (position == data.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chatImage)
        CircleImageView chatImage;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.lastMessage)
        EmojiTextView lastMessage;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(ForwardChatListData item, final int position) {
            String groupName = item.getGroup_title();
            Spannable spanned = Helper.getFilterSpannable(
                    context,
                    groupName, charString, false);
            // Fall back to the recipient's name when the title is only whitespace
            if (item.getRcpt_profile_info() != null) {
                // The fallback applies only when the title is non-empty yet blank, e.g. "  "; an
                // empty title is kept as it is.
                if (!spanned.toString().isEmpty() && spanned.toString().trim().isEmpty()) {
                    if (item.getRcpt_profile_info().getName() != null) {
                        spanned = Helper.getFilterSpannable(
                                context,
                                item.getRcpt_profile_info().getName(), charString, false);
                    }
                }
            }
            title.setText(spanned);
            // Both drawables follow the same rule: is_group 0 shows the person icon and any other
            // value shows the people icon, whether the URL is null (fallback) or fails to load
            // (error).
            GlideApp.with(context).load(item.getProfileInfo().getGroup_img_url())
                    .fallback(item.is_group() == 0 ? R.drawable.ic_person_gray_24dp : R.drawable.ic_people_gray_24dp)
                    .error(item.is_group() != 0 ? R.drawable.ic_people_gray_24dp : R.drawable.ic_person_gray_24dp)
                    .into(chatImage);

            // Replace an alias placeholder in the message with the user's name
            lastMessage.setTag(item);
            // The raw text is shown right away, so it stays visible while the lookup runs and if
            // it fails.
            lastMessage.setText(item.getMsg());
            // Only the first match's profile id is resolved; every "#!id!#" occurrence for that id
            // is replaced, and other ids stay as they are.
            Matcher matcher = Constants.aliasPattern.matcher(item.getMsg());
            if (matcher.find()) {
                String profileId = matcher.group(1);
                // The repository is read on the io scheduler and the result handled on the main
                // thread, where touching the view is allowed.
                Observable.fromCallable(() -> contactsDataRepository.getUserDetailsById(profileId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            // Unknown locally: the profile is fetched, the row shows the message
                            // with the fetched name, and addContact stores it so later binds find it. A failed call
                            // leaves the text unchanged.
                            if (user == null) {
                                ProfileDetailsReqBody reqBody = new ProfileDetailsReqBody(profileId, "0");
                                WebServices.getInstance().fetchProfile(reqBody, new Callback<ProfileDetailsResponse>() {
                                    @Override
                                    public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {
                                        if (response.body() != null && response.isSuccessful()) {
                                            // The tag check skips the update if the holder has
                                            // since been rebound to another item; the contact is
                                            // stored either way.
                                            if (lastMessage.getTag() == item) {
                                                lastMessage.setText(item.getMsg().replace("#!" + profileId + "!#", response.body().getName()));
                                            }
                                            addContact(response.body());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {

                                    }
                                });
                            } else {
                                String name = Helper.getUserName(user);
                                String replaced = item.getMsg().replace("#!" + profileId + "!#", name);
                                if (lastMessage.getTag() == item) {
                                    lastMessage.setText(replaced);
                                }
                            }
                        });
            } else {
                lastMessage.setText(item.getMsg());
            }

            // Both states are set because holders are recycled and may carry the previous row's
            // check.
            if (selectedList.contains(item.getSvruuid())) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            // A new listener replaces the old one on each bind. The isPressed guard makes it
            // ignore the programmatic setChecked calls, including those made above while the
            // previous row's listener is still attached.
            checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (!compoundButton.isPressed()) return;
                // Unchecking is always allowed; checking at a count of 5 or more is undone.
                // Example: selectionSize 5 and isChecked true revert the box and call
                // onLimitSelectedReached.
                if (selectionSize >= 5 && isChecked) {
                    checkbox.setChecked(false);
                    chatClickListener.onLimitSelectedReached();
                } else {
                    // Group chats are passed on directly; other chats need a contact record before
                    // they can be selected.
                    if (item.is_group() != 1) {
                        Observable.fromCallable(() -> contactsViewModel.getUserDetails(item.getRecptId()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(contact -> {
                                    // A missing contactUnlinked counts as 1, i.e. not selectable;
                                    // only a contact whose value is exactly 0 passes the check
                                    // below.
                                    if (contact != null && contact.contactUnlinked == null)
                                        contact.contactUnlinked = 1;
                                    if (contact != null && contact.contactUnlinked.intValue() == 0) {
                                        // The list sent goes with position. publishResults makes
                                        // data the filtered list whenever that list is non-empty,
                                        // so both expressions point to the same list.
                                        chatClickListener.onChatClicked(position, isChecked,
                                            filteredData.size() > 0 ? filteredData : data);
                                    } else {
                                        chatClickListener.displayError();
                                        // Reverting from code is not a press, so the guard above
                                        // keeps this from re-entering.
                                        checkbox.setChecked(!isChecked);
                                    }
                                });

                    } else {
                        chatClickListener.onChatClicked(position, isChecked,
                                filteredData.size() > 0 ? filteredData : data);
                    }

                }


            });

            // isChecked holds the state before the click. The toggle on the next line is
            // programmatic, so the checkbox listener ignores it and this handler does the checks
            // itself. Example: the box was off, becomes on, and at the limit is set back off.
            itemView.setOnClickListener(view -> {
                boolean isChecked = checkbox.isChecked();
                checkbox.setChecked(!isChecked);
                if (selectionSize >= 5 && !isChecked) {
                    checkbox.setChecked(false);
                    chatClickListener.onLimitSelectedReached();
                } else {
                    if (item.is_group() != 1) {
                        Observable.fromCallable(() -> contactsViewModel.getUserDetails(item.getRecptId()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(contact -> {
                                    if (contact != null && contact.contactUnlinked == null)
                                        contact.contactUnlinked = 1;
                                    if (contact != null && contact.contactUnlinked.intValue() == 0) {
                                        chatClickListener.onChatClicked(position, !isChecked,
                                            filteredData.size() > 0 ? filteredData : data);
                                    } else {
                                        chatClickListener.displayError();
                                        // Restores the state the box had before the click.
                                        checkbox.setChecked(isChecked);
                                    }
                                });

                    } else {
                        chatClickListener.onChatClicked(position, !isChecked,
                                filteredData.size() > 0 ? filteredData : data);
                    }

                }

            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden at creation, so the footer never shows a spinner.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a contact record from a fetched profile, using the fetched name as both name and
     * displayName. aliasName is set only when Constants.aliasList has an entry for the member
     * uuid. isAccount is 0 when a phone number is present and 1 otherwise. contactUnlinked is 1,
     * the value the row listeners reject.
     */
    public void addContact(ProfileDetailsResponse profileDetailsResponse) {
        ContactsEntity user = new ContactsEntity();
        user.memberId = profileDetailsResponse.getMember_uuid();
        user.phoneNumber = profileDetailsResponse.getPhoneno();
        user.name = profileDetailsResponse.getName();
        user.displayName = profileDetailsResponse.getName();
        user.profileId = profileDetailsResponse.getProfile_id();
        user.imageUrl = profileDetailsResponse.getProfile_img_url();
        user.thumbUrl = profileDetailsResponse.getProfile_img_thumbnail_url();
        if (Constants.aliasList.containsKey(profileDetailsResponse.getMember_uuid())) {
            user.aliasName = Constants.aliasList.get(profileDetailsResponse.getMember_uuid());
        }
        user.isMyContact = -1;
        user.isOfficial = -1;
        user.contactUnlinked = 1;
        if (profileDetailsResponse.getPhoneno() != null) {
            user.isAccount = 0;
        } else {
            user.isAccount = 1;
        }
        user.haveChatAccess = 0;
        user.hideUserCircles = 0;
        user.hideMyCircles = 0;

        contactsDataRepository.insertContacts(user);
    }

    /**
     * Only resets the list that the listeners pass on; data is left unchanged and no redraw is
     * triggered.
     */
    public void clearFiltered() {
        filteredData = new ArrayList<>();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; its results replace data on the UI thread in
        // publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Kept locally. Android runs performFiltering on a worker thread, and
                // publishResults stores the query on the UI thread for title highlighting.
                String charString = charSequence.toString();
                List<ForwardChatListData> filteredData;
                // An empty query yields an empty list, which publishResults turns into showing
                // fullData.
                if (charString.isEmpty()) {
                    filteredData = new ArrayList<>();
                } else {
                    List<ForwardChatListData> filteredList = new ArrayList<>();
                    for (ForwardChatListData row : fullData) {

                        // The match is a case-insensitive substring of the group title only; e.g.
                        // "ann" matches "Joanna". A row shown under its recipient's name because
                        // its title is blank is not matched by that name.
                        if (row.getGroup_title().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filteredData = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                charString = charSequence.toString();
                // The cast holds because performFiltering always stores an ArrayList here.
                filteredData = (ArrayList<ForwardChatListData>) filterResults.values;
                // A non-empty query makes data the filtered list itself. An empty query shows
                // fullData again.
                if (!charString.isEmpty()) {
                    data = filteredData;
                } else {
                    data = fullData;
                }
                // A full refresh, since both the row set and the highlight query may have changed.
                notifyDataSetChanged();
            }
        };
    }

}
