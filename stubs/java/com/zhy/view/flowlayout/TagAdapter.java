// Stand-in for hongyang's TagAdapter (flowlayout-lib, not on Maven Central): the tags' data, their views, the
// tags to select when the layout is (re)built, and the selection callbacks.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) { mTagDatas = datas; }
    public TagAdapter(T[] datas) { mTagDatas = new ArrayList<>(Arrays.asList(datas)); }

    void setOnDataChangedListener(OnDataChangedListener listener) { mOnDataChangedListener = listener; }

    /** Marks these positions as selected; the layout rebuilds its tags and reports each one to onSelected. */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) set.add(pos);
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) mCheckedPosList.addAll(set);
        notifyDataChanged();
    }

    HashSet<Integer> getPreCheckedList() { return mCheckedPosList; }

    public int getCount() { return mTagDatas == null ? 0 : mTagDatas.size(); }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) mOnDataChangedListener.onChanged();
    }

    public T getItem(int position) { return mTagDatas.get(position); }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) { }

    /** Called when the tag at position is no longer selected. */
    public void unSelected(int position, View view) { }
}
