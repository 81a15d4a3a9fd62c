/*
 * Group creation is one presenter call that takes the picture as a bitmap, a title, a description
 * and the chosen members as a single JSON array string. Success returns the new group's id and
 * name.
 */
package net.fenvizo.favorapp.mvp.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Creating a chat group: its name, picture and the chosen members.
 */
public interface NewChatGroupContract {

    interface NewChatGroupView {
        void showProgress();

        void hideProgress();

        void onGroupCreatedSuccessfully(String groupId, String groupName);

        void onGroupCreateFailure(String message);
    }

    interface Presenter {
        void createChatGroup(Context context, Bitmap path, String frndgid, String title, String description,
                             String membersArrayJson);
    }
}
