/*
 * Supplies GroupsViewModel instances wired to the one GroupDataRepository passed to the factory,
 * because that ViewModel needs it in its constructor.
 */
package net.fenvizo.favorapp.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import net.fenvizo.favorapp.db.GroupDataRepository;

public class GroupViewModelFactory implements ViewModelProvider.Factory {

    private final GroupDataRepository groupDataRepository ;

    public GroupViewModelFactory(GroupDataRepository groupDataRepository) {
        this.groupDataRepository = groupDataRepository;
    }

    @Override
    public <T extends ViewModel> T create( Class<T> modelClass) {
        // Supertypes of GroupsViewModel pass too; any other requested class throws.
        if (modelClass.isAssignableFrom(GroupsViewModel.class)) {
            //noinspection unchecked
            return (T) new GroupsViewModel(groupDataRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
