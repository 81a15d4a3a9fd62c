// Stand-in for ponnamkarthik RichLinkPreview's MetaData: a page's title, description and image.
package io.github.ponnamkarthik.richlinkpreview;

public class MetaData {
    private final String title;
    private final String description;
    private final String imageurl;

    /**
     * The library's MetaData also has setters, plus a url, favicon and site name.
     */
    MetaData(String title, String description, String imageurl) {
        this.title = title;
        this.description = description;
        this.imageurl = imageurl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageurl() {
        return imageurl;
    }
}
