/*
 * Creates a chat group on the server and then records it in the local database. createChatGroup
 * shows progress, turns the optional Bitmap into a file path through FileUtils, parses the
 * selected members from JSON and reads the user id from shared preferences. With an image, the
 * file is compressed first and sent as a multipart "userfile" part with four text parts; without
 * one, the same text parts go to a separate endpoint. A valid response makes updateGroup write one
 * group row and addMembers write one row per parsed member before the view is told; every failure
 * hides progress and reports a message. The one subscription field holds the latest request so
 * that stop() can cancel it.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.GroupEntity;
import net.fenvizo.favorapp.db.entity.GroupMembersEntity;
import net.fenvizo.favorapp.mvp.model.GroupInfo;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;
import net.fenvizo.favorapp.mvp.model.MembersDataSelectionList;
import net.fenvizo.favorapp.mvp.model.NewChatGroupResponse;
import net.fenvizo.favorapp.mvp.view.NewChatGroupContract;
import net.fenvizo.favorapp.utils.FileUtils;
import net.fenvizo.favorapp.utils.ImageCompressionUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewChatGroupPresenter extends BasePresenter<NewChatGroupContract.NewChatGroupView> implements NewChatGroupContract.Presenter {
    /**
     * Kept so the asynchronous callbacks can reach the view directly; the same view is also handed
     * to the base presenter.
     */
    private final NewChatGroupContract.NewChatGroupView view;
    /**
     * Holds only the most recent request, because each createChatGroup call overwrites it, so
     * stop() cancels that one alone.
     */
    private Subscription subscription;
    /**
     * The injected fields are set after the constructor returns, so they are still null inside the
     * constructor and may be used only from createChatGroup onward.
     */
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    Gson gson;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ApiService apiService;

    /**
     * Only the view arrives through the constructor; every other dependency comes in through field
     * injection.
     */
    @Inject
    public NewChatGroupPresenter(final NewChatGroupContract.NewChatGroupView view) {
        super(view);
        this.view = view;
    }

    /**
     * Returns at once, and the outcome reaches the view later on the main thread. A null bitmap,
     * or one that yields no usable path, selects the endpoint that takes no image.
     * membersArrayJson is parsed before any request is made, so a malformed string makes Gson
     * throw here rather than inside a callback.
     */
    @Override
    public void createChatGroup(Context context, Bitmap path,
                                String frndgid, String title, String description, String membersArrayJson) {
        view.showProgress();
        // Remains empty unless the bitmap produces a Uri with a path, and an empty value later
        // means no image is sent.
        String uploadImagePath = "";
        if (path != null) {
            Uri imagePath = FileUtils.getUriFromBitmap(path);
            if (imagePath != null)
                uploadImagePath = imagePath.getPath();
        }

        MembersDataSelectionList members = gson.fromJson(membersArrayJson, MembersDataSelectionList.class);
        // Falls back to an empty string when no "memberId" is stored, and that value is still sent
        // as the user id part.
        String userId = sharedPreferences.getString("memberId", "");

        File userimg = null;
        // The null check is needed because Uri.getPath() can return null.
        if (uploadImagePath != null && !uploadImagePath.isEmpty())
            userimg = new File(uploadImagePath);

        if (userimg != null) {
            // The request is built only inside onDone, after compression finishes. The two numbers
            // are passed through unchanged as the compression bounds.
            ImageCompressionUtils.INSTANCE.compressImageFile(
                    595,
                    800,
                    context,
                    userimg,
                    new ImageCompressionUtils.OnCompressionInterface() {
                        @Override
                        public void onDone(File imgfile) {
                            // A null result ends the flow here, so no request is sent.
                            if (imgfile == null) return;
                            File file = imgfile;
                            RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // The server receives the file under the form field "userfile", using
                            // the compressed file's own name.
                            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("userfile", file.getName(), fbody);
                            // Each plain value is sent as its own text/plain part, in the order
                            // createNewChatGroup expects: user id, frndgid, title, description.
                            RequestBody useridBody = RequestBody.create(MediaType.parse("text/plain"), userId);
                            RequestBody frndBody = RequestBody.create(MediaType.parse("text/plain"), frndgid);
                            RequestBody titleBody = RequestBody.create(MediaType.parse("text/plain"), title);
                            RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), description);

                            Single<NewChatGroupResponse> observable =
                                    apiService.createNewChatGroup(imagePart, useridBody, frndBody,
                                            titleBody, descBody);

                            // The request runs on the IO scheduler, and its result is delivered on
                            // the Android main thread so the callbacks can touch the view.
                            subscription = observable.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<NewChatGroupResponse>() {
                                        @Override
                                        public void onSuccess(NewChatGroupResponse value) {
                                            // A response counts only with a non-empty group id, a
                                            // non-empty client message id and a positive creation
                                            // time. Anything else is reported to the view as a
                                            // failure. getGroupid() and getCltmsgid() must not
                                            // return null, since isEmpty() is called on them.
                                            if (value != null && !value.getGroupid().isEmpty() && !value.getCltmsgid().isEmpty() && value.getCreatedon() > 0) {
                                                // Null image URLs become empty strings, so the
                                                // entity fields written by updateGroup never receive
                                                // null from this path.
                                                GroupInfo info = new GroupInfo(value.getGroupid(), title,
                                                        value.getGroup_img_url() == null ? "" : value.getGroup_img_url(),
                                                        value.getGroup_img_thumbnail_url() == null ? "" : value.getGroup_img_thumbnail_url(),
                                                        "", value.getCltmsgid());
                                                // Marks the row as a group (1) that is not muted
                                                // (0), and uses the server group id both as the
                                                // recipient id and as the server UUID.
                                                updateGroup(info, 1, value.getGroupid(), 0, value.getGroupid(), value.getCreatedon());
                                                // Each parsed member gets its own row with isAdmin
                                                // 0; for example, three selected members give three
                                                // inserts. The user id read above is not inserted
                                                // here.
                                                if (members.getMembers().size() > 0) {
                                                    for (MembersDataSelection membersData : members.getMembers()) {
                                                        addMembers(value.getGroupid(), membersData.getId(), 0);
                                                    }
                                                }
                                                view.onGroupCreatedSuccessfully(info.getGroupid(), title);
                                            } else {
                                                view.hideProgress();
                                                view.onGroupCreateFailure("Group could not be created");
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The message comes straight from the throwable, so it
                                            // can be null for exceptions created without one.
                                            view.hideProgress();
                                            view.onGroupCreateFailure(e.getMessage());
                                        }
                                    });
                        }
                    }
            );

        } else {
            // The same four text parts are sent without a file part, and the response is handled
            // exactly as in the image branch.
            RequestBody useridBody = RequestBody.create(MediaType.parse("text/plain"), userId);
            RequestBody frndBody = RequestBody.create(MediaType.parse("text/plain"), frndgid);
            RequestBody titleBody = RequestBody.create(MediaType.parse("text/plain"), title);
            RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), description);

            Single<NewChatGroupResponse> observable =
                    apiService.createNewChatGroupWithoutImage(useridBody, frndBody,
                            titleBody, descBody);

            subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<NewChatGroupResponse>() {
                        @Override
                        public void onSuccess(NewChatGroupResponse value) {
                            // Uses the same acceptance rule as the image branch: a non-empty group
                            // id, a non-empty client message id and a positive creation time.
                            if (value != null && !value.getGroupid().isEmpty() && !value.getCltmsgid().isEmpty() && value.getCreatedon() > 0) {
                                GroupInfo info = new GroupInfo(value.getGroupid(), title,
                                        value.getGroup_img_url() == null ? "" : value.getGroup_img_url(),
                                        value.getGroup_img_thumbnail_url() == null ? "" : value.getGroup_img_thumbnail_url(),
                                        "", value.getCltmsgid());
                                updateGroup(info, 1, value.getGroupid(), 0, value.getGroupid(), value.getCreatedon());
                                if (members.getMembers().size() > 0) {
                                    for (MembersDataSelection membersData : members.getMembers()) {
                                        addMembers(value.getGroupid(), membersData.getId(), 0);
                                    }
                                }
                                view.onGroupCreatedSuccessfully(info.getGroupid(), title);
                            } else {
                                view.hideProgress();
                                view.onGroupCreateFailure("Group could not be created");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideProgress();
                            view.onGroupCreateFailure(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Builds one membership row and passes it to the repository, which performs one insert per
     * call.
     */
    private void addMembers(String groupId, String memberId, int isAdmin) {
        GroupMembersEntity entity = new GroupMembersEntity();
        entity.groupId = groupId;
        entity.memberId = memberId;
        entity.isAdmin = isAdmin;
        groupMembersDataRepository.insertGroupMembers(entity);
    }

    /**
     * Builds the group row from the server response. The flags start at fixed values: isLeft,
     * isFavourite and isBlocked are 0, isSynced is -1 and showInHome is 1. createdOn fills both
     * createdAt and lastMessageTime, so the two are equal on a new row.
     */
    private void updateGroup(GroupInfo info, int isGroup, String rcptId, int isMuted, String svrUUid, long createdOn) {
        GroupEntity entity = new GroupEntity();
        entity.groupId = info.getGroupid();
        entity.svrUUid = svrUUid;
        entity.rcptId = rcptId;
        entity.title = info.getTitle();
        entity.imageUrl = info.getGroup_img_url();
        entity.thumbUrl = info.getGroup_img_url();
        entity.tnc = "";
        entity.isLeft = 0;
        entity.isFavourite = 0;
        entity.isGroup = isGroup;
        entity.isBlocked = 0;
        entity.isSynced = -1;
        entity.isMuted = isMuted;
        entity.createdAt = createdOn;
        entity.lastMessageTime = createdOn;
        entity.showInHome = 1;
        groupDataRepository.insertGroups(entity);
    }

    /**
     * Runs the base stop first and then cancels the pending request, so its callbacks no longer
     * reach the view afterwards.
     */
    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * subscription is null until the first request is made, and a request that has already
     * finished is skipped.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
