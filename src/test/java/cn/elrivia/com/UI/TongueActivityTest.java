/*
 * Opens TongueActivity for archive record 8502 of user 2001, with the same extras the archive
 * list's image tap passes. It then checks the report the screen builds from the server: the
 * constitution result, two probability rows, the constitution text and advice, and the syndrome
 * list. The test waits only for the result line and reads everything else right after.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tongue-diagnosis report of an archive record, with the extras the archive list's image tap passes. */
@RunWith(RobolectricTestRunner.class)
public class TongueActivityTest {

    @Test
    public void reportShowsConstitutionProbabilitiesSyndromesAndAdvice() {
        TestBackend.signIn("13800000001", "123456");
        // Both extras are strings: id is the archive record and user_id is the family member.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TongueActivity.class).putExtra("id", "8502").putExtra("user_id", "2001");
        TongueActivity tongue = Robolectric.buildActivity(TongueActivity.class, intent).setup().get();
        // Searching from the decor view covers every part of the window.
        View root = tongue.getWindow().getDecorView();
        // The result line is the last thing awaited. The fields below are assumed to fill in the
        // same pass.
        idleUntil(() -> text(root, R.id.tv_result).equals("您的体质是：气虚质"));
        assertEquals("淡红舌", text(root, R.id.tv_qht_name));
        assertEquals("35%", text(root, R.id.tv_qht));
        assertEquals("剥苔", text(root, R.id.tv_bot_name));
        assertEquals("3%", text(root, R.id.tv_bot));
        assertEquals("气虚质:", text(root, R.id.tv_tizhititle));
        assertEquals("易患感冒、内脏下垂等。", text(root, R.id.tv_fabingqingxiang));
        assertEquals("宜食山药、大枣、小米粥。少食生冷寒凉之物。", text(root, R.id.tv_shiliao));
        RecyclerView syndromes = tongue.findViewById(R.id.rv_bianzheng);
        // The syndrome list holds two entries, and only the first is checked in detail.
        assertEquals(2, count(syndromes));
        assertEquals("脾气虚:", text(row(syndromes, 0), R.id.tv_bianzhengtitle));
        assertEquals("运化无力，食少便溏。", text(row(syndromes, 0), R.id.tv_bianzheng));
    }
}
