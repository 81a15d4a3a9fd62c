/*
 * Connects the profile screen's view to ApiService. Each public method builds a request and runs
 * the call on RxJava's io scheduler. It then delivers the result on the Android main thread and
 * turns the response's stat field into a success or failure callback on the view, with 0 always
 * meaning success. The two photo uploads first compress the picked file through
 * ImageCompressionUtils and send it as a multipart form. Every call stores its Subscription in one
 * shared field, and stop() cancels that field.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.BCImageResponse;
import net.fenvizo.favorapp.mvp.model.ChangeEmailReqBody;
import net.fenvizo.favorapp.mvp.model.ChangePasswordReqBody;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.ProfileImageResponse;
import net.fenvizo.favorapp.mvp.model.SetProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.SetProfileIdReqBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;
import net.fenvizo.favorapp.mvp.view.ProfileContract;
import net.fenvizo.favorapp.utils.ImageCompressionUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfilePresenter extends BasePresenter<ProfileContract.ProfileView> implements ProfileContract.Presenter {

    /**
     * Set by field injection after the constructor returns, so no method may run before injection
     * has finished.
     */
    @Inject
    ApiService apiService;

    /**
     * Only read for the "loginToken" entry in fetchProfileDetails.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Used only to hand to ImageCompressionUtils during the two upload methods.
     */
    @Inject
    Context context;

    /**
     * The same view given to the base class, kept here so the anonymous subscribers can call its
     * callbacks directly.
     */
    final ProfileContract.ProfileView view;

    /**
     * Holds only the most recent request, since each method overwrites it, so stop() can cancel
     * only the last call started.
     */
    private Subscription subscription;

    /**
     * Only the view comes through the constructor; ApiService, SharedPreferences and Context are
     * written into the fields afterwards by ProfilePresenter_MembersInjector.
     */
    @Inject
    public ProfilePresenter(ProfileContract.ProfileView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchProfileDetails(final String profileId) {
        // The body pairs the profile id with an empty second value, and the stored login token
        // travels as a separate argument.
        final ProfileDetailsReqBody body = new ProfileDetailsReqBody(profileId, "");
        final String loginToken = sharedPreferences.getString("loginToken", "");
        // The profile id is sent twice, inside the body and as its own argument.
        subscription = apiService.getProfileDetails(body, loginToken, profileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<ProfileDetailsResponse>() {
                @Override
                public void onSuccess(ProfileDetailsResponse response) {
                    // Only a non-null response with stat 0 reaches the view; a null response or
                    // any other stat produces no callback at all.
                    if (response != null && response.getStat() == 0) {
                        view.onProfileDetailsFetchedSuccessfully(response);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Transport and conversion failures arrive here, and getMessage() may be null,
                    // which is passed on as is.
                    view.onProfileDetailsFailure(error.getMessage());
                }
            });
    }

    @Override
    public void updateProfileDetails(SetProfileDetailsReqBody setProfileDetailsReqBody) {
        // The caller's body is sent unchanged, with no login token added, unlike
        // fetchProfileDetails.
        subscription = apiService.setProfileDetails(setProfileDetailsReqBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                @Override
                public void onSuccess(CommonStatusResponse response) {
                    // As in fetchProfileDetails, a null response or non-zero stat ends silently.
                    if (response != null && response.getStat() == 0) {
                        view.onProfileDetailsUpdatedSuccessfully();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    view.onProfileDetailsUpdateFailure(error.getMessage());
                }
            });
    }

    @Override
    public void validatePassword(String password) {

        // A null, empty or whitespace-only password, such as "  ", which trims to "", is rejected
        // locally and no request is made.
        if (password == null || password.trim().isEmpty()) {
            view.onPasswordEmpty();
            return;
        }

        // The try only catches exceptions thrown while building or subscribing; failures of the
        // call itself go to onError.
        try {
            ValidatePasswordBody req = new ValidatePasswordBody(password, "FAVORAPP");
            subscription = apiService.validatePassword(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ValidatePasswordResponse>() {
                    @Override
                    public void onSuccess(ValidatePasswordResponse response) {
                        if (response != null) {
                            // Stat 0 reports plain success, and stat -1 hands the whole response
                            // to onPasswordValidationDone; any other stat, or a null response,
                            // gets no callback.
                            if (response.getStat() == 0) {
                                view.onPasswordValidationSuccess();
                            } else if (response.getStat() == -1) {
                                view.onPasswordValidationDone(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onPasswordValidateError(error.getMessage());
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateProfileId(SetProfileIdReqBody body) {
        subscription = apiService.setProfileId(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    // Here a non-zero stat is reported with the server's msg text, while a null
                    // response still ends silently.
                    if (response != null) {
                        if (response.getStat() == 0) {
                            view.onProfileIdUpdatedSuccessfully();
                        } else {
                            view.onProfileIdUpdateFailure(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    view.onProfileIdUpdateFailure(error.getMessage());
                }
            });
    }

    @Override
    public void updateEmail(ChangeEmailReqBody body) {
        // Same stat handling as updateProfileId: 0 is success, any other value forwards the
        // server's msg.
        subscription = apiService.changeEmail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    if (response != null) {
                        if (response.getStat() == 0) {
                            view.onEmailUpdatedSuccessfully();
                        } else {
                            view.onEmailUpdateFailure(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    view.onEmailUpdateFailure(error.getMessage());
                }
            });
    }

    @Override
    public void uploadMedia(String userId, Uri mediaUri) {

        // Compression finishes through a callback, and the upload and the subscription assignment
        // happen only inside it, so a stop() before compression completes has no subscription for
        // this upload to cancel.
        ImageCompressionUtils.INSTANCE.compressImageFile(500, 500, context, new File(mediaUri.getPath()), uploadedImage -> {

            // The compressed file goes in form field "userfile" under its own file name, and the
            // user id follows as a separate plain-text part.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), uploadedImage);
            MultipartBody.Part body = MultipartBody.Part.createFormData("userfile", uploadedImage.getName(), requestFile);
            RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), userId);

            subscription = apiService.uploadProfilePicture(body, userIdBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ProfileImageResponse>() {
                    @Override
                    public void onSuccess(ProfileImageResponse response) {
                        // A null response reports "error null", and a non-zero stat its code.
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // Only the returned image URL is passed to the view.
                                view.onMediaUploadedSuccessfully(response.getProfile_img_url());
                            } else {
                                view.onMediaUploadFailure("error " + response.getStat());
                            }
                        } else {
                            view.onMediaUploadFailure("error null");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onMediaUploadFailure(error.getMessage());
                    }
                });
        });

    }

    @Override
    public void uploadBCMedia(String userId, Uri mediaUri) {

        // Same flow as uploadMedia, but with smaller compression arguments and the uploadBCPicture
        // endpoint.
        ImageCompressionUtils.INSTANCE.compressImageFile(150, 150, context, new File(mediaUri.getPath()), uploadedImage -> {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), uploadedImage);
            MultipartBody.Part body = MultipartBody.Part.createFormData("userfile", uploadedImage.getName(), requestFile);
            RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), userId);

            subscription = apiService.uploadBCPicture(body, userIdBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<BCImageResponse>() {
                    @Override
                    public void onSuccess(BCImageResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // Stat 0 alone is not enough: a missing icon URL is also reported
                                // as a failure, so the view never receives a null URL.
                                if (response.getBc_icon_url() != null)
                                    view.onBCImageUploadedSuccessfully(response.getBc_icon_url());
                                else
                                    view.onBCImageUploadFailure("Error occurred");
                            } else {
                                view.onBCImageUploadFailure("Error occurred");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onMediaUploadFailure(error.getMessage());
                    }
                });
        });

    }

    @Override
    public void deleteProfilePicture(final String profileId) {
        // Uses the same body type as fetchProfileDetails, but with "0" as the second value, and
        // sends no login token.
        final ProfileDetailsReqBody body = new ProfileDetailsReqBody(profileId, "0");

        subscription = apiService.deleteProfilePicture(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                @Override
                public void onSuccess(CommonStatusResponse response) {
                    // Only a non-null response with stat 0 is reported; other outcomes without an
                    // error end silently.
                    if (response != null && response.getStat() == 0) {
                        view.onProfilePicDeletedSuccessfully();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    view.onProfilePicDeleteFailure(error.getMessage());
                }
            });
    }

    @Override
    public void updatePassword(ChangePasswordReqBody changePasswordReqBody) {
        subscription = apiService.changePassword(changePasswordReqBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<CommonStatusMessageResponse>() {
                @Override
                public void onSuccess(CommonStatusMessageResponse commonStatusMessageResponse) {
                    if (commonStatusMessageResponse != null) {
                        // A non-zero stat forwards the server's msg to the view; a null response
                        // gets no callback.
                        if (commonStatusMessageResponse.getStat() == 0) {
                            view.onPasswordUpdatedSuccessfully();
                        } else {
                            view.onPasswordUpdateFailure(commonStatusMessageResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    view.onPasswordUpdateFailure(error.getMessage());
                }
            });

    }


    @Override
    public void stop() {
        // The base class stop runs first, then the pending request is cancelled.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // The null check covers a stop() before any request was made, and the isUnsubscribed check
        // skips one already cancelled or finished.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
