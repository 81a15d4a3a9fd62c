package net.fenvizo.favorapp.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.model.ContactsModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Reads the device phone book into ContactsModels and mirrors it into the local phone-book table. */
public class PhoneBookUtil {

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    /**
     * Every phone-book contact with its numbers in E.164 (numbers without a country code take the
     * default locale's region; unparseable ones are kept without spaces and brackets).
     */
    public List<ContactsModel> getContactList(ContactsDataRepository repository, ContentResolver resolver) {
        Map<String, ContactsModel> byContact = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(2);
                if (number == null || number.trim().isEmpty()) continue;
                ContactsModel model = byContact.get(cursor.getString(0));
                if (model == null) {
                    model = new ContactsModel();
                    model.name = cursor.getString(1);
                    model.phoneNumber = new ArrayList<>();
                    byContact.put(cursor.getString(0), model);
                }
                String formatted = formatNumber(number, Locale.getDefault().getCountry());
                if (!model.phoneNumber.contains(formatted)) model.phoneNumber.add(formatted);
            }
        }
        List<ContactsModel> contacts = new ArrayList<>(byContact.values());
        repository.deleteContactFromFromPhoneBook();
        for (ContactsModel contact : contacts) repository.insertPhoneContact(contact);
        return contacts;
    }

    /** The number in E.164 for the given default region, or the number with only digits and '+' kept when it can't be parsed. */
    String formatNumber(String number, String defaultRegion) {
        try {
            return phoneUtil.format(phoneUtil.parse(number, defaultRegion), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return number.replaceAll("[^0-9+#*]", "");
        }
    }
}
