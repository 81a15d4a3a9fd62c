package net.fenvizo.favorapp.mvp.model;

import java.util.List;

/**
 * A phone-book contact: its display name and every number it holds.
 */
public class ContactsModel {
    public String name;
    public List<String> phoneNumber;

    public List<String> getPhoneNumber() {
        return phoneNumber;
    }
}
