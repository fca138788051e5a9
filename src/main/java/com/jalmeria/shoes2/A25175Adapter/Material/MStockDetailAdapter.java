/*
 * Lists material stock-in and stock-out records in a RecyclerView, one row per
 * MStockRecordBean.DataBean. Each row shows the operation tag, material name and number, order
 * number, spec, unit price, warehouse, operator, quantity, money and remark. Edit and delete
 * buttons appear according to two flags and forward to whichever of MStockInFragment or
 * MStockOutFragment has been set, with the in-fragment taking precedence. Whole-row clicks go to
 * an OnItemActionListener, which must be registered before rows are created. Changing the data or
 * either flag takes effect only after the caller asks the RecyclerView to rebind.
 */
package com.jalmeria.shoes2.A25175Adapter.Material;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Material.MStockRecordBean;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MStockInFragment;
import com.jalmeria.shoes2.A25175Fragment.Employee.Material.MStockOutFragment;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MStockDetailAdapter extends RecyclerView.Adapter<MStockDetailAdapter.DetailViewHolder> {
    private Context context;
    private int companyUnit;
    /**
     * Replaced wholesale by setData without a notify call. A null list would make getItemCount
     * throw.
     */
    private List<MStockRecordBean.DataBean> data = new ArrayList<>();
    /**
     * Read only inside onBindViewHolder, so toggling either flag shows up only after the caller
     * requests a rebind.
     */
    private boolean deleteVisible = false;
    private boolean editVisible = false;

    /**
     * Normally only one of the two fragments is set. If both are, the edit and delete handlers
     * call inFragment and ignore outFragment.
     */
    private MStockInFragment inFragment;
    private MStockOutFragment outFragment;

    //jian-shuang
    private String jianUnit;
    private String shuangUnit;


    public List<MStockRecordBean.DataBean> getData() {
        return data;
    }

    public MStockDetailAdapter(Context context) {
        this.context = context;
        // The three preferences are read once, with defaults 0, "件" and "双", so later changes to
        // them do not reach an existing adapter.
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        jianUnit=SpUtils.getInstance(context).getString("jian","件");
        shuangUnit=SpUtils.getInstance(context).getString("shuang","双");
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        holder.dateView.setText(data.get(position).getDate());
        String oper = data.get(position).getOper();
        holder.operView.setText(oper);

        // Rows whose operation is "采购单入库" or "退货出库" get the red tag; every other operation gets
        // the green one. oper must not be null, because equals is called on it.
        if (oper.equals("采购单入库") || oper.equals("退货出库")) {
            holder.operView.setBackground(context.getResources().getDrawable(R.drawable.logistics_oper_back));
            holder.operView.setTextColor(context.getResources().getColor(R.color.Red));
        } else {
            // Both branches set background and text colour, so a recycled row never keeps the
            // previous row's tag style.
            holder.operView.setBackground(context.getResources().getDrawable(R.drawable.deduct_background));
            holder.operView.setTextColor(context.getResources().getColor(R.color.Green));
        }

        holder.nameView.setText(data.get(position).getMname());

        holder.numberView.setText("编号：" + data.get(position).getMnumber());
        holder.orderNumberView.setText(data.get(position).getOnumber());
        // The container is hidden on every bind regardless of the record.
        holder.containerView.setVisibility(View.GONE);

        String mSpec1 = data.get(position).getMspec1();
        String mSpec2 = data.get(position).getMspec2();
        // The literal text "null" counts as missing, like a blank spec. For example, mspec1 "红"
        // with mspec2 "null" shows "红/默认".
        if (CommonUtils.isBlank(mSpec1) || mSpec1.equals("null")) {
            mSpec1 = "默认";
        }
        if (CommonUtils.isBlank(mSpec2) || mSpec2.equals("null")) {
            mSpec2 = "默认";
        }
        holder.specView.setText(mSpec1 + "/" + mSpec2);

        // The price must parse as a float, or binding throws. It is rounded with roundMoney,
        // formatted with formatDecimal and prefixed with "￥".
        String price1 = CommonUtils.formatDecimal(CommonUtils.roundMoney(Float.parseFloat(data.get(position).getPrice())));
        String price = "￥" + price1;
        holder.priceView.setText(price);
        holder.warehouseView.setText(data.get(position).getWare());

        // A blank operator name hides the view. Otherwise the name appears after the "经办人：" label,
        // and VISIBLE is set again for reused rows.
        if (CommonUtils.isBlank(data.get(position).getEname())) {
            holder.operatorView.setVisibility(View.GONE);
        } else {
            holder.operatorView.setText("经办人：" + data.get(position).getEname());
            holder.operatorView.setVisibility(View.VISIBLE);
        }

        // When getInter is 1, the quantity is cut at its first dot, so "12.50" shows "12" and "12"
        // shows unchanged. In that branch the amount must not be null. Any other value shows the
        // amount text as stored.
        if (data.get(position).getInter() == 1) {
            holder.amountView.setText(data.get(position).getAmount().contains(".") ? data.get(position).getAmount().substring(0, data.get(position).getAmount().indexOf(".")) : data.get(position).getAmount());
        } else {
            holder.amountView.setText("" + data.get(position).getAmount());
        }

        // getMoney must parse as a double. The value then goes through formatPrice, formatDecimal
        // and formatSignedAmount before "￥" is prepended.
        String string = CommonUtils.formatDecimal(CommonUtils.formatPrice(Double.parseDouble(data.get(position).getMoney())));
        String money = "￥" + CommonUtils.formatSignedAmount(string);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(money);
        // Styles only index 0 to 1, the "￥" sign, in txtColor13 at 10sp without underline. This is
        // smaller than the 12sp used by the supply-account lists.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.txtColor13));
                ds.setTextSize(ScreenUtil.sp2px(10));
                ds.setUnderlineText(false);
            }
        }, 0, 1, 0);
        holder.moneyView.setText(builder);

        // As with the specs, a remark of the literal text "null" is treated as empty and hides the
        // view.
        if (CommonUtils.isBlank(data.get(position).getRemark()) || data.get(position).getRemark().equals("null")) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setText(data.get(position).getRemark());
            holder.remarkView.setVisibility(View.VISIBLE);
        }

        if (editVisible) {
            holder.editView.setVisibility(View.VISIBLE);
        } else {
            holder.editView.setVisibility(View.GONE);
        }

        // Set on every bind, whether or not the button is visible. It passes the row position
        // captured at this bind, which editRecord receives as an index rather than an id.
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inFragment != null) {
                    inFragment.editRecord(position);
                } else if (outFragment != null) {
                    outFragment.editRecord(position);
                }
            }
        });

        if (deleteVisible) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        // Unlike edit, delete passes the record's id, read from data when the button is tapped.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inFragment != null) {
                    inFragment.deleteRecord(data.get(position).getId());
                } else if (outFragment != null) {
                    outFragment.deleteRecord(data.get(position).getId());
                }
            }
        });

    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_material_details_listview, parent, false);
        DetailViewHolder detailViewHolder = new DetailViewHolder(view);

        // Row click listeners are attached only if setListener was called before this holder was
        // inflated.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        return detailViewHolder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<MStockRecordBean.DataBean> data) {
        this.data = data;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public boolean isEditVisible() {
        return editVisible;
    }

    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }


    public MStockInFragment getInFragment() {
        return inFragment;
    }

    public void setInFragment(MStockInFragment inFragment) {
        this.inFragment = inFragment;
    }

    public MStockOutFragment getOutFragment() {
        return outFragment;
    }

    public void setOutFragment(MStockOutFragment outFragment) {
        this.outFragment = outFragment;
    }

    /**
     * Holds every view the row binds, looked up once when the row is inflated so recycled rows
     * skip findViewById.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView operView;
        TextView nameView, numberView, specView;
        TextView priceView;

        TextView warehouseView;
        TextView operatorView;

        TextView amountView;
        TextView moneyView;
        //数量-钱数
        TextView remarkView;
        //备注说明
        TextView unusedView, editView, deleteView;

        LinearLayout containerView;

        //单号
        TextView orderNumberView;

        public DetailViewHolder(View holder) {
            super(holder);

            //日期、操作
            dateView = holder.findViewById(R.id.date);
            operView = holder.findViewById(R.id.txt_employee_material_details_listview_operation);

            //物料信息
            nameView = holder.findViewById(R.id.txt_employee_material_details_listview_product_name);
            numberView = holder.findViewById(R.id.txt_employee_material_details_listview_product_number);

            //规格、单价

            specView = holder.findViewById(R.id.txt_employee_material_details_listview_product_spec);
            priceView = holder.findViewById(R.id.txt_employee_material_details_listview_product_price);

            //经办人及仓库
            warehouseView = holder.findViewById(R.id.txt_employee_material_details_listview_warehouse);
            operatorView = holder.findViewById(R.id.txt_employee_material_details_listview_op);

            //入库-出库，数量money
            amountView = holder.findViewById(R.id.txt_employee_material_details_listview_inNumber);
            moneyView = holder.findViewById(R.id.txt_employee_material_details_listview_inPrice);

            //备注说明
            remarkView = holder.findViewById(R.id.remark);

            //修改删除
            unusedView = holder.findViewById(R.id.txt_employee_material_details_listview_state);
            editView = holder.findViewById(R.id.edit);
            deleteView = holder.findViewById(R.id.delete);

            containerView = holder.findViewById(R.id.layout_employee_material_details_listview_container);
            orderNumberView = holder.findViewById(R.id.txt_employee_material_details_listview_order_number);

        }
    }
}
