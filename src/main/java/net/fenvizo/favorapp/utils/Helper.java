/*
 * Static helpers with no shared state besides the colour constant. Each method works only from its
 * arguments, the context services it asks for and the app's resources. The name helpers walk fixed
 * fallback orders over a ContactsEntity. The password pair stores a random salt beside its PBKDF2
 * hash, so passwordMatches can rebuild the digest. The highlighting helpers lower-case text and
 * filters alike before searching. Several methods return an empty string, an empty list or false
 * for null or blank input instead of throwing.
 */
package net.fenvizo.favorapp.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.entity.ContactsEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * App-wide helpers: contact names, keyboard, search highlighting and chat-list previews.
 */
public class Helper {

    public static final int TEXT_HIGHLIGHT_COLOR_BLUE = 0xFF1E6FB8;

    /**
     * Blank counts as missing: null, empty and whitespace-only strings all fail.
     */
    private static boolean hasText(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** The name a contact is shown under: alias, then phone-book name, then member name, then phone. */
    public static String getUserName(ContactsEntity contact) {
        if (hasText(contact.aliasName)) return contact.aliasName;
        if (hasText(contact.displayName)) return contact.displayName;
        if (hasText(contact.name)) return contact.name;
        // When no name has text, the phone number is used, and a null phone gives an empty name.
        return contact.phoneNumber != null ? contact.phoneNumber : "";
    }

    /** The name on a recipient's profile: alias, then the member's own name, then phone-book name. */
    public static String getRecipientName(ContactsEntity contact) {
        if (hasText(contact.aliasName)) return contact.aliasName;
        if (hasText(contact.name)) return contact.name;
        // Unlike getUserName, this prefers the member's own name to the phone-book name and never
        // falls back to the phone number.
        return contact.displayName != null ? contact.displayName : "";
    }

    public static boolean isValidString(String s) {
        return hasText(s);
    }

    /** The form a password is kept in on the device: "<salt>:<PBKDF2 of the password>", in Base64. */
    public static String passwordDigest(String password) {
        // A new 16-byte random salt on each call, so the same password gives a different digest
        // every time.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return passwordDigest(password, salt);
    }

    /** Whether password is the one that passwordDigest turned into digest. */
    public static boolean passwordMatches(String password, String digest) {
        // The salt is read back from the part before the colon. A digest without a colon, or one
        // that starts with a colon, never matches.
        int colon = digest.indexOf(':');
        // Rebuilding the digest with the stored salt gives the same string only for the same
        // password. MessageDigest.isEqual compares the two byte arrays in full.
        return colon > 0 && MessageDigest.isEqual(digest.getBytes(StandardCharsets.UTF_8),
                passwordDigest(password, Base64.decode(digest.substring(0, colon), Base64.NO_WRAP)).getBytes(StandardCharsets.UTF_8));
    }

    private static String passwordDigest(String password, byte[] salt) {
        try {
            // Uses 10000 iterations and a 256-bit key. passwordMatches can only match digests made
            // with these same settings.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or key failure becomes an unchecked exception, so callers need
            // no try block.
            throw new IllegalStateException(e);
        }
    }

    /** The device's region code (ISO 3166, upper case): SIM, then network, then locale. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = null;
        if (tm != null) {
            iso = tm.getSimCountryIso();
            // An empty SIM value falls back to the network's country.
            if (!hasText(iso)) iso = tm.getNetworkCountryIso();
        }
        if (!hasText(iso)) iso = Locale.getDefault().getCountry();
        // US is used only when the SIM, the network and the default locale all give no country.
        if (!hasText(iso)) iso = "US";
        // Upper-cases with English rules, so the result does not depend on the device locale;
        // under Turkish rules, for example, "i" would not become "I".
        return iso.toUpperCase(Locale.ENGLISH);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view's window token is used instead.
        hideKeyboard(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        // Focus is requested first, so the keyboard attaches to this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The text with every case-insensitive occurrence of the query coloured in the app's highlight colour. */
    public static Spannable getFilterSpannable(Context context, String text, String query, boolean isHtml) {
        // Wraps the single query in an array and takes the highlight colour from resources.
        return getFilterSpannable(text, new String[]{query}, ContextCompat.getColor(context, R.color.colorHighlight), isHtml);
    }

    /** The text with every case-insensitive occurrence of each filter coloured; HTML text is stripped first. */
    public static Spannable getFilterSpannable(String text, String[] filters, int color, boolean isHtml) {
        // With isHtml, highlights are placed on the rendered text, so span indexes refer to the
        // stripped string, not the markup.
        String plain = text == null ? "" : isHtml ? Html.fromHtml(text).toString() : text;
        Spannable spannable = new SpannableString(plain);
        // Lower-cases in the default locale, the same as each filter below, so matching ignores
        // case.
        String lower = plain.toLowerCase(Locale.getDefault());
        for (String filter : filters) {
            // Null or empty filters are skipped.
            if (filter == null || filter.isEmpty()) continue;
            String f = filter.toLowerCase(Locale.getDefault());
            // The search resumes after each match, so matches never overlap. For example, "aa" in
            // "aaaa" is coloured twice, at 0 and at 2.
            for (int i = lower.indexOf(f); i >= 0; i = lower.indexOf(f, i + f.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), i, i + f.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * The one-line chat-list preview of a message: its text (HTML stripped), or a label for media
     * types. In a group, a message from someone else is prefixed with the sender's name.
     */
    public static String processLastMessage(Context context, String memberId, Integer type, String msg,
                                            String senderId, boolean isGroup, String name) {
        // A null type is handled like type 1, and a null message like empty text.
        int t = type == null ? 1 : type;
        String text = msg == null ? "" : msg;
        String preview;
        switch (t) {
            case 1: case 9: case 11: case 14: case 15:
                // Text-like types are shown as sent, unless the body contains a doctype; then it
                // is rendered from HTML to plain text.
                preview = text.toLowerCase().contains("<!doctype") ? Html.fromHtml(text).toString().trim() : text;
                break;
            // Type 18 is always rendered from HTML.
            case 18: preview = Html.fromHtml(text).toString().trim(); break;
            case 2: preview = context.getString(R.string.message_picture); break;
            case 19: preview = context.getString(R.string.message_gif); break;
            case 3: preview = context.getString(R.string.message_video); break;
            case 4: preview = context.getString(R.string.message_audio); break;
            case 5: preview = context.getString(R.string.message_location); break;
            case 6: preview = context.getString(R.string.message_contact); break;
            case 7: preview = context.getString(R.string.message_file); break;
            case 8: preview = context.getString(R.string.message_circle); break;
            case 12: preview = context.getString(R.string.message_account); break;
            case 17: preview = context.getString(R.string.message_html); break;
            // Unknown types give an empty preview, which can still receive the group prefix below.
            default: preview = "";
        }
        // Own messages, and messages without a sender id or sender name, get no prefix. For
        // example, a picture from another group member shows as the name, ": " and the picture
        // label.
        if (isGroup && hasText(name) && senderId != null && !senderId.isEmpty() && !senderId.equals(memberId)) {
            preview = name + ": " + preview;
        }
        return preview;
    }

    /** Whether the phone book holds a contact with this number. */
    public static boolean contactExists(Context context, String number) {
        if (!hasText(number)) return false;
        // The number is URI-encoded, so characters such as + or # stay inside the lookup path
        // segment.
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(lookup,
                new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            // Any row counts as a match. A null cursor counts as no contact.
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Every web URL in the text, in order. */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) return urls;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) urls.add(matcher.group());
        return urls;
    }

    public static boolean isImage(String path) {
        if (path == null) return false;
        String p = path.toLowerCase(Locale.ENGLISH);
        // Only the lower-cased ending is checked, so "photo.JPG" counts and a path without an
        // extension does not.
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif")
                || p.endsWith(".bmp") || p.endsWith(".webp") || p.endsWith(".heic");
    }

    /** This build's product flavour. */
    public static String appFlavor() {
        return "favorapp";
    }

    public static String readRawResource(int resId, Context context) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB blocks until the end of the stream, then decodes the whole buffer at
            // once, so multi-byte UTF-8 characters split across blocks stay intact.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A read failure gives an empty string, the same as an empty resource.
            return "";
        }
    }

    /** An http(s) URL with a host. */
    public static boolean validateUrl(String url) {
        return url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && hasText(Uri.parse(url).getHost());
    }
}
