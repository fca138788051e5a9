/*
 * Drives drag-to-reorder for a RecyclerView of LocalIconBean items. Grid layouts allow dragging in
 * four directions, other layouts allow it only vertically, and swiping is disabled. Each move
 * walks the item one slot at a time and swaps the order values of neighbours in both the adapter's
 * list and LocalIconBeanStore, so the stored ordering follows the screen. setAdapter must be
 * called before any drag, since onMove reads the adapter's items.
 */
package com.jalmeria.shoes2.A25175Common;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.A25175Adapter.LocalIconListAdapter;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;

import java.util.Collections;

public class NewItemTouchHelper extends ItemTouchHelper.Callback {

    private Context context;

    private LocalIconListAdapter adapter;


    public LocalIconListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LocalIconListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Obtained once in the constructor and used for the 60 ms pulse when an item is picked up.
     */
    private final Vibrator vibrator;//震动器

    public NewItemTouchHelper(Context context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);//根据系统服务，获取震动器

    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //判断是不是Grid类型的布局（GridLayoutManager）
        final int drag_flags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {//Grid的拖拽标识
            drag_flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        } else {//linear的拖拽标识
            drag_flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        final int swipe_flags = 0;//不支持滑动，所以设置为0（滑动标志）
        return makeMovementFlags(drag_flags, swipe_flags);
    }


    /**
     * Example: dragging from 1 to 3, with orders 10, 20, 30 at positions 1 to 3, swaps (1,2) and
     * then (2,3). The dragged item ends at position 3 with order 30, and the other two shift up
     * with 10 and 20, so order values stay tied to positions.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//拿到viewHolder对应item的原始position
        int toPosition = target.getAdapterPosition();//拿到 item将要移动到的目标position
        //判断fromPosition是否小于toPosition
        if (fromPosition < toPosition) {//向下拖拽

            for (int i = fromPosition; i < toPosition; i++) {
                LocalIconBean bean1 = adapter.getItems().get(i);
                LocalIconBean bean2 = adapter.getItems().get(i + 1);
                int order1 = bean1.getOrder();
                int order2 = bean2.getOrder();
                System.out.println("111  " + bean1.getName() + "--" + order1 + "  " + bean2.getName() + "--" + order2);
                bean1.setOrder(order2);
                bean2.setOrder(order1);
                // Persists both new orders, keyed by each bean's permission, to match the
                // in-memory swap.
                LocalIconBeanStore.getInstance().setOrderByName(bean1.getPermission(), order2);
                LocalIconBeanStore.getInstance().setOrderByName(bean2.getPermission(), order1);
                Collections.swap(adapter.getItems(), i, i + 1);// 作用是同一个集合中的元素交换位置
            }

        } else {//向上拖拽
            for (int i = fromPosition; i > toPosition; i--) {
                LocalIconBean bean1 = adapter.getItems().get(i);
                LocalIconBean bean2 = adapter.getItems().get(i - 1);
                int order1 = bean1.getOrder();
                int order2 = bean2.getOrder();
                System.out.println("222  " + bean1.getName() + "--" + order1 + "  " + bean2.getName() + "--" + order2);
                bean1.setOrder(order2);
                bean2.setOrder(order1);
                LocalIconBeanStore.getInstance().setOrderByName(bean1.getPermission(), order2);
                LocalIconBeanStore.getInstance().setOrderByName(bean2.getPermission(), order1);
                Collections.swap(adapter.getItems(), i, i - 1);
            }
        }

        // A single notifyItemMoved covers the whole multi-step swap. Returning true tells
        // ItemTouchHelper that the move happened.
        adapter.notifyItemMoved(fromPosition, toPosition);//刷新数据源
        return true;
    }

    /**
     * Left empty because getMovementFlags grants no swipe directions.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {


    }

    /**
     * viewHolder is null in the idle state, so it is only touched when the state is not idle; the
     * picked-up row then turns light grey.
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//拖动状态不是空闲的时候
            vibrator.vibrate(60);//震动
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);

        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Runs when the interaction ends and undoes the grey highlight set in onSelectedChanged.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);//恢复透明背景

        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

    }


}
