/*
 * Shows one row per employee in a meter check, with name, employee number, total quantity and a
 * formatted total amount, all taken from each MeterCheckBean. Rows are inflated in
 * onCreateViewHolder, which also attaches the optional click listener, and onBindViewHolder fills
 * them from items.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Meter.MeterCheckBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class MeterCheckByEmpListAdapter extends RecyclerView.Adapter<MeterCheckByEmpListAdapter.EmpViewHolder> {
  /**
   * setItems replaces this reference without notifying the RecyclerView. getItems returns it
   * directly, so edits made through it change what is shown on the next bind.
   */
  private List<MeterCheckBean> items;
  private OnItemClickListener listener;
  private Context context;

  public MeterCheckByEmpListAdapter(Context context) {
    this.items = new ArrayList<>();
    this.context = context;
  }

  public List<MeterCheckBean> getItems() {
    return this.items;
  }

  public void onBindViewHolder(MeterCheckByEmpListAdapter.EmpViewHolder holder, int position) {
    holder.nameText.setText(this.items.get(position).getEname());
    holder.numberText.setText("职员编号：" + this.items.get(position).getEnumber());
    // Appending an empty string turns the sum into text, whatever its type, so setText takes it as
    // a CharSequence.
    holder.sumUnitText.setText(this.items.get(position).getSumUnit() + "");
    // sumPrice1 must parse as a float, or parseFloat throws. The value then goes through the same
    // toAmount, toPlainString and signed grouping steps as the manufacture record amount.
    String sumPrice = CommonUtils.toPlainString(CommonUtils.toAmount(Float.parseFloat(this.items.get(position).getSumPrice1())));
    sumPrice = CommonUtils.formatSignedAmount(sumPrice);
    holder.sumPriceText.setText("￥" + sumPrice);
  }

  public MeterCheckByEmpListAdapter.EmpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meter_employee_list, parent, false);
    MeterCheckByEmpListAdapter.EmpViewHolder viewHolder = new MeterCheckByEmpListAdapter.EmpViewHolder(view);
    // The listener is read only here, so it must be set before rows are created. A long press
    // returns true, so no click follows it.
    if (this.listener != null) {
      view.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          MeterCheckByEmpListAdapter.this.listener.onItemClick(v);
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
          MeterCheckByEmpListAdapter.this.listener.onItemLongClick(v);
          return true;
        }
      });
    }

    return viewHolder;
  }

  public int getItemCount() {
    return this.items.size();
  }

  public void setListener(MeterCheckByEmpListAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }

  public void setItems(List<MeterCheckBean> items) {
    this.items = items;
  }

  static class EmpViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;
    TextView numberText;
    TextView sumUnitText;
    TextView sumPriceText;

    public EmpViewHolder(View itemView) {
      super(itemView);
      this.nameText = (TextView)itemView.findViewById(R.id.operator_text);
      this.numberText = (TextView)itemView.findViewById(R.id.employee_no_text);
      this.sumUnitText = (TextView)itemView.findViewById(R.id.meter_quantity_text);
      this.sumPriceText = (TextView)itemView.findViewById(R.id.meter_amount_text);

    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view);

    void onItemLongClick(View view);
  }
}
