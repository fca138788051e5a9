/*
 * Shows scan and piece-count records in a RecyclerView, one row per ScanMeterRecordBean.DataBean.
 * Unit names and the company unit mode are read from SpUtils once, in the constructor. The hosting
 * screen registers itself through one of the activity setters. Row buttons then call back into the
 * first non-null host to cancel a record, open an edit or detail dialog, or print a bag code. One
 * confirmation Dialog is built at construction and reused: showDeleteConfirm rewires its cancel
 * text for the tapped row before showing it. The setters only store values, so they must run
 * before binding, and setItemListener before rows are created, to take effect.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity2;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanSearchActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ScanMeterRecordListAdapter extends RecyclerView.Adapter<ScanMeterRecordListAdapter.ScanRecordViewHolder> {
    /**
     * Held by reference: getDataList returns this same list, and setDataList swaps it without
     * notifying, so the caller must refresh the RecyclerView itself.
     */
    private List<ScanMeterRecordBean.DataBean> dataList = new ArrayList<>();
    /**
     * Read on every bind, so changing either flag only shows after the rows are bound again.
     */
    private boolean showEdit = false;
    private boolean showPrint = false;
    private ScanRecordItemListener itemListener;
    /**
     * Host screens, usually only one of them set. Click handlers test them in a fixed order, and
     * only the first non-null one receives the call.
     */
    private MeterListActivity meterListActivity;
    private MeterListActivity2 meterListActivity2;
    private ScanSearchActivity scanSearchActivity;
    private SignInfoActivity signInfoActivity;
    private SignListActivity signListActivity;
    private Context context;
    private int shoesRole;
    private View dialogView;
    /**
     * Single dialog shared by all rows; showDeleteConfirm rebinds its cancel text each time it is
     * shown.
     */
    private Dialog confirmDialog;
    /**
     * The defaults 件 and 双 apply when no value is stored, and companyUnit falls back to 0.
     */
    private String jianUnit;
    private String shuangUnit;
    private int companyUnit;

    public ScanMeterRecordListAdapter(Context context) {
        this.context = context;
        shoesRole = SpUtils.getInstance(context).getInt("shoes_role", 1);
        jianUnit = SpUtils.getInstance(context).getString("jian", "件");
        shuangUnit = SpUtils.getInstance(context).getString("shuang", "双");
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        // Must follow the context assignment, because initDialog inflates and builds the dialog
        // with it.
        initDialog();
    }

    public void setMeterListActivity2(MeterListActivity2 meterListActivity2) {
        this.meterListActivity2 = meterListActivity2;
    }

    public void setScanSearchActivity(ScanSearchActivity scanSearchActivity) {
        this.scanSearchActivity = scanSearchActivity;
    }

    public void setSignInfoActivity(SignInfoActivity signInfoActivity) {
        this.signInfoActivity = signInfoActivity;
    }

    public void setSignListActivity(SignListActivity signListActivity) {
        this.signListActivity = signListActivity;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void dismissDialog() {
        // The constructor always creates confirmDialog, so this call does not meet a null dialog.
        confirmDialog.dismiss();
    }

    public List<ScanMeterRecordBean.DataBean> getDataList() {
        return dataList;
    }

    public MeterListActivity getMeterListActivity() {
        return meterListActivity;
    }

    public MeterListActivity2 getMeterListActivity2() {
        return meterListActivity2;
    }

    public ScanSearchActivity getScanSearchActivity() {
        return scanSearchActivity;
    }

    public SignInfoActivity getSignInfoActivity() {
        return signInfoActivity;
    }

    public SignListActivity getSignListActivity() {
        return signListActivity;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public boolean isShowPrint() {
        return showPrint;
    }

    @Override
    public void onBindViewHolder(@NonNull final ScanRecordViewHolder holder, final int position) {
        holder.dateText.setText(dataList.get(position).getDate());
        holder.productNameText.setText(dataList.get(position).getPname());
        // An empty basePack falls back to shuangUnit and an empty packing to jianUnit. For
        // example, pnumber P1, punit 10 and neither field set give "P1 | 10双/件".
        String baseUnit = "";
        if (CommonUtils.isEmpty(dataList.get(position).getBasePack())) {
            baseUnit = shuangUnit;
        } else {
            baseUnit = dataList.get(position).getBasePack();
        }
        String packUnit = "";
        if (CommonUtils.isEmpty(dataList.get(position).getPacking())) {
            packUnit = jianUnit;
        } else {
            packUnit = dataList.get(position).getPacking();
        }
        holder.quantityText.setText(dataList.get(position).getPnumber() + " | " +
                dataList.get(position).getPunit() + baseUnit + "/" + packUnit);
        // A missing color or size is shown as 默认, so the row always reads colour/size.
        String yanse = CommonUtils.isEmpty(dataList.get(position).getColor()) ? "默认" : dataList.get(position).getColor();
        String cima = CommonUtils.isEmpty(dataList.get(position).getSize()) ? "默认" : dataList.get(position).getSize();
        holder.colorSizeText.setText(yanse + "/" + cima);
        // The order number and customer lines are hidden rather than left blank when their values
        // are empty.
        if (CommonUtils.isEmpty(dataList.get(position).getSnumber())) {
            holder.orderNumberText.setVisibility(View.GONE);
        } else {
            holder.orderNumberText.setText("指令单号：" + dataList.get(position).getSnumber());
            holder.orderNumberText.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isEmpty(dataList.get(position).getCname())) {
            holder.customerText.setVisibility(View.GONE);
        } else {
            holder.customerText.setVisibility(View.VISIBLE);
            holder.customerText.setText("客户：" + dataList.get(position).getCname());
        }

        // Price and wage show only when open equals 1. price1 goes through Float.parseFloat, so it
        // must be numeric text. The wage is price1 × unit, e.g. "1.5" and 20 give 30 before
        // CommonUtils rounds and formats it.
        if (dataList.get(position).getOpen() == 1) {
            String price = CommonUtils.formatAmount(CommonUtils.roundAmount(Float.parseFloat(
                    dataList.get(position).getPrice1())));
            holder.priceText.setText("单价：￥" + price);
            String wages = CommonUtils.formatAmount(CommonUtils.roundAmount(
                    Float.parseFloat(dataList.get(position).getPrice1()) *
                            dataList.get(position).getUnit()));
            holder.wageText.setText("工资：￥" + CommonUtils.formatSignedAmount(wages));
            holder.priceText.setVisibility(View.VISIBLE);
            holder.wageText.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setVisibility(View.GONE);
            holder.wageText.setVisibility(View.GONE);
        }
        // The company's unit setting decides how the quantity is spelled out
        if (companyUnit == 0) {
            // Mode 0 shows packs and total base units, e.g. amount 2, unit 20 gives "数量：2件=20双".
            holder.amountText.setText("数量：" + dataList.get(position).getAmount() +
                    packUnit + "=" + dataList.get(position).getUnit() + baseUnit);
        } else if (companyUnit == 1) {
            // Mode 1 shows only the base-unit total, e.g. "数量：20双".
            holder.amountText.setText("数量：" + dataList.get(position).getUnit() + baseUnit);
        } else if (companyUnit == 2) {
            // Mode 2 adds parts per pack, e.g. amount 2, parts 10, unit 20 gives "数量：2件10双=20双".
            // Any other companyUnit value leaves amountText untouched.
            holder.amountText.setText("数量：" + dataList.get(position).getAmount() +
                    packUnit + dataList.get(position).getParts() + baseUnit +
                    "=" + dataList.get(position).getUnit() + baseUnit);
        }
        // An operator name takes precedence over a machine name; when both are null the line is
        // hidden.
        if (dataList.get(position).getEname() != null) {
            holder.operatorText.setText("（操作员：" + dataList.get(position).getEname() + "）");
            holder.operatorText.setVisibility(View.VISIBLE);
        } else if (dataList.get(position).getMname() != null) {
            holder.operatorText.setText("（机位：" + dataList.get(position).getMname() + "）");
            holder.operatorText.setVisibility(View.VISIBLE);
        } else {
            holder.operatorText.setVisibility(View.GONE);
        }
        // Joins every employee name with "，", then cuts the text at the last separator. For
        // example, A and B give "操作员：A，B".
        if (dataList.get(position).getEmps() != null && !dataList.get(position).getEmps().isEmpty()) {
            holder.employeesText.setVisibility(View.VISIBLE);
            StringBuffer names = new StringBuffer();
            names.append("操作员：");
            for (ScanMeterRecordBean.DataBean.emps list :
                    dataList.get(position).getEmps()) {
                names.append(list.getEname() + "，");
                holder.employeesText.setText(names.toString().substring(0, names.lastIndexOf("，")));
            }
        } else {
            holder.employeesText.setVisibility(View.GONE);
        }

        holder.processText.setText("工序：" + dataList.get(position).getProcessName());
        holder.nextProcessText.setText("待扫工序：" + dataList.get(position).getNextProcess());
        holder.codeText.setText("计件码：" + dataList.get(position).getNumber());

        if (showEdit) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        // Each listener captures the bind-time position, so the dialog acts on the row that was
        // tapped.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteConfirm(position);
            }
        });

        if (showPrint) {
            holder.selectButton.setVisibility(View.VISIBLE);
        } else {
            holder.selectButton.setVisibility(View.GONE);
        }
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Meter list edit, sign detail, sign list edit and the second meter list are tried
                // in that order.
                if (meterListActivity != null) {
                    meterListActivity.fillEditDialog(position);
                } else if (signInfoActivity != null) {
                    signInfoActivity.showDetailDialog(position);
                } else if (signListActivity != null) {
                    signListActivity.showEditDialog(position);
                } else if (meterListActivity2 != null) {
                    meterListActivity2.showEditDialog(position);
                }
            }
        });
        // The bag-code button appears only under hosts that have printBagCode. It is enabled only
        // while needPrint is 0, and it sends the record id to that host.
        if (meterListActivity != null || scanSearchActivity != null || meterListActivity2 != null) {
            holder.printPackButton.setVisibility(View.VISIBLE);
            if (dataList.get(position).getNeedPrint() == 0) {
                holder.printPackButton.setEnabled(true);
                holder.printPackButton.setText("套袋码打印");
                holder.printPackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (meterListActivity != null) {
                            meterListActivity.printBagCode(dataList.get(position).getId());
                        } else if (scanSearchActivity != null) {
                            scanSearchActivity.printBagCode(dataList.get(position).getId());
                        } else if (meterListActivity2 != null) {
                            meterListActivity2.printBagCode(dataList.get(position).getId());
                        }
                    }
                });
            } else {
                // Once printed, the button is disabled and relabelled instead of hidden, so the
                // status stays visible.
                holder.printPackButton.setEnabled(false);
                holder.printPackButton.setText("套袋码已打印");
            }
        } else {
            holder.printPackButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ScanRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_7f0c0197, parent, false);
        ScanRecordViewHolder holder = new ScanRecordViewHolder(view);
        // Listeners are attached only when a holder is created, so an itemListener set later never
        // reaches rows that already exist.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public void setShowPrint(boolean showPrint) {
        this.showPrint = showPrint;
    }

    public void setItemListener(ScanRecordItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setDataList(List<ScanMeterRecordBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void setMeterListActivity(MeterListActivity meterListActivity) {
        this.meterListActivity = meterListActivity;
    }

    public interface ScanRecordItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * Replaces the cancel-text listener for this position. Tapping it passes the record id as a
     * string, "0" and the position to the first non-null host's cancelRecord.
     */
    private void showDeleteConfirm(final int position) {
        TextView cancelText = (TextView) dialogView.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (meterListActivity != null) {
                    meterListActivity.cancelRecord(dataList.get(position).getId() + "",
                            "0", position);
                } else if (signInfoActivity != null) {
                    signInfoActivity.cancelRecord(dataList.get(position).getId() + "",
                            "0", position);
                } else if (signListActivity != null) {
                    signListActivity.cancelRecord(dataList.get(position).getId() + "",
                            "0", position);
                } else if (meterListActivity2 != null) {
                    meterListActivity2.cancelRecord(dataList.get(position).getId() + "",
                            "0", position);
                }
            }
        });
        // Shows the shared dialog; initDialog wired its confirm text once, to dismiss it.
        confirmDialog.show();
    }

    private void initDialog() {
        // Inflated once with a null parent; its LayoutParams exist only after setContentView below
        // attaches it.
        dialogView = View.inflate(context, R.layout.layout_7f0c00f3, null);
        confirmDialog = new Dialog(context, R.style.style_7f1200e6);
        confirmDialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width minus 196 pixels, e.g. 1080 becomes 884.
        layoutParams.width = width - 196;
        dialogView.setLayoutParams(layoutParams);
        Window dialogWindow = confirmDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.style_7f1200e7);
        // A transparent window background lets the inflated layout supply the dialog's look.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tittleText = (TextView) dialogView.findViewById(R.id.content);
        tittleText.setText("取消记录后不可恢复，是否确认取消？");
        TextView confirmText = (TextView) dialogView.findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Caches every row view once per holder; the edit, select and bag-code controls are TextViews
     * acting as buttons.
     */
    static class ScanRecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, productNameText, quantityText, colorSizeText, editButton;
        TextView processText, operatorText, amountText, priceText, wageText;
        TextView codeText, nextProcessText, employeesText, selectButton;
        TextView printPackButton, orderNumberText, customerText;

        public ScanRecordViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            productNameText = (TextView) itemView.findViewById(R.id.tv_name);
            quantityText = (TextView) itemView.findViewById(R.id.tv_number);
            colorSizeText = (TextView) itemView.findViewById(R.id.tv_color_size);
            processText = (TextView) itemView.findViewById(R.id.tv_procedure);
            operatorText = (TextView) itemView.findViewById(R.id.tv_operator);
            amountText = (TextView) itemView.findViewById(R.id.tv_amount);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            wageText = (TextView) itemView.findViewById(R.id.tv_wage);
            codeText = (TextView) itemView.findViewById(R.id.tv_code);
            editButton = (TextView) itemView.findViewById(R.id.tv_bt);
            nextProcessText = (TextView) itemView.findViewById(R.id.tv_next_procedure);
            selectButton = (TextView) itemView.findViewById(R.id.bt_select);
            employeesText = (TextView) itemView.findViewById(R.id.tv_employees);
            customerText = (TextView) itemView.findViewById(R.id.tv_customer);
            printPackButton = (TextView) itemView.findViewById(R.id.tv_bag_code);
            orderNumberText = (TextView) itemView.findViewById(R.id.tv_order_number);
        }
    }
}
