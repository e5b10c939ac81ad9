package cn.elrivia.com.Receiver;

import static cn.elrivia.com.TestBackend.idleUntil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.TaskDeatailsResponse;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;

import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The call broadcasts (CReceiver: not reached, MyReceiver: the stored status) report on the task being called. */
@RunWith(RobolectricTestRunner.class)
public class CReceiverTest {

    /** Whether the signed-in doctor's task list holds the task in that section. */
    private static boolean inSection(Function<TaskDeatailsResponse.ResultBean, List<TaskDeatailsResponse.ResultBean.TaskBean>> section, String task) {
        return section.apply(RequestManager.getInstance().getRequestService().getTaskList().blockingFirst().getResult())
                .stream().anyMatch(t -> t.getTask_id().equals(task));
    }

    @Test
    public void callBroadcastsReportTheTasksCallOutcome() {
        // 李华's task 7007, being called (the task list stores the id when a task is tapped)
        TestBackend.signIn("13800000002", "123456");
        SharePrefUtil.getInstance().saveString("task_id", "7007");
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent("android.intent.bd.CALL"));
        idleUntil(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));

        app.sendBroadcast(new Intent("android.intent.bd.CANNEL"));
        idleUntil(() -> inSection(TaskDeatailsResponse.ResultBean::getNot_called, "7007"));

        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("status", "4").commit();
        app.sendBroadcast(new Intent("android.intent.bd.CALL"));
        idleUntil(() -> inSection(TaskDeatailsResponse.ResultBean::getNot_report, "7007"));
    }
}
