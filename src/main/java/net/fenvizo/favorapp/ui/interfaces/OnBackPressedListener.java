package net.fenvizo.favorapp.ui.interfaces;

/**
 * A fragment that handles the back key itself.
 */
public interface OnBackPressedListener {
    void onBackPressed();
}
