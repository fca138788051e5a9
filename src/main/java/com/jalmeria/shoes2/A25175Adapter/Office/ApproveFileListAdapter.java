/*
 * Lists file attachments by name, each with a delete icon that can be switched off. Deleting a
 * file that has no id removes it from the list at once. A file with an id is handed, together with
 * its position, to the activity's delete dialog. Row click and long click go to an optional
 * listener that has to be set before rows are created.
 */
package com.jalmeria.shoes2.A25175Adapter.Office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.CommonUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Office.ApproveAddActivity;
import com.jalmeria.shoes2.A25175Bean.Office.ApproveDetailBean;
import com.jalmeria.shoes2.R;

import java.util.ArrayList;
import java.util.List;

public class ApproveFileListAdapter extends RecyclerView.Adapter<ApproveFileListAdapter.FileViewHolder> {
    private FileClickListener listener;
    private Context context;
    private List<ApproveDetailBean.FileListBean> fileList = new ArrayList<>();
    /**
     * Defaults to true, so delete icons show unless setDeletable(false) is called before binding.
     */
    private boolean deletable = true;
    private ApproveAddActivity activity;

    public ApproveFileListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the same
        // position and never moved to another row.
        return position;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_7f0c017e, parent, false);
        FileViewHolder viewHolder = new FileViewHolder(view);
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
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.nameText.setText(fileList.get(position).getName());
        if (deletable) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the bound position goes stale once an earlier item is removed
                    int pos = holder.getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while the row is being removed or the
                    // adapter has changed and layout has not run yet, and the click is then
                    // ignored.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // An id that CommonUtils.isEmpty reports as empty leads to the entry being
                    // dropped from fileList and its removal notified right here. When the id is
                    // present, the position and id go to activity.showDeleteDialog instead.
                    if (CommonUtils.isEmpty(fileList.get(pos).getId())) {
                        fileList.remove(pos);
                        notifyItemRemoved(pos);
                    } else {
                        // With no activity set, tapping the icon on a file that has an id does
                        // nothing.
                        if (activity != null) {
                            activity.showDeleteDialog(pos, fileList.get(pos).getId());
                        }
                    }
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView detailText;
        ImageView deleteIcon;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
            detailText = itemView.findViewById(R.id.detailText);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
        }
    }

    public ApproveAddActivity getActivity() {
        return activity;
    }

    public void setActivity(ApproveAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the live list that the delete icon edits, so callers see removals made here.
     */
    public List<ApproveDetailBean.FileListBean> getFileList() {
        return fileList;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setListener(FileClickListener listener) {
        this.listener = listener;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * Replaces the reference without notifying. The delete icon later removes entries from this
     * list directly, so the list has to be modifiable.
     */
    public void setFileList(List<ApproveDetailBean.FileListBean> fileList) {
        this.fileList = fileList;
    }

    public interface FileClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
