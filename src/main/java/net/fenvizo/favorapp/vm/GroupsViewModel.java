/*
 * Wraps GroupDataRepository with two mediators: one wired once in the constructor to the
 * groups-only query, and one re-pointed at a new page on each getGroups call and also filled
 * directly by refreshGroups. The remaining methods forward to the repository, some returning plain
 * values and some LiveData that bypass both mediators. getGroups, refreshGroups and the
 * constructor call setValue, so they must run on the main thread.
 */
package net.fenvizo.favorapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupDetails;
import net.fenvizo.favorapp.db.entity.GroupEntity;

public class GroupsViewModel extends ViewModel {
    /**
     * Shared by getGroups and refreshGroups, so whichever writes last decides what observers see.
     */
    private MediatorLiveData<List<GroupEntity>> mObservableGroups;
    private MediatorLiveData<List<GroupEntity>> mObservableGroupsOnly;
    /**
     * Remembers the current page source so the next getGroups can detach it; otherwise an earlier
     * page would keep writing into the mediator.
     */
    private LiveData<List<GroupEntity>> mGroupsSource;
    private final GroupDataRepository localGroupDataRepository;



    public GroupsViewModel(GroupDataRepository localGroupDataRepository ) {
        this.localGroupDataRepository = localGroupDataRepository;
        mObservableGroups = new MediatorLiveData();
        mObservableGroupsOnly = new MediatorLiveData();
        // set by default null, until we get data from the database
        mObservableGroupsOnly.setValue(null);
        // Subscribed once here; getGroupsOnly only hands back this mediator.
        LiveData<List<GroupEntity>> groups = localGroupDataRepository.getGroupsOnly();
        // observe the changes of the entities from the database and forward them
        mObservableGroupsOnly.addSource(groups, mObservableGroupsOnly::setValue);
    }


    /**
     * Every call resets the shared mediator to null and replaces its paged source. Must run
     * on the main thread because of setValue.
     */
    public LiveData<List<GroupEntity>> getGroups(int offset, int limit) {

        // set by default null, until we get data from the database
        mObservableGroups.setValue(null);
        // The repository takes limit before offset, so getGroups(20, 10) requests 10 rows starting
        // at offset 20.
        LiveData<List<GroupEntity>> groups = localGroupDataRepository.getGroups(limit, offset);
        // Null only on the first call, when no page has been attached yet.
        if (mGroupsSource != null) {
            mObservableGroups.removeSource(mGroupsSource);
        }
        mGroupsSource = groups;
        // observe the changes of the entities from the database and forward them
        mObservableGroups.addSource(groups, mObservableGroups::setValue);
        return mObservableGroups;
    }

    /**
     * Returns a list directly, bypassing both mediators; arguments are swapped the same way as in
     * getGroups.
     */
    public List<GroupEntity> getGroups2(int offset, int limit) {

        return localGroupDataRepository.getRefreshGroups(limit, offset);
    }

    /**
     * Returns the repository's own LiveData, so it is unaffected by the source switching in
     * getGroups.
     */
    public LiveData<List<GroupEntity>> getAllGroups(int offset, int limit){
        return localGroupDataRepository.getGroups(limit, offset);
    }

    public LiveData<List<GroupEntity>> getGroupsOnly() {

        return mObservableGroupsOnly;
    }


    public void updateGroupMuteStatus(String groupId, int status){
        localGroupDataRepository.updateGroupMuteStatus(groupId,status);
    }
    public void updateGroupStarStatus(String groupId, int status){
        localGroupDataRepository.updateGroupStarStatus(groupId,status);
    }


    public void updateGroupStarStatusBySvrUUID(String svrgroupUUID, int status){
        localGroupDataRepository.updateGroupStarStatusBySvrUUID(svrgroupUUID,status);
    }

    public void updateGroupSyncStatus(String groupId, int status){
        localGroupDataRepository.updateGroupSyncStatus(groupId,status);
    }


    public int getGroupSyncStatus(String groupId){

        return    localGroupDataRepository.getGroupSyncStatus(groupId);
    }


    public GroupEntity getGroupById(String groupId) {
        return localGroupDataRepository.getGroupById(groupId);
    }


    public GroupDetails getGroupDetails(String groupId) {
        return localGroupDataRepository.getGroupDetails(groupId);
    }


    public void updateGroupShowInHomeStatus(String groupId, int status){
        localGroupDataRepository.updateGroupShowInHomeStatus(groupId,status);
    }

    public void refreshGroups(int offset, int limit) {
        // The null is delivered at once and the posted list later on the main thread; the page
        // source from getGroups stays attached, so its next emission can replace the refreshed
        // list.
        mObservableGroups.setValue(null);

        List<GroupEntity> localGroups = localGroupDataRepository.getRefreshGroups(limit, offset);
        mObservableGroups.postValue(localGroups);


    }



}
