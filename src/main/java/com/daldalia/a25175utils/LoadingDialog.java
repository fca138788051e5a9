/*
 * Dialog with a transparent window that shows a loading ring and an optional message, and is not
 * dismissed by touches outside. The content view is inflated in the constructor so setMessage can
 * change it before the first show; onCreate, which Dialog runs during the first show, installs
 * that view and finds the ring. show routes through showWithMessage, which sets the message, shows
 * the dialog and then starts the ring at its current size.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalmeria.shoes2.R;

public class LoadingDialog extends Dialog {
    LVCircularRing ringView;
    View contentView;
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogTheme);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading,null);
    }
    public final static LoadingDialog create(Context context){
        return new LoadingDialog(context);
    }
    private final boolean isNotBlank(String str) {
        // Blank means null or only whitespace; setMessage hides the text view for such messages
        // instead of showing empty text.
        return str!=null && ! str.trim().equals("");
    }

    private void setMessage(String message){
        if(isNotBlank(message)) {
            contentView.findViewById(R.id.tv_loading_message).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.tv_loading_message)).setText(message);
        }
        else contentView.findViewById(R.id.tv_loading_message).setVisibility(View.GONE);
    }

    public void showWithMessage(String message){

        setMessage(message);
        // Showing comes before starting the ring, because ringView is only found in onCreate,
        // which the first show triggers.
        super.show();
        if(ringView!=null){
            ringView.startLoading(ringView.getWidth(),ringView.getHeight());
        }

    }
    @Override
    public  void dismiss() {

        super.dismiss();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(false);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ringView = findViewById(R.id.loading_ring);
    }

    @Override
    public void show() {
        // A plain show passes an empty message, so the message line is hidden.
        showWithMessage("");
    }
}
