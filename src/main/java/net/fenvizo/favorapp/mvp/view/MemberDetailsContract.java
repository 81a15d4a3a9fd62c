/*
 * Lets the member card screen save its fields and upload a picture from a content Uri. A
 * successful upload gives back a URL together with a type string.
 */
package net.fenvizo.favorapp.mvp.view;

import android.net.Uri;

/**
 * A company member's card: saving its data and uploading its picture.
 */
public interface MemberDetailsContract {

    interface MemberDetailsView {
        void showProgress();

        void hideProgress();

        void onDataSetSuccessfully();

        void onDataSetFailure(String message);

        void onUploadedSuccessfully(String url, String type);

        void onUploadFailure(String message);
    }

    interface Presenter {
        void setMMsUserData(String userId, String employeeName, String authorization);

        void uploadPicture(Uri uri, String type);
    }
}
