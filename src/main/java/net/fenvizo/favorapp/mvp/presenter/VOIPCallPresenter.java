/*
 * Ends a VOIP call on the server and reports the outcome to the view. callHangUp() packs user,
 * token, room id and call type into a VOIPHangUpReqBody and sends it through ApiService on the io
 * scheduler. The result is delivered on the Android main thread. stop() cancels the stored
 * Subscription. Only the api service is field-injected here; the view comes in through the
 * constructor.
 */
package net.fenvizo.favorapp.mvp.presenter;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.VOIPCallResponse;
import net.fenvizo.favorapp.mvp.model.VOIPHangUpReqBody;
import net.fenvizo.favorapp.mvp.view.VOIPCallContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VOIPCallPresenter
        extends BasePresenter<VOIPCallContract.VOIPCallView>
        implements VOIPCallContract.Presenter {

    @Inject
    ApiService apiService;

    private final VOIPCallContract.VOIPCallView view;
    private Subscription subscription;

    @Inject
    public VOIPCallPresenter(VOIPCallContract.VOIPCallView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void callHangUp(String user, String token, String roomId, int callType) {
        // callType is passed to the request body unchanged; no range check is made here.
        VOIPHangUpReqBody body = new VOIPHangUpReqBody(user, token, roomId, callType);
        // The subscription field is overwritten on each call, so stop() cancels only the latest
        // hang-up request.
        subscription = apiService.voipHangUpCall(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<VOIPCallResponse>() {
                    @Override
                    public void onSuccess(VOIPCallResponse responseData) {
                        // A null response triggers neither callback.
                        if (responseData != null) {
                            if (responseData.getStat() == 0) {
                                // The room id captured from the call's argument is handed back, so
                                // a view that ends several rooms can tell which one finished.
                                view.onHangupSuccess(roomId);
                            } else {
                                // A non-zero stat passes the server's message to the failure
                                // callback.
                                view.onHangupFailure(responseData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors from the Single use the same failure callback; getMessage() may
                        // be null.
                        view.onHangupFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * The null check covers stop() before any hang-up call, and the isUnsubscribed() check avoids
     * cancelling twice.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
