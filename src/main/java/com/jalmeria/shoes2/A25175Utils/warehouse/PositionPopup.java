/*
 * Flattens the pos lists of all posList entries into one string list at construction. That same
 * list backs the adapter rows, the lookup in show and the tap handler, so a row index and a list
 * index always agree. posList itself must not be null, and entries whose pos is null add nothing.
 */
package com.jalmeria.shoes2.A25175Utils.warehouse;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmeria.shoes2.A25175Bean.WarehouseDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of a warehouse's positions ("A-3" style; every DataBean.getPos() entry)
 * shown under an anchor view. A tap reports the position and closes the popup.
 */
public class PositionPopup extends PopupWindow {

    public interface PositionSelectListener {
        void onSelect(String pos);
    }

    private final ListView listView;
    private final List<String> positions = new ArrayList<>();
    private PositionSelectListener listener;

    public PositionPopup(Activity activity, List<WarehouseDetailBean.DataBean> posList) {
        super(activity);
        for (WarehouseDetailBean.DataBean bean : posList) {
            if (bean.getPos() != null) {
                positions.addAll(bean.getPos());
            }
        }
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The single-choice row layout draws a check mark, which show sets on the current
        // position's row.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, positions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onSelect(positions.get(position));
                }
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnPositionSelectListener(PositionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the row of the current position (first, or first-second when second is set) and
     * shows the list under the anchor, as wide as the anchor.
     */
    public void show(TextView anchor, String first, String second) {
        // Builds the key to look up: first "A" with second "3" gives "A-3", while a null or empty
        // second gives just "A".
        String current = second == null || second.isEmpty() ? first : first + "-" + second;
        // indexOf matches the first equal entry, so with duplicate names only the first row is
        // checked. A miss clears any check left over from an earlier show.
        int index = positions.indexOf(current);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        } else {
            listView.clearChoices();
        }
        // The width is reset from the anchor on each show; the constructor's WRAP_CONTENT only
        // applies until the first show.
        setWidth(anchor.getWidth());
        showAsDropDown(anchor);
    }
}
