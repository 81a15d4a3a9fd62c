/*
 * Shows a "More" screen with the user's name, image, profile id and a QR code built from stored
 * profile values, a grid of extra options, and links to other screens. Every stored value comes
 * from the injected SharedPreferences. onViewReady reads them once for the QR code and click
 * handlers, and each onResume reads them again so the header and badges match current values.
 * While the fragment is resumed, a local broadcast receiver refreshes the requests badge and the
 * host activity's tab badge. The option grid is rebuilt on each resume from the "moreOptions"
 * JSON, and item taps come back through onOptionItemClicked.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.di.component.DaggerMoreAppsComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.ui.activity.AccountsSetting;
import net.fenvizo.favorapp.ui.activity.BookingActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.activity.ManageAppsActivity;
import net.fenvizo.favorapp.ui.activity.MembersOnlyActivity;
import net.fenvizo.favorapp.ui.activity.ProfileActivity;
import net.fenvizo.favorapp.ui.activity.QRCodeActivity;
import net.fenvizo.favorapp.ui.activity.QRCodeScannerActivity;
import net.fenvizo.favorapp.ui.activity.RequestsActivity;
import net.fenvizo.favorapp.ui.activity.SettingsActivity;
import net.fenvizo.favorapp.ui.activity.WebActivity;
import net.fenvizo.favorapp.ui.adapter.ThirdPartyAppsAdapter;
import net.fenvizo.favorapp.ui.model.ThirdPartyOptionsData;
import net.fenvizo.favorapp.utils.Persistence;
import net.fenvizo.favorapp.utils.QRUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.whitelabel.WhiteLabelMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends BaseFragment implements ThirdPartyAppsAdapter.OnOptionClickListener {
    /**
     * Set through MoreFragment_MembersInjector from resolveDaggerDependency and null until then;
     * it is package-private so the injector can write it.
     */
    @Inject
    SharedPreferences sharedPreferences;
    // MainActivity answers this code (1 and 2 are its own location and contacts requests).
    public final static int MY_PERMISSIONS_REQUEST_CAMERA = 3;
    /**
     * Shared with the adapter; setData clears and refills this same list, so it has to stay one
     * instance for the adapter to see changes.
     */
    private final List<ThirdPartyOptionsData> data = new ArrayList<>();
    /**
     * Set in onAttach; nearly every method uses it, so they only work while the fragment is
     * attached.
     */
    private Activity activity;
    private Context context;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.customLogo)
    protected ImageView customLogo;
    @BindView(R.id.userName)
    protected TextView userName;
    @BindView(R.id.userImage)
    protected ImageView userImage;
    @BindView(R.id.profileId)
    protected TextView profileId;
    @BindView(R.id.qrCode)
    protected ImageView qrCode;
    @BindView(R.id.scanner)
    protected AppCompatButton scanner;
    @BindView(R.id.officialAccounts)
    protected ViewGroup officialAccounts;
    @BindView(R.id.membersOnly)
    protected ViewGroup membersOnly;
    @BindView(R.id.profileLayout)
    protected ViewGroup profileLayout;
    @BindView(R.id.requests)
    protected ViewGroup requests;
    @BindView(R.id.requests_badge)
    protected TextView requests_badge;
    @BindView(R.id.membership_badge)
    protected TextView membersBadge;
    @BindView(R.id.settings)
    protected ViewGroup settings;
    @BindView(R.id.thirdPartyAppsRecyclerView)
    protected RecyclerView thirdPartyAppsRecyclerView;
    /**
     * Replaced by a fresh ThirdPartyAppsAdapter on every resume; setData notifies whichever
     * adapter is current.
     */
    private RecyclerView.Adapter adapter;
    @BindView(R.id.manage)
    protected TextView manage;
    /**
     * Raw JSON array text read from "moreOptions"; null when that key was never stored.
     */
    private String options;
    private String memberId;

    /**
     * An empty Bundle makes getArguments non-null even though no arguments are passed.
     */
    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Ignores the intent's extras and re-reads the stored count, so the broadcast only signals a
     * change. A count of 0 hides the badge; 5 shows "5". Both branches forward the count to the
     * host's tab badge. Any exception, for example from views already unbound, is printed and
     * swallowed.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int count = sharedPreferences.getInt("contact_requests_count", 0);
                if (count == 0) {
                    requests_badge.setVisibility(View.GONE);
                    setTabBadge(count);
                } else {
                    requests_badge.setVisibility(View.VISIBLE);
                    requests_badge.setText(String.valueOf(count));
                    setTabBadge(count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onViewReady(Bundle savedInstanceState, View rootView) {
        super.onViewReady(savedInstanceState, rootView);
        // The logo shows when either of the two App flags is true.
        customLogo.setVisibility(((((App) activity.getApplication()).isDeloitteApp()) || ((App) activity.getApplication()).isFavorApp()) ? View.VISIBLE : View.GONE);
        memberId = sharedPreferences.getString("memberId", "");
        title.setText(getString(R.string.more));

        List<Integer> list = new ArrayList<>();
        if (Persistence.getShowThirdPartyWhalesGift(context)) {
            list.add(R.drawable.ic_whales_gift_dark_24dp);
        }

        // Goes through the permission check first, so the scanner opens only when camera access is
        // held.
        scanner.setOnClickListener(v -> setCameraPermission());

        membersOnly.setOnClickListener(v -> MembersOnlyActivity.start(activity, false));
        officialAccounts.setOnClickListener(v -> startActivity(new Intent(getActivity(), AccountsSetting.class)));
        profileLayout.setOnClickListener(v -> ProfileActivity.start(activity));
        requests.setOnClickListener(v -> RequestsActivity.start(activity));
        manage.setVisibility(View.GONE);
        manage.setOnClickListener(v -> ManageAppsActivity.start(activity));
        settings.setOnClickListener(v -> SettingsActivity.start(activity));
        // These two values are captured once and feed both the QR bitmap and the QRCodeActivity
        // launch, so a later name change reaches neither until the view is rebuilt.
        String profileIdText = sharedPreferences.getString("profile_id", "");
        String nameText = sharedPreferences.getString("name", "");

        // If encoding fails, qrCode keeps no bitmap and the error is only printed.
        try {
            Bitmap bitmap = QRUtils.generateMyQRBitmap(memberId, profileIdText, nameText, getString(R.string.app_name_qr));
            qrCode.setImageBitmap(bitmap);
        } catch (WriterException | JSONException e) {
            e.printStackTrace();
        }
        // The profile image is read when the click happens, unlike the name and id captured above.
        qrCode.setOnClickListener(v -> QRCodeActivity.start(activity, memberId, profileIdText, nameText, sharedPreferences.getString("profileImage", "")));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so each resumed period holds exactly one
        // registration for the "updateRequestsBadgeFetched" action.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("updateRequestsBadgeFetched"));

        String nameText = sharedPreferences.getString("name", "");
        String profileIdText = sharedPreferences.getString("profile_id", "");
        String profileImageText = sharedPreferences.getString("profileImage", "");

        userName.setText(nameText);
        // Glide uses the fallback for a null model and the error image for a failed load; both
        // show the gray person icon.
        GlideApp.with(activity)
                .load(profileImageText)
                .fallback(R.drawable.ic_person_gray_24dp)
                .error(R.drawable.ic_person_gray_24dp)
                .into(userImage);
        profileId.setText(profileIdText);

        // Same rule as the receiver: 0 hides the badge, any other count is shown as text.
        int count = sharedPreferences.getInt("contact_requests_count", 0);
        if (count == 0) {
            requests_badge.setVisibility(View.GONE);
        } else {
            requests_badge.setVisibility(View.VISIBLE);
            requests_badge.setText(String.valueOf(count));
        }

        int countMemberEvents = sharedPreferences.getInt("unreadMemberEventsCount", 0);
        if (countMemberEvents == 0) {
            membersBadge.setVisibility(View.GONE);
        } else {
            membersBadge.setVisibility(View.VISIBLE);
            membersBadge.setText(String.valueOf(countMemberEvents));
        }

        // The tab badge carries only the requests count; unread member events do not add to it.
        setTabBadge(count);

        // Order matters: setMoreAppsList creates the adapter that setData then notifies, so
        // swapping them would hit a null adapter on the first resume.
        setMoreAppsList();
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    /**
     * The host must be MainActivity or WhiteLabelMainActivity; the cast in the else branch throws
     * ClassCastException for any other activity.
     */
    private void setTabBadge(int count) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setMoreBadge(count);
        } else {
            ((WhiteLabelMainActivity) activity).setMoreBadge(count);
        }
    }

    private void setMoreAppsList() {
        // Lays the options out in a grid four columns wide.
        RecyclerViewConfiguration.configureGridRecyclerView(thirdPartyAppsRecyclerView, activity, 4);
        adapter = new ThirdPartyAppsAdapter(activity, data, this);
        thirdPartyAppsRecyclerView.setAdapter(adapter);
    }

    /**
     * Booking is always first. With stored JSON, an entry adds the whalesGift item only if its
     * status is true, its title equals R.string.whalesGift's text and the Persistence flag is on.
     * For example, [{"title":<that text>,"status":true},{"title":"X","status":true}] yields
     * Booking plus the gift item, and "X" is dropped. Without JSON, the flag alone decides. A
     * missing key throws JSONException and stops the loop, keeping the items added so far. Two
     * matching entries add the item twice.
     */
    private void setData () {
        data.clear();
        data.add(new ThirdPartyOptionsData(R.drawable.ic_booking_dark_24dp, activity.getResources().getString(R.string.booking), true, -1));
        options = sharedPreferences.getString("moreOptions", null);

        try {
            if (options != null) {
                JSONArray ja = new JSONArray(options);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    String title = jo.getString("title");
                    boolean status = jo.getBoolean("status");
                    if (status && title.compareTo(activity.getString(R.string.whalesGift)) == 0 && Persistence.getShowThirdPartyWhalesGift(context)) {
                        data.add(new ThirdPartyOptionsData(R.drawable.ic_whales_gift_dark_24dp, title, true, -1));
                    }
                }
            } else if (Persistence.getShowThirdPartyWhalesGift(context)) {
                data.add(new ThirdPartyOptionsData(R.drawable.ic_whales_gift_dark_24dp, activity.getResources().getString(R.string.whalesGift), true, -1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON error, so a partly built list is still shown.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity.
        activity = (Activity) context;
        this.context = context;
    }

    /**
     * Dispatch compares the displayed title, not the position; a title matching neither string
     * does nothing.
     */
    @Override
    public void onOptionItemClicked(int position, String title) {
        if (title.equals(activity.getString(R.string.booking))) {
            BookingActivity.start(activity);
        } else if (title.equals(activity.getString(R.string.whalesGift))) {
            WebActivity.start(activity, "http://www.shop.example/", "", true);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_more;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Builds the component on top of the application component and injects sharedPreferences
        // into this fragment.
        DaggerMoreAppsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    private void setCameraPermission() {
        // The scanner opens at once when camera permission is already held. Otherwise the
        // permission is requested with code 3.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            QRCodeScannerActivity.start(activity);
        }
    }
}
