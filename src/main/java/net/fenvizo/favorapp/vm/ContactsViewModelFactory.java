/*
 * Supplies ContactsViewModel instances built around the single repository given to the factory, as
 * that ViewModel has no no-argument constructor.
 */
package net.fenvizo.favorapp.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import net.fenvizo.favorapp.db.ContactsDataRepository;

public class ContactsViewModelFactory implements ViewModelProvider.Factory {

    private final ContactsDataRepository contactsDataRepository ;

    public ContactsViewModelFactory(ContactsDataRepository groupDataRepository) {
        this.contactsDataRepository = groupDataRepository;
    }

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass) {
        // Supertypes such as ViewModel.class also pass this check; any unrelated class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ContactsViewModel.class)) {
            //noinspection unchecked
            return (T) new ContactsViewModel(contactsDataRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
