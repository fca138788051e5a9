/*
 * Shows a bottom-anchored dialog holding a WarehousePickerView, so the user can pick one warehouse
 * from a fixed list, and reports the choice with its list index on confirm. The constructor builds
 * the dialog and loads the list only when both context and listener are non-null; otherwise every
 * public method returns early through isReady. show preselects the given warehouse by name and
 * opens the dialog. The picker's select callback updates the pending choice as the wheel moves,
 * and the confirm button hands selectedWareHouse and selectedIndex to the listener before closing.
 */
package com.jalmeria.shoes2.A25175Utils.warehouse;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库选择器
 *
 */
public class WarehousePickerDialog implements View.OnClickListener, WarehousePickerView.OnSelectListener {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 选择器
     */
    private WarehousePickerView picker;
    /**
     * 窗口
     */
    private Dialog dialog;
    /**
     * 仓库列表
     */
    private List<WareHouseBean2> warehouses = new ArrayList<>();
    /**
     * 选择监听器
     */

    private OnWarehouseSelectListener listener;
    /**
     * 是否有效
     */
    private boolean valid;
    /**
     * 动画时长
     */
    private final static long ANIMATION_DURATION = 100;
    /**
     * 点击条目仓库
     */
    private WareHouseBean2 clickedWareHouse;
    /**
     * 点击索引
     */
    private int selectedIndex;
    /**
     * Warehouse passed to the listener on confirm; it is set by show and by each picker selection.
     */
    private WareHouseBean2 selectedWareHouse;

    public WarehousePickerDialog(Context context, OnWarehouseSelectListener listener, List<WareHouseBean2> wareHouseBean2s) {
        // With a null context or listener nothing is set up, so dialog stays null and isReady
        // stays false for this object's whole life.
        valid = context != null && listener != null;
        if (valid) {
            this.context = context;
            this.listener = listener;
            initDialog();
            setWarehouses(wareHouseBean2s);
        }

    }


    /**
     * This also turns false after dismiss, because dismiss nulls the dialog; the setters and show
     * then do nothing.
     */
    private boolean isReady() {
        return valid && dialog != null;
    }



    /**
     * 数字限制在[min, max]之间
     */
    private int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }

        return value;
    }

    /**
     * 确认选择回调
     */
    public interface OnWarehouseSelectListener {
        void onSelected(WareHouseBean2 wareHouseBean2, int index);
    }

    /**
     * 设置仓库列表
     */
    private void setWarehouses(List<WareHouseBean2> wareHouseBean2List) {
        // Entries are copied into the internal list, so adding to or removing from the caller's
        // list later does not reach the picker.
        for (WareHouseBean2 wareHouseBean2 : wareHouseBean2List){
            warehouses.add(wareHouseBean2);
        }
        picker.setDataList(warehouses);
        updateScrollable();
    }

    /**
     * 初始化窗口
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_warehouse);
        Window win = dialog.getWindow();
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.cv_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.cv_confirm).setOnClickListener(this);
        picker =  (WarehousePickerView) dialog.findViewById(R.id.wp_view);
        picker.setOnSelectListener(this);
    }

    /**
     * 更新滚动状态
     */
    private void updateScrollable() {
        // A list of zero or one warehouse turns scrolling off.
        boolean canScroll = warehouses.size() > 1 ;
        picker.setCanScroll(canScroll);
    }

    /**
     * 选中回调
     */
    @Override
    public void onWarehouseSelected(View view, WareHouseBean2 wareHouseBean2) {

        if (view == null || wareHouseBean2 == null) {
            return;
        }
        // Only events from the wheel view update the pending choice; events from other views keep
        // the previous clickedWareHouse but still recompute the index from the warehouse passed
        // in.
        if (view.getId() == R.id.wp_view) {
            // 选择后触发
            clickedWareHouse = wareHouseBean2;
        }

        selectedWareHouse = clickedWareHouse;
        // The index is found by name and the last matching entry wins; when no name matches,
        // selectedIndex keeps its previous value.
        for (int i = 0; i < warehouses.size(); i++) {
            if (wareHouseBean2.getName().equals(warehouses.get(i).getName())) {
                selectedIndex = i;
            }
        }


    }

    /**
     * 取消按钮
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Nulling the dialog makes this picker unusable from then on, because isReady fails
            // and show returns at once.
            dialog = null;
            picker.release();
        }
    }

    /**
     * 是否禁用动画
     */
    public void setShowAnim(boolean anim) {
        if (!isReady()) {
            return;
        }
        picker.setCanShowAnim(anim);
    }

    /**
     * 设置是否可取消
     */
    public void setCancelable(boolean cancel) {
        if (!isReady()) {
            return;
        }
        dialog.setCancelable(cancel);
    }

    /** Whether a touch outside the dialog closes it. */
    public void setOutsideCancelable(boolean cancelable) {
        if (isReady()) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * 设置循环滚动
     */
    public void setScrollLoop(boolean loop) {
        if (!isReady()) {
            return;
        }
        picker.setCanScrollLoop(loop);
    }



    /**
     * 选中指定索引
     */
    public boolean selectWareHouse(WareHouseBean2 wareHouseBean2, boolean serialChoose) {
        if (!isReady()) {
            return false;
        }

        // position starts at 0, so a warehouse whose name matches no entry leaves the wheel on the
        // first item.
        int position = 0;
        selectedWareHouse = wareHouseBean2;
        for (int i = 0; i < warehouses.size(); i++) {
            if (wareHouseBean2.getName().equals(warehouses.get(i).getName())) {
                selectedIndex = i;
                position = i;
            }
        }
        picker.setDataList(warehouses);
        picker.setSelected(position);
        return true;
    }

    /**
     * 显示
     */
    public void show(WareHouseBean2 wareHouseBean2) {
        if (!isReady()) {
            return;
        }
        // Seeds clickedWareHouse, so a selection callback from a view other than the wheel still
        // has a value to copy into selectedWareHouse.
        clickedWareHouse = wareHouseBean2;
        if (selectWareHouse(wareHouseBean2, false)) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_cancel) {
            // 取消
        } else if (v.getId() == R.id.cv_confirm && listener != null) {
            // 确认
            listener.onSelected(selectedWareHouse, selectedIndex);
        }
        // Both buttons close the dialog but keep the dialog object, unlike dismiss(), so show can
        // open it again later.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
