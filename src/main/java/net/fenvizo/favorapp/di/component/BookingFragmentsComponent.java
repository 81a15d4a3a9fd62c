/*
 * Declares the per-activity graph that fills the injectable fields of the booking history and
 * upcoming fragments, drawing on RoomModule and the bindings ApplicationComponent exposes.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.fragment.BookingHistoryFragment;
import net.fenvizo.favorapp.ui.fragment.BookingUpcomingFragment;

/**
 * The bookings screen's past and upcoming pages.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RoomModule.class)
public interface BookingFragmentsComponent {
    void inject(BookingHistoryFragment bookingHistoryFragment);

    void inject(BookingUpcomingFragment bookingUpcomingFragment);
}
