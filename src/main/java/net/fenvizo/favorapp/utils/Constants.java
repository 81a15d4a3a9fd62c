package net.fenvizo.favorapp.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Constants {

    /** Member id to the alias the user gave that member; loaded at login and saved as a key-value. */
    public static final Map<String, String> aliasList = new HashMap<>();

    /** A member placeholder in message text, "#!" + id + "!#"; group 1 is the id. */
    public static final Pattern aliasPattern = Pattern.compile("#!(.+?)!#");
}
