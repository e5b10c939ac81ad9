package cn.elrivia.com.Widget.linkpreview;

/**
 * Result handed to LinkPreviewCallback.onPos (nothing in the app reads its content).
 */
public class SourceContent {
}
