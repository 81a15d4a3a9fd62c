// Stand-in for ponnamkarthik RichLinkPreview's RichPreview, working on jsoup: it fetches the page
// on a background thread, reads its Open Graph (or plain) title, description and image tags, and
// answers on the main thread.
package io.github.ponnamkarthik.richlinkpreview;

import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RichPreview {
    private final ResponseListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RichPreview(ResponseListener listener) {
        this.listener = listener;
    }

    public void getPreview(String url) {
        new Thread(() -> {
            try {
                Document page = Jsoup.connect(url).timeout(30000).get();
                String title = meta(page, "og:title");
                if (title.isEmpty()) {
                    title = page.title();
                }
                String description = meta(page, "og:description");
                if (description.isEmpty()) {
                    description = meta(page, "description");
                }
                Element imageTag = page.selectFirst("meta[property=og:image], meta[name=og:image]");
                Element link = page.selectFirst("link[rel=image_src], link[rel~=(?i)icon]");
                String image = imageTag != null ? imageTag.absUrl("content") : link != null ? link.absUrl("href") : "";
                MetaData data = new MetaData(title, description, image);
                main.post(() -> listener.onData(data));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }, "rich-preview").start();
    }

    private static String meta(Document page, String name) {
        Element tag = page.selectFirst("meta[property=" + name + "], meta[name=" + name + "]");
        return tag == null ? "" : tag.attr("content");
    }
}
