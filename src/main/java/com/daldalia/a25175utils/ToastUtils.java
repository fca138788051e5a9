/*
 * Shows short centered toasts through static helpers that reuse two Toast objects created once by
 * init: one plain text toast, and one whose view is replaced by an inflated icon-and-text layout.
 * init must run before any show method, because each method uses appContext or a toast that stays
 * null until then.
 */
package com.daldalia.a25175utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmeria.shoes2.R;

public class ToastUtils {
    public static Context appContext;
    public static Toast customToast;
    public static Toast textToast;
    public static TextView toastText;

    @SuppressLint("ShowToast")
    public static void init(Context context){
        appContext=context;
        // Later calls change and show these same two objects instead of creating new toasts.
        customToast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
        textToast=Toast.makeText(appContext,"",Toast.LENGTH_SHORT);
    }
    public static void showText(String message){
        // Each call replaces the text of the shared textToast and centers it again before showing.
        textToast.setText(message);
        textToast.setGravity(Gravity.CENTER,0,0);
        textToast.show();
    }
    // show, showToast and showShort are the callers' other names of showText.
    public static void show(String message){
        showText(message);
    }
    public static void showToast(String message){
        showText(message);
    }
    public static void showShort(String message){
        showText(message);
    }
    public static void showIconToast(String message,Drawable icon){
        LayoutInflater inflate=LayoutInflater.from(appContext);
        // A new view is inflated on each call and set on the shared customToast, replacing the
        // view of the previous call.
        View view=inflate.inflate(R.layout.toast_with_icon,null);
        ImageView toastIcon = view.findViewById(R.id.toastIcon);
        TextView toastText = view.findViewById(R.id.toastText);
        toastIcon.setImageDrawable(icon);
        toastText.setText(message);
        customToast.setView(view);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
    }

}
