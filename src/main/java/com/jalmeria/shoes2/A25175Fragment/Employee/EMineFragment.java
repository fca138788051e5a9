/*
 * Fills a profile panel from shared preferences each time the panel becomes visible and sends taps
 * on its rows to other screens. onCreateView inflates the layout, keeps the avatar, name and role
 * views, and wires seven rows to onClick. onResume and onHiddenChanged both call showUser, so
 * values saved while the fragment was paused or hidden appear on return. onClick maps each row id
 * to one activity.
 */
package com.jalmeria.shoes2.A25175Fragment.Employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.Employee.Achievement.AchievementDetailActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Agreements.AboutActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Personal.PersonalInfoActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintSetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanLoginActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.SetActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Suggest.AddSuggestActivity;
import com.jalmeria.shoes2.R;

/**
 * The "我的" tab of EMainActivity: the user's avatar, name and role as cached by EHomeFragment,
 * and entries to the personal info, settings, print settings, scan login, share, suggestion and about screens.
 */
public class EMineFragment extends Fragment implements View.OnClickListener {
    /**
     * The three views that showUser refreshes; they are set in onCreateView, which always runs
     * before onResume.
     */
    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_role;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_e_mine, container, false);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_name = view.findViewById(R.id.tv_name);
        tv_role = view.findViewById(R.id.tv_role);
        // All seven rows share this fragment as their listener, and onClick tells them apart only
        // by view id.
        view.findViewById(R.id.lv_info).setOnClickListener(this);
        view.findViewById(R.id.lv_print).setOnClickListener(this);
        view.findViewById(R.id.lv_suggest).setOnClickListener(this);
        for (int row : new int[]{R.id.lv_set, R.id.lv_scan_login, R.id.lv_share, R.id.lv_about}) {
            view.findViewById(row).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the name, role and avatar follow any change saved while another
        // screen was on top.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment toggled with hide and show gets no new onResume, so the refresh is also done
        // here when it becomes visible; nothing is redrawn when it is hidden.
        if (!hidden) {
            showUser();
        }
    }

    /**
     * Shows what EHomeFragment cached: shoes_name and shoes_role for employees (shoes_type "0"),
     * shoes_cname for customers.
     */
    private void showUser() {
        SpUtils sp = SpUtils.getInstance(getContext());
        // A missing shoes_type counts as "0", so with nothing saved the employee branch runs and
        // shows an empty name.
        if ("0".equals(sp.getString("shoes_type", "0"))) {
            tv_name.setText(sp.getString("shoes_name", ""));
            int role = sp.getInt("shoes_role", 0);
            // Only 1 and 2 get their own labels; every other value, including the default 0 or a
            // stored 3, falls through to the last label.
            tv_role.setText(role == 1 ? "平台管理员" : role == 2 ? "公司管理员" : "普通员工");
        } else {
            // Any shoes_type other than "0" takes this branch, with shoes_cname as the name and a
            // fixed role label.
            tv_name.setText(sp.getString("shoes_cname", ""));
            tv_role.setText("客户");
        }
        // Glide.with(this) ties the load to this fragment's lifecycle, and the loading drawable
        // shows until the image from shoes_icon arrives.
        RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.img_loading));
        Glide.with(this).load(sp.getString("shoes_icon", "")).apply(options).into(iv_icon);
    }

    @Override
    public void onClick(View v) {
        // Each listed id starts one activity with a plain Intent and no extras; any other id does
        // nothing.
        int id = v.getId();
        if (id == R.id.lv_info) {
            startActivity(new Intent(getContext(), PersonalInfoActivity.class));
        } else if (id == R.id.lv_print) {
            startActivity(new Intent(getContext(), PrintSetActivity.class));
        } else if (id == R.id.lv_suggest) {
            startActivity(new Intent(getContext(), AddSuggestActivity.class));
        } else if (id == R.id.lv_set) {
            startActivity(new Intent(getContext(), SetActivity.class));
        } else if (id == R.id.lv_scan_login) {
            startActivity(new Intent(getContext(), ScanLoginActivity.class));
        } else if (id == R.id.lv_share) {
            startActivity(new Intent(getContext(), AchievementDetailActivity.class));
        } else if (id == R.id.lv_about) {
            startActivity(new Intent(getContext(), AboutActivity.class));
        }
    }
}
