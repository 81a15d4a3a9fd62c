package net.fenvizo.favorapp.utils;

/** Who recalled a message, as stored in the message's recall status (0 = not recalled). */
public enum RecallMessagesTypes {
    USER_RECALL(1), ADMIN_RECALL(2);

    private final int value;

    RecallMessagesTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
