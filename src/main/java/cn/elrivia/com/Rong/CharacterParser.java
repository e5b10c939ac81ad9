package cn.elrivia.com.Rong;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Spells Chinese names in pinyin (for sorting contacts), e.g. "张三" gives "zhangsan". Before
 * Android 10 the ICU transliterator is not public and the text is returned as it is.
 */
public class CharacterParser {
    private static CharacterParser sInstance;
    private Transliterator transliterator;

    public static CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    public String getSpelling(String chs) {
        if (chs == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return chs;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
