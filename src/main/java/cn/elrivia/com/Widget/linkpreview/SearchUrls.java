/*
 * Splits text on single spaces and keeps, in order, each piece that java.net.URL accepts. It
 * returns all of them, or stops after the first when FIRST is passed.
 */
package cn.elrivia.com.Widget.linkpreview;

import java.net.URL;
import java.util.ArrayList;

public class SearchUrls {

    public static final int ALL = 0x0;
    public static final int FIRST = 0x1;

    public static ArrayList<String> matches(String str) {
        return matches(str, ALL);
    }

    public static ArrayList<String> matches(String str, int firstOrAll) {
        ArrayList<String> result = new ArrayList<String>();
        // str must not be null. Only plain spaces separate pieces, so a URL followed by a newline
        // stays glued to the next word.
        String[] arr = str.split(" ");
        for (String s : arr) {
            try {
                URL url = new URL(s);
                result.add(url.toString());
            } catch (Exception e) {
            }
            // Compares against FIRST; any other value collects all matches.
            if (firstOrAll == FIRST && result.size() > 0) {
                break;
            }
        }
        return result;
    }

}
