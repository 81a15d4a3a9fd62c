package net.fenvizo.favorapp.utils;

/** How the user signed in; the value is the provider code the server and the "loginType" pref hold. */
public enum SocialMediaProviders {
    EMAIL(0), FACEBOOK(1), GOOGLE(2), MICROSOFT(11);

    private final int value;

    SocialMediaProviders(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
