/*
 * Posts a system notification for an order message that opens the order detail screen when tapped.
 * On Android 8.0 and later it builds the notification against a fixed channel, which it registers
 * on every call. On older versions it uses the compat builder with maximum priority. The caller's
 * id is both the notification id and the PendingIntent request code, so posting with an id already
 * shown replaces that notification.
 */
package com.jalmeria.shoes2.A25175Utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalmeria.shoes2.A25175Activity.Employee.Order.OrderDetailActivity;
import com.jalmeria.shoes2.A25175Bean.Employee.NotificationBean;
import com.jalmeria.shoes2.R;

public class NotificationHelper {
    public static final String CHANNEL_NAME = "消息通知";
    private static final String CHANNEL_ID = "channel_id";

    @TargetApi(Build.VERSION_CODES.O)
    public static void showNotification(Context context, int id, NotificationBean bean) {

        NotificationCompat.Builder builder;
        // Stays null below Android 8.0, where it is never read.
        NotificationChannel channel = null;

        // 8.0以上的系统，新建Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            // On Android 8.0 and later the channel's light settings take effect rather than the
            // builder's, so the green setLights below matters only on older versions.
            channel.setLightColor(0xffff0000);
            // 关闭桌面launcher消息角标
            channel.setShowBadge(false);
        }

        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The order id travels as a string, so the receiving screen reads it with getStringExtra
        // under the key order_id.
        intent.putExtra("order_id", bean.getData().getOid() + "");

        // The notification id is the request code, so each notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT only refreshes extras when the same id is posted
        // again.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The message's date becomes the notification title and its text becomes the body.
        String title =bean.getData().getDate();
        String text =bean.getData().getText();

        /**
         * 构建Notification
         */
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知栏
            Notification.Builder channelBuilder = new Notification.Builder(context, CHANNEL_ID);
            channelBuilder.setContentTitle(title)
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{0, 1000, 1000, 1000})
                    .setLights(Color.GREEN, 1000, 2000)
                    .setDefaults(Notification.DEFAULT_ALL);

            notification = channelBuilder.build();
        } else {
            // 兼容低版本
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)                         //设置通知栏标题
                    .setContentText(text)        //设置通知栏显示内容
                    .setWhen(System.currentTimeMillis())                            //设置通知时间
                    .setSmallIcon(R.mipmap.ic_launcher)                           //设置小图标
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))//设置大图标
                    .setContentIntent(pi)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)                                            //设置点击后取消Notification
                    .setVibrate(new long[]{0,1000,1000,1000})
                    .setLights(Color.GREEN, 1000, 2000)
                    .setDefaults(Notification.DEFAULT_ALL);
            // Below Android 8.0 there is no channel, so the PRIORITY_MAX set above decides how
            // prominently the notification shows.
            notification = builder.build();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists makes no second channel. Changing
            // importance, lights or badge here later would not alter a channel already created.
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(id, notification);
    }
}
