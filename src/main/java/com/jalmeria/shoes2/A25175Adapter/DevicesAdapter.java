/*
 * Lists Bluetooth devices by name and hardware address and, in edit mode, lets the user unpair one
 * through a confirmation dialog. A single dialog is built in the constructor and reused, and each
 * delete tap rebinds its confirm button to the tapped row's position before showing it. Confirming
 * invokes the device's removeBond method by reflection; only if that does not throw is the device
 * dropped from the list and every row refreshed. setType switches edit mode and setDevices
 * replaces the list, and neither refreshes the rows.
 */
package com.jalmeria.shoes2.A25175Adapter;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeria.shoes2.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {
    /**
     * Empty until setDevices; unpaired devices are removed from this same list object.
     */
    List<BluetoothDevice> devices = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    private OnItemClickListener itemClickListener;
    ViewHolder currentHolder;
    int editMode;
    private Dialog dialog;
    private View dialogView;

    public DevicesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        setupDialog();
    }

    /**
     * Builds the dialog once so repeated deletes reuse it; only the cancel handler is fixed here,
     * since the confirm handler depends on the row.
     */
    private void setupDialog(){
        dialogView = View.inflate(context, R.layout.layout_7f0c00f3, null);
        dialog = new Dialog(context, R.style.style_7f1200e6);
        dialog.setContentView(dialogView);
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        // The dialog is the full screen width less 196 pixels: a 1080-pixel-wide screen gives 884.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - 196;
        dialogView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);//可设置dialog的位置
        dialog.getWindow().setWindowAnimations(R.style.style_7f1200e7); // 添加动画
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置窗口背景为透明
        TextView contentView = dialogView.findViewById(R.id.content);
        contentView.setText("确定要删除设备？");
        TextView cancel = dialogView.findViewById(R.id.id_7f0900b2);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showDeleteDialog(final int position){
        TextView confirm = dialogView.findViewById(R.id.id_7f09012b);
        // Setting a new listener replaces the previous one, so each showing of the shared dialog
        // acts only on the most recently tapped row.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDevice(devices.get(position),position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    private void removeDevice(BluetoothDevice device,int position){
        try {
            // removeBond is not part of the public BluetoothDevice API, so it is looked up and
            // invoked by reflection. Any failure in lookup or invocation lands in the catch, is
            // logged under the "ble" tag and leaves the list unchanged.
            Method m = device.getClass().getMethod("removeBond");
            m.setAccessible(true);
            m.invoke(device);
            devices.remove(position);
            notifyDataSetChanged();
        }catch (Exception e){
            Log.e("ble",e.toString());
        }
    }

    @Override

    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        currentHolder = holder;
        // Name and address go on two lines; a device whose getName returns null shows "null" on
        // the first line.
        holder.nameView.setText(devices.get(position).getName()+"\n"+devices.get(position).getAddress());
        // The delete button shows only when editMode is exactly 1. setType does not refresh
        // rows, so the caller must notify after changing it.
        holder.deleteButton.setVisibility(editMode == 1 ? View.VISIBLE:View.GONE);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
            }
        });
    }

    @Override
    public DevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_7f0c00ea,viewGroup,false);
        // The click listener is attached only at creation time, so it must be set before rows are
        // created.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view);
                }
            });
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView deleteButton;
        LinearLayout extraLayout;

        public ViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.text);
            deleteButton = v.findViewById(R.id.tv_delete);
            extraLayout = v.findViewById(R.id.id_7f0902a1);
        }
    }

    public void setDevices(List<BluetoothDevice> devices) {

        this.devices = devices;

    }

    public void setType(int editMode) {
        this.editMode = editMode;
    }

}
