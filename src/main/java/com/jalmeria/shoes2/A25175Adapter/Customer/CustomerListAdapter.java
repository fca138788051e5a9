/*
 * Shows an alphabetically sectioned customer list in which a letter header appears only above the
 * first customer of each letter. Through SectionIndexer, a row's section is the uppercase first
 * character of that item's sort letters. onBindViewHolder asks getSectionForPosition for the row's
 * letter and getPositionForSection for where that letter first occurs. It then fills name, number,
 * phone and remark, and sets the detail area and check box from the mode and checkMode flags.
 * Tapping a non-empty phone opens the dialer; the flag and data setters only store values, so
 * callers refresh the list after changing them.
 */
package com.jalmeria.shoes2.A25175Adapter.Customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalmeria.shoes2.R;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Bean.Employee.CustomerBean2;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerViewHolder> implements SectionIndexer {
    private Context context;

    private List<CustomerBean2> dataList = new ArrayList<>();
    private CustomerItemClickListener listener;//声明自定义的接口

    /**
     * When true, every bound row shows its check box. A change takes effect only on the next bind.
     */
    private boolean checkMode=false;

    /**
     * mode==0------普通模式
     * mode==1------隐藏详情布局和操作项
     * */
    private int mode =0;

    public int getMode() {
        return mode;
    }

    public List<CustomerBean2> getDataList() {
        return dataList;
    }

    public boolean isCheckMode() {
        return checkMode;
    }


    //定义方法并传给外面的使用者
    public interface CustomerItemClickListener  {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public CustomerListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CustomerItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<CustomerBean2> dataList) {
        this.dataList = dataList;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c0104, parent, false);
        final CustomerViewHolder holder = new CustomerViewHolder(view);
        if (listener != null) {
            //为ItemView设置监听器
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
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        // The section is a character code: sort letters "a" or "A" both give 65.
        int section = getSectionForPosition(position);
        // Example with sort letters a, A, b at positions 0 to 2. Position 0 has section 65 and
        // first occurrence 0, so its header shows. Position 1 also maps to 65, but the first
        // occurrence is 0, so its header hides. Position 2 maps to 66 and is first found at 2, so
        // its header shows. The header text is the raw sort letters and may be lowercase.
        if (position==getPositionForSection(section)) {//判断position是否等于该分类的首次出现位置
            holder.sectionLetterText.setVisibility(View.VISIBLE);
            holder.sectionLetterText.setText(dataList.get(position).getSortLetters());
        } else {
            holder.sectionLetterText.setVisibility(View.GONE);
        }
        holder.nameText.setText(dataList.get(position).getCname());
        holder.numberText.setText("客户编号："+dataList.get(position).getCnumber());
        holder.phoneText.setText((CommonUtils.isEmpty(dataList.get(position).getPhone()))?"手机号：无":"手机号："+dataList.get(position).getPhone());
        // The handler rereads the phone at click time and does nothing when it is empty, matching
        // the "无" label set just above.
        holder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNotEmpty(dataList.get(position).getPhone())){
                    // ACTION_DIAL only opens the dialer with the number filled in; this code
                    // places no call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + dataList.get(position).getPhone());
                    intent.setData(data);
                    context.startActivity(intent);
                }
            }
        });
        // Mode 1 hides both the detail layout and the action view; any other value shows the
        // detail layout. Both branches set visibility explicitly, so a recycled row does not keep
        // the state it had under another mode.
        if (mode==1){
            holder.detailLayout.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.GONE);
        }else{
            holder.detailLayout.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isEmpty(dataList.get(position).getRemark())){
            holder.remarkText.setVisibility(View.GONE);
        }else{
            holder.remarkText.setText("备注："+dataList.get(position).getRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
        // Runs for every row after the mode check, so the action view ends up hidden in either
        // mode.
        holder.actionText.setVisibility(View.GONE);
        if (checkMode){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder{
        TextView nameText,cityText,sectionLetterText,numberText,contactText,phoneText,actionText,remarkText;
        LinearLayout detailLayout;
        CheckBox checkBox;
        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_search_type);
            cityText=itemView.findViewById(R.id.id_7f09034c);
            sectionLetterText=itemView.findViewById(R.id.id_7f090285);
            numberText = itemView.findViewById(R.id.id_7f090381);
            detailLayout=itemView.findViewById(R.id.id_7f0902c8);
            contactText=itemView.findViewById(R.id.id_7f090131);
            phoneText = itemView.findViewById(R.id.id_7f090132);
            actionText=itemView.findViewById(R.id.id_7f09015b);
            remarkText=itemView.findViewById(R.id.id_7f090402);
            checkBox= itemView.findViewById(R.id.checkbox);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly from the top, so each bind can cost a full pass over the list. Returns
        // the first index whose uppercase first character equals the section, or -1 when no item
        // matches.
        for (int i = 0; i < dataList.size(); i++) {
            String sortStr =dataList.get(i).getSortLetters();
            // Every item needs a non-empty sort string, because charAt(0) is read here and in
            // getSectionForPosition.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar==section) {
                return i;
            }
        }
        return -1;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the uppercase first character widened to int. getPositionForSection compares
        // against this same key.
        return dataList.get(position).getSortLetters().toUpperCase().charAt(0);
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
