/*
 * Lets the user pick a birth date with three spinners and posts it as a sticky EventBus event.
 * Years run from 1900 to the current year and months from 1 to 12. The day list is rebuilt
 * whenever a month is chosen, sized by getDays for the selected year and month. Selection
 * listeners keep year, month and day as strings, and the year listener re-fires the month listener
 * while February is selected so that leap-year changes reach the day spinner. Confirming posts a
 * SpinnerListResponse built from 10 and the three strings, then closes the screen.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elrivia.com.Network.Response.SpinnerListResponse;
import cn.elrivia.com.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BirthdayActivity extends AppCompatActivity {


    @BindView(R.id.sp_one)
    Spinner spOne;
    @BindView(R.id.sp_two)
    Spinner spTwo;
    @BindView(R.id.sp_three)
    Spinner spThree;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_more)
    TextView ivMore;

    private ArrayList<Integer> yearList = new ArrayList<>();
    private ArrayList<Integer> monthList = new ArrayList<>();
    private ArrayList<Integer> dayList = new ArrayList<>();
    private ArrayAdapter<Integer> yearAdapter;
    private ArrayAdapter<Integer> monthAdapter;
    private ArrayAdapter<Integer> dayAdapter;


    /**
     * These fields hold the last selections as decimal strings, e.g. "2000", "2", "29"; each is
     * null until its spinner first reports a selection.
     */
    private String year;
    private String month;
    private String day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        ButterKnife.bind(this);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both bounds are inclusive, so the list holds (current year − 1900 + 1) entries, starting
        // at 1900.
        for (int i = 1900; i <= Integer.parseInt(getSysYear()); i++) {
            yearList.add(i);
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(i);
        }
        yearAdapter = new ArrayAdapter<Integer>(this, R.layout.spinner_item, yearList);
        spOne.setAdapter(yearAdapter);
        // MonthSelectedListener parses year, so it relies on this listener having stored a year
        // before it runs.
        spOne.setOnItemSelectedListener(new YearSelectedListener());
        monthAdapter = new ArrayAdapter<Integer>(this, R.layout.spinner_item, monthList);
        spTwo.setAdapter(monthAdapter);
        spTwo.setOnItemSelectedListener(new MonthSelectedListener());
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the event is sticky, a subscriber that registers later still receives
                // it; the values are whatever the spinners last reported.
                EventBus.getDefault().postSticky(new SpinnerListResponse(10, year, month, day));
                finish();
            }
        });
    }

    /**
     * 获得当前的年份
     **/
    public static String getSysYear() {
        // Uses the device's default calendar and time zone.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }


    class YearSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            year = yearList.get(position) + "";
            // February's length depends on the year, so its day list is rebuilt.
            if ("2".equals(month)) {
                // Calls the month listener directly with the current month position so the day
                // list is rebuilt; the view argument is null, which that listener never reads.
                spTwo.getOnItemSelectedListener().onItemSelected(spTwo, null, spTwo.getSelectedItemPosition(), 0);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class MonthSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            month = monthList.get(position) + "";
            // The day list and its adapter are rebuilt on every month selection, and on a year
            // change while February is selected.
            dayList = new ArrayList<>();
            // For example, year 2000 and month 2 give 29 from getDays, so days 1 to 29 are listed.
            for (int i = 1; i <= getDays(Integer.parseInt(year), Integer.parseInt(month)); i++) {
                dayList.add(i);
            }
            dayAdapter = new ArrayAdapter<Integer>(BirthdayActivity.this, R.layout.spinner_item, dayList);
            spThree.setAdapter(dayAdapter);
            // A fresh listener is attached with each rebuild; it indexes dayList, which always
            // matches the adapter set just before.
            spThree.setOnItemSelectedListener(new DaySelectedListener());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class DaySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the current dayList; for example, position 0 gives "1".
            day = dayList.get(position) + "";
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**
     * Applies the leap-year rule in three steps: divisible by 4 sets the flag, divisible by 100
     * clears it, divisible by 400 sets it again. So February has 28 days in 1900 and 29 in 2000
     * and 2004. Months outside 1 to 12 return 0.
     */
    public static int getDays(int year, int month) {
        int days = 0;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (year % 100) {
            case 0:
                flag = false;
                break;
            default:
                break;
        }
        if (year % 400 == 0) {
            flag = true;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if (flag) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
        }
        return days;
    }
}
