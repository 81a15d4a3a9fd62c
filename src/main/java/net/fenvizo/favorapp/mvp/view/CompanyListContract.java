/*
 * Pairs the company list screen with its presenter: fetchCompanyList takes a company id and a
 * query string, and the answer is either the matching members or a failure message.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.CompanyListMemberData;

/**
 * A company's members, found by a query.
 */
public interface CompanyListContract {

    interface CompanyListView {
        void onCompanyListLoadedSuccessfully(List<CompanyListMemberData> members);

        void onCompanyListLoadedFailure(String message);
    }

    interface Presenter {
        void fetchCompanyList(String companyId, String query);

        void stop();
    }
}
