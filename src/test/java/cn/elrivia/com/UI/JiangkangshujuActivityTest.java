/*
 * Robolectric tests of the health data screen, reached as a doctor does: the patient screen opened
 * with a task's extras, then its health data button. The helpers `open`, `list` and `pick` sign
 * in, reach the screen, find the data list and switch the data type while waiting for that type's
 * own reply. The tests check the measurement counts, the chart's axis labels and legends and the
 * list rows per data type. They also cover the day and month periods, the date arrows and the
 * archive lists with paging and the tongue report link. A last test checks the refusal shown for a
 * patient who keeps the data closed.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.next;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/** Health data (counts, chart, list) and archive records, opened from a task's patient screen. */
@RunWith(RobolectricTestRunner.class)
public class JiangkangshujuActivityTest {

    /** Signs in, opens the patient screen with the extras the task list passes, and taps 健康数据. */
    static JiangkangshujuActivity open(String taskId, String userId) {
        TestBackend.signIn("13800000001", "123456");
        // These extras are the ones the task list passes: task id, patient user id, name, sex and
        // age.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAskActivity.class)
                .putExtra("task_id", taskId).putExtra("user_id", userId).putExtra("name", "张伟").putExtra("sex", "男").putExtra("age", "58");
        VideoAskActivity patient = Robolectric.buildActivity(VideoAskActivity.class, intent).setup().get();
        patient.findViewById(R.id.ll_wodekecheng).performClick();
        // `next` returns the health data screen that the tap started.
        return next(patient, JiangkangshujuActivity.class);
    }

    static RecyclerView list(JiangkangshujuActivity a) {
        return a.findViewById(R.id.xueya_recycler_view);
    }

    /** Taps a data type and waits for its own list reply; every reply gets a new adapter, bound by the latest type. */
    static void pick(JiangkangshujuActivity a, int id) {
        RecyclerView.Adapter<?> before = list(a).getAdapter();
        a.findViewById(id).performClick();
        // The wait compares adapters by identity, so a new type whose list has as many rows as the
        // old one still counts as a new reply.
        idleUntil(() -> list(a).getAdapter() != before);
    }

    @Test
    public void opensWithCountsAndTodaysBloodSugarChartAndList() {
        JiangkangshujuActivity a = open("7001", "2001");
        View root = a.getWindow().getDecorView();
        // The screen opens on blood sugar, so today's figures are 3 measurements and a list of 2
        // readings.
        idleUntil(() -> text(root, R.id.tv_celiang).equals("3次测量") && count(list(a)) == 2);
        assertEquals("2次异常", text(root, R.id.tv_yichang));
        assertEquals("6次测量", text(root, R.id.tv_celiang3));
        assertEquals("2次异常", text(root, R.id.tv_yichang3));
        assertEquals("12次测量", text(root, R.id.tv_celiang9));
        assertEquals("4次异常", text(root, R.id.tv_yichang9));
        assertEquals("血糖健康数据详细列表", text(root, R.id.chart_sub_title_view));
        assertEquals("（单位：mmol/L）", text(root, R.id.chart_sub_title_view_two));

        LineChart chart = a.findViewById(R.id.lc_chart);
        idleUntil(() -> chart.getXAxis().getValueFormatter() != null);
        // The x-axis labels the points by index: point 0 is the 07:30 reading and point 1 the
        // 10:00 reading.
        assertEquals("07:30", chart.getXAxis().getValueFormatter().getFormattedValue(0, null));
        assertEquals("10:00", chart.getXAxis().getValueFormatter().getFormattedValue(1, null));
        // blood sugar keeps its decimals from the first chart on
        assertEquals("5.6", chart.getAxisLeft().getValueFormatter().getFormattedValue(5.6f, null));
        assertEquals("空腹", text(root, R.id.tv_legend_one));
        assertEquals("餐后", text(root, R.id.tv_legend_two));

        // Row 0 is the newest reading, the 10:00 one after a meal.
        View newest = row(list(a), 0);
        assertEquals("10:00", text(newest, R.id.tv_list_time));
        assertEquals("餐后", text(newest, R.id.tv_two));
        assertEquals("8.2", text(newest, R.id.tv_list_two));
        assertEquals(ContextCompat.getColor(a, R.color.body_yellow), ((TextView) newest.findViewById(R.id.tv_list_two)).getCurrentTextColor());
    }

    @Test
    public void cardsPeriodsAndArrowsChooseWhatIsShown() {
        JiangkangshujuActivity a = open("7001", "2001");
        View root = a.getWindow().getDecorView();
        idleUntil(() -> count(list(a)) == 2);
        a.findViewById(R.id.rl_xueya).performClick();
        // The unit changes at once on the tap, before any data has arrived.
        assertEquals("（单位：mmHg）", text(root, R.id.chart_sub_title_view_two));
        // Blood sugar also lists 2 rows, so the wait checks the "高压" label to be sure the rows are
        // blood pressure's.
        idleUntil(() -> count(list(a)) == 2 && text(row(list(a), 0), R.id.tv_one).equals("高压"));
        View manual = row(list(a), 0);
        assertEquals("145", text(manual, R.id.tv_list_one));
        // This reading carries the `tv_list_shoudong` mark, which is visible here.
        assertEquals(View.VISIBLE, manual.findViewById(R.id.tv_list_shoudong).getVisibility());

        a.findViewById(R.id.rl_xinlv).performClick();
        assertEquals("（单位：bpm）", text(root, R.id.chart_sub_title_view_two));
        idleUntil(() -> text(root, R.id.tv_legend_one).equals("心率") && count(list(a)) == 1);
        a.findViewById(R.id.rl_xindian).performClick();
        assertEquals("心电健康数据详细列表", text(root, R.id.chart_sub_title_view));
        // ECG has no unit and no chart.
        assertEquals("", text(root, R.id.chart_sub_title_view_two));
        idleUntil(() -> a.findViewById(R.id.lc_chart).getVisibility() == View.GONE);

        a.findViewById(R.id.rl_xuetang).performClick();
        // each tap sends its own chart request and the last answer wins, so let this one land first
        idleUntil(() -> text(root, R.id.tv_legend_one).equals("空腹"));
        a.findViewById(R.id.rb_month).performClick();
        // The month label has the form "yyyy年MM月", while the day label has the form "yyyy-MM-dd".
        String month = YearMonth.now().format(DateTimeFormatter.ofPattern("yyyy年MM月"));
        idleUntil(() -> text(root, R.id.tv_date).equals(month));
        a.findViewById(R.id.rb_day).performClick();
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        idleUntil(() -> text(root, R.id.tv_date).equals(LocalDate.now().format(day)));
        // The left arrow steps back one day; yesterday has no readings, so a "没有数据" toast shows
        // and the legend is hidden.
        a.findViewById(R.id.iv_zuobian).performClick();
        String yesterday = LocalDate.now().minusDays(1).format(day);
        idleUntil(() -> text(root, R.id.tv_date).equals(yesterday) && ShadowToast.showedToast("没有数据"));
        // Once the date is before today, the right arrow is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_youbian).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_legend_one).getVisibility());

        // a card tapped while 月 is checked asks for this month, not for a day
        a.findViewById(R.id.rb_month).performClick();
        idleUntil(() -> text(root, R.id.tv_date).equals(month));
        a.findViewById(R.id.rl_xinlv).performClick();
        idleUntil(() -> text(root, R.id.tv_legend_one).equals("心率"));
        // The heart-rate data are loaded for the month, and the date label keeps the month.
        assertEquals(month, text(root, R.id.tv_date));
    }

    @Test
    public void archiveCardsListRecordsPageByPageAndATongueImageOpensItsReport() {
        JiangkangshujuActivity a = open("7001", "2001");
        RecyclerView archive = a.findViewById(R.id.type_2);
        a.findViewById(R.id.rl_shezhen).performClick();
        // An archive card hides the `type_1` part of the screen, and its records fill `type_2`.
        assertEquals(View.GONE, a.findViewById(R.id.type_1).getVisibility());
        // The first page holds 10 records.
        idleUntil(() -> count(archive) == 10);
        View first = row(archive, 0);
        assertEquals("舌淡红，苔薄白", text(first, R.id.content));
        // Asking for row 9, the last of the first page, brings the next page of 2 records.
        row(archive, 9);
        idleUntil(() -> count(archive) == 12);
        // past the last page the server answers 1057 and paging stops
        row(archive, 11);
        TestBackend.settle(300);
        // After the pause the list still holds 12 records, so no further page was added.
        assertEquals(12, count(archive));

        row(archive, 0).findViewById(R.id.image).performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(TongueActivity.class.getName(), report.getComponent().getClassName());
        // The tongue report receives the record id and the patient's user id, the one given to
        // `open`.
        assertEquals("8501", report.getStringExtra("id"));
        assertEquals("2001", report.getStringExtra("user_id"));

        a.findViewById(R.id.rl_mianzhen).performClick();
        idleUntil(() -> count(archive) == 2);
        assertEquals("面色红润，有光泽", text(row(archive, 0), R.id.content));
        // a face picture on a row that showed a tongue picture opens no tongue report
        row(archive, 0).findViewById(R.id.image).performClick();
        // A null here means the tap started no activity.
        assertNull(shadowOf(a).getNextStartedActivity());

        // constitution records have no picture, also on rows that showed one
        a.findViewById(R.id.rl_tizhi).performClick();
        idleUntil(() -> count(archive) == 2 && text(row(archive, 0), R.id.content).equals("平和质为主，兼有气虚倾向"));
        // Both rows hide the picture, including any row that reuses a view which showed one.
        assertEquals(View.GONE, row(archive, 0).findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, row(archive, 1).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void temperatureKeepsItsDecimalsAndSingleLinesShowOneLegend() {
        JiangkangshujuActivity a = open("7001", "2001");
        View root = a.getWindow().getDecorView();
        idleUntil(() -> count(list(a)) == 2);
        pick(a, R.id.rl_xueya);
        // Blood pressure has two lines, so it shows a second legend, "低压".
        idleUntil(() -> text(root, R.id.tv_legend_two).equals("低压") && a.findViewById(R.id.legend_two).isShown());
        pick(a, R.id.rl_xinlv);
        idleUntil(() -> text(root, R.id.tv_legend_one).equals("心率"));
        // Heart rate has one line, so both the second legend's text and its marker are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_legend_two).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.legend_two).getVisibility());

        pick(a, R.id.rl_tiwen);
        assertEquals("体温健康数据详细列表", text(root, R.id.chart_sub_title_view));
        // Temperature lists one reading, and the row is labelled "体温".
        idleUntil(() -> text(root, R.id.tv_legend_one).equals("体温") && count(list(a)) == 1
                && text(row(list(a), 0), R.id.tv_two).equals("体温"));
        assertEquals("36.6", text(row(list(a), 0), R.id.tv_list_two));
        assertEquals(View.GONE, a.findViewById(R.id.tv_legend_two).getVisibility());
        LineChart chart = a.findViewById(R.id.lc_chart);
        // The axis keeps one decimal for temperature, as it does for blood sugar.
        assertEquals("36.6", chart.getAxisLeft().getValueFormatter().getFormattedValue(36.6f, null));
    }

    @Test
    public void aPatientWhoKeepsTheDataClosedGetsTheServersRefusal() {
        open("7003", "2002");
        // Patient 2002, reached through task 7003, has not opened the data, and the screen shows
        // the server's refusal as a toast.
        idleUntil(() -> ShadowToast.showedToast("对方未对您开放权限"));
    }
}
