// Stand-in for PanelList's AbstractPanelListAdapter (not on Maven Central): a table with a title cell, a header
// row of column names and one list row per row name. The rows are shown in the given ListView, by the adapter
// getContentAdapter() returns or, when that is null, by a plain one filled from setContentDataList.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPanelListAdapter {
    private final Context context;
    private final PanelListLayout pl_root;
    private final ListView lv_content;
    private String title = "";
    private List<String> rowDataList = new ArrayList<>();
    private List<String> columnDataList = new ArrayList<>();
    private List<List<String>> contentDataList = new ArrayList<>();
    private List<Integer> columnWidthList = new ArrayList<>();
    private LinearLayout headerRow;
    private BaseAdapter contentAdapter;

    public AbstractPanelListAdapter(Context context, PanelListLayout pl_root, ListView lv_content) {
        this.context = context;
        this.pl_root = pl_root;
        this.lv_content = lv_content;
    }

    /** The adapter of the content rows; null uses a plain one over setContentDataList. */
    protected abstract BaseAdapter getContentAdapter();

    public void setTitle(String title) { this.title = title; }
    /** Row names, shown in the first cell of each row. */
    public void setRowDataList(List<String> rowDataList) { this.rowDataList = rowDataList; }
    /** Column names, shown in the header row. */
    public void setColumnDataList(List<String> columnDataList) { this.columnDataList = columnDataList; }
    /** One list of cell texts per row. */
    public void setContentDataList(List<List<String>> contentDataList) { this.contentDataList = contentDataList; }
    /** Width of each data column, in dp. */
    public void setColumnWidthList(List<Integer> columnWidthList) { this.columnWidthList = columnWidthList; }

    public List<String> getRowDataList() { return rowDataList; }
    public List<String> getColumnDataList() { return columnDataList; }
    public List<List<String>> getContentDataList() { return contentDataList; }

    /** Builds the header row above the list and sets the list's adapter. */
    void initAdapter() {
        if (headerRow == null) {
            LinearLayout table = new LinearLayout(context);
            table.setOrientation(LinearLayout.VERTICAL);
            headerRow = new LinearLayout(context);
            table.addView(headerRow);
            ((ViewGroup) lv_content.getParent()).removeView(lv_content);
            table.addView(lv_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pl_root.addView(table);
        }
        contentAdapter = getContentAdapter();
        if (contentAdapter == null) contentAdapter = new DefaultContentAdapter();
        lv_content.setAdapter(contentAdapter);
        fillHeader();
    }

    /** Redraws the header and the rows after the lists were changed. */
    public void notifyDataSetChanged() {
        if (headerRow != null) fillHeader();
        if (contentAdapter != null) contentAdapter.notifyDataSetChanged();
    }

    private void fillHeader() {
        headerRow.removeAllViews();
        headerRow.addView(cell(title, 0, true));
        for (int i = 0; i < columnDataList.size(); i++) headerRow.addView(cell(columnDataList.get(i), i + 1, true));
    }

    /** One table cell; column 0 holds the row names. */
    private TextView cell(String text, int column, boolean header) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(4, 8, 4, 8);
        if (header) tv.setBackgroundColor(Color.rgb(240, 240, 240));
        int dp = column == 0 ? 100 : column - 1 < columnWidthList.size() ? columnWidthList.get(column - 1) : 80;
        tv.setLayoutParams(new LinearLayout.LayoutParams((int) (dp * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private class DefaultContentAdapter extends BaseAdapter {
        @Override
        public int getCount() { return Math.max(rowDataList.size(), contentDataList.size()); }

        @Override
        public Object getItem(int position) { return position < contentDataList.size() ? contentDataList.get(position) : null; }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(context);
            row.addView(cell(position < rowDataList.size() ? rowDataList.get(position) : "", 0, true));
            List<String> cells = position < contentDataList.size() ? contentDataList.get(position) : new ArrayList<String>();
            for (int i = 0; i < cells.size(); i++) row.addView(cell(cells.get(i), i + 1, false));
            return row;
        }
    }
}
