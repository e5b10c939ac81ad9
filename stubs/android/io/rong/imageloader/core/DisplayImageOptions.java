// Stand-in for the RongCloud kit's bundled DisplayImageOptions: the app only declares a field of this type.
package io.rong.imageloader.core;

public class DisplayImageOptions {
}
