/*
 * Handles the contact screen's server actions: unlinking a contact, looking up a profile by its
 * ID, and deleting a chat. Each action builds a request body and runs the ApiService call on an IO
 * thread. The result is delivered on the Android main thread, where it updates local repositories
 * or calls back the view. The login token and member ID are read from SharedPreferences under the
 * keys loginToken and memberId, with an empty default. The single subscription field holds only
 * the call started last, and stop cancels it after the base presenter's own stop.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.DeleteContactReqBody;
import net.fenvizo.favorapp.mvp.model.DeleteLastMessageReqBody;
import net.fenvizo.favorapp.mvp.model.MembersData;
import net.fenvizo.favorapp.mvp.model.SearchByFavorIDReqBody;
import net.fenvizo.favorapp.mvp.model.SearchFavorContactData;
import net.fenvizo.favorapp.mvp.view.IndividualContactsContract;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndividualContactsPresenter extends BasePresenter<IndividualContactsContract.RequestsView> implements IndividualContactsContract.Presenter {

    /**
     * This is the same view passed to the base class; every callback below goes through this
     * reference.
     */
    private final IndividualContactsContract.RequestsView view;

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    MessagesDataRepository messagesDataRepository;

    @Inject
    ContactsDataRepository contactsDataRepository;

    @Inject
    Context context;

    @Inject
    GroupDataRepository groupDataRepository;

    @Inject
    public IndividualContactsPresenter(IndividualContactsContract.RequestsView view) {
        super(view);
        this.view = view;
    }

    /**
     * Reassigned by each request method, so it always refers to the request started most recently.
     */
    private Subscription subscription;

    @Override
    public void deleteContactRequest(String memberId, String profileID, final MembersData membersData) {
        DeleteContactReqBody deleteContactReqBody = new DeleteContactReqBody(memberId, profileID);
        subscription = apiService.deleteContactRequest(deleteContactReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusMessageResponse>() {
                    @Override
                    public void onSuccess(CommonStatusMessageResponse value) {
                        // Stat 0 is the only success case; for a null body or any other stat
                        // nothing is written locally and the view is not called.
                        if(value != null && value.getStat() == 0){
                            // update unlink account
                            contactsDataRepository.updateToUnlinkedAccount(membersData.getId(),1);
                            // update chat access status
                           contactsDataRepository.updateChatAccess(membersData.getProfile_id(), 0);
                            // The view is told only after both local updates, so the repository
                            // already shows the contact as unlinked with chat access 0.
                            view.onDeletedSuccessfully(membersData);
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network and conversion failures arrive here, and getMessage on the
                        // Throwable may return null.
                        view.onDeleteFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void searchByFavorID(String profileID) {
        SearchByFavorIDReqBody searchByFavorIDReqBody = new SearchByFavorIDReqBody(profileID);
        // Credentials are read again on every search, so a new login is picked up at the next
        // call; missing keys send the empty default to the server.
        String loginToken = sharedPreferences.getString("loginToken", "");
        String memberID = sharedPreferences.getString("memberId", "");
        subscription = apiService.searchProfileByProfileID(searchByFavorIDReqBody, loginToken, memberID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<okhttp3.ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        if (value != null) {
                            String getBodyAsString = null;
                            try {
                                // string() reads the whole body in one go and can throw
                                // IOException, which is why parsing sits inside the try; an OkHttp
                                // ResponseBody can be read only once.
                                getBodyAsString = value.string();
                                // Because the call yields the raw body, both success and failure
                                // payloads reach onSuccess and are told apart by stat after
                                // parsing.
                                SearchFavorContactData searchFavorContactData = new Gson().fromJson(getBodyAsString, SearchFavorContactData.class);
                                // For example, a body with stat 0 goes to
                                // onProfileSuccessfullyFetched, while stat 1 passes its msg to
                                // onProfileSearchFailure.
                                if (searchFavorContactData.getStat() == 0) {
                                    view.onProfileSuccessfullyFetched(searchFavorContactData);
                                } else {
                                    view.onProfileSearchFailure(searchFavorContactData.getMsg());
                                }
                            } catch (IOException e) {
                                // A read failure is only logged, and the view gets no callback in
                                // this case.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onProfileSearchFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void deleteChat(String profileID) {
        String memberId = sharedPreferences.getString("memberId", "");
        // Media URLs are read before the local messages are cleared below, and the list is final
        // so the callback can still walk it after the deletion.
        final List<String> media = messagesDataRepository.getGroupMedia(profileID);
        // clear group chats from db
        messagesDataRepository.clearGroupMessages(profileID);
        // delete group from db
        groupDataRepository.deleteGroup(profileID);
        // The local messages and group row are already gone before this request is sent, so a
        // server failure does not bring them back.
        DeleteLastMessageReqBody deleteLastMessageReqBody = new DeleteLastMessageReqBody(memberId, profileID);
        subscription = apiService.deleteLastChatMessage(deleteLastMessageReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<CommonStatusResponse>() {
            @Override
            public void onSuccess(CommonStatusResponse value) {
                if (value != null) {
                    if (value.getStat() == 0) {
                        // Media files are removed only after the server confirms with stat 0; an
                        // empty list skips the loop.
                        if (media.size() > 0) {
                            for (String mediaUrl : media) {
                                ChatsPresenter.deleteMedia(mediaUrl);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                view.onChatDeleteFailure(error.getMessage());
            }
        });
        // This runs right after the request is started, not when the server answers, so the view
        // can receive both this and onChatDeleteFailure.
        view.onChatDeletedSuccessfully();
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * Covers the case where no request was ever made (null) and avoids unsubscribing twice.
     */
    private void unSubscribe(){
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
