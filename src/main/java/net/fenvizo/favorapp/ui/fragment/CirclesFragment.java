/*
 * Shows a paged feed of circle posts in a RecyclerView and handles what a user can do with each
 * post: like, comment, forward, download media, edit, delete, hide, block and report. Pages are
 * fetched through the injected presenter. loadCircles sends the cursor (lastLoadedId plus
 * update_uuid) and the filter values read from SharedPreferences. onCirclesLoaded appends the rows
 * to circlesListData, which the adapter shares, and stores the last row's ids as the next cursor.
 * Clearing lastLoadedId before a fetch makes the response replace the list instead of extending
 * it, and isLoading keeps callers from starting a second fetch. Broadcast receivers registered
 * across the lifecycle refresh the badges, the notification button, download status and the whole
 * feed, while a single bottom sheet is rebuilt for either the per-post menu or the global menu
 * each time it opens.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.block_user.OnSpamSelection;
import net.fenvizo.favorapp.block_user.ReportPostAdapter;
import net.fenvizo.favorapp.block_user.UserPostAdapter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.component.DaggerCirclesComponent;
import net.fenvizo.favorapp.di.module.CirclesModule;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.CirclesData;
import net.fenvizo.favorapp.mvp.model.CirclesPhotos;
import net.fenvizo.favorapp.mvp.model.CirclesResponse;
import net.fenvizo.favorapp.mvp.model.MetaInfoJson;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.presenter.CirclesPresenter;
import net.fenvizo.favorapp.mvp.view.CirclesContract;
import net.fenvizo.favorapp.ui.MediaDownloader;
import net.fenvizo.favorapp.ui.activity.CircleDetailsActivity;
import net.fenvizo.favorapp.ui.activity.CirclePostActivity;
import net.fenvizo.favorapp.ui.activity.CirclesContactsActivity;
import net.fenvizo.favorapp.ui.activity.CirclesFilterActivity;
import net.fenvizo.favorapp.ui.activity.ExoPlayerActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.activity.PicturesViewerActivity;
import net.fenvizo.favorapp.ui.activity.RecipientDetailsActivity;
import net.fenvizo.favorapp.ui.activity.ShareToAppActivity;
import net.fenvizo.favorapp.ui.activity.YoutubePlayerActivity;
import net.fenvizo.favorapp.ui.adapter.CirclesAdapter;
import net.fenvizo.favorapp.ui.interfaces.OnBackPressedListener;
import net.fenvizo.favorapp.utils.CirclesHelper;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.utils.ViewAnimationUtils;
import net.fenvizo.favorapp.utils.model.PostOption;
import net.fenvizo.favorapp.utils.model.ReportListModel;
import net.fenvizo.favorapp.utils.model.UserOption;
import net.fenvizo.favorapp.whitelabel.WhiteLabelMainActivity;

import rx.Completable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the presenter's view and as the adapter's click listener, so network results and row
 * taps both arrive here and index circlesListData by adapter position. OnSpamSelection delivers
 * the report reason picked in the sheet's two reason lists.
 */
public class CirclesFragment extends BaseFragment implements CirclesContract.CirclesView,CirclesAdapter.CircleClickListener,
        OnBackPressedListener , OnSpamSelection {

    @BindView(R.id.createEFAB)
    protected ExtendedFloatingActionButton createEFAB;

    @BindView(R.id.circlesList)
    protected RecyclerView circlesList;

    @BindView(R.id.emptyView)
    protected ViewGroup emptyView;

    @BindView(R.id.noConnectionView)
    protected ViewGroup noConnectionView;

    @BindView(R.id.swipeToRefresh)
    protected SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.bottomSheet)
    protected ViewGroup bottomSheet;

    @BindView(R.id.safeTouchLayout)
    protected ViewGroup safeTouchLayout;

    @BindView(R.id.filter)
    protected ImageView filter;

    @BindView(R.id.more)
    protected ImageView more;

    private RecyclerView.Adapter adapter;

    /**
     * Static, so it is shared by every instance of this fragment. The filter button sets it before
     * opening the filter screen, and onResume consumes it: it rereads the filter preferences,
     * reloads from the first page, then clears it.
     */
    private static boolean isFiltered;

    @BindView(R.id.newCircles)
    protected ExtendedFloatingActionButton newCircles;

    @BindView(R.id.fabNewNotification)
    protected ExtendedFloatingActionButton fabNewNotification;

    @BindView(R.id.customLogo)
    protected ImageView customLogo;

    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.wrapperView)
    protected ViewGroup wrapperView;

    //Bottom Sheet
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;

    /**
     * The same list object the adapter was built with. Rows are added, replaced and removed here
     * and the adapter is notified afterwards, so positions handed back by the adapter or the
     * presenter must still point at the same rows when their callbacks run.
     */
    private final List<CirclesData> circlesListData = new ArrayList<>();

    /**
     * The signed-in member's id, read once in onViewReady. The hide and report requests pass it
     * through UUID.fromString, which throws IllegalArgumentException for a string that is not in
     * UUID form.
     */
    private String memberId;
    /**
     * Filter values sent with every fetch; friendsOnly and myCircles default to 1 and fusList to
     * an empty string until the filter screen has stored something.
     */
    private int friendsOnly;
    private int myCircles;
    /**
     * Sent as the friend id of every fetch. onResume's filter branch sets it to memberId when
     * myCircles is 1 and to an empty string for any other value.
     */
    private String friendUUid;
    private String fusList;

    /**
     * Kept in step by the sheet callbacks; hideBottomSheetFromOutSide acts only while it is true.
     */
    private boolean isBottomSheetMenuExpanded;
    private int currentScrollPosition;

    /**
     * Posts the delayed sheet state changes from onResume and hideBottomSheetFromOutSide.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onAttach and used as the context for dialogs, toasts, activity starts and the local
     * broadcast manager.
     */
    private Activity activity;
    /**
     * Built by the component in resolveDaggerDependency with a CirclesModule that holds this
     * fragment, which is how the presenter's results reach the CirclesView methods below.
     */
    @Inject
    CirclesPresenter presenter;

    @Inject
    ApiService apiService;

    @Inject
    Gson gson;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    protected ContactsDataRepository contactsDataRepository;

    /**
     * One flag for both report lists: a tap on either header expands its own list when the flag is
     * true and collapses it when false, flipping the flag on each tap.
     */
    private boolean isPostUserVisible = true;
    private RecyclerView rv_user_post, rv_report_post;

    /**
     * Registered in onStart for the local "updateCircleBadge" action and released in onPause. It
     * mirrors the stored "unreadCircleBadge" flag on the new-posts button and on the host's badge;
     * the host must be a MainActivity, or the cast throws ClassCastException.
     */
    private BroadcastReceiver newCircleBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null) {
                if (sharedPreferences.getBoolean("unreadCircleBadge", false)) {
                    newCircles.setVisibility(View.VISIBLE);
                } else {
                    newCircles.setVisibility(View.GONE);
                }
                ((MainActivity) getActivity()).setCirclesBadge(sharedPreferences.getBoolean("unreadCircleBadge", false));
            }
        }
    };

    /**
     * Holds only the most recent request started in this class. Each new request overwrites it,
     * and onStop unsubscribes just that one; presenter requests are not held here.
     */
    private Subscription subscription;

    /**
     * Refreshes the host badge on every broadcast. The notification button only changes when the
     * intent carries the "unread_count" key its senders put, and its count is still read from
     * preferences rather than from the intent. The -1 default hides the button.
     */
    private BroadcastReceiver newCircleLikeOrComment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (getActivity() != null) {
                ((MainActivity) getActivity()).setCirclesBadge(sharedPreferences.getBoolean("unreadCircleBadge", false));
            }

            if (intent.getExtras() != null && intent.getExtras().containsKey("unread_count")) {
                int count = sharedPreferences.getInt("unread_notification_count", -1);
                if (count >= 0) {
                    fabNewNotification.setVisibility(View.VISIBLE);
                    fabNewNotification.setText((count) + " New Notification");
                } else {
                    fabNewNotification.setVisibility(View.GONE);
                }
                ((MainActivity) getActivity()).setCirclesBadge(count > 0);
            }
            checkNotifications();
        }
    };


    /**
     * Attaches an empty argument bundle; every setting the fragment uses is read from preferences,
     * not from arguments.
     */
    public static CirclesFragment newInstance() {
        CirclesFragment circlesFragment = new CirclesFragment();
        Bundle args = new Bundle();
        circlesFragment.setArguments(args);
        return circlesFragment;
    }


    /**
     * Registered on the activity in onViewReady for the system download-complete broadcast. It
     * looks the download up by id and reads the row position from the title, taking the piece
     * after the first underscore. That is the shape of the "<millis>_<position>" string
     * onDownloadContentClicked passes to the downloader: "12345_3" yields "3".
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(bundle.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = downloadManager.query(query);
                // An empty cursor, for an id the download manager does not report, leaves every
                // row untouched.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String position = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)).split("_")[1];
                        setupDownloadStatus("Downloading...", position);
                    } else {
                        String position = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)).split("_")[1];
                        setupDownloadStatus("ERROR", position);
                    }
                }
            }
        }
    };

    /**
     * Parses the position, stores the status on that row and redraws the whole list. A non-numeric
     * position, or one the list cannot index, throws inside the try and is swallowed, so nothing
     * changes for it.
     */
    private void setupDownloadStatus(String status, String position) {
        try {
            int finalPosition = Integer.parseInt(position);
            if (!circlesListData.isEmpty() && circlesListData.size() >= finalPosition) {
                circlesListData.get(finalPosition).setDownloadStatus(status);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerCirclesComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .circlesModule(new CirclesModule(this))
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    /**
     * Wires views, listeners and the adapter, then starts the first page load and the
     * report-reason request. The download receiver registered here is released in onDestroyView,
     * so each recreated view registers it once more in step with that release.
     */
    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        // The custom logo appears only when the App reports either of its two brand flags; every
        // other build hides it.
        customLogo.setVisibility(((App) activity.getApplication()).isDeloitteApp() ||
                ((App) activity.getApplication()).isFavorApp() ? View.VISIBLE : View.GONE);

        getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        memberId = sharedPreferences.getString("memberId", "");
        isFiltered = false;
        title.setText(getString(R.string.circles));
        // The item animator is a SimpleItemAnimator only if the configuration left the default;
        // the cast sits in a try so another animator type is simply left alone.
        RecyclerViewConfiguration.configureRecyclerView(circlesList, activity);
        safeTouchLayout.setVisibility(View.GONE);
        // Disable flickering of the view on notify item changed

        try {
            ((SimpleItemAnimator) circlesList.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception ignored) {
        }

        // loadMoreSize is an int: the adapter is handed each new value through setLoadMoreSize.
        CirclesAdapter adapter = new CirclesAdapter(activity, circlesListData, loadMoreSize, this, memberId,contactsDataRepository);
        // The field keeps the adapter as a plain RecyclerView.Adapter, which is why later calls to
        // setLoadMoreSize cast it back to CirclesAdapter.
        this.adapter = adapter;
        circlesList.setAdapter(adapter);
        emptyView.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.GONE);

        // Defaults of 1 and an empty list apply before the filter screen has saved any values.
        friendsOnly = sharedPreferences.getInt("friendsOnly", 1);
        myCircles = sharedPreferences.getInt("myCircles", 1);
        fusList = sharedPreferences.getString("fusList", "");

        if (myCircles == 1) {
            friendUUid = memberId;
        } else {
            friendUUid = "";
        }
        friendUUid = "";
        // Pull to refresh restarts at the first page: with lastLoadedId null, the next
        // onCirclesLoaded clears the rows before adding new ones. While a load is running, the
        // gesture only resets the cursor and no second fetch is started.
        swipeRefresh.setOnRefreshListener(() -> {
            loadMoreSize = 0;
            lastLoadedId = null;
            if (!isLoading) {
                loadCircles(friendsOnly, friendUUid, fusList);
            }
        });

        circlesList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, and the
                // check waits for the scroll to settle. A non-null lastLoadedId means the last
                // page returned rows, so another page is requested; an empty page sets the cursor
                // to null and ends this paging.
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastLoadedId != null && !isLoading) {
                        loadMoreSize = 1;
                        // This adapter is the local CirclesAdapter captured from onViewReady, so
                        // no cast is needed. loadMoreSize goes back to 0 when the page arrives or
                        // fails.
                        adapter.setLoadMoreSize(loadMoreSize);
                        adapter.notifyDataSetChanged();
                        loadCircles(friendsOnly, friendUUid, fusList);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentScrollPosition += dy;
                // Scrolling down shrinks the create button to its icon and scrolling up expands it
                // again; dy of 0 leaves it as it is.
                if (dy > 0) {
                    //scroll down
                    createEFAB.shrink();
                } else if (dy < 0) {
                    //scroll up
                    createEFAB.extend();
                }
            }
        });

        // Opens the post editor for a new post.
        createEFAB.setOnClickListener(view1 -> CirclePostActivity.start(activity, true));

        // The static flag is set before leaving, so the onResume that follows the filter screen
        // rereads the filter preferences and reloads from the first page.
        filter.setOnClickListener(v -> {
            updateFilterTag();
            CirclesFilterActivity.start(activity, false,true);
        });

        more.setOnClickListener(v -> onGlobalMoreClicked());

        // The touch-catching layer is shown only while a sheet is open; tapping it collapses the
        // sheet after a 300 ms delay.
        safeTouchLayout.setOnClickListener(v -> collapseBottomSheetWithDuration());

        // Jumps to the top, empties the list at once and asks for the first page. If a load is
        // already running, the rows stay empty until that load's response, which is then treated
        // as a first page because the cursor is already null.
        newCircles.setOnClickListener(view2 -> {
            circlesList.scrollToPosition(0);
            newCircles.setVisibility(View.GONE);
            loadMoreSize = 0;
            lastLoadedId = null;
            circlesListData.clear();
            adapter.notifyDataSetChanged();
            if (!isLoading) {
                loadCircles(friendsOnly, friendUUid, fusList);
            }
        });

        // Clears the stored unread markers, passes count -1 to the host's badges (not above 0, so
        // the badge is turned off) and opens the host's notification screen for circles. The host
        // must be a MainActivity.
        fabNewNotification.setOnClickListener(view1 -> {
            fabNewNotification.setVisibility(View.GONE);
            sharedPreferences.edit().putBoolean("unreadCircleBadge", false).apply();
            sharedPreferences.edit().putInt("unread_count", -1).apply();
            sharedPreferences.edit().putBoolean("unreadCircleBadge", false).apply();
            if (getActivity() != null) {
                int count = sharedPreferences.getInt("unread_count", -1);
                ((MainActivity) getActivity()).setCirclesBadge(count > 0);
                ((MainActivity) getActivity()).setCircleBadge(count,activity);
            }
            ((MainActivity) getActivity()).addNotificationFragment(getString(R.string.circles), 1);
        });
        // Fetch Circles
        loadMoreSize = 0;
        lastLoadedId = null;
        loadCircles(friendsOnly, friendUUid, fusList);

        // Fetches the report reasons for the post and user report lists in the sheet. Until it
        // succeeds, report_list and user_list stay empty.
        callReportAPI();
    }

    /**
     * Both lists are replaced rather than filled in place on each successful reason response; the
     * adapters built in onMoreClicked take whichever list is current when a header is tapped.
     */
    private List<PostOption> report_list = new ArrayList<>();
    private List<UserOption> user_list = new ArrayList<>();

    /**
     * Fetches the post and user report reasons in one request. Objects.requireNonNull throws when
     * the data or either option list is null; by then both fields already hold fresh empty lists,
     * so on that path the reason lists end up empty.
     */
    private void callReportAPI() {
        String token = sharedPreferences.getString("loginToken", "");
        subscription = apiService.getUserReportList(token, memberId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ReportListModel>() {
                    @Override
                    public void onSuccess(ReportListModel model) {
                        user_list = new ArrayList<>();
                        report_list = new ArrayList<>();
                        report_list.addAll(Objects.requireNonNull(Objects.requireNonNull(model.getData()).getPostOptions()));
                        user_list.addAll(Objects.requireNonNull(Objects.requireNonNull(model.getData()).getUserOptions()));
                        Log.e("REPORT_DATA", "onSuccess: "+ model);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Log.e("REPORT_DATA", "onError: "+ error.getLocalizedMessage());
                    }
                });
    }

    public void updateFilterTag() {
        isFiltered = true;
    }

    private boolean getIsFiltered() {
        return isFiltered;
    }

    /**
     * Both receivers use the local broadcast manager, so only senders inside the app reach them;
     * onPause releases both.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(activity).registerReceiver(newCircleBadge, new IntentFilter("updateCircleBadge"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(newCircleLikeOrComment,
                new IntentFilter("cirleLikeOrComment"));
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_circles;
    }

    /**
     * The host context must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }
    /**
     * Back finishes the whole host activity rather than leaving just this fragment.
     */
    @Override
    public void onBackPressed() {
        if (activity != null) {
            activity.finish();
        }
    }
    /**
     * Cancels only the request held in subscription, which is the latest report, hide or reason
     * request started here.
     */
    @Override
    public void onStop() {
        super.onStop();
        unSubscribe();
    }

    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Full reload on a local "refreshCircles" broadcast: the rows are dropped at once and the
     * first page is fetched. While a load is running, that load's response is handled as a first
     * page, because lastLoadedId is already null. Failures while resetting are printed, not
     * rethrown.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                loadMoreSize = 0;
                lastLoadedId = null;
                circlesListData.clear();
                adapter.notifyDataSetChanged();
                if (!isLoading) {
                    loadCircles(friendsOnly, friendUUid, fusList);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    };

    /**
     * Unregistering before registering keeps repeated resumes from holding the refresh receiver
     * twice; onDestroyView releases it.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("refreshCircles"));

        // When idle, hides the sheet after 100 ms and refreshes the filter values from preferences
        // without fetching anything.
        if (!isLoading) {
            if (bottomSheetBehavior != null) {
                handler.postDelayed(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN), 100);
            }

            loadMoreSize = 0;
            friendsOnly = sharedPreferences.getInt("friendsOnly", 1);
            myCircles = sharedPreferences.getInt("myCircles", 1);
            fusList = sharedPreferences.getString("fusList", "");
        }
        // The return from the filter screen: rebuilds the filter values and friend id, empties the
        // list and fetches the first page.
        if (getIsFiltered()) {
            friendsOnly = sharedPreferences.getInt("friendsOnly", 1);
            myCircles = sharedPreferences.getInt("myCircles", 1);
            fusList = sharedPreferences.getString("fusList", "");

            if (myCircles == 1) {
                friendUUid = memberId;
            } else {
                friendUUid = "";
            }

            lastLoadedId = null;
            loadMoreSize = 0;
            circlesListData.clear();
            adapter.notifyDataSetChanged();
            if (!isLoading) {
                loadCircles(friendsOnly, friendUUid, fusList);
            }
            // Cleared only after the fetch is requested, so each visit to the filter screen causes
            // a single reload.
            isFiltered = false;
        }
    }

    /**
     * Acts only when "unread_count" exists in preferences. A positive count shows the button with
     * text such as "3 New Notification", and zero or a negative stored value (loadCircles stores
     * -1) hides it. The host's cached unread count is refreshed only for a MainActivity host.
     */
    private void checkNotifications() {
        int count = sharedPreferences.getInt("unread_count", 0);
        if (sharedPreferences.contains("unread_count")) {
            if (count > 0) {
                fabNewNotification.setVisibility(View.VISIBLE);
                fabNewNotification.setText((count) + " New Notification");
            } else {
                fabNewNotification.setVisibility(View.GONE);
            }

            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).fillCachedUnreadCountFetched();
            }
        }
    }

    /**
     * Paired with registerReceiver in onViewReady. Both use the activity, not the local broadcast
     * manager. The refresh receiver that onResume registers is released here too.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(onDownloadComplete);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    /**
     * Releases the two receivers registered in onStart.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(newCircleBadge);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(newCircleLikeOrComment);
    }

    /**
     * Handed to the adapter through setLoadMoreSize: 1 while a further page is being fetched after
     * scrolling to the bottom, 0 otherwise.
     */
    private int loadMoreSize = 0;
    /**
     * True from the fetch request until onCirclesLoaded or onCirclesFailure. Callers check it
     * before calling loadCircles, which does not check it itself.
     */
    private boolean isLoading = Boolean.FALSE;
    /**
     * Cursor for the next page: null asks for the first page and tells onCirclesLoaded to replace
     * the rows; otherwise it holds the svruuid of the last row received.
     */
    private String lastLoadedId = null;
    /**
     * The last row's update_uuid from the latest non-empty page, sent with every fetch; clearing
     * lastLoadedId does not reset it.
     */
    private String update_uuid = null;

    /**
     * Only when connected: marks loading, hides the offline view, clears the stored unread markers
     * and the host's badges, then asks the presenter for the page after lastLoadedId. Offline, the
     * offline view and a snackbar appear only while no rows are listed; with rows already shown,
     * nothing happens and isLoading stays false.
     */
    private void loadCircles(int friendsOnly, String friendUuid, String fusList) {
        if (NetworkUtil.isConnected(activity)) {
            newCircles.setVisibility(View.GONE);

            isLoading = Boolean.TRUE;
            if (noConnectionView != null) {
                noConnectionView.setVisibility(View.GONE);
            }

            // Writing -1 and then reading it back gives count -1, so setCirclesBadge receives
            // false and the badge goes off.
            sharedPreferences.edit().putInt("unread_count", -1).apply();
            sharedPreferences.edit().putBoolean("unreadCircleBadge", false).apply();
            if (getActivity() != null) {
                int count = sharedPreferences.getInt("unread_count", -1);
                ((MainActivity) getActivity()).setCirclesBadge(count > 0);
                ((MainActivity) getActivity()).setCircleBadge(count,activity);
            }

            presenter.fetchCircles(lastLoadedId, friendsOnly, friendUuid, fusList,update_uuid);
        } else {
            if (noConnectionView != null && circlesListData.size() == 0) {
                noConnectionView.setVisibility(View.VISIBLE);
                MessageUtils.showNetworkSnackMessage(wrapperView, activity).show();
                hideProgress();
            }
        }
    }

    /**
     * Receives a page from the presenter. A null cursor marks a first page, so the rows are
     * cleared before new ones are added. Each moment is copied into a new CirclesData with null
     * meta fields turned into empty strings and a null download status. A non-empty page moves the
     * cursor to its last row; an empty one resets it to null, so bottom scrolling stops fetching
     * until a refresh.
     */
    @Override
    public void onCirclesLoaded(CirclesResponse circlesResponse) {
        if (lastLoadedId == null) {
            circlesListData.clear();
            loadMoreSize = 0;
            adapter.notifyDataSetChanged();
        }

        // A host that is a WhiteLabelMainActivity but not a MainActivity refreshes all its badges
        // after every page.
        if (!(activity instanceof MainActivity) && activity instanceof WhiteLabelMainActivity) {
            ((WhiteLabelMainActivity) activity).getAllBadgesResult();
        }

        if (circlesResponse.getMoments() != null &&
                circlesResponse.getMoments().size() > 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            for (int i = 0; i < circlesResponse.getMoments().size(); i++) {
                CirclesData data = circlesResponse.getMoments().get(i);
                MetaInfoJson metaInfo = null;
                // A meta object is built only when the moment has one; each missing author, title,
                // image or description becomes "" so the adapter never receives null for them.
                if (data.getMeta_info_json() != null) {

                    String author = "";
                    if (data.getMeta_info_json().getMeta_author() != null) {
                        author = data.getMeta_info_json().getMeta_author();
                    }

                    String title = "";
                    if (data.getMeta_info_json().getMeta_title() != null) {
                        title = data.getMeta_info_json().getMeta_title();
                    }

                    String image = "";
                    if (data.getMeta_info_json().getMeta_image() != null) {
                        image = data.getMeta_info_json().getMeta_image();
                    }

                    String description = "";
                    if (data.getMeta_info_json().getMeta_desc() != null) {
                        description = data.getMeta_info_json().getMeta_desc();
                    }

                    metaInfo = new MetaInfoJson(title, image, author, description);
                }

                String message = data.getMsg();

                CirclesData circlesData = new CirclesData(data.getSender(), data.getCltmsgid(),
                        data.getSvruuid(), message, data.getPlace(), data.getMoment_photos_json(),
                        data.getSent(), data.is_link(), metaInfo, data.getSender_name(), data.getSender_thumbnail_url(),
                        data.getSender_profile_id(), data.getLast_update(), data.getComments(), data.getLikes(),
                        data.getNo_of_likes(), data.getNo_of_comments(), data.getDisable_comments(), data.getAllow_url_short(), null,data.getUpdate_uuid(),data.is_edited());

                circlesListData.add(circlesData);
            }

            loadMoreSize = circlesListData.size();
            loadMoreSize = 0;
            // Both cursor values come from the last moment of this page, which is also the last
            // row appended: after a 20-row page, row 20's svruuid and update_uuid.
            lastLoadedId = circlesResponse.getMoments().get(circlesResponse.getMoments().size() - 1).getSvruuid();
            update_uuid = circlesResponse.getMoments().get(circlesResponse.getMoments().size() - 1).getUpdate_uuid();
        } else {
            // An empty first page clears the rows and shows the empty view; an empty later page
            // keeps the rows already listed.
            if (lastLoadedId == null) {
                circlesListData.clear();
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            loadMoreSize = 0;
            lastLoadedId = null;
            adapter.notifyDataSetChanged();
            hideProgress();
            isLoading = Boolean.FALSE;
        }
        ((CirclesAdapter) adapter).setLoadMoreSize(loadMoreSize);
        adapter.notifyDataSetChanged();
        hideProgress();
        isLoading = Boolean.FALSE;
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner and the loading flag and tells the adapter loadMoreSize is 0. The cursor
     * is kept, so the next scroll to the bottom asks for the same page again.
     */
    @Override
    public void onCirclesFailure(String message) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        isLoading = Boolean.FALSE;
        ((CirclesAdapter) adapter).setLoadMoreSize(loadMoreSize = 0);
    }

    @Override
    public void showProgress() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRequestsStatusSuccess(int message) {
    }

    /**
     * Rebuilds the row at position with every field copied except the like count, which is shifted
     * by likeValue (4 likes and likeValue 1 give 5), and a null download status. The comment and
     * like lists are passed through as the same objects.
     */
    @Override
    public void onCircleLikeSuccessfully(String message, int position, int likeValue) {
        MessageUtils.showSnackMessage(wrapperView, message);
        CirclesData oldData = circlesListData.get(position);
        CirclesData newData = new CirclesData(oldData.getSender(), oldData.getCltmsgid(),
                oldData.getSvruuid(), oldData.getMsg(), oldData.getPlace(), oldData.getMoment_photos_json(),
                oldData.getSent(), oldData.is_link(), oldData.getMeta_info_json(), oldData.getSender_name(), oldData.getSender_thumbnail_url(),
                oldData.getSender_profile_id(), oldData.getLast_update(), oldData.getComments(), oldData.getLikes(),
                oldData.getNo_of_likes() + likeValue, oldData.getNo_of_comments(), oldData.getDisable_comments(),
                oldData.getAllow_url_short(), null,oldData.getUpdate_uuid(),oldData.is_edited());
        circlesListData.set(position, newData);
        adapter.notifyItemRangeChanged(0,position <= circlesListData.size() ? position+1 : position);
    }

    @Override
    public void onCircleLikeFailure(String message) {
        MessageUtils.showToastMessage(activity, message);
    }

    @Override
    public void onCircleRequestSuccess(int message) {
    }

    @Override
    public void onCircleRequestFailure(String message) {
    }

    /**
     * position is the one captured when the sheet opened; the row is removed and the whole list
     * redrawn, so later rows move up by one.
     */
    @Override
    public void onCircleDeletedSuccessfully(int position) {
        circlesListData.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCircleDeleteFailure(String message) {
        MessageUtils.showToastMessage(activity, message);
    }

    /**
     * isLiked is the current state, so the request carries 0 for a liked post and 1 for one not
     * yet liked; the presenter reports back through onCircleLikeSuccessfully or
     * onCircleLikeFailure.
     */
    @Override
    public void onLikeClicked(int position, boolean isLiked) {
        if (NetworkUtil.isConnected(activity)) {
            presenter.likeCircle(circlesListData.get(position).getSvruuid(), isLiked ? 0 : 1, position);
        } else {
            MessageUtils.showToastMessage(activity, getString(R.string.noConnection));
        }
    }
    /**
     * Opens the details screen with the row as JSON, its position and its id under request code
     * 20; onActivityResult reads the answer under that same code.
     */
    @Override
    public void onCommentClicked(int position) {
        String json = gson.toJson(circlesListData.get(position));
        Intent intent = new Intent(activity, CircleDetailsActivity.class);
        intent.putExtra("circlesData", json);
        intent.putExtra("circlePosition", position);
        intent.putExtra("fetchDetails", true);
        intent.putExtra("circleId", circlesListData.get(position).getSvruuid());
        startActivityForResult(intent, 20);
    }

    /**
     * A tap on a post's card opens the post, as its comments do.
     */
    @Override
    public void onCardClicked(int position) {
        onCommentClicked(position);
    }

    @Override
    public void onCommentsSuccessfullyLoaded(List<CirclesComments> circlesComments) {
    }

    @Override
    public void onCommentsFailure(String message) {
    }

    /**
     * The row at oldPosition must have at least one comment, or get(0) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onCommentPostSuccessfully(CirclesComments circlesComment, boolean isRetry, int oldPosition, int newPosition) {
        // Mark the first comment of the item as sent.
        circlesListData.get(oldPosition).getComments().get(0).setStatus(1);
        adapter.notifyItemChanged(oldPosition);
    }

    /**
     * Sets the status on the row's first comment and redraws only that row.
     */
    @Override
    public void onUpdateCommentStatus(String id, int pos, int status) {
        CirclesComments c=circlesListData.get(pos).getComments().get(0);
        if (c!=null) {
            c.setStatus(status);
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onCommentPostFailure(String message) {

    }

    @Override
    public void onCommentDeletedSuccessfully(String commentId, int position, int newPosition) {

    }

    @Override
    public void onCommentDeleteFailure(String message) {

    }

    @Override
    public void displayCommentToUser(CirclesComments comments, int position, int commentCount) {

    }

    /**
     * For code 20 with data, the row's comments are replaced by just the returned comment, or by
     * none when every comment was deleted. The count comes from "commentsCount", defaulting to 0,
     * and a missing "position" falls back to row 0. Code 20 without data matches neither branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null && requestCode == 20) {
            CirclesComments circlesComments = gson.fromJson(data.getStringExtra("comment"), CirclesComments.class);
            if (circlesComments != null || data.hasExtra("commentsCount")) {
                int position = data.getIntExtra("position", 0);
                CirclesData circlesData = circlesListData.get(position);
                circlesData.setNo_of_comments(data.getIntExtra("commentsCount", 0));
                List<CirclesComments> commentsList = new ArrayList<>();
                if (circlesComments != null) {
                    commentsList.add(circlesComments);
                }
                circlesData.setComments(commentsList);
                circlesListData.set(position, circlesData);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    MessageUtils.showToastMessage(activity, "Circle Forwarded");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the row, serialized with Gson, to the share screen together with constant arguments.
     */
    @Override
    public void onForwardClicked(int position) {
        CirclesData oldData = circlesListData.get(position);
        String json = gson.toJson(oldData);
        ShareToAppActivity.start(activity, json, 8, "", 0, false);
    }

    /**
     * The profile screen opens only after the presenter's fetch succeeds, in
     * onProfileDetailsFetchedSuccessfully; a failure shows a toast instead.
     */
    @Override
    public void onProfileClicked(int position) {
        presenter.fetchProfileDetails(circlesListData.get(position).getSender());
    }

    /**
     * Row whose sheet was opened last; the hide-post and report requests read it when they are
     * sent, not when their dialog opened. It is -1 until the first per-post sheet.
     */
    private int selectedPosition = -1;

    /**
     * Opens the shared sheet for one post. It stores the row, installs a new state callback that
     * replaces the previous one, rebinds every action view and shows either the owner's actions or
     * the other-user actions according to isOwnPost. Edit, delete and block capture position,
     * while hide-post and the reports use selectedPosition.
     */
    @Override
    public void onMoreClicked(int position, boolean isOwnPost) {

        safeTouchLayout.setVisibility(View.VISIBLE);
        selectedPosition = position;

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheet.setVisibility(View.VISIBLE);

        // Toggles the create button: a visible one is hidden and any other state shows it; the
        // callback below then sets it by sheet state.
        if (createEFAB != null && createEFAB.getVisibility() == View.VISIBLE) {
            createEFAB.hide();
        } else {
            if (createEFAB != null) {
                createEFAB.show();
            }
        }

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.VISIBLE);
                        }
                        isBottomSheetMenuExpanded = true;
                        if (createEFAB != null) {
                            createEFAB.hide();
                        }
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.GONE);
                        }
                        isBottomSheetMenuExpanded = false;
                        if (createEFAB != null) {
                            createEFAB.show();
                        }
                    }
                    break;
                    // A hidden sheet is sent back to collapsed 300 ms later, and the collapsed
                    // case then shows the create button again.
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        collapseBottomSheetWithDuration();
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.GONE);
                        }
                        isBottomSheetMenuExpanded = false;
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        TextView editCircleView = bottomSheet.findViewById(R.id.edit);
        TextView deleteView = bottomSheet.findViewById(R.id.delete);
        TextView hideCircles = bottomSheet.findViewById(R.id.hideCircles);
        TextView hidePost = bottomSheet.findViewById(R.id.tv_hide_post);
        TextView doShareWith = bottomSheet.findViewById(R.id.doShareWith);
        rv_report_post = bottomSheet.findViewById(R.id.rv_post_content);
        rv_user_post = bottomSheet.findViewById(R.id.rv_user_content);
        LinearLayout ll_report_post = bottomSheet.findViewById(R.id.ll_report_post);
        LinearLayout ll_report_user = bottomSheet.findViewById(R.id.ll_report_user);

        if (circlesListData.get(position).getMoment_photos_json().size() > 0) {
            circlesListData.get(position).getMoment_photos_json().get(0).getMedia_type();
        }

        // Each tap builds a new adapter over the current report_list, so reasons that arrived
        // after the sheet opened still appear.
        ll_report_post.setOnClickListener(view -> {
            ReportPostAdapter userAdapter = new ReportPostAdapter(activity, report_list, CirclesFragment.this);
            rv_report_post.setHasFixedSize(true);
            rv_report_post.setLayoutManager(new LinearLayoutManager(activity));
            rv_report_post.setAdapter(userAdapter);

            if (isPostUserVisible)   {
                isPostUserVisible = false;
                rv_report_post.setVisibility(View.VISIBLE);
                ViewAnimationUtils.expand(rv_report_post);
                ViewAnimationUtils.collapse(rv_user_post);
            } else{
                isPostUserVisible = true;
                ViewAnimationUtils.collapse(rv_report_post);
            }
        });

        ll_report_user.setOnClickListener(view -> {
            UserPostAdapter userAdapter = new UserPostAdapter(activity, user_list, CirclesFragment.this);
            rv_user_post.setHasFixedSize(true);
            rv_user_post.setLayoutManager(new LinearLayoutManager(activity));
            rv_user_post.setAdapter(userAdapter);
            if (isPostUserVisible)   {
                isPostUserVisible = false;
                rv_user_post.setVisibility(View.VISIBLE);
                ViewAnimationUtils.collapse(rv_report_post);
                ViewAnimationUtils.expand(rv_user_post);
            } else{
                isPostUserVisible = true;
                ViewAnimationUtils.collapse(rv_user_post);
            }
        });

        // Copies the media URLs and the photo objects in the same order, so both lists handed to
        // the editor match index by index.
        editCircleView.setOnClickListener(view -> {
            collapseBottomSheetWithDuration();

            ArrayList<String> mediaUrls = new ArrayList<>();
            List<CirclesPhotos> photosList = new ArrayList<>();
            if (circlesListData.get(position).getMoment_photos_json().size() > 0) {
                for (CirclesPhotos photos : circlesListData.get(position).getMoment_photos_json()) {
                    mediaUrls.add(photos.getMedia_url());
                    photosList.add(photos);
                }
            }

            // The comments flag passed to the editor is true when disable_comments is 0.
            CirclePostActivity.start(activity, circlesListData.get(position).getMsg(),
                    circlesListData.get(position).getCltmsgid(),
                    circlesListData.get(position).getSvruuid(),
                    circlesListData.get(position).getSender(),
                    false, circlesListData.get(position).getDisable_comments() == 0, mediaUrls,
                    circlesListData.get(position).getPlace(), (ArrayList<CirclesPhotos>) photosList);
        });

        // Deletion waits for confirmation in confirmDelete; the presenter result lands in
        // onCircleDeletedSuccessfully or onCircleDeleteFailure.
        deleteView.setOnClickListener(view -> confirmDelete(circlesListData.get(position).getSvruuid(), position));

        hideCircles.setText(getString(R.string.block_user));
        hideCircles.setOnClickListener(view -> dialogToBlockUser(position));

        hidePost.setText(getString(R.string.hide_this_post));
        hidePost.setOnClickListener(view -> alertPromptToHideUser());

        // The don't-share entry belongs only to the global menu and is hidden for per-post sheets.
        doShareWith.setVisibility(View.GONE);
        if (isOwnPost) {
            editCircleView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            hideCircles.setVisibility(View.GONE);
            hidePost.setVisibility(View.GONE);
            ll_report_post.setVisibility(View.GONE);
            ll_report_user.setVisibility(View.GONE);
        } else {
            editCircleView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            hideCircles.setVisibility(View.VISIBLE);
            hidePost.setVisibility(View.VISIBLE);
            ll_report_user.setVisibility(View.VISIBLE);
            ll_report_post.setVisibility(View.VISIBLE);
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Both buttons dismiss the dialog and collapse the sheet; only confirming sends the hide
     * request for the post at selectedPosition.
     */
    private void alertPromptToHideUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.user_hide_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_okay = view.findViewById(R.id.tv_okay);
        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
            collapseBottomSheetWithDuration();
        });
        tv_okay.setOnClickListener(view1 -> {
            dialog.dismiss();
            collapseBottomSheetWithDuration();
            callApiForHideUser();
        });
        dialog.show();
    }

    /**
     * Hides the post at selectedPosition. Both ids go through UUID.fromString, so a member or post
     * id that is not in UUID form throws IllegalArgumentException before any request is made. The
     * response is read as a map in which "stat" 0 means success, which starts a first-page reload
     * when no load is running.
     */
    private void callApiForHideUser() {
        String token = sharedPreferences.getString("loginToken", "");
        subscription =
                apiService.hideFriendCircle(token, memberId,
                        UUID.fromString(memberId),
                        UUID.fromString(circlesListData.get(selectedPosition).getSvruuid()), 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object response) {
                                LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) response;
                                int stat = (int) map.get("stat");
                                if (stat == 0)
                                {
                                    loadMoreSize = 0;
                                    lastLoadedId = null;
                                    if (!isLoading) {
                                        loadCircles(friendsOnly, friendUUid,fusList);
                                    }
                                } else {
                                    MessageUtils.showToastMessage(activity, getString(R.string.somethingWentWrong));
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                MessageUtils.showToastMessage(activity, error.getMessage());
                            }
                        });
    }

    /**
     * Confirming asks the presenter to hide every post of the row's sender; success arrives in
     * onCircleHideSuccessfully, which reloads from the first page. Offline, a toast is shown, and
     * the dialog closes either way.
     */
    private void dialogToBlockUser(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.user_block_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_okay = view.findViewById(R.id.tv_okay);
        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
            collapseBottomSheetWithDuration();
        });
        tv_okay.setOnClickListener(view1 -> {
            if (NetworkUtil.isConnected(activity)) {
                presenter.hideOthersCircles(memberId, circlesListData.get(position).getSender(), 1);
            } else {
                MessageUtils.showToastMessage(activity, getString(R.string.noConnection));
            }
            dialog.dismiss();
            collapseBottomSheetWithDuration();
        });
        dialog.show();
    }

    /**
     * Reuses the warning layout with delete texts. Confirming offline only shows a toast; either
     * way the dialog is dismissed.
     */
    private void confirmDelete(String circleId, int position) {

        final Dialog confirmDialog = new Dialog(activity);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        confirmDialog.setContentView(R.layout.logout_warning_confirm_layout);
        confirmDialog.setTitle("");
        DisplayUtils.setCustomDialogSize(confirmDialog);

        TextView title = confirmDialog.findViewById(R.id.dialogTitle);
        title.setText(activity.getString(R.string.delete_circle));

        TextView summary_1 = confirmDialog.findViewById(R.id.summary_1);
        summary_1.setText(activity.getString(R.string.are_you_sure));

        TextView yes = confirmDialog.findViewById(R.id.yes);
        yes.setOnClickListener(view -> {
            if (NetworkUtil.isConnected(activity)) {
                collapseBottomSheetWithDuration();
                presenter.deleteCircles(circleId,position);
            } else {
                MessageUtils.showToastMessage(activity, getString(R.string.noConnection));
            }
            confirmDialog.dismiss();
        });

        TextView no = confirmDialog.findViewById(R.id.no);
        no.setOnClickListener(view -> {
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    /**
     * Opens the same sheet with feed-wide actions only: picking people whose posts are hidden
     * (mode 0) or people the user's posts are not shared with (mode 1). The per-post views are
     * hidden, though listeners set on them by an earlier onMoreClicked stay attached.
     */
    private void onGlobalMoreClicked() {
        safeTouchLayout.setVisibility(View.VISIBLE);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheet.setVisibility(View.VISIBLE);

        if (createEFAB != null && createEFAB.getVisibility() == View.VISIBLE) {
            createEFAB.hide();
        } else {
            if (createEFAB != null) {
                createEFAB.show();
            }
        }

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.VISIBLE);
                        }
                        isBottomSheetMenuExpanded = true;
                        if (createEFAB != null) {
                            createEFAB.hide();
                        }
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.GONE);
                        }
                        isBottomSheetMenuExpanded = false;
                        if (createEFAB != null) {
                            createEFAB.show();
                        }
                    }
                    break;
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        collapseBottomSheetWithDuration();
                        if (safeTouchLayout != null) {
                            safeTouchLayout.setVisibility(View.GONE);
                        }
                        isBottomSheetMenuExpanded = false;
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        TextView editCircleView = bottomSheet.findViewById(R.id.edit);
        TextView deleteView = bottomSheet.findViewById(R.id.delete);
        TextView hideCircles = bottomSheet.findViewById(R.id.hideCircles);
        TextView doShareWith = bottomSheet.findViewById(R.id.doShareWith);
        LinearLayout ll_report_user = bottomSheet.findViewById(R.id.ll_report_user);
        LinearLayout ll_report_post = bottomSheet.findViewById(R.id.ll_report_post);
        TextView hidePost = bottomSheet.findViewById(R.id.tv_hide_post);

        hideCircles.setText(getString(R.string.block_user));
        hideCircles.setOnClickListener(view -> {
            if (NetworkUtil.isConnected(activity)) {
                collapseBottomSheetWithDuration();
                CirclesContactsActivity.Companion.start(activity, getString(R.string.hide_friend_s_circles), 0);
            } else {
                MessageUtils.showToastMessage(activity, getString(R.string.noConnection));
            }
        });

        doShareWith.setText(getString(R.string.don_t_share_with));
        doShareWith.setOnClickListener(view -> {
            if (NetworkUtil.isConnected(activity)) {
                collapseBottomSheetWithDuration();
                CirclesContactsActivity.Companion.start(activity, getString(R.string.don_t_share_with), 1);
            } else {
                MessageUtils.showToastMessage(activity, getString(R.string.noConnection));
            }
        });

        ll_report_user.setVisibility(View.GONE);
        ll_report_post.setVisibility(View.GONE);
        hidePost.setVisibility(View.GONE);
        editCircleView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
        hideCircles.setVisibility(View.VISIBLE);
        doShareWith.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Collapses the sheet 300 ms later. Completable.delay runs its timer on the computation
     * scheduler, and observeOn moves the completion to the main thread before setState is called.
     */
    private void collapseBottomSheetWithDuration() {
        Completable
                .complete()
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnCompleted(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED))
                .subscribe();
    }

    @Override
    public void onImageClicked(ArrayList<String> pictureUrls, int startPosition) {
        PicturesViewerActivity.start(activity, pictureUrls, startPosition);
    }

    /**
     * Called with a touch event from outside this class. While the sheet is expanded, a touch
     * whose raw coordinates fall outside the sheet's global visible rectangle collapses it 500 ms
     * later.
     */
    public void hideBottomSheetFromOutSide(MotionEvent event) {
        if (isBottomSheetMenuExpanded) {
            Rect sheetRect = new Rect();
            if (bottomSheet != null) {
                bottomSheet.getGlobalVisibleRect(sheetRect);
                if (!sheetRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    handler.postDelayed(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED), 500);
                }
            }
        }
    }

    /**
     * Plays only the post's first media item; its URL is passed both as the URL and as the id.
     */
    @Override
    public void onVideoClicked(int position) {
        String videoUrl = circlesListData.get(position).getMoment_photos_json().get(0).getMedia_url();
        String videoId = circlesListData.get(position).
                getMoment_photos_json().get(0).getMedia_url();
        int width = circlesListData.get(position).
                getMoment_photos_json().get(0).getVideo_width();
        int height = circlesListData.get(position).getMoment_photos_json().get(0).getVideo_height();

        ExoPlayerActivity.start(activity, videoUrl, videoId, width, height);
    }

    /**
     * Downloads every media item that has a URL. The extension is taken after the last dot of the
     * URL, so "a/b/clip.mov" gives ".mov"; with no dot, type 1 falls back to ".jpg" and any other
     * type to ".mp4". The title ends with "_" and the row position, which onDownloadComplete
     * parses back.
     */
    @Override
    public void onDownloadContentClicked(int position) {
        if (circlesListData.get(position).getMoment_photos_json() != null) {
            for (CirclesPhotos photos : circlesListData.get(position).getMoment_photos_json()) {
                if (photos.getMedia_url() != null && activity != null) {
                    String extension = "";
                    int i = photos.getMedia_url().lastIndexOf('.');
                    if (i > -1) {
                        extension = photos.getMedia_url().substring(i + 1);
                        extension = "." + extension;
                    }

                    if (photos.getMedia_type() == 1) {
                        if (extension.isEmpty()) {
                            extension = ".jpg";
                        }
                        MediaDownloader.writeToDiskAndNotify(activity, photos.getMedia_url(), "Downloads/", System.currentTimeMillis() + extension, System.currentTimeMillis() + "_" + position);
                    } else {
                        if (extension.isEmpty()) {
                            extension = ".mp4";
                        }
                        MediaDownloader.writeToDiskAndNotify(activity, photos.getMedia_url(), "Downloads/", System.currentTimeMillis() + extension, System.currentTimeMillis() + "_" + position);
                    }
                }
            }
        }
    }

    /**
     * The profile is handed to the recipient screen as Gson JSON.
     */
    @Override
    public void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse profileDetailsResponse) {
        String profileJson = gson.toJson(profileDetailsResponse);
        RecipientDetailsActivity.start(activity, profileJson, "");
    }

    @Override
    public void onProfileDetailsFailure(String message) {
        MessageUtils.showToastMessage(activity, message);
    }

    /**
     * Restarts from the first page after a block succeeds; unlike the other reload paths, it does
     * not check isLoading first.
     */
    @Override
    public void onCircleHideSuccessfully() {
        loadMoreSize = 0;
        lastLoadedId = null;
        loadCircles(friendsOnly, friendUUid, fusList);
    }

    @Override
    public void onCircleHideFailure(String message) {
        MessageUtils.showToastMessage(activity, message);
    }

    /**
     * Opens the URL CirclesHelper extracts from the message in whatever app handles it. A failed
     * start, such as no app for the link, is printed and otherwise ignored.
     */
    @Override
    public void onLinkViewClicked(int adapterPosition) {
        String link = CirclesHelper.INSTANCE.extractURL(circlesListData.get(adapterPosition).getMsg());
        if (link != null && !link.isEmpty()) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(i);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Hands the URL extracted from the message to the video player screen.
     */
    @Override
    public void onYoutubeVideoClicked(int position) {
        String extractedUrl = CirclesHelper.INSTANCE.extractURL(circlesListData.get(position).getMsg());
        YoutubePlayerActivity.Companion.start(activity, extractedUrl);
    }

    @Override
    public void onRetryCommentClicked(int position, CirclesComments oldComment) {
        // Post the failed comment again.
        presenter.postComment(oldComment.getCltmsgid(), circlesListData.get(position).getSvruuid(), oldComment.getMsg(), "", "", position, 0, true);
    }

    /**
     * from selects the list: "REPORT_POST" items are PostOption and "REPORT_USER" items are
     * UserOption. Both lists collapse and the sheet closes first; any other value only does that.
     */
    @Override
    public void onSpamClick(Object s, String from, int position) {
        ViewAnimationUtils.collapse(rv_report_post);
        ViewAnimationUtils.collapse(rv_user_post);
        collapseBottomSheetWithDuration();
        if (from.equals("REPORT_POST")) {
            reportPost(s, position);
        } else if (from.equals("REPORT_USER")) {
            reportUser(s, position);
        }
    }

    /**
     * Sends the picked reason's index plus one as its option number, so the third item (pos 2)
     * goes as 3. "Other", in any letter case, shows the free-text box; for other reasons the box
     * is hidden and its text is still sent.
     */
    private void reportPost(Object s, int pos) {
        int position = pos + 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.report_post_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_okay = view.findViewById(R.id.tv_okay);
        TextView tv_reason = view.findViewById(R.id.tv_reason);
        AppCompatEditText et_report_post = view.findViewById(R.id.et_report_post);
        PostOption option = (PostOption) s;
        if (option.getName().equalsIgnoreCase("Other")) {
            tv_reason.setVisibility(View.VISIBLE);
            et_report_post.setVisibility(View.VISIBLE);
            tv_reason.setText("");
            tv_reason.setText("Please enter any additional details relevant to your report.");
        } else {
            et_report_post.setVisibility(View.GONE);
            tv_reason.setText("");
            tv_reason.setText("Reason : " + option.getName());
            tv_reason.setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        tv_okay.setOnClickListener
                (view1 -> {
                    dialog.dismiss();
                    callAPIForReport(et_report_post.getText().toString().trim(), position);
                });
        dialog.show();
    }

    /**
     * Reports the post at selectedPosition with the option number and the trimmed text. "stat" 0
     * reloads from the first page when idle and shows the server's "msg"; any other value shows a
     * generic error.
     */
    private void callAPIForReport(String text, int option) {
        String token = sharedPreferences.getString("loginToken", "");
        subscription = apiService.callReportPost(token, memberId,
                UUID.fromString(memberId),
                UUID.fromString(circlesListData.get(selectedPosition).getSvruuid()),
                option,text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) response;
                        int stat = (int) map.get("stat");
                        if (stat == 0) {
                            loadMoreSize = 0;
                            lastLoadedId = null;
                            if (!isLoading) {
                                loadCircles(friendsOnly, friendUUid, fusList);
                            }

                            MessageUtils.showToastMessage(activity, map.get("msg").toString());
                        } else {
                            MessageUtils.showToastMessage(activity, getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        MessageUtils.showToastMessage(activity, error.getMessage());
                    }
                });
    }

    /**
     * The one-element arrays let the checkbox listeners write values that the confirm handler
     * reads later, since captured locals must be effectively final. For "Other", both flags start
     * at 0 and the checkbox row keeps its layout visibility; for any other reason that row is
     * shown.
     */
    private void reportUser(Object s, int pos) {
        int position = pos + 1;
        final int[] chk_block = new int[1];
        final int[] chk_share = new int[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getLayoutInflater().inflate(R.layout.report_user_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_okay = view.findViewById(R.id.tv_okay);
        TextView tv_reason = view.findViewById(R.id.tv_reason);

        AppCompatEditText et_report_post = view.findViewById(R.id.et_report_post);
        RelativeLayout rl_selection = view.findViewById(R.id.rl_selection);
        CheckBox chk_block_user = view.findViewById(R.id.chk_block_user);
        CheckBox chk_dont_share = view.findViewById(R.id.chk_dont_share);

        chk_block_user.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chk_block[0] = 1;
                } else {
                    chk_block[0] = 0;
                }
                Log.e("REPORT_USER_CHECK", "chk_block_user: " + chk_block[0] +"\t "+position );
            }
        });

        chk_dont_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chk_share[0] = 1;
                } else {
                    chk_share[0] = 0;
                }
                Log.e("REPORT_USER_CHECK", "chk_dont_user: " + chk_share[0]+"\t "+position );
            }
        });

        UserOption option = (UserOption) s;
        if (option.getName().equalsIgnoreCase("Other")) {
            chk_block[0] = 0;
            chk_share[0] = 0;
            tv_reason.setVisibility(View.VISIBLE);
            et_report_post.setVisibility(View.VISIBLE);
            tv_reason.setText("");
            tv_reason.setText("Please enter any additional details relevant to your report.");
        } else {
            rl_selection.setVisibility(View.VISIBLE);
            et_report_post.setVisibility(View.GONE);
            tv_reason.setText("");
            tv_reason.setText("Reason : " + option.getName());
            tv_reason.setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        tv_okay.setOnClickListener(view1 -> {
            dialog.dismiss();
            callReportApiFirUser(et_report_post.getText().toString().trim(),position, chk_block[0], chk_share[0]);
        });
        dialog.show();
    }

    /**
     * A ticked block (the presenter's request, which also writes the hide flag) and a ticked
     * don't-share (the local flag) run immediately, before the report request is subscribed and
     * whatever the report returns; an unticked box changes nothing.
     */
    private void callReportApiFirUser(String reason, int position, int chk_block_usr, int chk_dont_share) {
        String token = sharedPreferences.getString("loginToken", "");

        // The report targets the sender of the post at selectedPosition, not the post.
        // UUID.fromString throws IllegalArgumentException for a member or sender id not in UUID
        // form, before anything is sent.
        Single<Object> objectSingle = apiService.callReportUser(token, memberId,
                UUID.fromString(memberId),
                UUID.fromString(circlesListData.get(selectedPosition).getSender()),
                position,reason,chk_block_usr,chk_dont_share);
        if (chk_block_usr == 1) {
            presenter.hideOthersCircles(memberId, circlesListData.get(selectedPosition).getSender(), chk_block_usr);
        }

        if (chk_dont_share == 1) {
            contactsDataRepository.updateDontShareCirclesStatus(
                    circlesListData.get(selectedPosition).getSender(), chk_dont_share);
        }

        // "stat" 0 reloads from the first page when idle and shows the server's "msg"; any other
        // value shows a generic error. Request errors show their message in a toast.
        subscription = objectSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) response;
                        int stat = (int) map.get("stat");
                        if (stat == 0) {
                            loadMoreSize = 0;
                            lastLoadedId = null;
                            if (!isLoading) {
                                loadCircles(friendsOnly, friendUUid, fusList);
                            }
                            MessageUtils.showToastMessage(activity, map.get("msg").toString());
                        } else {
                            MessageUtils.showToastMessage(activity, getString(R.string.somethingWentWrong));
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        MessageUtils.showToastMessage(activity, error.getMessage());
                    }
                });
    }
}
