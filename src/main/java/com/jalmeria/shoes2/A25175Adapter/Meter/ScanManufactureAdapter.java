/*
 * Lists scanned meter entries with product, colour/size, process, date, code number and a styled
 * production or scrap quantity. The constructor builds one confirmation Dialog, which is reused.
 * Each action-button tap rewires its confirm button to the tapped position and shows it, and
 * confirming calls cancelRecord on the ManufactureActivity with that item's id. showActions shows
 * or hides the action button at bind time, and an optional row listener is attached when rows are
 * created.
 */
package com.jalmeria.shoes2.A25175Adapter.Meter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ScreenUtil;
import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Meter.ManufactureActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.ScanMeterBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ScanManufactureAdapter extends RecyclerView.Adapter<ScanManufactureAdapter.ScanViewHolder> {
  private List<ScanMeterBean> items;
  private boolean showActions;
  /**
   * Built once by initDialog and reused by showDeleteDialog for every row.
   */
  private Dialog dialog;
  private ManufactureActivity activity;
  private OnItemClickListener listener;
  private View dialogView;
  private String searchKeyword;
  private Context context;

  /**
   * The dialog is created here from this context, so this is the context the dialog shows in.
   */
  public ScanManufactureAdapter(Context context) {
    this.items = new ArrayList<>();
    this.showActions = false;
    this.context = context;
    this.initDialog();
  }

  private void initDialog() {
    this.dialogView = View.inflate(this.context, R.layout.dialog_default_cancel, null);
    this.dialog = new Dialog(this.context, R.style.BaseDialog);
    this.dialog.setContentView(this.dialogView);
    ViewGroup.LayoutParams params = this.dialogView.getLayoutParams();
    // The dialog width is the screen width less 196 pixels, so a 1080-pixel-wide screen gives 884.
    params.width = this.context.getResources().getDisplayMetrics().widthPixels - 196;
    this.dialogView.setLayoutParams(params);
    // A transparent background lets the layout's own shape show through.
    this.dialog.getWindow().setGravity(Gravity.CENTER);
    this.dialog.getWindow().setWindowAnimations(R.style.DialogAnim);
    this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    TextView contentText = (TextView)this.dialogView.findViewById(R.id.content);
    contentText.setText("取消记录后不可恢复，是否确认取消？");
    // The back button only dismisses, so its listener is set once and needs no row data.
    TextView backText = (TextView)this.dialogView.findViewById(R.id.back_to_list);
    backText.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ScanManufactureAdapter.this.dialog.dismiss();
      }
    });
  }

  /**
   * Setting the confirm listener on every call replaces the previous one, so confirm always acts
   * on the last tapped position.
   */
  private void showDeleteDialog(final int position) {
    TextView confirmText = (TextView)this.dialogView.findViewById(R.id.confirm_save);
    confirmText.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (ScanManufactureAdapter.this.activity != null) {
          // Appending empty text turns the id into a String. Confirm leaves the dialog open, and
          // dismissDialog closes it from outside. With no activity set, confirm does nothing.
          ScanManufactureAdapter.this.activity.cancelRecord(ScanManufactureAdapter.this.items.get(position).getId() + "", position);
        }

      }
    });
    this.dialog.show();
  }

  public void dismissDialog() {
    this.dialog.dismiss();
  }

  public int getItemCount() {
    return this.items.size();
  }

  public String getSearchKeyword() {
    return this.searchKeyword;
  }

  public List<ScanMeterBean> getItems() {
    return this.items;
  }

  public ManufactureActivity getActivity() {
    return this.activity;
  }

  public boolean isShowActions() {
    return this.showActions;
  }

  public void onBindViewHolder(final ScanViewHolder holder, final int position) {
    holder.nameText.setText(this.items.get(position).getPnumber() + " | " + this.items.get(position).getPname());
    String color = CommonUtils.isEmpty(this.items.get(position).getColor()) ? "默认" : this.items.get(position).getColor();
    String size = CommonUtils.isEmpty(this.items.get(position).getSize()) ? "默认" : this.items.get(position).getSize();
    holder.specText.setText(color + "/" + size);
    holder.processText.setText(this.items.get(position).getProcessName());
    holder.dateText.setText(this.items.get(position).getDate());
    holder.numberText.setText("码序号：" + this.items.get(position).getNumber());
    String prType = this.items.get(position).getUnit() + " ";
    SpannableStringBuilder spannableString;
    ClickableSpan clickableSpan;
    // A prType of "0" means production, shown in the normal item colour. Any other value shows as
    // scrap in light red. A null prType makes equals throw.
    if (this.items.get(position).getPrType().equals("0")) {
      prType = prType + "生产数量";
      spannableString = new SpannableStringBuilder();
      spannableString.append(prType);
      // The span's onClick is empty. The span only restyles the count through updateDrawState:
      // bold, 18sp, no underline.
      clickableSpan = new ClickableSpan() {
        public void onClick(@NonNull View widget) {
        }

        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(ScanManufactureAdapter.this.context.getResources().getColor(R.color.item_text3));
          ds.setUnderlineText(false);
          ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          ds.setTextSize(ScreenUtil.sp2px(18.0F));
        }
      };
    } else {
      prType = prType + "报废数量";
      spannableString = new SpannableStringBuilder();
      spannableString.append(prType);
      clickableSpan = new ClickableSpan() {
        public void onClick(@NonNull View widget) {
        }

        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(ScanManufactureAdapter.this.context.getResources().getColor(R.color.light_red));
          ds.setUnderlineText(false);
          ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          ds.setTextSize(ScreenUtil.sp2px(18.0F));
        }
      };
    }

    // The span covers exactly the unit text, since prType starts with it. Unit "15" gives "15
    // 报废数量" and a span from 0 to 2. Unit must not be null here, because its length sets the end.
    spannableString.setSpan(clickableSpan, 0, this.items.get(position).getUnit().length(), 0);
    holder.quantityText.setText(spannableString);
    // Read at bind time, so toggling showActions takes effect after rows are rebound.
    if (this.showActions) {
      holder.actionButton.setVisibility(View.VISIBLE);
    } else {
      holder.actionButton.setVisibility(View.GONE);
    }

    // The position is captured at bind time and handed to the shared dialog.
    holder.actionButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ScanManufactureAdapter.this.showDeleteDialog(position);
      }
    });
  }

  public ScanManufactureAdapter.ScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meter_scan_list, parent, false);
    ScanManufactureAdapter.ScanViewHolder viewHolder = new ScanManufactureAdapter.ScanViewHolder(view);
    // The listener is read only here, so it must be set before rows are created. Returning true
    // consumes a long press.
    if (this.listener != null) {
      view.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          ScanManufactureAdapter.this.listener.onItemClick(v);
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
          ScanManufactureAdapter.this.listener.onItemLongClick(v);
          return true;
        }
      });
    }

    return viewHolder;
  }

  public void setShowActions(boolean flag) {
    this.showActions = flag;
  }

  public void setSearchKeyword(String searchKeyword) {
    this.searchKeyword = searchKeyword;
  }

  public void setListener(ScanManufactureAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the list reference without notifying. The dialog's confirm reads from this list, so
   * the tapped position must still be valid in it.
   */
  public void setItems(List<ScanMeterBean> items) {
    this.items = items;
  }

  public void setActivity(ManufactureActivity activity) {
    this.activity = activity;
  }

  static class ScanViewHolder extends RecyclerView.ViewHolder {
    TextView actionButton;
    TextView nameText;
    TextView specText;
    TextView quantityText;
    TextView dateText;
    TextView processText;
    TextView numberText;

    public ScanViewHolder(View itemView) {
      super(itemView);
      this.actionButton = (TextView)itemView.findViewById(R.id.first_button);
      this.nameText = (TextView)itemView.findViewById(R.id.production_name_text);
      this.specText = (TextView)itemView.findViewById(R.id.color_size_text);
      this.processText = (TextView)itemView.findViewById(R.id.process_text);
      this.dateText = (TextView)itemView.findViewById(R.id.produce_date_text);
      this.quantityText = (TextView)itemView.findViewById(R.id.produce_quantity_text3);
      this.numberText = (TextView)itemView.findViewById(R.id.production_no_text);

    }
  }

  public interface OnItemClickListener {
    void onItemClick(View view);

    void onItemLongClick(View view);
  }
}
