/*
 * Sends member details and uploaded photos to the server for a member-details view and reports
 * each outcome back to that view. Both requests run on an IO thread and deliver results on the
 * Android main thread, and a response counts as success only when its stat is 0. The subscription
 * of the latest request is kept in one field, and stop() cancels it so no callback reaches the
 * view afterwards. The API service and context are written in after construction, so neither
 * request method may run before injection finishes.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonImageUploadResponse;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.MMSUserDataReqBody;
import net.fenvizo.favorapp.mvp.view.MemberDetailsContract;
import net.fenvizo.favorapp.utils.ImageCompressionUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberDetailsPresenter extends BasePresenter<MemberDetailsContract.MemberDetailsView> implements MemberDetailsContract.Presenter {

    /**
     * The anonymous subscribers below report every result through this reference.
     */
    final MemberDetailsContract.MemberDetailsView view;

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Context context;

    /**
     * Holds only the most recent request. Starting a second request before the first finishes
     * replaces it, after which stop() can cancel only the newer one.
     */
    private Subscription subscription;

    @Inject
    public MemberDetailsPresenter(MemberDetailsContract.MemberDetailsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void setMMsUserData(String user_id, String employee_name, String authorization) {

        // Packs the three arguments into one request body in the order user_id, employee_name,
        // authorization.
        MMSUserDataReqBody mmsUserDataReqBody = new MMSUserDataReqBody(user_id, employee_name, authorization);

        subscription = apiService.setMMsMember(mmsUserDataReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse value) {
                        // A null body produces no callback, so the view gets neither success nor
                        // failure in that case.
                        if (value != null) {
                            // A stat of 0 means success. Any other value passes the server's
                            // errmsg on to the view.
                            if (value.getStat() == 0) {
                                view.onDataSetSuccessfully();
                            } else {
                                view.onDataSetFailure(value.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network or conversion failures arrive here. The view receives the
                        // throwable's message, which Throwable.getMessage() allows to be null.
                        view.onDataSetFailure(error.getMessage());
                    }
                });

    }

    @Override
    public void uploadPicture(Uri uri, String type) {

        // Compresses the file with the values 595 and 800 before uploading. The upload starts only
        // inside the callback, once compression has produced a file. The Uri's path is read as a
        // plain file path.
        ImageCompressionUtils.INSTANCE.compressImageFile(595, 800, context, new File(uri.getPath()), file -> {

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("userfile", file.getName(), requestBody);

            subscription = apiService.MMsUploadPicture(part).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<CommonImageUploadResponse>() {
                        @Override
                        public void onSuccess(CommonImageUploadResponse value) {
                            if (value != null) {
                                // On stat 0, the returned image URL goes to the view together with
                                // the caller's type, so the view can match the result to the
                                // request that started it.
                                if (value.getStat() == 0) {
                                    view.onUploadedSuccessfully(value.getImg_url(), type);
                                } else {
                                    // Unlike setMMsUserData, a non-zero stat is reported as "error
                                    // " plus the number rather than the server's message. For
                                    // example, stat 2 gives "error 2".
                                    view.onUploadFailure("error " + value.getStat());
                                }
                            } else {
                                // Unlike the member-data request, a null body is still reported,
                                // as "error null".
                                view.onUploadFailure("error null");
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            view.onUploadFailure(error.getMessage());
                        }
                    });

        });
    }

    @Override
    public void stop() {
        // Runs the base class's stop first, then cancels the pending request.
        super.stop();
        unSubscribe();
    }

    /**
     * Cancels only if a request was started and is still live. Before any request, or once it has
     * completed, this does nothing.
     */
    private void unSubscribe() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
