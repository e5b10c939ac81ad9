package cn.elrivia.com.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops spaces from what is typed or pasted.
 */
public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String s = source.subSequence(start, end).toString();
        return s.contains(" ") ? s.replace(" ", "") : null;
    }
}
