/*
 * Shows a share screen with a line naming the app and a 400 by 400 QR code for a fixed web
 * address. The code is drawn by CodeUtils.createImage with a bitmap decoded from a mipmap resource
 * passed as its logo. The text and image are set once in onCreate after the views are bound.
 */
package com.jalmeria.shoes2.A25175Activity.Employee.Achievement;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeria.shoes2.R;
import com.jalmeria.shoes2.A25175Common.BaseActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class AchievementDetailActivity extends BaseActivity {
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.erCode)
    ImageView erCode;
    @BindView(R.id.tv1)
    TextView tv1;

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement_detail);
        ButterKnife.bind(this);
        // The app name comes from string resources, so it follows the build's localized app_name.
        tv1.setText("我在使用 " + getResources().getString(R.string.app_name));
        Bitmap erBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mipmap_7f0e0067);
        Bitmap bitmap = CodeUtils.createImage("http://app.example/downz.html", 400, 400, erBitmap);
        erCode.setImageBitmap(bitmap);
    }
}
