/*
 * Builds a one-element InputFilter array that rejects inserted text containing any character of
 * type surrogate, non-spacing mark or other symbol.
 */
package net.fenvizo.favorapp.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojisFilter {


    public static InputFilter[] getFilter() {
        InputFilter[] filter = new InputFilter[1];
        filter[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int index = start; index < end; index++) {

                    int type = Character.getType(source.charAt(index));

                    // Returning "" discards the whole inserted range, not just the matching
                    // character; returning null keeps the input unchanged.
                    if (type == Character.SURROGATE ||
                            type == Character.NON_SPACING_MARK ||
                            type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };

        return filter;
    }

}
