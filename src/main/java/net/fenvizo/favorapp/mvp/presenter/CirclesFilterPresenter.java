/*
 * Loads the member's preferred accounts and creates or edits a circle post through ApiService,
 * doing network and file work on the io scheduler and reporting to the view on the main thread.
 * postCircle builds the request from its arguments, then chains upload, media removals and publish
 * after the create call. Each answer passes through checked, so a non-zero stat stops the chain
 * and reaches onCirclePostFailure. mediaParts and mediaPart read each picture or video fully into
 * memory as a multipart part. Member id and login token come from SharedPreferences, and both
 * calls store their Subscription in the field that stop cancels.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CirclesDataModel;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.DeletePhotoReqBody;
import net.fenvizo.favorapp.mvp.model.GetAccountResponse;
import net.fenvizo.favorapp.mvp.model.UpdateCircleMediaReqBody;
import net.fenvizo.favorapp.mvp.view.CirclePostContract;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Okio;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the circles filter and publish screen: the member's preferred accounts, and
 * publishing a post. A post with pictures or a video is saved as a draft, its media uploaded, then
 * published, so no one sees it half made.
 */
public class CirclesFilterPresenter extends BasePresenter<CirclePostContract.CirclePostView> implements CirclePostContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;

    private final CirclePostContract.CirclePostView view;
    private Subscription subscription;

    @Inject
    public CirclesFilterPresenter(CirclePostContract.CirclePostView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchAccounts() {
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        // Sends the member id in two positions with 0 for the three numeric arguments;
        // readAccounts parses the raw body on the io thread.
        subscription = apiService.getAccountsListV2(memberId, 0, 0, 0, loginToken, memberId)
                .map(this::readAccounts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<GetAccountResponse>() {
                    @Override
                    public void onSuccess(GetAccountResponse response) {
                        // Only stat 0 counts as success, and the preferred accounts are copied
                        // into a new list before they reach the view; a null parse or any other
                        // stat shows the emptyResponse text.
                        if (response != null && response.getStat() == 0) {
                            view.onAccountsFetchedSuccessfully(new ArrayList<>(response.getPreferred_accounts()));
                        } else {
                            view.onAccountsFailure(context.getString(R.string.emptyResponse));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Covers network errors and parse failures, including the IOException that
                        // readAccounts wraps.
                        view.onAccountsFailure(error.getMessage());
                    }
                });
    }

    /**
     * Parses the body text with a fresh Gson; a read failure is rethrown unchecked so that RxJava
     * routes it to onError.
     */
    private GetAccountResponse readAccounts(ResponseBody body) {
        try {
            return new Gson().fromJson(body.string(), GetAccountResponse.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void postCircle(String svruuid, String msg, String place, int friendsOnly, String fus, String metaTitle,
                           String metaImage, String metaAuthor, String metaDesc, boolean commentsEnabled,
                           List<String> imagePaths, String videoUri, List<String> mediaToRemove) {
        String memberId = sharedPreferences.getString("memberId", "");
        // Both null and "" mean a new post; any other svruuid edits that post.
        boolean isNew = svruuid == null || svruuid.isEmpty();
        // imagePaths must not be null; an empty list with a null videoUri means no upload step
        // runs.
        boolean hasMedia = !imagePaths.isEmpty() || videoUri != null;
        // A new post with media stays a draft until its media is in; an edited post stays published.
        CirclesDataModel body = new CirclesDataModel(memberId, isNew && hasMedia ? 1 : 0, isNew ? null : svruuid);
        // A fresh client message id on every call, so two submissions of the same text carry
        // different ids.
        body.setCltmsgid(UUID.randomUUID().toString());
        body.setMsg(msg);
        body.setPlace(place);
        body.setFriends_only(friendsOnly);
        body.setFus(fus);
        body.setMeta_title(metaTitle);
        body.setMeta_image(metaImage);
        body.setMeta_author(metaAuthor);
        body.setMeta_desc(metaDesc);
        // The server field is the inverse of commentsEnabled: true sends 0 and false sends 1.
        body.setDisable_comments(commentsEnabled ? 0 : 1);

        // Steps run in order: create, upload if there is media, one delete per id in
        // mediaToRemove, then publish if the post was sent as a draft. A new post with two
        // pictures goes create, upload, publish; an edit that adds a video and removes one picture
        // goes create, upload, delete; a new text-only post is just create.
        subscription = apiService.createCircle(body).flatMap(created -> {
            // checked runs first, so a rejected create throws inside flatMap and none of the later
            // steps run.
            Single<CommonResponse> chain = Single.just(checked(created));
            String postId = created.getSvruuid();
            if (hasMedia) {
                // mediaParts is called inside the lambda, so files are read on the io thread and
                // only after create has succeeded; a read failure ends the chain as an error.
                chain = chain.flatMap(r -> apiService.uploadCircleMedia(text(memberId), text(postId), mediaParts(imagePaths, videoUri)).map(this::checked));
            }
            for (String mediaId : mediaToRemove) {
                // Each iteration captures its own mediaId, so the deletes run one after another,
                // one per id.
                chain = chain.flatMap(r -> apiService.deleteCirclePhoto(new DeletePhotoReqBody(memberId, postId, mediaId)).map(this::checked));
            }
            if (body.getIs_draft() == 1) {
                chain = chain.flatMap(r -> apiService.publishCircle(new UpdateCircleMediaReqBody(memberId, postId, 0)).map(this::checked));
            }
            // Whatever the later steps return, the view receives the create response, so its msg
            // is the success text.
            return chain.map(r -> created);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        view.onCirclePostedSuccessfully(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable error) {
                        // If the upload fails after create, a new post is left as an unpublished
                        // draft and this callback gets the error text.
                        view.onCirclePostFailure(error.getMessage());
                    }
                });
    }

    /** Passes a stat 0 answer on; any other becomes an error with the server's message. */
    private CommonResponse checked(CommonResponse response) {
        // The message is errmsg if present, else msg, else the emptyResponse string; a null
        // response always gets the emptyResponse string.
        if (response == null || response.getStat() != 0) {
            String message = response == null ? null : response.getErrmsg() != null ? response.getErrmsg() : response.getMsg();
            throw new IllegalStateException(message != null ? message : context.getString(R.string.emptyResponse));
        }
        return response;
    }

    private static RequestBody text(String value) {
        // Wraps memberId and postId as plain-text multipart fields for the upload call.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Pictures come first, in the given order, then at most one video; each default type applies
     * only when no type can be found for that file.
     */
    private List<MultipartBody.Part> mediaParts(List<String> imagePaths, String videoUri) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : imagePaths) {
            parts.add(mediaPart(path, "image/jpeg"));
        }
        if (videoUri != null) {
            parts.add(mediaPart(videoUri, "video/mp4"));
        }
        return parts;
    }

    /** A file path, or a file: or content: URI, as one "userfile" part. */
    private MultipartBody.Part mediaPart(String pathOrUri, String defaultType) {
        Uri uri = Uri.parse(pathOrUri);
        boolean isContent = "content".equals(uri.getScheme());
        File file = new File(uri.getScheme() == null ? pathOrUri : String.valueOf(uri.getPath()));
        // Content URIs get a random UUID name with no extension and take their type from the
        // content resolver; files keep their own name, and the type is guessed from its extension,
        // e.g. "a.png" gives image/png.
        String name = isContent ? UUID.randomUUID().toString() : file.getName();
        String type = isContent ? context.getContentResolver().getType(uri) : URLConnection.guessContentTypeFromName(name);
        byte[] bytes;
        try (InputStream in = isContent ? context.getContentResolver().openInputStream(uri) : new FileInputStream(file)) {
            // The whole file is read into one byte array before the part is built; an IOException
            // is rethrown unchecked and fails the post chain.
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // When no type is known, e.g. a name without a recognised extension, the caller's default
        // (image/jpeg or video/mp4) is used.
        MediaType mediaType = MediaType.parse(type != null ? type : defaultType);
        return MultipartBody.Part.createFormData("userfile", name, RequestBody.create(mediaType, bytes));
    }

    @Override
    public void stop() {
        super.stop();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
