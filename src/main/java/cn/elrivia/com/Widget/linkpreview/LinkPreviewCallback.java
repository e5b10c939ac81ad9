/*
 * Callback pair: onPre takes no arguments, and onPos takes a SourceContent result plus an isNull
 * flag.
 */
package cn.elrivia.com.Widget.linkpreview;

public interface LinkPreviewCallback {
    public void onPre();

    public void onPos(SourceContent result, boolean isNull);
}
