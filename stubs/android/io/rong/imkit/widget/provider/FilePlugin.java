// Stand-in for the RongCloud IM kit's FilePlugin: the app creates one but never offers it, so it has no members.
package io.rong.imkit.widget.provider;

public class FilePlugin {
}
