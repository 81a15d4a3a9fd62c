/*
 * Parses the member from the Gson JSON extra "data" and fills the card. The buttons open the
 * contacts app, a share chooser or the image picker. A picked image goes to the presenter's
 * upload, under a field name chosen by its request code. On success, onUploadedSuccessfully shows
 * the picture and asks the presenter to store {type: url} for the member, and the result is
 * reported in a snackbar. onViewReady uses gson, so the injection in resolveDaggerDependency must
 * come first. The presenter is stopped in onDestroy.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;

import butterknife.BindView;

import java.io.File;

import javax.inject.Inject;

import org.json.JSONObject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerMemberDetailsComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.MemberDetailsModule;
import net.fenvizo.favorapp.mvp.model.CompanyMemberData;
import net.fenvizo.favorapp.mvp.presenter.MemberDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.MemberDetailsContract;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * A company member's card: the member's details, saving them as a phone contact or sharing them,
 * and uploading the member's photo or product picture, which is then stored with the member.
 */
public class MemberDetailsActivity extends BaseActivity implements MemberDetailsContract.MemberDetailsView {

    /**
     * The request code tells onActivityResult which picture slot to fill: 61 maps to "photo_user"
     * and 62 to "product_photo_user".
     */
    private static final int PICK_MEMBER_PHOTO = 61;
    private static final int PICK_PRODUCT_PHOTO = 62;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    MemberDetailsPresenter presenter;
    @Inject
    Gson gson;

    @BindView(R.id.title)
    TextView title;
    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.memberPicture)
    ImageView memberPicture;
    @BindView(R.id.editPicture)
    ExtendedFloatingActionButton editPicture;
    @BindView(R.id.memberPosition)
    TextView memberPosition;
    @BindView(R.id.companyLayout)
    ViewGroup companyLayout;
    @BindView(R.id.memberCompany)
    TextView memberCompany;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.tvBusiness)
    TextView tvBusiness;
    @BindView(R.id.memberAddress)
    TextView memberAddress;
    @BindView(R.id.memberTel)
    TextView memberTel;
    @BindView(R.id.emailLayout)
    ViewGroup emailLayout;
    @BindView(R.id.memberEmail)
    TextView memberEmail;
    @BindView(R.id.websiteLayout)
    ViewGroup websiteLayout;
    @BindView(R.id.trBusiness)
    ViewGroup trBusiness;
    @BindView(R.id.memberWebsite)
    TextView memberWebsite;
    @BindView(R.id.download)
    ViewGroup download;
    @BindView(R.id.share)
    ViewGroup share;
    @BindView(R.id.updateContact)
    ViewGroup updateContact;
    @BindView(R.id.productLayout)
    ViewGroup productLayout;
    @BindView(R.id.coordinatorLayout)
    ViewGroup coordinatorLayout;
    @BindView(R.id.topDivider)
    View topDivider;
    @BindView(R.id.productPicture)
    ImageView productPicture;
    @BindView(R.id.uploadPicture)
    ExtendedFloatingActionButton uploadPicture;
    @BindView(R.id.memberJobTitle)
    TextView memberJobTitle;
    @BindView(R.id.jobLayout)
    TableRow jobLayout;

    /**
     * Null when the extra is missing; then only the back button is wired.
     */
    private CompanyMemberData member;

    public static void start(Activity activity, String companyMemberData) {
        Intent intent = new Intent(activity, MemberDetailsActivity.class);
        intent.putExtra("data", companyMemberData);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_details;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerMemberDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .memberDetailsModule(new MemberDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // fromJson returns null for a null string, which is the case for a missing extra.
        // Malformed JSON throws here instead.
        member = gson.fromJson(intent.getStringExtra("data"), CompanyMemberData.class);
        back.setOnClickListener(v -> finish());
        if (member == null) {
            return;
        }
        title.setText(member.getName());
        memberName.setText(member.getName());
        // Each optional row is hidden when its value is null or empty.
        show(companyLayout, memberCompany, member.getCompanyName());
        show(trBusiness, tvBusiness, member.getBusiness());
        show(jobLayout, memberJobTitle, member.getJob_title());
        // Position, address and phone are set without show, so their rows stay visible even when
        // empty.
        memberPosition.setText(member.getPosition());
        memberAddress.setText(member.getCompany_address());
        memberTel.setText(member.getPhoneno());
        show(emailLayout, memberEmail, member.getEmail());
        show(websiteLayout, memberWebsite, member.getWebsite());
        GlideApp.with(this).load(member.getPhoto_user()).placeholder(R.drawable.ic_person_gray_24dp).into(memberPicture);
        GlideApp.with(this).load(member.getProduct_photo_user()).into(productPicture);
        // limit(1) with no video means the result holds at most one image.
        editPicture.setOnClickListener(v -> ImagePicker.create(this).limit(1).includeVideo(false).start(PICK_MEMBER_PHOTO));
        uploadPicture.setOnClickListener(v -> ImagePicker.create(this).limit(1).includeVideo(false).start(PICK_PRODUCT_PHOTO));
        // ACTION_INSERT opens a new contact form. ACTION_INSERT_OR_EDIT below lets the user pick
        // an existing contact to add the fields to.
        download.setOnClickListener(v -> startActivity(contactIntent(Intent.ACTION_INSERT)));
        updateContact.setOnClickListener(v -> startActivity(contactIntent(Intent.ACTION_INSERT_OR_EDIT)));
        share.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // String concatenation turns a null field into the text "null" in the shared card.
            send.putExtra(Intent.EXTRA_TEXT, member.getName() + "\n" + member.getCompanyName() + "\n"
                    + member.getPhoneno() + "\n" + member.getEmail());
            startActivity(Intent.createChooser(send, getString(R.string.people_share_card)));
        });
    }

    /**
     * The text is set even when the row is hidden.
     */
    private static void show(View row, TextView field, String value) {
        field.setText(value);
        row.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private Intent contactIntent(String action) {
        Intent intent = new Intent(action);
        // ACTION_INSERT_OR_EDIT needs the single-contact item type to show its picker. A plain
        // insert uses the raw-contacts directory type.
        if (Intent.ACTION_INSERT_OR_EDIT.equals(action)) {
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        } else {
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        }
        intent.putExtra(ContactsContract.Intents.Insert.NAME, member.getName());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, member.getPhoneno());
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, member.getEmail());
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, member.getCompanyName());
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, member.getJob_title());
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, is ignored.
        if ((requestCode == PICK_MEMBER_PHOTO || requestCode == PICK_PRODUCT_PHOTO) && resultCode == RESULT_OK && data != null) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null) {
                // The second argument is the member field name that the uploaded URL is later
                // stored under.
                presenter.uploadPicture(Uri.fromFile(new File(image.getPath())),
                        requestCode == PICK_MEMBER_PHOTO ? "photo_user" : "product_photo_user");
            }
        }
    }

    /**
     * The uploaded picture is shown and stored as the member's field named by type.
     */
    @Override
    public void onUploadedSuccessfully(String url, String type) {
        // Any type other than "photo_user" is drawn into productPicture.
        GlideApp.with(this).load(url).into("photo_user".equals(type) ? memberPicture : productPicture);
        try {
            // The payload is a one-key object: type "photo_user" with url U gives
            // {"photo_user":"U"}. It is sent with the member's server code and id.
            presenter.setMMsUserData(member.getServer_code(), member.getMbr_pgid(), new JSONObject().put(type, url).toString());
        } catch (Exception e) {
            // Any exception here is reported through the same snackbar as a failed save.
            onDataSetFailure(e.getMessage());
        }
    }

    @Override
    public void onUploadFailure(String message) {
        MessageUtils.showSnackMessage(coordinatorLayout, message);
    }

    @Override
    public void onDataSetSuccessfully() {
        MessageUtils.showSnackMessage(coordinatorLayout, getString(R.string.people_saved));
    }

    @Override
    public void onDataSetFailure(String message) {
        MessageUtils.showSnackMessage(coordinatorLayout, message);
    }

    /**
     * Progress callbacks show nothing on this screen.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before super.onDestroy().
        presenter.stop();
        super.onDestroy();
    }
}
