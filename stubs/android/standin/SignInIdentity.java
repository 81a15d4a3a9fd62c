// Stand-ins' shared helper (no library of its own): the identity that the Facebook, Google and
// Microsoft sign-in stand-ins answer with, read from signin-identity.properties on the class path
// (stubs/android/signin-identity.properties).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class SignInIdentity {
    private SignInIdentity() {
    }

    /** The value of "provider.key", or null when the file doesn't set it. */
    public static String get(String provider, String key) {
        Properties properties = new Properties();
        try (InputStream in = SignInIdentity.class.getClassLoader().getResourceAsStream("signin-identity.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            return null;
        }
        String value = properties.getProperty(provider + "." + key);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A picture address of the identity: one not starting with http is relative to base_url. */
    public static String url(String provider, String key) {
        String value = get(provider, key);
        if (value == null || value.startsWith("http")) {
            return value;
        }
        String base = AppSettings.setting(AppSettings.application(), "base_url");
        return base == null ? value : base + value;
    }
}
