package net.fenvizo.favorapp.db;

/** The media columns of one image, video or gif message (MessagesDao.getGroupMediaData). */
public class MediaData {
    public String mediaUrl;
    public String mediaThumbnailUrl;
    public String mediaPath;
}
