/*
 * Drives the contact-request and circle-request screen. It fetches both request lists, approves or
 * rejects one request, and sends a new contact request, all through ApiService. Each call runs the
 * network request on an IO thread and delivers the result to RequestsView on the Android main
 * thread. A response with stat 0 is treated as success, and sendContactRequest also accepts stat
 * 1. Other stats report the emptyResponse string resource, and a transport error reports the
 * exception message. The Subscription of the latest request is kept in one field so stop can
 * cancel it.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.AddContactReqBody;
import net.fenvizo.favorapp.mvp.model.ApproveReqBody;
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.RequestsResponse;
import net.fenvizo.favorapp.mvp.view.RequestsContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestsPresenter extends BasePresenter<RequestsContract.RequestsView> implements RequestsContract.Presenter {
    /**
     * Used only to resolve the emptyResponse string for failure callbacks. It is set after
     * construction, so it is null until field injection has run.
     */
    @Inject
    Context context;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    ApiService apiService;

    /**
     * Each public request method overwrites this field with its own Subscription, so stop
     * unsubscribes only the request started most recently.
     */
    private Subscription subscription;
    /**
     * Same view instance handed to the BasePresenter constructor, kept here so the anonymous
     * subscribers can call it directly.
     */
    private final RequestsContract.RequestsView view;

    @Inject
    public RequestsPresenter(RequestsContract.RequestsView view){
        super(view);
        this.view = view;
    }

    /**
     * Shows progress before the call. A non-zero stat or an error reports failure and then hides
     * progress. On stat 0 the member list from getMbrs goes to
     * onContactRequestsFetchedSuccessfully, and this method makes no hideProgress call on that
     * path.
     */
    @Override
    public void fetchContactRequest(String authCode) {
        view.showProgress();
        subscription = apiService.getContactRequests(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RequestsResponse>() {
                    @Override
                    public void onSuccess(RequestsResponse response) {
                        // A null response reaches no view callback at all.
                        if(response != null){
                            // Only stat 0 counts as success. Any other value, for example 1, sends
                            // the generic emptyResponse text rather than anything from the
                            // response.
                            if(response.getStat() == 0) {
                                view.onContactRequestsFetchedSuccessfully(response.getMbrs());
                            }else {
                                view.onContactRequestFailure(context.getString(R.string.emptyResponse));
                                view.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network and parse failures pass the throwable's message to the same
                        // failure callback; Throwable.getMessage can return null.
                        view.onContactRequestFailure(error.getMessage());
                        view.hideProgress();
                    }
                });
    }

    /**
     * Follows the same flow as fetchContactRequest for circle requests, but calls no showProgress
     * itself. Its failure paths still call hideProgress.
     */
    @Override
    public void fetchCirclesRequest(String authCode) {
        subscription = apiService.getCircleRequests(authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RequestsResponse>() {
                    @Override
                    public void onSuccess(RequestsResponse response) {
                        if(response != null){
                            if(response.getStat() == 0) {
                                view.onCirclesRequestsFetchedSuccessfully(response.getMbrs());
                            }else {
                                view.onCirclesRequestFailure(context.getString(R.string.emptyResponse));
                                view.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onCirclesRequestFailure(error.getMessage());
                        view.hideProgress();
                    }
                });
    }

    /**
     * Approves one contact request. Position is final so the anonymous subscriber can capture it,
     * and it is echoed back unchanged: a call with position 3 ends in onApproveContactSuccess(3)
     * on stat 0. No progress calls are made.
     */
    @Override
    public void approveContactRequest(ApproveReqBody bodyLogin, final int position) {
        subscription = apiService.approveContactRequest(bodyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse response) {
                        if(response != null){
                            if(response.getStat() == 0) {
                                view.onApproveContactSuccess(position);
                            }else {
                                view.onApproveContactFailure(context.getString(R.string.emptyResponse));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onApproveContactFailure(error.getMessage());
                    }
                });
    }

    /**
     * Same flow as approveContactRequest against the reject endpoint, reporting through the reject
     * callbacks with the same position.
     */
    @Override
    public void rejectContactRequest(ApproveReqBody bodyLogin, final int position) {
        subscription = apiService.rejectContactRequest(bodyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse response) {
                        if(response != null){
                            if(response.getStat() == 0) {
                                view.onRejectContactSuccess(position);
                            }else {
                                view.onRejectContactFailure(context.getString(R.string.emptyResponse));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onRejectContactFailure(error.getMessage());
                    }
                });
    }

    /**
     * Circle counterpart of approveContactRequest; position is echoed back to
     * onApproveCirclesSuccess on stat 0.
     */
    @Override
    public void approveCirclesRequest(ApproveReqBody bodyLogin, final int position) {
        subscription = apiService.approveCirclesRequest(bodyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse response) {
                        if(response != null){
                            if(response.getStat() == 0) {
                                view.onApproveCirclesSuccess(position);
                            }else {
                                view.onApproveCirclesFailure(context.getString(R.string.emptyResponse));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onApproveCirclesFailure(error.getMessage());
                    }
                });
    }

    /**
     * Circle counterpart of rejectContactRequest; position is echoed back to
     * onRejectCirclesSuccess on stat 0.
     */
    @Override
    public void rejectCirclesRequest(ApproveReqBody bodyLogin, final int position) {
        subscription = apiService.rejectCirclesRequest(bodyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse response) {
                        if(response != null){
                            if(response.getStat() == 0) {
                                view.onRejectCirclesSuccess(position);
                            }else {
                                view.onRejectCirclesFailure(context.getString(R.string.emptyResponse));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onRejectCirclesFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void sendContactRequest(AddContactReqBody bodyLogin) {
        subscription = apiService.sendContactRequest(bodyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusMessageResponse>() {
                    @Override
                    public void onSuccess(CommonStatusMessageResponse response) {
                        if(response != null){
                            // Both stat 0 and stat 1 reach onAddContactSuccess with the response's
                            // msg and the stat itself, so the view can tell them apart. For
                            // example, stat 1 arrives as (msg, 1). Any other stat gets the generic
                            // emptyResponse text instead.
                            if(response.getStat() == 0 || response.getStat() == 1) {
                                view.onAddContactSuccess(response.getMsg(), response.getStat());
                            }else {
                                view.onAddContactFailure(context.getString(R.string.emptyResponse));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onAddContactFailure(error.getMessage());
                    }
                });
    }

    /**
     * Runs the base stop first, then cancels the held subscription so the latest request's
     * callbacks no longer reach the view.
     */
    @Override
    public void stop(){
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // Skips a null subscription, meaning no request has been made yet, and one that is already
        // unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
