/*
 * Dagger builds one graph from AccountsModule plus what ApplicationComponent exposes, and either
 * activity can be injected from it.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.di.module.AccountsModule;
import net.fenvizo.favorapp.ui.activity.AccountsListActivity;
import net.fenvizo.favorapp.ui.activity.EHandbookActivity;

/**
 * The accounts list and the e-handbook, both on AccountsPresenter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {AccountsModule.class})
public interface AccountsComponent {
    // Each built component holds its own PerActivity-scoped objects, so separate components give
    // the two activities separate instances.
    void inject(EHandbookActivity eHandbookActivity);

    void inject(AccountsListActivity accountsListActivity);
}
