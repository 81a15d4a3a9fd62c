package net.fenvizo.favorapp.block_user;

/**
 * Receives the option picked in a report list: the option object, the list type ("REPORT_POST" or
 * "REPORT_USER") and its position.
 */
public interface OnSpamSelection {
    void onSpamClick(Object spamObject, String type, int position);
}
