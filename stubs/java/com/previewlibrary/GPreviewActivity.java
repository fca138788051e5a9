// Stand-in for ImagePreview's GPreviewActivity (not on Maven Central): pages through the given images
// (loaded with Glide) and shows "n/total" for the Number indicator. A subclass may give its own layout through
// setContentLayout(); its first ViewPager is used, else the activity builds a plain one.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends AppCompatActivity {
    private List<ThumbViewInfo> imgUrls;
    private ViewPager viewPager;
    private TextView indexView;

    /** Layout of the preview page; 0 lets the activity build its own. */
    public int setContentLayout() { return 0; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ThumbViewInfo> list = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        imgUrls = list == null ? new ArrayList<ThumbViewInfo>() : list;
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        final boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        boolean numberType = GPreviewBuilder.IndicatorType.Number.name().equals(getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE));

        if (setContentLayout() != 0) {
            setContentView(setContentLayout());
            viewPager = findPager(findViewById(android.R.id.content));
        }
        if (viewPager == null) {
            FrameLayout frame = new FrameLayout(this);
            frame.setBackgroundColor(Color.BLACK);
            viewPager = new ViewPager(this);
            viewPager.setId(View.generateViewId());
            frame.addView(viewPager);
            setContentView(frame);
        }
        // Only the Number type gets an indicator here. With Dot, nothing is shown, unlike the
        // library, which draws a row of dots.
        if (numberType && viewPager.getParent() instanceof FrameLayout) {
            indexView = new TextView(this);
            indexView.setTextColor(Color.WHITE);
            ((FrameLayout) viewPager.getParent()).addView(indexView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return imgUrls.size(); }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain ImageView scaled to fit, with no pinch zoom, unlike the
                // library's preview, where the picture can be zoomed.
                ImageView image = new ImageView(GPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(GPreviewActivity.this).load(imgUrls.get(position).getUrl()).into(image);
                if (singleFling) image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { showIndex(position); }
        });
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    public List<ThumbViewInfo> getImgUrls() { return imgUrls; }

    public ViewPager getViewPager() { return viewPager; }

    private void showIndex(int position) {
        if (indexView != null) indexView.setText((position + 1) + "/" + imgUrls.size());
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }
}
