package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.ui.model.ChatGroupDetails;

/**
 * A group's details: its members (fetched from the server and stored), its name and picture, the
 * admins, adding and removing members, and leaving.
 */
public interface GroupDetailsContract {

    interface GroupDetailsView {
        void showProgress();

        void hideProgress();

        void onGroupDetailsLoaded(ChatGroupDetails details);

        void onGroupLeft();

        void onGroupActionFailure(String message);
    }

    interface Presenter {
        /** The stored group at once, then its members from the server. */
        void loadGroupDetails(String groupId);

        void updateGroupTitle(String groupId, String title);

        void updateGroupImage(String groupId, String imagePath);

        void makeAdmin(String groupId, String memberId);

        void removeAdmin(String groupId, String memberId);

        void removeMember(String groupId, String memberId);

        void addMembers(String groupId, List<String> memberIds);

        void leaveGroup(String groupId);
    }
}
