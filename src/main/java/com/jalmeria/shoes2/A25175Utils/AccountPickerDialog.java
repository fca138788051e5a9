/*
 * Shows a bottom-anchored dialog whose wheel picker lists the names of company accounts, and
 * reports the chosen account to a callback when the confirm button is pressed. The constructor
 * builds the dialog and fills the picker. show() preselects an account and opens the dialog. Each
 * scroll reaches onSelect, which maps the shown name back to an account and stores it as
 * pendingAccount. onClick hands pendingAccount to the listener and closes the dialog. Rows are
 * matched to accounts only by name, so two accounts with the same name cannot be told apart.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.daldalia.a25175utils.PickerView;
import com.jalmeria.shoes2.A25175Bean.Employee.CompanyAccountBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class AccountPickerDialog implements View.OnClickListener, PickerView.OnSelectListener {
    private static final long ANIMATION_DURATION = 100;

    private boolean ready;

    private Context context;
    private Dialog dialog;
    private PickerView picker;

    private OnAccountSelectedListener listener;

    private CompanyAccountBean pendingAccount;
    private List<CompanyAccountBean> accounts = new ArrayList<>();
    private CompanyAccountBean selectedAccount;

    /**
     * With a null context or listener nothing is built and ready stays false, so every public
     * method returns at once. The list is stored by reference: later changes to the caller's list
     * affect name lookups, but not the rows already loaded into the picker.
     */
    public AccountPickerDialog(final Context context, final OnAccountSelectedListener listener, final List<CompanyAccountBean> mlist) {

        if (context == null || listener == null) {
            this.ready = false;
        } else {
            this.context = context;
            this.listener = listener;
            initDialog();
            setAccountList(mlist);
            this.ready = true;
        }
    }

    /**
     * @Title: isReady
     * @Description: 是否已准备就绪
     * @return boolean
     */
    private boolean isReady() {
        if (!ready || dialog == null) {
            return false;
        }
        return true;
    }

    /**
     * @Title: clamp
     * @param value
     *            验证值
     * @param minValue
     *            最小值
     * @param maxValue
     *            最大值
     * @return int
     */
    private int clamp(int value, int minValue, int maxValue) {
        return value < minValue ? minValue : value > maxValue ? maxValue : value;
    }

    /**
     * @Title: show
     * @param selectedAccount
     *            预选选中的账户
     */
    public void show(CompanyAccountBean selectedAccount) {
        if (!isReady())
            return;

        // selectAccount also stores the argument as pendingAccount, so confirming without
        // scrolling returns exactly this object, even one whose name matches no row.
        this.selectedAccount = selectedAccount;
        // 显示对话框
        if (selectAccount(selectedAccount, false))
            dialog.show();
    }


    /**
     * @Title: setScrollLoopEnabled
     * @Description: 设置滚动是否循环
     * @param enabled
     */
    public void setScrollLoopEnabled(boolean enabled) {
        if (!isReady())
            return;

        picker.setCanScrollLoop(enabled);
    }

    /**
     * @Title: setCancelable
     * @Description: 设置对话框是否可以取消
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        if (!isReady())
            return;

        dialog.setCancelable(cancelable);
    }

    /** Whether a touch outside the dialog closes it. */
    public void setOutsideCancelable(boolean cancelable) {
        if (isReady())
            dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * @Title: setAnimationEnabled
     * @Description: 设置滚动效果是否启用动画
     * @param enabled
     */
    public void setAnimationEnabled(boolean enabled) {
        if (!isReady())
            return;

        picker.setCanShowAnim(enabled);
    }

    /**
     * @Title: dismiss
     * @Description: 隐藏对话框
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // With the dialog field null, isReady() fails from here on, so show() and the setters
            // do nothing. The buttons close the dialog without nulling it, so after a button press
            // it can be shown again.
            dialog = null;

            picker.refresh();
        }
    }


    /**
     * Reloads the rows from the current list and scrolls to the row with the same name. With
     * several matches the last one wins: names A, B, A with name A give row 2. With no match, row
     * 0 shows. Returns true whenever the dialog is ready.
     */
    public boolean selectAccount(CompanyAccountBean name, boolean strict) {
        if (!isReady())
            return false;

        int index = 0;
        int i;
        pendingAccount=name;

        for (i = 0; i < accounts.size(); i++) {
            if (name.getName().equals(accounts.get(i).getName())) {
                index = i;
            }
        }

        picker.setDataList(accountNames());
        picker.setSelected(index);
        return true;
    }

    @Override
    public void onSelect(View v, String name) {
        // The first account with this name is returned, so with duplicate names either row yields
        // the first one.
        CompanyAccountBean content = accountByName(name);
        if (v == null || content == null)
            return;

        if (v.getId() == R.id.dialog_picker_account) {
            selectedAccount = content;
        }
        // Runs for every accepted event, so an event from another view resets pendingAccount to
        // the last account picked here or given to show().
        pendingAccount = selectedAccount;
    }

    /**
     * The picker shows the account names; a picked name leads back to its account.
     */
    private List<String> accountNames() {
        List<String> names = new ArrayList<>();
        for (CompanyAccountBean account : accounts) {
            names.add(account.getName());
        }
        return names;
    }

    /**
     * Returns null when no account has this name, which makes onSelect ignore the event.
     */
    private CompanyAccountBean accountByName(String name) {
        for (CompanyAccountBean account : accounts) {
            if (account.getName().equals(name)) {
                return account;
            }
        }
        return null;
    }

    /**
     * @Title: setAccountList
     * @Description: 设置账户列表
     */
    private void setAccountList(List<CompanyAccountBean> mlist) {
        accounts=mlist;
        picker.setDataList(accountNames());
        updateScrollState();

    }

    /**
     * @Title: initDialog
     * @Description: 初始化对话框(Dialog)
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.base_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pick_account);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.findViewById(R.id.dialog_pick_common_btn_back).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_pick_common_btn_confirm).setOnClickListener(this);

        picker = (PickerView) dialog.findViewById(R.id.dialog_picker_account);
        picker.setOnSelectListener(this);
    }

    /**
     * @Title: updateScrollState
     * @Description: 更新滚动状态
     */
    private void updateScrollState() {
        // Zero or one row leaves nothing to scroll to, so the wheel is locked.
        if (accounts.size() <= 1) {
            picker.setCanScroll(false);
        } else {
            picker.setCanScroll(true);
        }
    }

    @Override
    public void onClick(View button) {
        // 取消按钮
        if (button.getId() == R.id.dialog_pick_common_btn_back) {

            // 确认按钮
        } else if (button.getId() == R.id.dialog_pick_common_btn_confirm) {
            // 回调返回结果
            if (listener != null) {
                // The back button skips this call, so cancelling reports nothing to the listener.
                listener.onAccountSelected(pendingAccount);
            }
        }

        // 隐藏对话框
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnAccountSelectedListener {
        public abstract void onAccountSelected(CompanyAccountBean account);
    }
}
