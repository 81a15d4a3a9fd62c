/*
 * Loads the members of a company list, optionally filtered by a query, and reports the result to
 * the view. A new fetch first cancels the one still running, so only the latest query's result
 * reaches the view. stop() cancels whatever request is still pending.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CompanyListMemberResponse;
import net.fenvizo.favorapp.mvp.view.CompanyListContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyListPresenter extends BasePresenter<CompanyListContract.CompanyListView> implements CompanyListContract.Presenter {
    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Context context;

    /**
     * The view given to the constructor, also passed to BasePresenter. Every callback of the
     * request goes to it.
     */
    private final CompanyListContract.CompanyListView view;
    /**
     * Holds the single request in flight. fetchCompanyList replaces it only after cancelling the
     * previous one.
     */
    private Subscription subscription;

    @Inject
    public CompanyListPresenter(CompanyListContract.CompanyListView view) {
        super(view);
        this.view = view;
    }

    /**
     * Runs the base stop logic, then cancels the pending fetch so no callback reaches the view
     * afterwards.
     */
    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    public void fetchCompanyList(String companyId, String query) {
        // Cancelling first means fast typing only delivers the latest query's members. Without it,
        // an older, slower reply could arrive last and overwrite newer results.
        unSubscribe();
        // The fixed value 200 is passed as the third argument on every call, whatever the query.
        subscription = apiService.getCompanyListMembers(companyId, query, 200).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CompanyListMemberResponse>() {
                               @Override
                               public void onSuccess(CompanyListMemberResponse companyListMemberResponse) {
                                   // A null reply and a non-zero stat both produce the same fixed
                                   // failure text. Network errors instead pass their exception
                                   // message on to the view.
                                   if (companyListMemberResponse != null 
                                           && companyListMemberResponse.getStat() == 0) {
                                          view.onCompanyListLoadedSuccessfully(companyListMemberResponse.getData());
                                   } else {
                                       view.onCompanyListLoadedFailure("Unable to load company list");
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCompanyListLoadedFailure(error.getMessage());
                               }
                           }
                );
    }
}
