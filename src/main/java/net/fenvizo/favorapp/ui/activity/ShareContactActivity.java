/*
 * Previews a contact received through intent extras, showing its name, number, number type and
 * photo. A send button returns those same values to the calling activity as its result. The photo
 * is found by looking up a stored image for the phone number off the main thread, and the passed
 * URL is kept when there is none. The lookup is cancelled when the activity is destroyed.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.component.DaggerShareContactComponent;
import net.fenvizo.favorapp.di.module.GlideApp;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareContactActivity extends BaseActivity {

    /**
     * Callers match this code in onActivityResult to recognize the contact returned by send.
     */
    public static final int CONTACT_REQUEST_CODE = 19;

    @Inject
    protected ContactsDataRepository contactsDataRepository;
    @BindView(R.id.contactImage)
    protected CircleImageView contactImage;
    @BindView(R.id.contactName)
    protected TextView contactName;
    @BindView(R.id.contactNumber)
    protected TextView contactNumber;
    @BindView(R.id.contactNumberType)
    protected TextView contactNumberType;

    @BindView(R.id.send)
    protected ImageView send;
    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;
    /**
     * These fields start from the extras and are returned unchanged by send, except imageUrl,
     * which the image lookup may replace.
     */
    private String imageUrl;
    private String name;
    private String phone;
    private String type;
    private Subscription imageSubscription;


    @Override
    protected int getContentView() {
        return R.layout.activity_share_contact;
    }

    /**
     * The extras keys here must match the ones read in onViewReady and the ones written back by
     * send.
     */
    public static void startForResult(Activity activity, String imageUrl, String name, String phone,
                                      String type) {
        Intent intent = new Intent(activity, ShareContactActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, CONTACT_REQUEST_CODE);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // Each missing key becomes an empty string, but with no extras at all the fields stay
        // null.
        if (intent.getExtras() != null) {
            imageUrl = intent.getExtras().getString("imageUrl", "");
            name = intent.getExtras().getString("name", "");
            phone = intent.getExtras().getString("phone", "");
            type = intent.getExtras().getString("type", "");
        }

        back.setOnClickListener((v) -> finish());

        contactName.setText(name);
        contactNumber.setText(phone);
        contactNumberType.setText(type);

        // The repository lookup runs on the io scheduler so the database is not read on the main
        // thread; Glide is then called on the main thread.
        imageSubscription = Observable.fromCallable(() -> contactsDataRepository.getImageByPhone(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(image -> {
                    // A stored image replaces the passed URL only when one is found. Glide loads
                    // imageUrl, so the passed URL is shown when no stored image is found.
                    if (image != null) {
                        imageUrl = image;
                    }

                    GlideApp.with(ShareContactActivity.this)
                            .load(imageUrl)
                            .fallback(R.drawable.ic_person_gray_24dp)
                            .error(R.drawable.ic_person_gray_24dp)
                            .into(contactImage);
                });

        // If send is tapped before the image lookup finishes, the result carries the passed URL
        // and not the stored one.
        send.setOnClickListener((v) -> {
            Intent i = new Intent();
            i.putExtra("imageUrl", imageUrl);
            i.putExtra("name", name);
            i.putExtra("phone", phone);
            i.putExtra("type", type);
            setResult(Activity.RESULT_OK, i);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late lookup result from starting Glide on a destroyed activity.
        if (imageSubscription != null) {
            imageSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // This component takes no activity module, only the application component and the room
        // module, which provide the repository.
        DaggerShareContactComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }
}
