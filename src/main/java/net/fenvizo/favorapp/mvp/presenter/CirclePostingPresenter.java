/*
 * Presenter for posting to a circle; the shown code handles removing one media item.
 * deleteMediaList() sends a DeletePhotoReqBody through ApiService on the io scheduler and reports
 * to the view on the main thread. A stat of 0 counts as success and hands back the list position.
 * Any other stat, a null body or a thrown error becomes a failure message. stop() cancels the
 * pending request.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.DeletePhotoReqBody;
import net.fenvizo.favorapp.mvp.view.CirclePostingContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePostingPresenter extends BasePresenter<CirclePostingContract.CirclePostingView> implements CirclePostingContract.Presenter {

    /**
     * Set by field injection after construction, so these fields are null inside the constructor.
     */
    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Context context;

    private final CirclePostingContract.CirclePostingView view;
    private Subscription subscription;

    @Inject
    public CirclePostingPresenter(CirclePostingContract.CirclePostingView circlePostingView) {
        super(circlePostingView);
        this.view = circlePostingView;
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void deleteMediaList(final int pos, String memberId, String circleId, String mediaId) {
        // memberId comes from the caller here, not from SharedPreferences.
        DeletePhotoReqBody deletePhotoReqBody = new DeletePhotoReqBody(memberId, circleId, mediaId);
        subscription = apiService.deleteCirclePhoto(deletePhotoReqBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse response) {
                // Example: stat 0 calls onMediaDeletedLoadedSuccessfully(pos), stat 1 passes the
                // server's errmsg, and a null body passes the fixed text error null.
                if (response != null) {
                    if (response.getStat()==0) {
                      view.onMediaDeletedLoadedSuccessfully(pos);
                    } else {
                        view.onDeleteMediaFailure(response.getErrmsg());
                    }
                } else {
                    view.onDeleteMediaFailure("error null");
                }

            }

            @Override
            public void onError(Throwable error) {
                view.onDeleteMediaFailure(error.getMessage());
            }
        });
    }
}
