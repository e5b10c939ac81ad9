// Stand-in for the RongCloud IM kit's DefaultLocationPlugin: the app creates one but never offers it, so it has no members.
package io.rong.imkit.plugin;

public class DefaultLocationPlugin {
}
