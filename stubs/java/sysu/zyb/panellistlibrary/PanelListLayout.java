// Stand-in for PanelList's PanelListLayout (sysu.zyb panellistlibrary, not on Maven Central): the frame around
// the content ListView; its adapter adds the title and column header row above the list.
package sysu.zyb.panellistlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelListLayout extends FrameLayout {
    private AbstractPanelListAdapter adapter;

    public PanelListLayout(Context context) { super(context); }
    public PanelListLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(AbstractPanelListAdapter adapter) {
        this.adapter = adapter;
        adapter.initAdapter();
    }

    public AbstractPanelListAdapter getAdapter() { return adapter; }
}
