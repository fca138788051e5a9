/*
 * Logs the user out when its broadcast arrives. The saved token, credentials, company and related
 * values are cleared, and the icon store is rebuilt from the bundled icon.json. Then every tracked
 * activity is finished and ChooseActivity is started. If the file cannot be read, readIconJson
 * falls back to an empty JSON array, so syncing changes nothing.
 */
package com.jalmeria.shoes2.A25175Common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.ActivityStackManager;
import com.daldalia.a25175utils.SpUtils;
import com.jalmeria.shoes2.A25175Activity.ChooseActivity;
import com.jalmeria.shoes2.A25175AppApplication;
import com.jalmeria.shoes2.A25175Bean.LocalIconBean;
import com.jalmeria.shoes2.permission.LocalIconBeanStore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ForceOfflineBroadCastReceiver extends BroadcastReceiver {
    private List<LocalIconBean> localIcons = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        SpUtils.getInstance(context).putString("shoes_token", null);
        SpUtils.getInstance(context).putString("shoes_username", null);
        SpUtils.getInstance(context).putString("shoes_password", null);
        SpUtils.getInstance(context).putString("shoes_cmp", null);
        SpUtils.getInstance(context).putInt("company_unit", 0);
        SpUtils.getInstance(context).putString("cname", "");
        SpUtils.getInstance(context).putString("cid", "");
        SpUtils.getInstance(context).putString("contact", "");
        SpUtils.getInstance(context).putString("shuang", "");
        SpUtils.getInstance(context).putString("jian", "");
        syncLocalIcons();
        ActivityStackManager.getInstance().finishAllActivities();
        Intent chooseIntent = new Intent(context, ChooseActivity.class);
        // Needed because the receiver's context need not be an activity, and starting an activity
        // from a non-activity context requires a new task.
        chooseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooseIntent);
    }

    /**
     * Matches each icon from the file to a store entry by its permission string. A matching entry
     * has its name, permission, icon, permission flag, target activity and mode overwritten and is
     * updated. An unmatched icon is added as a new bean that also takes isCommon from the file.
     * Existing entries keep their own isCommon and order.
     */
    private void syncLocalIcons() {

        String result = readIconJson();
        Gson gson = new Gson();
        localIcons = gson.fromJson(result, new TypeToken<List<LocalIconBean>>() {
        }.getType());
        for (int i = 0; i < localIcons.size(); i++) {
            if (LocalIconBeanStore.getInstance().findByName(localIcons.get(i).getPermission()) != null) {
                LocalIconBean bean = LocalIconBeanStore.getInstance().findByName(localIcons.get(i).getPermission());
                bean.setName(localIcons.get(i).getName());
                bean.setPermission(localIcons.get(i).getPermission());
                bean.setIcon(localIcons.get(i).getIcon());
                bean.setHasPermission(localIcons.get(i).getHasPermission());
                bean.setTargetActivity(localIcons.get(i).getTargetActivity());

                bean.setMode(localIcons.get(i).getMode());

                LocalIconBeanStore.getInstance().updateBean(bean);
            } else {
                LocalIconBean bean = new LocalIconBean();
                bean.setName(localIcons.get(i).getName());
                bean.setPermission(localIcons.get(i).getPermission());
                bean.setIcon(localIcons.get(i).getIcon());
                bean.setHasPermission(localIcons.get(i).getHasPermission());
                bean.setTargetActivity(localIcons.get(i).getTargetActivity());
                bean.setIsCommon(localIcons.get(i).getIsCommon());

                bean.setMode(localIcons.get(i).getMode());

                LocalIconBeanStore.getInstance().addBean(bean);
            }

        }
    }

    /**
     * Reads assets/icon.json through the application's class loader in 20-char chunks, using the
     * default charset. Any failure is caught and returns [], so Gson produces an empty list. This
     * includes a missing resource, which gives a null stream.
     */
    private String readIconJson() {

        try {
            StringBuffer stringBuffer = new StringBuffer();
            ClassLoader cl = A25175AppApplication.getInstance().getClass().getClassLoader();
            InputStream stream = cl.getResourceAsStream("assets/" + "icon.json");
            InputStreamReader inputStreamReader = new InputStreamReader(stream);
            char[] buffer = new char[20];
            int length = 0;
            while ((length = inputStreamReader.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, length));
            }
            stream.close();
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }
}
