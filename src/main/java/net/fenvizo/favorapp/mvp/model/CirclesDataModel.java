/*
 * Holds the fields of a post sent by sender: its text, place, several int flags and metadata
 * strings, all printed by toString. The full constructor fills everything but svruuid, which stays
 * null, while the three-argument constructor fills only sender, is_draft and svruuid. Apart from
 * svruuid, every field has a getter and a setter. The fields are package-private, so code in this
 * package can also read or write them directly.
 */
package net.fenvizo.favorapp.mvp.model;

public class CirclesDataModel {
    String sender;
    String cltmsgid;
    String msg;
    String place;
    int friends_only;
    int is_draft;
    int disable_comments;
    String fus;
    String meta_title;
    String meta_image;
    String meta_author;
    String meta_desc;
    String svruuid;

    /**
     * disable_comments is the last parameter although it is declared next to is_draft, and fus
     * falls between is_draft and meta_title. With nine String and three int parameters, swapped
     * arguments of the same type still compile, so callers must follow this exact order.
     */
    public CirclesDataModel(String sender, String cltmsgid, String msg, String place, int friends_only, int is_draft, String fus, String meta_title, String meta_image, String meta_author, String meta_desc, int disable_comments) {
        this.sender = sender;
        this.cltmsgid = cltmsgid;
        this.msg = msg;
        this.place = place;
        this.friends_only = friends_only;
        this.is_draft = is_draft;
        this.fus = fus;
        this.meta_title = meta_title;
        this.meta_image = meta_image;
        this.meta_author = meta_author;
        this.meta_desc = meta_desc;
        this.disable_comments = disable_comments;
    }

    @Override
    public String toString() {
        // Every field is printed, so a null string shows as the text null inside quotes, for
        // example place='null', while unset ints show as 0. svruuid appears here even though it
        // has no setter.
        return "CirclesDataModel{" +
                "sender='" + sender + '\'' +
                ", cltmsgid='" + cltmsgid + '\'' +
                ", msg='" + msg + '\'' +
                ", place='" + place + '\'' +
                ", friends_only=" + friends_only +
                ", is_draft=" + is_draft +
                ", disable_comments=" + disable_comments +
                ", fus='" + fus + '\'' +
                ", meta_title='" + meta_title + '\'' +
                ", meta_image='" + meta_image + '\'' +
                ", meta_author='" + meta_author + '\'' +
                ", meta_desc='" + meta_desc + '\'' +
                ", svruuid='" + svruuid + '\'' +
                '}';
    }

    /**
     * Only sender, is_draft and svruuid are set here. Every other string stays null and
     * friends_only and disable_comments stay 0. svruuid is set only by this constructor; a request
     * that carries it edits that post.
     */
    public CirclesDataModel(String sender, int is_draft, String svruuid) {
        this.sender = sender;
        this.is_draft = is_draft;
        this.svruuid = svruuid;
    }

    /**
     * This is the only accessor for svruuid; with no setter, it can change after construction only
     * through direct field access from this package.
     */
    public String getSvruuid() {
        return svruuid;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getCltmsgid() {
        return cltmsgid;
    }

    public void setCltmsgid(String cltmsgid) {
        this.cltmsgid = cltmsgid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getFriends_only() {
        return friends_only;
    }

    public void setFriends_only(int friends_only) {
        this.friends_only = friends_only;
    }

    public int getIs_draft() {
        return is_draft;
    }

    public void setIs_draft(int is_draft) {
        this.is_draft = is_draft;
    }

    public String getFus() {
        return fus;
    }

    public void setFus(String fus) {
        this.fus = fus;
    }

    public String getMeta_title() {
        return meta_title;
    }

    public void setMeta_title(String meta_title) {
        this.meta_title = meta_title;
    }

    public String getMeta_image() {
        return meta_image;
    }

    public void setMeta_image(String meta_image) {
        this.meta_image = meta_image;
    }

    public String getMeta_author() {
        return meta_author;
    }

    public void setMeta_author(String meta_author) {
        this.meta_author = meta_author;
    }

    public String getMeta_desc() {
        return meta_desc;
    }

    public void setMeta_desc(String meta_desc) {
        this.meta_desc = meta_desc;
    }

    public int getDisable_comments() {
        return disable_comments;
    }

    public void setDisable_comments(int disable_comments) {
        this.disable_comments = disable_comments;
    }
}
