// Stand-in for hongyang's TagFlowLayout (flowlayout-lib, not on Maven Central): shows the adapter's tag views in
// rows; a tap selects or unselects a tag (app:max_select limits how many, -1 = any, 1 = single choice).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * The chosen positions live only in this set, so they are lost when the view is recreated;
     * flowlayout-lib's TagFlowLayout also saves them in its instance state and restores them.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) { this(context, null); }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mSelectedMax = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max_select", -1);
        }
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) { this(context, attrs); }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() { return mTagAdapter; }

    public void setMaxSelectCount(int count) { mSelectedMax = count; }

    public Set<Integer> getSelectedList() { return new HashSet<>(mSelectedView); }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        HashSet<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                container.setLayoutParams(generateDefaultLayoutParams());
            }
            container.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(container);
            if (preChecked.contains(i)) setChildChecked(i, container);
            final int position = i;
            container.setOnClickListener(v -> doSelect((TagView) v, position));
        }
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    /**
     * A tap is reported only to the adapter's onSelected and unSelected here; flowlayout-lib's
     * TagFlowLayout also passes taps and selection changes to its OnTagClickListener and
     * OnSelectListener, which this stub does not have.
     */
    private void doSelect(TagView child, int position) {
        if (child.isChecked()) {
            setChildUnChecked(position, child);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            setChildUnChecked(previous, (TagView) getChildAt(previous));
            setChildChecked(position, child);
        } else if (mSelectedMax <= 0 || mSelectedView.size() < mSelectedMax) {
            setChildChecked(position, child);
        }
    }

    /** Holds one tag view and carries the checked state its drawables show (state_checked). */
    static class TagView extends FrameLayout implements Checkable {
        private boolean checked;
        private static final int[] CHECK_STATE = {android.R.attr.state_checked};

        TagView(Context context) { super(context); }

        View getTagView() { return getChildAt(0); }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(states, CHECK_STATE);
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() { return checked; }

        @Override
        public void toggle() { setChecked(!checked); }
    }
}
