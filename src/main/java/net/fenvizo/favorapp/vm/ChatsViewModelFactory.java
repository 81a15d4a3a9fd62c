/*
 * Supplies ChatsViewModel instances built around the single repository given to the factory, since
 * ChatsViewModel has no no-argument constructor.
 */
package net.fenvizo.favorapp.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import net.fenvizo.favorapp.db.MessagesDataRepository;

public class ChatsViewModelFactory implements ViewModelProvider.Factory {

    private final MessagesDataRepository messagesDataRepository ;

    public ChatsViewModelFactory(MessagesDataRepository groupDataRepository) {
        this.messagesDataRepository = groupDataRepository;
    }

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so ViewModel.class yields a ChatsViewModel
        // too; any other class throws.
        if (modelClass.isAssignableFrom(ChatsViewModel.class)) {
            //noinspection unchecked
            return (T) new ChatsViewModel(messagesDataRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
