/*
 * Loads the data a discovery filter screen shows: the member's preferred accounts, official
 * accounts by user type and page, event main categories, and the sub-categories of one main
 * category. Each method starts one request from ApiService on the io scheduler and delivers the
 * outcome to the view on the Android main thread. A response whose stat is 0 goes to the view's
 * success callback; for accounts and official accounts any other stat goes to the failure callback
 * with a generic message. The member id and login token are read from SharedPreferences on every
 * call, and stop() cancels the latest request.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.ContactListReqBody;
import net.fenvizo.favorapp.mvp.model.EventsMainCategorisResponse;
import net.fenvizo.favorapp.mvp.model.EventsSubCategorisResponse;
import net.fenvizo.favorapp.mvp.model.GetAccountResponse;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;
import net.fenvizo.favorapp.mvp.model.OfficialAccountsReqBody;
import net.fenvizo.favorapp.mvp.model.OfficialAccountsResponse;
import net.fenvizo.favorapp.mvp.view.DiscoveryFilterContract;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryFilterPresenter extends BasePresenter<DiscoveryFilterContract.DiscoveryFilterView> implements DiscoveryFilterContract.Presenter {

    /**
     * The view given to the constructor, also handed to BasePresenter; every callback below
     * reports to it.
     */
    private final DiscoveryFilterContract.DiscoveryFilterView view;
    /**
     * These three fields are assigned only after the constructor returns, so none of them may be
     * used inside the constructor.
     */
    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;
    /**
     * Each request method overwrites this field, so stop() can cancel only the request started
     * last; earlier requests run until they finish.
     */
    private Subscription subscription;


    @Inject
    public DiscoveryFilterPresenter(DiscoveryFilterContract.DiscoveryFilterView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchAccounts() {
        // Read on every call rather than cached, so a newly stored id or token is used by the next
        // request. The member id is sent twice: as the first argument and as the last, beside the
        // token.
        String member_id = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        ContactListReqBody reqBody = new ContactListReqBody(member_id, 0, 2);
        subscription = apiService.getAccountsListV2(member_id, 1, 0, 1, loginToken, member_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once and can throw IOException; the
                            // catch below only prints it, so in that case the view gets no
                            // callback.
                            String body = responseBody.string();
                            Gson gson = new Gson();
                            // The raw body is parsed with a new Gson into GetAccountResponse; if
                            // parsing yields null, neither view callback runs.
                            GetAccountResponse response = gson.fromJson(body, GetAccountResponse.class);
                            if (response != null) {
                                if (response.getStat() == 0) {
                                    // Only the preferred accounts are passed on, copied into a new
                                    // ArrayList rather than handing over the response's own list.
                                    List<MembersAccountsResponse> preferredAccounts = new ArrayList<>();
                                    preferredAccounts.addAll(response.getPreferred_accounts());
                                    view.onAccountsFetchedSuccessfully(preferredAccounts);
                                } else {
                                    // Any stat other than 0 is reported with the generic
                                    // emptyResponse string, not a message from the server.
                                    view.onAccountsFailure(context.getString(R.string.emptyResponse));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion errors pass the throwable's message, which can be
                        // null.
                        view.onAccountsFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void fetchOfficialAccounts(String userType, int page) {
        // The caller supplies the page number, so paging state lives with the caller, not in this
        // presenter.
        OfficialAccountsReqBody reqBody = new OfficialAccountsReqBody(userType, page);
        subscription = apiService.getOfficialAccounts(reqBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<OfficialAccountsResponse>() {
                    @Override
                    public void onSuccess(OfficialAccountsResponse officialAccountsResponse) {
                        // A null response produces no callback; stat 0 sends the data list, any
                        // other stat sends the emptyResponse string.
                        if (officialAccountsResponse != null) {
                            if (officialAccountsResponse.getStat() == 0) {
                                view.onOfficialAccountsFetchedSuccessfully(officialAccountsResponse.getData());
                            } else {
                                view.onOfficialAccountsFailure(context.getString(R.string.emptyResponse));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onOfficialAccountsFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void getEventsAccounts() {
        // Sent without the member id or login token.
        subscription = apiService.getEventsMainCategories().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<EventsMainCategorisResponse>() {
                    @Override
                    public void onSuccess(EventsMainCategorisResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // Only stat 0 reaches the view; another stat, a null response or
                                // an error produces no callback, so the view may never hear back.
                                view.onEventCategoriesFetched(response.getMain_categories());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getSubCategories(String mainCategoryId) {
        // mainCategoryId is passed as given; replies arrive in the order requests finish, so
        // overlapping calls for different categories can reach the view in either order.
        subscription = apiService.getEventsSubCategories(mainCategoryId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<EventsSubCategorisResponse>() {
                    @Override
                    public void onSuccess(EventsSubCategorisResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                view.onEventSubCategoriesFetched(response.getSub_categories());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void stop() {
        // The superclass stop runs first, then any pending request is cancelled so its callback no
        // longer reaches the view.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // The field is null until the first request starts; the isUnsubscribed check skips a
        // subscription that is already finished or cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
