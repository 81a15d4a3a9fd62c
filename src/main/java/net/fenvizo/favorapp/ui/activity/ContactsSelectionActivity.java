/*
 * Lets the user pick contacts, either to create a new chat group or to return extra members to an
 * existing group's screen; the "isFromGroupInfo" extra chooses the mode. onViewReady reads the
 * extras, sets up the header picture and name, and observes the contacts from ContactsViewModel;
 * each emission rebuilds the shared `data` list, filtered by mode and sorted by name. The adapter
 * holds the same `data` and `selectedIds` lists, and onContactClicked keeps `selectedIds` and
 * `selectedList` in step. Done either sends the comma-joined ids and a JSON copy of the selection
 * to presenter.createChatGroup, or returns that JSON as the activity result. The presenter reports
 * back through showProgress, hideProgress, onGroupCreatedSuccessfully and onGroupCreateFailure.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.entity.ContactsEntity;
import net.fenvizo.favorapp.di.component.DaggerNewChatGroupComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.NewChatGroupModule;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;
import net.fenvizo.favorapp.mvp.model.MembersDataSelectionList;
import net.fenvizo.favorapp.mvp.presenter.NewChatGroupPresenter;
import net.fenvizo.favorapp.mvp.view.NewChatGroupContract;
import net.fenvizo.favorapp.ui.adapter.ContactsSelectionAdapter;
import net.fenvizo.favorapp.ui.fragment.ProgressDialog;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.vm.ContactsViewModel;
import net.fenvizo.favorapp.vm.ContactsViewModelFactory;

/**
 * Acts as both the adapter's click and limit callback and the view that NewChatGroupPresenter
 * drives while a group is created.
 */
public class ContactsSelectionActivity extends BaseActivity implements ContactsSelectionAdapter.OnContactClickListener, NewChatGroupContract.NewChatGroupView {

    @BindView(R.id.back) protected ImageView back;
    @BindView(net.fenvizo.favorapp.R.id.done) protected ImageView done;
    @BindView(net.fenvizo.favorapp.R.id.search) protected ImageView search;
    @BindView(net.fenvizo.favorapp.production.R.id.contactsList) protected RecyclerView contactsList;
    @BindView(net.fenvizo.favorapp.R.id.normalView) protected ViewGroup normalView;
    @BindView(net.fenvizo.favorapp.R.id.searchView) protected ViewGroup searchView;
    @BindView(net.fenvizo.favorapp.R.id.wrapperLayout) protected ViewGroup wrapperLayout;
    @BindView(net.fenvizo.favorapp.R.id.searchField) protected EditText searchField;
    @BindView(net.fenvizo.favorapp.R.id.searchBack) protected ImageView searchBack;
    @BindView(net.fenvizo.favorapp.R.id.clear) protected ImageView clear;
    @BindView(net.fenvizo.favorapp.R.id.groupPicture) protected CircleImageView groupPicture;
    @BindView(net.fenvizo.favorapp.R.id.groupName) protected TextView groupName;
    /**
     * Built once in setContactsList; it keeps references to `data` and `selectedIds`, so those
     * lists are changed in place and never reassigned.
     */
    private ContactsSelectionAdapter adapter;
    /**
     * Rows shown in the picker; the contacts observer clears and refills it on each emission.
     */
    List<MembersDataSelection> data = new ArrayList<>();
    /**
     * Selected rows in click order; on Done this list is serialised to JSON and its ids are joined
     * for the presenter.
     */
    List<MembersDataSelection> selectedList = new ArrayList<>();
    /**
     * Ids of the selected rows, shared with the adapter and kept parallel to selectedList by
     * onContactClicked.
     */
    List<String> selectedIds = new ArrayList<>();
    private String groupNameValue;
    private String groupImageValue;
    private String groupImagePath;
    private Bitmap groupImageBitmap;
    /**
     * Replaced with a new random UUID each time Done is tapped in new-group mode.
     */
    private String internalGroupId;
    private String memberId;
    /**
     * Passed to startActivityForResult by the five-argument start overload, so the caller can
     * match the "selectedMembers" result.
     */
    public static final int MEMBER_SELECTION_REQUEST_CODE = 200;
    private boolean isFromGroupInfo = false;
    private FragmentManager fm;
    private ProgressDialog progressDialog;

    /**
     * Opens the picker in new-group mode with an image URL or path; the flags start it in a new
     * task that stays out of recents, and no result comes back.
     */
    public static void start(Activity activity, String groupName, String groupImageUrl) {
        Intent intent = new Intent(activity, ContactsSelectionActivity.class);
        intent.putExtra("groupName", groupName);
        intent.putExtra("groupImage", groupImageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above but without an image, so "groupImage" is read back as its ""
     * default.
     */
    public static void start(Activity activity, String groupName) {
        Intent intent = new Intent(activity, ContactsSelectionActivity.class);
        intent.putExtra("groupName", groupName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Opens the picker in group-info mode; memberIds are the group's current members, and those
     * contacts are left out of the list. No new-task flag is added; with FLAG_ACTIVITY_NEW_TASK,
     * Android delivers a cancelled result to the caller at once.
     */
    public static void start(Activity activity, String groupName, String groupImageUrl, boolean isFromGroupInfo, ArrayList<String> memberIds) {
        Intent intent = new Intent(activity, ContactsSelectionActivity.class);
        intent.putExtra("groupName", groupName);
        intent.putExtra("groupImage", groupImageUrl);
        intent.putExtra("isFromGroupInfo", isFromGroupInfo);
        intent.putStringArrayListExtra("memberIds" , memberIds);
        activity.startActivityForResult(intent, MEMBER_SELECTION_REQUEST_CODE);
    }

    /**
     * Read only in group-info mode, to exclude contacts who are already members.
     */
    private ArrayList<String> memberIds = new ArrayList<>();

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.activity_contacts_selection;
    }

    @Override
    public void onViewReady(Bundle savedState, Intent intent) {
        super.onViewReady(savedState, intent);
        // With no extras, the name and image stay null and the mode stays new-group.
        if(intent.getExtras()!=null){
            groupNameValue = intent.getExtras().getString("groupName", "");
            groupImageValue = intent.getExtras().getString("groupImage", "");
            isFromGroupInfo = intent.getExtras().getBoolean("isFromGroupInfo", false);
            memberIds = intent.getExtras().getStringArrayList("memberIds");
        }
        fm = getSupportFragmentManager();
        // One dialog instance is made here and reused by showProgressDialog and
        // hideProgressDialog.
        progressDialog = ProgressDialog.newInstance(getString(net.fenvizo.favorapp.R.string.creatingGroup));
        memberId = sharedPreferences.getString("memberId", "");
        back.setOnClickListener(view -> finish());
        search.setOnClickListener(view -> startSearchPanel());
        done.setOnClickListener(view -> {
            // The injected builder keeps its text between taps, so it is emptied before each join.
            stringBuilder.setLength(0);
            if(selectedList.size()>0){
                if(!isFromGroupInfo) {
                    for (MembersDataSelection members : selectedList) {
                        // No comma goes before the first id or before an empty id; ids "a", "",
                        // "c" join to "a,c", and "a", "b" join to "a,b".
                        if (stringBuilder.length() > 0 && !members.getId().isEmpty())
                            stringBuilder.append(",");
                        stringBuilder.append(members.getId());
                    }
                    MembersDataSelectionList membersDataSelectionList = new MembersDataSelectionList(selectedList);
                    // A new local id is made for each attempt, so a retry after a failure uses a
                    // different id.
                    internalGroupId = UUID.randomUUID().toString();
                    // When offline, only a toast is shown and the presenter is not called.
                    if (NetworkUtil.isConnected(this)) {
                        if (groupImageBitmap != null && groupPicture != null) {
                            groupPicture.invalidate();
                            // groupImageBitmap may be null when no picture was chosen; the
                            // presenter gets it either way.
                            presenter.createChatGroup(this, groupImageBitmap, internalGroupId, groupNameValue, stringBuilder.toString(), gson.toJson(membersDataSelectionList));
                        } else
                            presenter.createChatGroup(this, groupImageBitmap, internalGroupId, groupNameValue, stringBuilder.toString(), gson.toJson(membersDataSelectionList));
                    } else
                        MessageUtils.showToastMessage(this, getString(net.fenvizo.favorapp.R.string.noConnection));
                }else{
                    // Group-info mode makes no network call and hands the chosen members back to
                    // the caller as JSON with RESULT_OK.
                    MembersDataSelectionList membersDataSelectionList = new MembersDataSelectionList(selectedList);
                    Intent intentData = new Intent();
                    intentData.putExtra("selectedMembers" , gson.toJson(membersDataSelectionList));
                    setResult(RESULT_OK , intentData);
                    finish();
                }
            }else
                MessageUtils.showDissmisableSnackMessage(wrapperLayout,
                        getString(net.fenvizo.favorapp.R.string.selectOneMember),
                        getResources().getColor(net.fenvizo.favorapp.R.color.colorWhite));
        });
        // In new-group mode the picture source is chosen in order: a cropped image waiting in
        // ImagesCropCaptionActivity.CROPPED_DATA, then the "groupImage" extra, then the
        // camera_attachment placeholder.
        if (!isFromGroupInfo) {
            // Only the first cropped entry is used.
            if (ImagesCropCaptionActivity.CROPPED_DATA.size() > 0) {
                groupImagePath = ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImagePath();
                groupImageBitmap = ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImageBitmap();
                GlideApp.with(this)
                        .load(ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImageBitmap())
                        .fallback(net.fenvizo.favorapp.R.drawable.camera_attachment)
                        .error(net.fenvizo.favorapp.R.drawable.camera_attachment)
                        .into(groupPicture);
                // Clears the static cropped list so the same image is not picked up again on a
                // later visit.
                ImagesCropCaptionActivity.CROPPED_DATA.clear();
            }else if (groupImageValue != null && !groupImageValue.isEmpty()) {
                // The extra is treated as a local file path here; BitmapFactory.decodeFile returns
                // null when the file cannot be decoded, and the group is then created without a
                // bitmap.
                groupImageBitmap = android.graphics.BitmapFactory.decodeFile(groupImageValue);
                GlideApp.with(this)
                        .load(groupImageValue)
                        .fallback(net.fenvizo.favorapp.R.drawable.camera_attachment)
                        .error(net.fenvizo.favorapp.R.drawable.camera_attachment)
                        .into(groupPicture);
            }else{
                // Resets the image fields so no picture is sent; Glide shows the camera_attachment
                // drawable for this load.
                groupImagePath = "";
                groupImageBitmap = null;
                GlideApp.with(this)
                        .load("")
                        .fallback(net.fenvizo.favorapp.R.drawable.camera_attachment)
                        .error(net.fenvizo.favorapp.R.drawable.camera_attachment)
                        .into(groupPicture);
            }
        }else{
            // Group-info mode only shows the image; groupImageBitmap stays null because nothing is
            // uploaded from here.
            GlideApp.with(this)
                    .load(groupImageValue)
                    .fallback(net.fenvizo.favorapp.R.drawable.camera_attachment)
                    .error(net.fenvizo.favorapp.R.drawable.camera_attachment)
                    .into(groupPicture);
        }
        groupName.setText(groupNameValue);
        // Needs the injected factory, so dependencies must be resolved before onViewReady runs.
        contactsViewModel = ViewModelProviders.of(this, contactsViewModelFactory)
                .get(ContactsViewModel.class);
        // The adapter is attached before the observer starts, so the first emission's
        // notifyDataSetChanged has a list to refresh.
        setContactsList();
        loadContactsFromDb();
    }

    private ContactsViewModel contactsViewModel;

    private void setContactsList() {
        RecyclerViewConfiguration.configureRecyclerView(contactsList, this);
        adapter = new ContactsSelectionAdapter(this, data, selectedIds, this);
        contactsList.setAdapter(adapter);
    }

    /**
     * Swaps the header for the search bar and sends every text change to the adapter's filter.
     */
    private void startSearchPanel() {
        normalView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchField.requestFocus();
        Helper.showKeyboard(this, searchField);
        searchBack.setOnClickListener(view -> onSearchBackClick());
        // Clearing the text triggers afterTextChanged with an empty query.
        clear.setOnClickListener(view -> searchField.getText().clear());
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Android's Filter does the filtering on a worker thread and publishes the results
                // later, so the list can lag behind fast typing.
                adapter.getFilter().filter(editable.toString());
            }
        });
    }

    /**
     * Restores the normal header; clearing the field runs the filter again with an empty query.
     */
    private void onSearchBackClick() {
        normalView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        searchField.getText().clear();
        searchField.clearFocus();
        Helper.hideKeyboard(this, searchField);
    }

    private void loadContactsFromDb() {
        // This local shadows the memberId field and is captured by the observer lambda.
        String memberId = sharedPreferences.getString("memberId", "");
        contactsViewModel.getContacts().observe(ContactsSelectionActivity.this, contactsEntities -> {
            // Each emission, a later one when the contacts table changes too, rebuilds the list.
            data.clear();
            if (contactsEntities != null && contactsEntities.size() > 0) {
                for (ContactsEntity contactsEntity : contactsEntities) {
                    if (!isFromGroupInfo) {
                        // New-group mode leaves out entries whose isMyContact is 1 and the current
                        // user's own entry.
                        if (contactsEntity.isMyContact != 1 && !memberId.equals(contactsEntity.memberId)) {
                            data.add(new MembersDataSelection(contactsEntity.memberId, contactsEntity.phoneNumber, Helper.getUserName(contactsEntity),
                                    contactsEntity.profileId, contactsEntity.thumbUrl, contactsEntity.imageUrl, contactsEntity.isMyContact, false));
                        }
                    }else{
                        // A null contactUnlinked is stored as 1, so such contacts fail the "== 0"
                        // test below and are left out.
                        if (contactsEntity.contactUnlinked == null)
                            contactsEntity.contactUnlinked = 1;
                        // Group-info mode also needs contactUnlinked == 0 and leaves out current
                        // members; for example, memberIds ["m1"] hides m1 even when every other
                        // test passes.
                        if (!memberIds.contains(contactsEntity.memberId) && contactsEntity.isMyContact != 1 && contactsEntity.contactUnlinked == 0 && !memberId.equals(contactsEntity.memberId)) {
                            data.add(new MembersDataSelection(contactsEntity.memberId, contactsEntity.phoneNumber, Helper.getUserName(contactsEntity),
                                    contactsEntity.profileId, contactsEntity.thumbUrl, contactsEntity.imageUrl, contactsEntity.isMyContact, false));
                        }
                    }
                }
                // Sorts by name, ignoring case: "bob", "Alice", "carl" become "Alice", "bob",
                // "carl".
                Collections.sort(data, (selection, other) -> selection.getName().compareToIgnoreCase(other.getName()));
            }
            // Runs even when the list is empty, so the screen is cleared when the contacts table
            // is empty.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerNewChatGroupComponent.builder()
                .applicationComponent(getApplicationComponent())
                .newChatGroupModule(new NewChatGroupModule(this))
                .roomModule(getRoomModule())
                .build().inject(this);
    }

    @Override
    public void onGroupCreateFailure(String message) {
        // Shows the presenter's message; it does not close the progress dialog.
        MessageUtils.showSnackMessage(wrapperLayout, message);
    }

    @Override
    public void onGroupCreatedSuccessfully(String groupId, String groupName) {
        // After a one-second delay, the dialog is closed, the activity and the ones below it in
        // this task are finished, and the new group's chat is opened. groupId is passed as both of
        // the first two ids.
        new Handler().postDelayed(() -> {
            hideProgress();
            ActivityCompat.finishAffinity(this);
            ChatMessagesActivity.start(this, groupId, groupId, true, true, groupName);
            finish();
        }, 1000);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the state has been saved,
     * instead of throwing.
     */
    private void showProgressDialog() {
        if (progressDialog != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(progressDialog, "progressDialog");
            ft.commitAllowingStateLoss();
        }
    }

    private void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void onContactClicked(int position, boolean isChecked, List<MembersDataSelection> list) {
        if(list.size()>0){
            MembersDataSelection selection = list.get(position);
            selection.set_isSelected(isChecked);
            if(isChecked) {
                selectedIds.add(selection.getId());
                selectedList.add(selection);
            } else {
                selectedIds.remove(selection.getId());
                selectedList.remove(selection);
            }
        }
    }

    /**
     * Process-wide, single-slot holder for a bitmap. getData hands over the image and clears the
     * slot, so a second read returns null; hasData only checks it.
     */
    public enum DataHolder {
        INSTANCE;
        private Bitmap imageData;
        public static boolean hasData(){
            return INSTANCE.imageData != null;
        }

        public static void setData(Bitmap imageData){
            INSTANCE.imageData = imageData;
        }
        public static Bitmap getData(){
            Bitmap data = INSTANCE.imageData;
            INSTANCE.imageData = null;
            return data;
        }
    }

    @Override
    public void onLimitSelectedReached() {
        // Called by the adapter when it refuses a further selection.
        MessageUtils.showDissmisableSnackMessage(wrapperLayout, "You can only share with up to 5", getResources().getColor(net.fenvizo.favorapp.R.color.colorWhite));
    }

    /**
     * The injected fields are package-visible so ContactsSelectionActivity_MembersInjector can
     * assign them directly.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject ContactsViewModelFactory contactsViewModelFactory;
    @Inject GroupDataRepository groupDataRepository;
    @Inject Gson gson;
    /**
     * Used only by the Done handler, which resets it before each use.
     */
    @Inject StringBuilder stringBuilder;
    @Inject NewChatGroupPresenter presenter;
}
