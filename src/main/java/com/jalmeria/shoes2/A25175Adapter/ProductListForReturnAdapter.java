/*
 * Shows the line items of a material return as RecyclerView rows and, when editing is on, gives
 * each row buttons that call into MaterialReturnDetailActivity. Rows whose item reports isNew()
 * get confirm and delete, and synced rows get edit, copy and delete. Every delete goes through one
 * confirmation Dialog that is built in the constructor and reused. setActivity must be called
 * before any button is tapped, since every action handler and the dialog's confirm button call
 * returnActivity.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Material.MaterialReturnDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货商品列表
 */
public class ProductListForReturnAdapter extends RecyclerView.Adapter<ProductListForReturnAdapter.ReturnViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 until setData is called. The list passed in is
     * stored as is, not copied.
     */
    private List<MaterialDetailBean.DetailBean> details = new ArrayList<>();
    private Context context;

    private ProductListForReturnAdapter.ReturnClickListener listener;

    /**
     * Read during binding. After toggling it with setEdit, the caller must refresh the list, or
     * rows already on screen keep their old action bars.
     */
    private boolean editable = false;

    private Dialog dialog;
    private View dialogView;

    /**
     * Receives every row action and delete confirmation. It is null until setActivity is called.
     */
    private MaterialReturnDetailActivity returnActivity;

    private int companyUnit;
    private String pieceUnit;
    private String pairUnit;

    public MaterialReturnDetailActivity getReturnActivity() {
        return returnActivity;
    }

    public List<MaterialDetailBean.DetailBean> getData() {
        return details;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * The dialog is built immediately, so the context must be able to host a dialog window, such
     * as an activity. The unit settings are also read only once here.
     */
    public ProductListForReturnAdapter(Context context) {
        this.context = context;
        companyUnit = SpUtils.getInstance(context).getInt("company_unit", 0);
        pieceUnit = SpUtils.getInstance(context).getString("jian", "件");
        pairUnit = SpUtils.getInstance(context).getString("shuang", "双");
        initDialog();
    }

    private void initDialog(){
        // Inflated with no parent, so the view has no layout params until the dialog adds it as
        // content below.
        dialogView = View.inflate(context,R.layout.layout_7f0c00f3,null);
        dialog = new Dialog(context,R.style.style_7f1200e6);
        dialog.setContentView(dialogView);
        // Read after setContentView, which gives the view its layout params. Read before that
        // call, they would be null.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // The width is the screen width minus 196 pixels, not dp. On a 1080-pixel-wide screen the
        // content is 884 pixels wide, and the fixed margin is physically narrower on denser
        // screens.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels-196;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView contentText = dialogView.findViewById(R.id.content);
        contentText.setText("当前订单项将被删除，删除后不可恢复。是否确定删除？");
        // The cancel button only closes the dialog. The confirm button gets a new handler each
        // time a delete is requested.
        dialogView.findViewById(R.id.id_7f0900b2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Type 0 deletes a synced item through deleteDetail, using its id and "0". Any other type
     * drops a new, unsynced item through removeDetail. The confirm listener is replaced on every
     * call, so the most recent type and position win. Confirming does not close the dialog; the
     * activity closes it through resetState.
     */
    private void showConfirmDialog(int type,int position){
        TextView confirmText = dialogView.findViewById(R.id.id_7f09012b);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type==0){
                    // The numeric id becomes a string by concatenation, so id 57 is sent as "57",
                    // together with the position captured when the dialog was opened.
                    returnActivity.deleteDetail(""+details.get(position).getId(),"0",position);
                }else {
                    returnActivity.removeDetail(position);
                }
            }
        });
        dialog.show();
    }

    public void resetState(){
        // Dismissing a dialog that is not showing has no effect, so this can be called in any
        // dialog state.
        dialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ProductListForReturnAdapter.ReturnViewHolder holder, final int position) {
        holder.nameText.setText(details.get(position).getMname());
        holder.numberText.setText("编号：" + details.get(position).getMnumber());
        String mspec1 = details.get(position).getMspec1();
        if (CommonUtils.isEmpty(mspec1)) {
            mspec1 = "默认";
        } else {
            mspec1 = details.get(position).getMspec1();
        }
        String mspec2 = details.get(position).getMspec2();
        if (CommonUtils.isEmpty(mspec2)) {
            mspec2 = "默认";
        } else {
            mspec2 = details.get(position).getMspec2();
        }
        // An empty spec falls back to 默认, so specs "" and "42" show "默认/42".
        holder.specText.setText(mspec1 + "/" + mspec2);
        // 整数部分格式化，小数部分原样保留
        String price = details.get(position).getPrice() + "";
        holder.priceText.setText("￥" + CommonUtils.formatSignedAmount(price));

        // The amount and packing are joined directly, so 3 with packing "件" shows "x3件".
        holder.amountText.setText("x" + details.get(position).getAmount() + details.get(position).getPacking());
        holder.tagText.setVisibility(View.GONE);

        holder.dateText.setText(details.get(position).getUdate());
        if (editable) {
            // New items show only confirm and delete. Confirm calls editDetail with its first flag
            // true and its second flag false, and delete opens the dialog with type 1.
            if (details.get(position).isNew()) { //新的
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.editText.setVisibility(View.GONE);
                holder.confirmText.setVisibility(View.VISIBLE);
                holder.copyText.setVisibility(View.GONE);
                holder.deleteText.setVisibility(View.VISIBLE);
                holder.deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showConfirmDialog(1,position);
                    }
                });
                holder.confirmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        returnActivity.editDetail(details.get(position),true,false,position);
                    }
                });
            } else { //同步的
                // Synced items show edit, copy and delete. The three editDetail calls differ only
                // in their flags: (true,false) for confirm on new items, (false,false) for edit
                // and (false,true) for copy. Delete opens the dialog with type 0.
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.deleteText.setVisibility(View.VISIBLE);
                holder.confirmText.setVisibility(View.GONE);
                holder.editText.setVisibility(View.VISIBLE);
                holder.copyText.setVisibility(View.VISIBLE);
                holder.editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        returnActivity.editDetail(details.get(position),false,false,position);
                    }
                });
                holder.deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showConfirmDialog(0,position);
                    }
                });
                holder.copyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        returnActivity.editDetail(details.get(position),false,true,position);
                    }
                });
            }
        } else {
            // Hiding the whole bar also makes any handlers left from an earlier editable bind
            // unreachable, since none of the buttons can be tapped.
            holder.actionLayout.setVisibility(View.GONE);
        }
        // The remark's visibility is set in both branches so a reused row does not keep another
        // item's remark.
        if (!CommonUtils.isEmpty(details.get(position).getRemark())){      // 备注
            holder.remarkText.setText(details.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }else {
            holder.remarkText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ProductListForReturnAdapter.ReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0228, parent, false);
        final ProductListForReturnAdapter.ReturnViewHolder holder = new ProductListForReturnAdapter.ReturnViewHolder(view);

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
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    static class ReturnViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView nameText;
        TextView codeText;
        TextView numberText;
        TextView unitText;
        TextView specText;
        TextView priceText;
        TextView amountText;
        TextView stockText;
        TextView remarkText;
        TextView dateText;
        View divider;
        LinearLayout actionLayout;
        TextView editText;
        TextView copyText;
        TextView deleteText;
        TextView confirmText;
        TextView tagText;
        RelativeLayout container;
        TextView normalLabel;


        public ReturnViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.id_7f090248);
            nameText = itemView.findViewById(R.id.id_7f0903a9);
            codeText = itemView.findViewById(R.id.id_7f0904ba);
            numberText = itemView.findViewById(R.id.id_7f090381);
            unitText = itemView.findViewById(R.id.id_7f090637);
            specText = itemView.findViewById(R.id.id_7f09047c);
            priceText = itemView.findViewById(R.id.id_7f0903db);
            amountText = itemView.findViewById(R.id.id_7f090380);
            stockText = itemView.findViewById(R.id.id_7f0904ec);
            remarkText = itemView.findViewById(R.id.id_7f090402);
            divider = itemView.findViewById(R.id.id_7f090286);
            actionLayout = itemView.findViewById(R.id.id_7f090424);
            editText = itemView.findViewById(R.id.tv_edit);
            copyText = itemView.findViewById(R.id.id_7f090138);
            deleteText = itemView.findViewById(R.id.id_7f0900af);
            confirmText = itemView.findViewById(R.id.id_7f0900be);
            tagText = itemView.findViewById(R.id.id_7f090485);
            container = itemView.findViewById(R.id.id_7f090417);
            normalLabel = itemView.findViewById(R.id.normal);
            dateText = itemView.findViewById(R.id.id_7f090632);
        }
    }

    /**
     * Only stores the flag. The caller must notify the adapter for existing rows to show or hide
     * their action bars.
     */
    public void setEdit(boolean editable) {
        this.editable = editable;
    }

    public void setListener(ReturnClickListener listener) {
        this.listener = listener;
    }

    public void setActivity(MaterialReturnDetailActivity returnActivity) {
        this.returnActivity = returnActivity;
    }

    public void setData(List<MaterialDetailBean.DetailBean> details) {
        // No notify call is made here. The caller refreshes the list after replacing it.
        this.details = details;
    }

    // 接口
    public interface ReturnClickListener {
        /**
         * Receives the tapped row view. The implementation must resolve the position to find the
         * DetailBean.
         */
        void onItemClick(View itemView);
        void onItemLongClick(View itemView);
    }

}
