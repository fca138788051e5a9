package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfCustomerActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.AddDeliverOfProductActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Order.StockDetailForDeliverActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The deliver screen's tabs (by customer, product, warehouse) and a delivery's scan-out records. */
public class AddDeliverTest extends StandInTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The product tab lists the order's products; a product opens its lines left to send, with their order and customer, and delivers them. */
    @Test
    public void productTabDeliversTheProductsLinesLeftToSend() throws Exception {
        logInAsNewOwner("发货鞋厂", "13380000001");
        DeliveryTest.order("AD001");
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        RecyclerView products = tabs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        laidOut(products).getChildAt(1).performClick();
        AddDeliverOfProductActivity send = follow(tabs, AddDeliverOfProductActivity.class);
        assertEquals("女鞋", text(send, R.id.tv_p_name));
        RecyclerView lines = send.findViewById(R.id.rv_list);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        View line = laidOut(lines).getChildAt(0);
        assertEquals("AD001 张三 黑/40", text(line, R.id.tv_onumber) + " " + text(line, R.id.tv_cName) + " " + text(line, R.id.tv_color));
        ((TextView) line.findViewById(R.id.etx_1)).setText("1");
        send.findViewById(R.id.title_right_btn).performClick();
        waitUntil(() -> "已无可发货商品！".equals(ShadowToast.getTextOfLatestToast()) && send.isFinishing()); // its one piece sent
    }

    /** The customer tab lists the customer; the customer opens the lines left to send of its orders and delivers the pairs typed. */
    @Test
    public void customerTabDeliversTheCustomersLinesLeftToSend() throws Exception {
        logInAsNewOwner("发货鞋厂", "13380000003");
        DeliveryTest.order("AD003");
        AddDeliverActivity tabs = Robolectric.buildActivity(AddDeliverActivity.class, new Intent()).setup().get();
        RecyclerView customers = tabs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_order_list);
        waitUntil(() -> customers.getAdapter().getItemCount() == 1);
        laidOut(customers).getChildAt(0).performClick();
        AddDeliverOfCustomerActivity send = follow(tabs, AddDeliverOfCustomerActivity.class);
        assertEquals("张三", text(send, R.id.tv_p_name));
        RecyclerView lines = send.findViewById(R.id.rv_list);
        waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        View line = laidOut(lines).getChildAt(0);
        assertEquals("AD003 男鞋 黑/40", text(line, R.id.tv_onumber_order) + " " + text(line, R.id.tv_name_order) + " " + text(line, R.id.color_size_text));
        ((TextView) line.findViewById(R.id.sum_edit)).setText("12");
        send.findViewById(R.id.title_right_btn).performClick();
        waitUntil(() -> "发货成功！".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("总数量2件，已发1件，未发1件", text(laidOut(lines).getChildAt(0), R.id.tv_all_number_order));
    }

    /** A delivery's scan-out records list only the pairs scanned out for it, with their sums. */
    @Test
    public void deliveryScanOutsAreListedWithTheirSums() throws Exception {
        logInAsNewOwner("发货鞋厂", "13380000002");
        String sdid = DeliveryTest.deliver(DeliveryTest.order("AD002"), "", 12);
        post("mobile/stock/scanOutRecord", token(), Map.of("code", "A001-40", "sdid", sdid));
        post("mobile/stock/scanOutRecord", token(), Map.of("code", "B002-40", "sdid", ""));
        StockDetailForDeliverActivity records = Robolectric.buildActivity(StockDetailForDeliverActivity.class, new Intent().putExtra("sdid", sdid)).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("男鞋", text(laidOut(rows).getChildAt(0), R.id.tv_name));
        assertEquals("共1双", text(records, R.id.tv_sumunit));
    }
}
