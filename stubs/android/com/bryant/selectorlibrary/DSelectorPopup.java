// Stand-in for com.bryant.selectorlibrary.DSelectorPopup: a bottom popup with a title, a one-column list and a button.
// The index handed to SelectorClickListener is 1-based (first item = 1), as both callers expect.
package com.bryant.selectorlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class DSelectorPopup {

    public interface SelectorClickListener {
        void onSelectorClick(int index, String dataSelected);
    }

    private final Activity activity;
    private final ArrayList<String> data;
    private String title = "";
    private String buttonText = "";
    private SelectorClickListener listener;
    private PopupWindow popupWindow;
    private ListView listView;

    public DSelectorPopup(Activity activity, ArrayList<String> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }

    public void setSelectorListener(SelectorClickListener listener) {
        this.listener = listener;
    }

    /** Makes the popup: a tap on an item reports it; the button reports the selected one, at first the first. */
    public void build() {
        // the whole window: a dark shade (a tap on it closes the popup) with the panel at the bottom
        FrameLayout shade = new FrameLayout(activity);
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(v -> dismissPopup());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        shade.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, data));
        if (!data.isEmpty()) listView.setItemChecked(0, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onSelectorClick(position + 1, data.get(position));
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 3));
        Button button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            int checked = listView.getCheckedItemPosition();
            if (listener != null && checked != ListView.INVALID_POSITION) {
                listener.onSelectorClick(checked + 1, data.get(checked));
            }
        });
        root.addView(button);
        popupWindow = new PopupWindow(shade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the popup over parent's window, the screen behind it shaded. */
    public void popOutShadow(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }
}
