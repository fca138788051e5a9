/*
 * Lists scan-meter records (ScanMeterRecordBean.DataBean) with product, color and size, customer,
 * price and wage, quantity, operator or machine, the employee list, current and next process, and
 * piece code. The constructor reads the unit labels and the company unit mode from SpUtils once,
 * and each bind uses them to format text. The delete button opens a shared confirm dialog whose
 * confirm handler calls cancelRecord on the first non-null host, in the order MeterListActivity,
 * SignInfoActivity, SignListActivity. The edit button checks the hosts in the same order and opens
 * that host's edit or detail dialog. Delete and edit modes take effect only when rows are rebound.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.MeterListActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.SignListActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ScanMeterRecordListAdapter extends RecyclerView.Adapter<ScanMeterRecordListAdapter.ScanMeterRecordViewHolder>{
    /**
     * Picks the quantity format in onBindViewHolder: 0, 1 and 2 each have a format; for any other
     * value the quantity text is not set.
     */
    private int companyUnit;
    private int role;
    /**
     * Unit labels read from preferences, with "件" and "双" as the defaults when nothing is stored.
     */
    private String unitJian, unitShuang;
    /**
     * Starts empty. setItems keeps the caller's list reference and getItems returns it.
     */
    private List<ScanMeterRecordBean.DataBean> items = new ArrayList<>();
    private OnItemActionListener listener;
    private boolean deleteMode = false; // 默认非删除模式
    /**
     * When true, each bound row shows an edit button that dispatches to the host's dialog.
     */
    private boolean editMode = false;
    /**
     * Host references: for both delete and edit, the first non-null one in this order receives the
     * call.
     */
    private MeterListActivity meterListActivity;
    private SignInfoActivity signInfoActivity;
    private SignListActivity signListActivity;
    private Dialog dialog;
    private View contentView;
    private Context context;


    /**
     * Reads all preference values once, so changes stored later are not seen by this adapter. The
     * dialog is built here, so the context must be able to host a Dialog.
     */
    public ScanMeterRecordListAdapter(Context context) {
        this.context = context;
        this.role = SpUtils.getInstance(context).getInt("shoes_role", 1);
        unitJian=SpUtils.getInstance(this.context).getString("jian", "件");
        unitShuang=SpUtils.getInstance(this.context).getString("shuang", "双");
        // A missing company_unit falls back to 0, the piece-equals-pairs quantity format.
        this.companyUnit = SpUtils.getInstance(this.context).getInt("company_unit",0);

        initDialog();
    }

    /**
     * Builds the shared confirm dialog; only the confirm handler is set later, per row.
     */
    private void initDialog(){
        contentView = View.inflate(context, R.layout.fragment_dialog_confirm, null);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(contentView);

        // Layout params exist only after setContentView attaches the view. The width is the screen
        // width minus 196 pixels, so 1080 becomes 884.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = screenW - 196;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.CustomDialog_ShowAnim);
        // The transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView content=(TextView)contentView.findViewById(R.id.content);
        content.setText("取消记录后不可恢复，是否确认取消？");

        TextView cancelTv=(TextView)contentView.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Rebinds the confirm handler to this position on each call. The dialog stays open after
     * confirm; the host closes it with dismissDialog.
     */
    private void showConfirmDialog(final int position){
        TextView ensure=(TextView)contentView.findViewById(R.id.tv_ensure);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (meterListActivity != null){
                    // The id becomes a string by concatenation, and the second argument is always
                    // "0".
                    meterListActivity.cancelRecord(items.get(position).getId()+"","0",position);
                }else if (signInfoActivity != null){
                    signInfoActivity.cancelRecord(items.get(position).getId()+"", "0", position);
                }else if (signListActivity != null){
                    signListActivity.cancelRecord(items.get(position).getId()+"", "0", position);
                }

            }
        });
        dialog.show();
    }

    /**
     * Inflates against the parent without attaching, because RecyclerView adds the row itself.
     */
    @Override
    public ScanMeterRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载Item布局
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scaned_meter_list, parent, false);

        // 创建ViewHolder
        ScanMeterRecordViewHolder holder = new ScanMeterRecordViewHolder(itemView);

        // 设置整体点击监听
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Consuming the long press keeps it from also counting as a click.
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScanMeterRecordViewHolder holder, final int position) {

        holder.dateText.setText(items.get(position).getDate());
        holder.nameText.setText(items.get(position).getPname());
        // Joins the product number with punit and both unit labels; with the default labels, "A1"
        // and 10 give "A1 | 10双/件".
        holder.pnumberText.setText(items.get(position).getPnumber() + " | " + items.get(position).getPunit() + unitShuang + "/" + unitJian);
        // An empty color or size is shown as "默认" so the color/size line always has both parts.
        String color= items.get(position).getColor();
        if (CommonUtils.isEmpty(color)){
            color="默认";
        }
        String size= items.get(position).getSize();
        if (CommonUtils.isEmpty(size)){
            size="默认";
        }
        holder.colorSizeText.setText(color+"/"+size);

        // The customer line is hidden when there is no name and shown otherwise, so a recycled row
        // never keeps an old customer.
        if (CommonUtils.isEmpty(items.get(position).getCname())){
            holder.customerText.setVisibility(View.GONE);
        }else {
            holder.customerText.setVisibility(View.VISIBLE);
            holder.customerText.setText("客户："+items.get(position).getCname());
        }

        // Price and wage show only when open equals 1. price1 must be numeric text, because
        // Float.parseFloat throws on null or non-numeric input.
        if (items.get(position).getOpen()==1){
            String price= CommonUtils.formatDecimal(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getPrice1())));
            holder.unitPriceText.setText("单价：￥" + price);

            // Wage is price1 times unit; price1 "0.5" and unit 12 give 6.0, which is then rounded
            // and formatted by CommonUtils.
            String wage = CommonUtils.formatDecimal(CommonUtils.toDecimal(Float.parseFloat(items.get(position).getPrice1()) * items.get(position).getUnit()));

            wage = "工资：￥" + CommonUtils.formatSignedAmount(wage);
            holder.wageText.setText(wage);

            holder.unitPriceText.setVisibility(View.VISIBLE);
            holder.wageText.setVisibility(View.VISIBLE);
        } else {
            holder.unitPriceText.setVisibility(View.GONE);
            holder.wageText.setVisibility(View.GONE);
        }

        // Mode 0 gives amount and unit, so amount 2 and unit 20 read "数量：2件=20双". Mode 1 shows
        // only the unit total. Mode 2 adds parts between the amount and the total.
        if (companyUnit==0){
            holder.amountText.setText("数量："+ items.get(position).getAmount()+unitJian+"="+items.get(position).getUnit()+unitShuang);
        }else if (companyUnit==1){
            holder.amountText.setText("数量："+ items.get(position).getUnit()+unitShuang);
        }else if (companyUnit==2){
            holder.amountText.setText("数量："+ items.get(position).getAmount()+unitJian+items.get(position).getParts()+unitShuang+"="+items.get(position).getUnit()+unitShuang);
        }

        // Shows the operator name if one is present; otherwise the machine name if present;
        // otherwise hides the line. These checks are for null only, so an empty string still shows
        // the line.
        if (items.get(position).getEname()!=null){
            holder.operatorText.setText("（操作员："+items.get(position).getEname()+"）");
            holder.operatorText.setVisibility(View.VISIBLE);
        } else {
            if (items.get(position).getMname()==null){
                holder.operatorText.setVisibility(View.GONE);
            } else {
                holder.operatorText.setText("（机位："+items.get(position).getMname()+"）");
                holder.operatorText.setVisibility(View.VISIBLE);
            }
        }

        // Builds "操作员：" followed by each name and a "，" separator, and trims from the last
        // separator on, so names A and B give "操作员：A，B". A non-null empty list leaves just "操作员：".
        if (items.get(position).getEmps()!=null){
            holder.empsText.setVisibility(View.VISIBLE);
            holder.empsLabel.setVisibility(View.VISIBLE);
            StringBuffer sb=new StringBuffer();
            sb.append("操作员：");
            holder.empsText.setText(sb.toString());
            for (ScanMeterRecordBean.DataBean.emps emp : items.get(position).getEmps()) {
                sb.append(emp.getEname()+"，");
                holder.empsText.setText(sb.toString().substring(0,sb.lastIndexOf("，")));
            }
        }else {
            holder.empsText.setVisibility(View.GONE);
            holder.empsLabel.setVisibility(View.GONE);
        }

        holder.processText.setText("工序："+items.get(position).getProcessName());
        holder.nextProcessText.setText("待扫工序："+items.get(position).getNextProcess());
        holder.codeText.setText("计件码："+items.get(position).getNumber());

        // 处理删除按钮
        if (deleteMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Both button handlers are reattached on every bind and capture the position at bind time.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog(position);
            }
        });
        if (editMode) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each host opens its own dialog for the row: an edit form, a detail view, or an
                // edit dialog.
                if (meterListActivity != null){
                    meterListActivity.fillEditDialog(position);
                }else if (signInfoActivity != null){
                    signInfoActivity.showDetailDialog(position);
                }else if (signListActivity != null){
                    signListActivity.showEditDialog(position);
                }
            }
        });
    }


    /**
     * Lets the host close the shared confirm dialog once its cancel handling is done.
     */
    public void dismissDialog(){
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * empsLabel is a plain View because it only has its visibility toggled alongside empsText.
     */
    static class ScanMeterRecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateText,nameText,pnumberText,colorSizeText,unitPriceText,amountText, processText,codeText,operatorText,wageText,
                deleteButton,nextProcessText,editButton,empsText,customerText;
        View empsLabel;

        public ScanMeterRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText=itemView.findViewById(R.id.tv_time);
            nameText=itemView.findViewById(R.id.tv_name);
            pnumberText=itemView.findViewById(R.id.tv_pnumber);
            colorSizeText=itemView.findViewById(R.id.tv_color_size);
            unitPriceText=itemView.findViewById(R.id.tv_wage);
            amountText=itemView.findViewById(R.id.tv_amount);
            operatorText=itemView.findViewById(R.id.tv_bill);
            processText=itemView.findViewById(R.id.tv_process);
            codeText=itemView.findViewById(R.id.tv_code);
            wageText=itemView.findViewById(R.id.tv_amount_wage);
            deleteButton=itemView.findViewById(R.id.delete_button);
            nextProcessText=itemView.findViewById(R.id.tv_next_process);
            editButton=itemView.findViewById(R.id.edit_button);
            empsText=itemView.findViewById(R.id.tv_emps);
            empsLabel=itemView.findViewById(R.id.label_emps);
            customerText=itemView.findViewById(R.id.tv_customer);

        }
    }


    public List<ScanMeterRecordBean.DataBean> getItems() {
        return items;
    }

    public MeterListActivity getMeterListActivity() {
        return meterListActivity;
    }

    public SignInfoActivity getSignInfoActivity() {
        return signInfoActivity;
    }

    public SignListActivity getSignListActivity() {
        return signListActivity;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * Only stores the flag; a list refresh applies it to the rows.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the RecyclerView; callers refresh after replacing the list.
     */
    public void setItems(List<ScanMeterRecordBean.DataBean> items) {
        this.items = items;
    }

    public void setMeterListActivity(MeterListActivity meterListActivity) {
        this.meterListActivity = meterListActivity;
    }

    public void setSignInfoActivity(SignInfoActivity signInfoActivity) {
        this.signInfoActivity = signInfoActivity;
    }

    public void setSignListActivity(SignListActivity signListActivity) {
        this.signListActivity = signListActivity;
    }

    // 定义整体点击监听接口
    public interface OnItemActionListener {
        void onItemClick(View item);       // 整条目点击
        void onItemLongClick(View item);
    }
}
