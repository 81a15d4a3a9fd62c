// Stand-in for rilixtech's CountryCodePicker, a working picker: a spinner over libphonenumber's
// regions, sorted by name and starting at the device's country, giving the chosen calling code
// and country name.
package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's view, which opens its own country dialog, this is a Spinner: the library's
 * layout attributes are not read, and the starting country is the device's.
 */
public class CountryCodePicker extends Spinner {
    private final List<Country> countries = new ArrayList<>();

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String region : util.getSupportedRegions()) {
            countries.add(new Country(region, new Locale("", region).getDisplayCountry(), util.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, (a, b) -> a.name.compareToIgnoreCase(b.name));
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        String home = Locale.getDefault().getCountry();
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).region.equals(home)) {
                setSelection(i);
            }
        }
    }

    /** The calling code without "+", e.g. "44". */
    public String getSelectedCountryCode() {
        return String.valueOf(((Country) getSelectedItem()).code);
    }

    public String getSelectedCountryName() {
        return ((Country) getSelectedItem()).name;
    }

    private static final class Country {
        final String region;
        final String name;
        final int code;

        Country(String region, String name, int code) {
            this.region = region;
            this.name = name;
            this.code = code;
        }

        @Override
        public String toString() {
            return name + " (+" + code + ")";
        }
    }
}
