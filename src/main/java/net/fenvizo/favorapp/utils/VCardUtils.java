/*
 * Builds vCard 3.0 text from contact fields and writes it as "<name>.vcf" into a FavorApp
 * documents folder on external storage. makeVCardFile resolves that folder and refuses names that
 * would land outside it. It then writes the text from makeVCard, which adds each optional property
 * only when its values are non-empty. Text values pass through escape and URI values through
 * singleLine. When the folder cannot be created, getExternalStoragePublicDirectory falls back to
 * the public Downloads directory, so the file can end up there.
 */
package net.fenvizo.favorapp.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Creates contact vcard
 */

public class VCardUtils {

    private static final String NEW_LINE = "\r\n";

    /**
     * Returns the written file, or null when the name leads outside the directory or opening or
     * writing fails; callers must handle null.
     */
    public static File makeVCardFile(String name,
                                     String logo,
                                     String phoneNumber,
                                     String phoneType,
                                     String organization,

                                     String phoneNumber2,
                                     String phoneType2,

                                     String addressAsLabel,
                                     String adressType,

                                     String title,

                                     String email,
                                     String website) {


        new File(getExternalStoragePublicDirectory("Media/FavorApp Documents/"), "").mkdirs();

        String fileName = name + ".vcf";
        File directory = getExternalStoragePublicDirectory("Media/FavorApp Documents/");
        File file = new File(directory, fileName);
        try {
            // Canonical paths resolve ".." and symbolic links, so a name like "../x" ends outside
            // the directory and is refused. The added separator stops a sibling such as "FavorApp
            // Documents2" from passing the prefix test.
            String directoryPath = directory.getCanonicalPath();
            if (!directoryPath.endsWith(File.separator)) {
                directoryPath = directoryPath + File.separator;
            }
            if (!file.getCanonicalPath().startsWith(directoryPath)) {
                return null;
            }
            // Closing in finally releases the file even if the write throws; that error then
            // reaches the IOException handler and null is returned.
            FileOutputStream os = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                os.write(makeVCard(name, logo, phoneNumber, phoneType, organization, phoneNumber2, phoneType2, addressAsLabel, adressType, title, email, website).getBytes());
            } finally {
                os.close();
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String makeVCard(String name,
                                    String logo,
                                    String phoneNumber,
                                    String phoneType,
                                    String organization,

                                    String phoneNumber2,
                                    String phoneType2,

                                    String addressAsLabel,
                                    String adressType,

                                    String title,

                                    String email,
                                    String website) {

        StringBuilder s = new StringBuilder();

        // Every property line ends in CRLF, as vCard line breaks require.
        s.append("BEGIN:VCARD").append(NEW_LINE).append("VERSION:3.0").append(NEW_LINE);

        // Adding Name
        s.append("FN:").append(escape(name)).append(NEW_LINE);

        // Adding Mobile Number
        if (phoneNumber != null && !phoneNumber.isEmpty() && phoneType != null && !phoneType.isEmpty()) {
            // The type is appended unescaped while the number is escaped; type "CELL" with number
            // "555" gives "TEL;TYPE=CELL:555".
            s.append("TEL;TYPE=").append(phoneType).append(":").append(escape(phoneNumber)).append(NEW_LINE);
        }

        // Adding Organisation Logo
        if (logo != null && !logo.isEmpty()) {
            // The logo is a URI, so only line breaks are removed; commas and semicolons a URI may
            // hold are kept.
            s.append("PHOTO;VALUE=URI;TYPE=PNG:")
                    .append(singleLine(logo))
                    .append(NEW_LINE);
        }

        // Adding Organisation
        if (organization != null && !organization.isEmpty()) {
            s.append("ORG:").append(escape(organization)).append(NEW_LINE);
        }

        // Adding Organization Title
        if (title != null && !title.isEmpty()) {
            s.append("TITLE:").append(escape(title)).append(NEW_LINE);
        }


        // Adding Phone Number
        if (phoneNumber2 != null && !phoneNumber2.isEmpty() && phoneType2 != null && !phoneType2.isEmpty()) {
            s.append("TEL;TYPE=").append(phoneType2).append(":").append(escape(phoneNumber2)).append(NEW_LINE);
        }

        // Adding Address
        if (addressAsLabel != null && !addressAsLabel.isEmpty() && adressType != null && !adressType.isEmpty()) {
            // The two empty components ":;;" place the whole label in the third ADR field, e.g.
            // "ADR;TYPE=WORK:;;Main St 1".
            s.append("ADR;TYPE=").append(adressType).append(":;;").append(escape(addressAsLabel)).append(NEW_LINE);
        }

        // Add Email Address
        if (email != null && !email.isEmpty()) {
            s.append("EMAIL:").append(escape(email)).append(NEW_LINE);
        }

        // Add Website
        if (website != null && !website.isEmpty()) {
            s.append("URL:").append(singleLine(website)).append(NEW_LINE);
        }

        s.append("END:VCARD").append(NEW_LINE);
        return s.toString();
    }

    private static String escape(String value) {
        // Null passes through unchanged; callers check for null and empty before calling.
        if (value == null) {
            return null;
        }
        // Backslash goes first, so the backslashes added for ";", "," and line breaks are not
        // doubled again. A CRLF pair becomes a single "\n". Example: "a,b;c" becomes "a\,b\;c".
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
                .replace("\r\n", "\\n").replace("\n", "\\n").replace("\r", "\\n");
    }

    private static String singleLine(String value) {
        // Removing CR and LF keeps a value from starting a new property line; unlike escape, this
        // expects a non-null value.
        return value.replaceAll("[\\r\\n]", "");
    }

    public static File getExternalStoragePublicDirectory(String path) {
        // The path is built from the external storage root, e.g. "<root>/Media/FavorApp
        // Documents/".
        String targetDirectory = Environment.getExternalStorageDirectory().getPath() + "/" + path;
        File file = new File(targetDirectory);
        if (file.exists()) {
            return file;
        } else {
            if (file.mkdirs()) {
                return file;
            } else {
                // Reached only when the folder neither exists nor can be created, so callers then
                // write into Downloads instead of the requested subfolder.
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
        }
    }
}
