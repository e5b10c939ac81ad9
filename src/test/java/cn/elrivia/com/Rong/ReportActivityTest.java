/*
 * Opens the report screen about chat partner M2001 after signing in. It checks that a submit
 * without a picture is refused with a toast and leaves the screen open. Then it picks a reason,
 * types a text and feeds a picture back through the picker's result, and expects the submit to
 * finish the screen with a success toast.
 */
package cn.elrivia.com.Rong;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.PhotoPicker.PhotoPickerActivity;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 举报: reasons, a text and a picture as evidence, sent about a chat partner or group. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void aReportNeedsAPictureAndIsSentWithIt() {
        TestBackend.signIn("13800000001", "123456");
        // target_id names the chat partner the report is about.
        ReportActivity screen = ImScreens.open(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("target_id", "M2001"), ReportActivity.class);
        assertEquals("举报", text(screen, R.id.toolbar_center_title));
        TextView submit = screen.findViewById(R.id.toolbar_right_text);
        submit.performClick();
        assertEquals("请上传图像证据", ShadowToast.getTextOfLatestToast());
        // The screen not finishing shows that the refused submit kept it open.
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.msg_2).performClick();
        ((EditText) screen.findViewById(R.id.input_msg)).setText("反复发送广告");
        // The counter shows typed characters against a limit of 100, and the six characters typed
        // give "6/100".
        assertEquals("6/100", text(screen, R.id.num));
        screen.findViewById(R.id.add_img).performClick();
        // getNextStartedActivity hands back the picker intent. That same intent is passed to
        // receiveResult, so the result matches the screen's own request.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("uploadmedical", pick.getStringExtra("type"));
        ArrayList<String> picked = new ArrayList<>(List.of(new File("stubs/server/files/face.png").getAbsolutePath()));
        // A real file under stubs/server/files is returned under picker_result, so the submit has
        // an actual picture to send.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));

        submit.performClick();
        // Finishing is the sign that the submit's reply came back; the toast is read only after
        // that.
        idleUntil(screen::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
