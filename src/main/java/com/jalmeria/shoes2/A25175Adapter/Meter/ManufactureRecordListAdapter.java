/*
 * Binds manufacture records into RecyclerView rows, each showing product, colour/size, process,
 * date, code number, operator, a price line and a styled quantity. onBindViewHolder uses each
 * record's unit value to choose a production or scrap look, and it computes the line amount as
 * unit times price. Flags read at bind time show or hide two action buttons, and their taps call
 * back into a ManufactureRecordActivity with the row position. A row click and long-click listener
 * is attached only when rows are created, so setListener must come before the first rows are made.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ManufactureRecordActivity;
import com.jalmeria.shoes2.A25175Bean.Meter.ManufactureRecordBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ManufactureRecordListAdapter extends RecyclerView.Adapter<ManufactureRecordListAdapter.RecordViewHolder> {
  /**
   * The live list the rows are bound to. getRecords hands out this same list, and setRecords swaps
   * the reference without notifying, so callers must call notifyDataSetChanged afterwards.
   */
  private List<ManufactureRecordBean.DataBean> records;
  /**
   * Target of both action buttons. It may stay null, and then taps on them do nothing.
   */
  private ManufactureRecordActivity activity;
  /**
   * Read in onBindViewHolder, so a change appears only after rows are rebound.
   */
  private boolean showFirstAction;
  private boolean showSecondAction;
  /**
   * Read only in onCreateViewHolder, so rows created before it is set get no click handlers.
   */
  private OnItemClickListener listener;
  private Context context;

  public ManufactureRecordListAdapter(Context context) {
    this.records = new ArrayList<>();
    this.showFirstAction = false;
    this.showSecondAction = false;
    this.context = context;
  }

  public List<ManufactureRecordBean.DataBean> getRecords() {
    return this.records;
  }

  public ManufactureRecordActivity getActivity() {
    return this.activity;
  }

  public boolean isShowFirstAction() {
    return this.showFirstAction;
  }

  public boolean isShowSecondAction() {
    return this.showSecondAction;
  }

  /**
   * Fills one row from records.get(position), and an empty colour or size falls back to 默认.
   */
  public void onBindViewHolder(final ManufactureRecordListAdapter.RecordViewHolder holder, final int position) {
    holder.nameText.setText(this.records.get(position).getPnumber() + " | " + this.records.get(position).getPname());
    String color = CommonUtils.isEmpty(this.records.get(position).getColor()) ? "默认" : this.records.get(position).getColor();
    String size = CommonUtils.isEmpty(this.records.get(position).getSize()) ? "默认" : this.records.get(position).getSize();
    holder.specText.setText(color + "/" + size);
    holder.processText.setText(this.records.get(position).getProcessName());
    holder.dateText.setText(this.records.get(position).getDate());
    holder.numberText.setText("码序号：" + this.records.get(position).getNumber());
    holder.operatorText.setText("操作人：" + this.records.get(position).getEname());
    // The amount is unit times price1. A null unit counts as 0; otherwise unit must parse as an
    // integer and price1 as a float, or the parse throws. For unit "3" and price1 "2.5" the
    // product is 7.5 before toAmount and toPlainString format it.
    String amount = CommonUtils.toPlainString(CommonUtils.toAmount((this.records.get(position).getUnit() == null ? 0 : Integer.parseInt(this.records.get(position).getUnit())) * Float.parseFloat(this.records.get(position).getPrice1())));
    // This split relies on amount containing a decimal point, since substring needs firstPoint to be
    // zero or more.
    // Only the integer part is grouped, its minus sign kept. For example, "1234.50" shows as
    // "1,234.50".
    amount = CommonUtils.formatSignedAmount(amount);
    // Shows the unit price and the line total, for example x￥2.5=￥ followed by the formatted 7.5.
    holder.priceText.setText("x￥" + this.records.get(position).getPrice1() + "=￥" + amount);
    // The scrap branch overwrites this start value and shows failunit instead of unit.
    String prTypeTxt = this.records.get(position).getUnit() + " ";
    SpannableStringBuilder spannableString;
    ClickableSpan clickableSpan;
    // Any non-null unit other than the string "0" counts as production. A null unit or "0" takes
    // the scrap style, with a red label and the failunit count.
    if (this.records.get(position).getUnit() != null && !this.records.get(position).getUnit().equals("0")) {
      holder.typeText.setText("生产");
      holder.typeText.setBackground(this.context.getResources().getDrawable(R.drawable.shape_label_blue));
      holder.typeText.setTextColor(this.context.getResources().getColor(R.color.item_text3));
      prTypeTxt = prTypeTxt + "生产数量";
      spannableString = new SpannableStringBuilder();
      spannableString.append(prTypeTxt);
      // The span's onClick does nothing. The span exists so updateDrawState can draw the leading
      // count bold, at 18sp, in the label colour and without an underline.
      clickableSpan = new ClickableSpan() {
        public void onClick(@NonNull View widget) {
        }

        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(ManufactureRecordListAdapter.this.context.getResources().getColor(R.color.item_text3));
          ds.setUnderlineText(false);
          ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          ds.setTextSize(ScreenUtil.sp2px(18.0F));
        }
      };
    } else {
      holder.typeText.setText("报废");
      holder.typeText.setBackground(this.context.getResources().getDrawable(R.drawable.shape_label_red));
      holder.typeText.setTextColor(this.context.getResources().getColor(R.color.basic_red2));
      prTypeTxt = this.records.get(position).getFailunit() + " 报废数量";
      spannableString = new SpannableStringBuilder();
      spannableString.append(prTypeTxt);
      clickableSpan = new ClickableSpan() {
        public void onClick(@NonNull View widget) {
        }

        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(ManufactureRecordListAdapter.this.context.getResources().getColor(R.color.light_red));
          ds.setUnderlineText(false);
          ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          ds.setTextSize(ScreenUtil.sp2px(18.0F));
        }
      };
    }
    // The span ends at the first space, which comes right after the count. For "12 生产数量" it covers
    // indices 0 to 2, which is "12".
    spannableString.setSpan(clickableSpan, 0, prTypeTxt.indexOf(' '), 0);
    holder.quantityText.setText(spannableString);
    if (this.showFirstAction) {
      holder.firstButton.setVisibility(View.VISIBLE);
    } else {
      holder.firstButton.setVisibility(View.GONE);
    }

    // Captures the position at bind time and passes it to showCancelDialog. With no activity set,
    // the tap is ignored.
    holder.firstButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (activity != null) {
          activity.showCancelDialog(position);
        }
      }
    });
    if (this.showSecondAction) {
      holder.secondButton.setVisibility(View.VISIBLE);
    } else {
      holder.secondButton.setVisibility(View.GONE);
    }

    // Same pattern as the first button, but it opens the edit dialog.
    holder.secondButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (activity != null) {
          activity.showEditDialog(position);
        }
      }
    });
  }

  public ManufactureRecordListAdapter.RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself, and parent is passed only
    // for layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manufacture_record_list, parent, false);
    ManufactureRecordListAdapter.RecordViewHolder viewHolder = new ManufactureRecordListAdapter.RecordViewHolder(view);
    if (this.listener != null) {
      // The handlers receive the row View, not a position, so finding the record is up to the
      // listener.
      view.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          ManufactureRecordListAdapter.this.listener.onItemClick(v);
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
          ManufactureRecordListAdapter.this.listener.onItemLongClick(v);
          // Returning true consumes the long press, so no ordinary click fires after it.
          return true;
        }
      });
    }

    return viewHolder;
  }

  public int getItemCount() {
    return this.records.size();
  }

  public void setShowFirstAction(boolean show) {
    this.showFirstAction = show;
  }

  public void setShowSecondAction(boolean show) {
    this.showSecondAction = show;
  }

  public void setListener(ManufactureRecordListAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }

  public void setRecords(List<ManufactureRecordBean.DataBean> records) {
    this.records = records;
  }

  public void setActivity(ManufactureRecordActivity activity) {
    this.activity = activity;
  }

  /**
   * Looks up each row's views once at inflation, so binding only sets text and visibility.
   */
  static class RecordViewHolder extends RecyclerView.ViewHolder {
    TextView firstButton;
    TextView secondButton;
    TextView nameText;
    TextView specText;
    TextView quantityText;   // 生产/报废数量
    TextView dateText;
    TextView typeText;       // 生产/报废标识
    TextView processText;
    TextView numberText;     // 码序号
    TextView priceText;
    TextView operatorText;   // 操作人


    public RecordViewHolder(View itemView) {
      super(itemView);
      this.firstButton = (TextView)itemView.findViewById(R.id.first_button);
      this.secondButton = (TextView)itemView.findViewById(R.id.second_button);
      this.nameText = (TextView)itemView.findViewById(R.id.production_name_text);
      this.specText = (TextView)itemView.findViewById(R.id.color_size_text);
      this.processText = (TextView)itemView.findViewById(R.id.process_text);
      this.dateText = (TextView)itemView.findViewById(R.id.produce_date_text);
      this.quantityText = (TextView)itemView.findViewById(R.id.produce_quantity_text3);
      this.typeText = (TextView)itemView.findViewById(R.id.produced_text);
      this.numberText = (TextView)itemView.findViewById(R.id.production_no_text);
      this.operatorText = (TextView)itemView.findViewById(R.id.operator_text);
      this.priceText = (TextView)itemView.findViewById(R.id.price_text);

    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view);

    void onItemLongClick(View view);
  }
}
