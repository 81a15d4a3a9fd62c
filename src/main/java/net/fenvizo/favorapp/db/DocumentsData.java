package net.fenvizo.favorapp.db;

/** The columns of one document message (MessagesDao.getGroupDocuments); messageText holds its FileData JSON. */
public class DocumentsData {
    public String messageText;
    public long mediaSize;
    public String mediaUrl;
    public String mediaPath;
}
