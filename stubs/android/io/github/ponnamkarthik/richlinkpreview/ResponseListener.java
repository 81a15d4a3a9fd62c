// Stand-in for ponnamkarthik RichLinkPreview's ResponseListener: a preview's outcome.
package io.github.ponnamkarthik.richlinkpreview;

public interface ResponseListener {
    void onData(MetaData metaData);

    void onError(Exception e);
}
