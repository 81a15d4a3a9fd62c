/*
 * Dagger builds the bookings screen's graph from BookingModule and ApplicationComponent.
 */
package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.di.module.BookingModule;
import net.fenvizo.favorapp.di.scope.PerActivity;
import net.fenvizo.favorapp.ui.activity.BookingActivity;

/**
 * The bookings screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = BookingModule.class)
public interface BookingComponent {
    /**
     * Call before the activity reads any injected field.
     */
    void inject(BookingActivity bookingActivity);
}
