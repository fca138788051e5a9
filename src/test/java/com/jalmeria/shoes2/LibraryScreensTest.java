/*
 * Opens several employee screens under Robolectric and checks that each one holds the expected
 * library widget. Product management has a refresh layout and a loading ring, the stock panel has
 * a chart, printing has a tag flow layout, stock-in scanning has a capture fragment, and the
 * suggestion screen is built on the photo-picker activity. A single new-owner login at the start
 * is used for all the screens that follow.
 */
package com.jalmeria.shoes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daldalia.a25175utils.LVCircularRing;
import com.github.mikephil.charting.charts.Chart;
import com.jalmeria.shoes2.A25175Activity.Employee.Print.PrintActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Product.ProductManageActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Scan.ScanStockInActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Stock.StockPanelActivity;
import com.jalmeria.shoes2.A25175Activity.Employee.Suggest.AddSuggestActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.devio.takephoto.app.TakePhotoActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Screens built on the served libraries and on the replacements in stubs/java open under Robolectric. */
public class LibraryScreensTest extends StandInTest {

    @Test
    public void screensWithRefreshChartTagsCaptureAndPhotoPickOpen() throws Exception {
        // The screens below load data for a logged-in company, so an owner account is made first.
        logInAsNewOwner("库鞋厂", "13000000091");
        ProductManageActivity products = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        assertTrue(products.findViewById(R.id.refreshLayout) instanceof SmartRefreshLayout);
        products.showLoading(""); // the loading dialog starts its ring; stopping it clears the rotation
        LVCircularRing ring = ShadowDialog.getLatestDialog().findViewById(R.id.loading_ring);
        assertNotNull(ring.getAnimation());
        ring.stopLoading();
        assertNull(ring.getAnimation());
        // Exact specs of 300 wide by 200 high show which side the ring takes its measured size
        // from.
        ring.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(200, ring.getMeasuredHeight()); // the height the layout gives, not the width
        products.dismissLoading();
        assertTrue(Robolectric.buildActivity(StockPanelActivity.class).setup().get().findViewById(R.id.chart2) instanceof Chart);
        // The oid extra is a full server URL rather than a bare id, and type 3 selects which print
        // layout the screen builds.
        Intent print = new Intent().putExtra("oid", server.apiUrl() + "emp/print/printPayment?cmp=1").putExtra("type", 3);
        assertTrue(Robolectric.buildActivity(PrintActivity.class, print).setup().get().findViewById(R.id.tagFlowLayout) instanceof TagFlowLayout);
        // Camera permission is granted before the scan screen is set up, so that it adds its
        // capture fragment instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        boolean capture = false;
        // Every fragment is checked, not only the first, because the manager can hold other
        // fragments beside the capture one.
        for (Fragment f : Robolectric.buildActivity(ScanStockInActivity.class).setup().get().getSupportFragmentManager().getFragments()) {
            capture |= f instanceof CaptureFragment;
        }
        assertTrue(capture);
        // The assertion is on the activity's class, so it holds once setup finishes without an
        // exception.
        assertTrue(Robolectric.buildActivity(AddSuggestActivity.class).setup().get() instanceof TakePhotoActivity);
    }
}
