/*
 * Supplies the filter screen with its options: the presenter's requests go out, and the view gets
 * each list through its own callback. Both kinds of account list have a failure callback, while
 * the category and subcategory callbacks have none. Official accounts are requested by user type
 * and page number. Subcategories are requested by one main category id and arrive as a map from
 * string keys to lists.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.List;
import java.util.Map;

import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.model.MainCategories;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;
import net.fenvizo.favorapp.mvp.model.SubCategories;

/**
 * The feed filter's choices: accounts, official accounts and event categories.
 */
public interface DiscoveryFilterContract {

    interface DiscoveryFilterView {
        void onAccountsFetchedSuccessfully(List<MembersAccountsResponse> accounts);

        void onAccountsFailure(String message);

        void onOfficialAccountsFetchedSuccessfully(List<AccountData> accounts);

        void onOfficialAccountsFailure(String message);

        void onEventCategoriesFetched(List<MainCategories> categories);

        void onEventSubCategoriesFetched(Map<String, List<SubCategories>> subCategories);
    }

    interface Presenter {
        void fetchAccounts();

        void fetchOfficialAccounts(String userType, int page);

        void getEventsAccounts();

        void getSubCategories(String mainCategoryId);

        void stop();
    }
}
