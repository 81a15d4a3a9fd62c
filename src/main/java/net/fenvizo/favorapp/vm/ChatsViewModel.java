/*
 * Passes chat queries straight to MessagesDataRepository: the last message of a group and the
 * unread count for a user and sender pair. Both return plain values rather than LiveData.
 */
package net.fenvizo.favorapp.vm;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.MessageEntity;

public class ChatsViewModel extends ViewModel {
    private final MediatorLiveData<List<MessageEntity>> mObservableMessages;
    private MessagesDataRepository localDataRepository;
    public ChatsViewModel(MessagesDataRepository localDataRepository ) {
        this.localDataRepository = localDataRepository;
        mObservableMessages = new MediatorLiveData();


    }
    public MessageEntity getLastMessage(String groupId){
        return localDataRepository.getLastChatByGroupId(groupId);
    }


    /**
     * The current user id and sender id are forwarded in the same order the repository receives
     * them.
     */
    public int getUnreadMessagesCount(String currentUserId, String senderId){
        return localDataRepository.getUnreadMessages(currentUserId,senderId);
    }


}
