/*
 * Stacks a list of ImageViews full-size in this RelativeLayout, cross-fades through them on the
 * main thread and reports taps through PageClickListener. setImageViews adds the views, wires
 * their click handlers, builds one fade-out and one fade-in animation per view, then starts a
 * Runnable that re-posts itself on handler. The attach and detach callbacks cancel that loop and
 * restart it. The loop's position counter and selectedIndex are shared with the click handlers.
 * setTime must come before setImageViews to change fade length, because animations read
 * intervalMillis when built while the loop reads it on every tick.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {
    /**
     * Main-looper handler so each tick touches views on the UI thread;
     * removeCallbacksAndMessages(null) on it cancels the whole loop at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private long intervalMillis = 3000;
    private List<ImageView> imageViews;
    /**
     * Number of ticks run so far; it keeps growing and each tick reduces it with % count.
     */
    private int position;
    private LinearLayout dotsLayout;
    /**
     * Set on every tick to position % count and read by the click handlers.
     */
    private int selectedIndex;
    private PageClickListener listener ;
    private List<Animation> fadeOutAnims;
    private List<Animation> fadeInAnims;
    private Context context;

    public BannerView(Context context) {
        this(context,null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** 创建动画. */
    private void createAnimations() {
        fadeOutAnims = new ArrayList<>();
        fadeInAnims = new ArrayList<>();
        for (int i = 0; i<imageViews.size(); i++) {
            Animation fadeOutAnim = createFadeOut();
            // fillAfter keeps each view at its final alpha after a fade, so a faded-out view stays
            // hidden until its fade-in runs on a later pass.
            fadeOutAnim.setFillAfter(true);
            fadeOutAnims.add(fadeOutAnim);
            Animation fadeInAnim = createFadeIn();
            fadeInAnim.setFillAfter(true);
            fadeInAnims.add(fadeInAnim);
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        Resources resources = context.getResources();
        // Adding 0.5 before the int cast rounds positive values to nearest: at density 1.5, 5dp
        // gives 7.5 + 0.5 = 8.0 and returns 8.
        float px = dpValue * resources.getDisplayMetrics().density + 0.5f;
        return (int) px;
    }

    /** 启动轮播. */
    private void startAutoPlay() {
        // Captured once, so views added to the list after the loop starts are never reached by
        // this Runnable.
        final int count = imageViews.size();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int index = position % count;
                selectedIndex = index;
                for (int i=0; i<count; i++) {
                    ImageView imageView = imageViews.get(i);
                    // Only the view at the current index accepts taps.
                    if (i==index) imageView.setClickable(true);
                    else imageView.setClickable(false);
                }
                // Later children draw on top, so the view at count-1-index is the top visible one
                // and fading it reveals the one below. On the first pass every view is still
                // opaque, so only fade-outs are needed; with count 3, tick 0 fades view 2, tick 1
                // fades view 1, and tick 2 fades view 0 while fading view 2 back in.
                if (position < count) {
                    if (index != count-1) {
                        Animation anim = fadeOutAnims.get(count-1-index);
                        imageViews.get(count-1-index).startAnimation(anim);
                    } else {
                        Animation anim = fadeOutAnims.get(0);
                        imageViews.get(0).startAnimation(anim);

                        anim = fadeInAnims.get(count-1);
                        imageViews.get(count-1).startAnimation(anim);
                    }
                } else {
                    // From the second pass the view beneath, count-2-index, was left transparent
                    // earlier, so it fades in as the top one fades out: count 3, position 3 fades
                    // view 2 out and view 1 in.
                    if (index != count-1) {
                        Animation anim = fadeOutAnims.get(count-1-index);
                        imageViews.get(count-1-index).startAnimation(anim);

                        anim = fadeInAnims.get(count-2-index);
                        imageViews.get(count-2-index).startAnimation(anim);
                    } else {
                        Animation anim = fadeOutAnims.get(0);
                        imageViews.get(0).startAnimation(anim);

                        anim = fadeInAnims.get(count-1);
                        imageViews.get(count-1).startAnimation(anim);
                    }
                }
                position++;
                // Re-posts itself with the current intervalMillis, so the loop runs until the
                // handler's callbacks are removed.
                handler.postDelayed(this, intervalMillis);
            }
        });
    }

    /** 创建指示点. */
    public void initDots() {
        // Does nothing while there are no image views, so it has an effect only after
        // setImageViews. Each dot is a 5dp square with a 5dp left margin; all start disabled
        // except the first.
        if (imageViews != null && imageViews.size()>0) {
            int count = imageViews.size();
            dotsLayout = new LinearLayout(context);
            dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
            dotsLayout.setGravity(Gravity.CENTER);

            for (int i=0; i<count; i++) {
                int size = dpToPx(context,5);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = size;
                View dot = new View(context);
                dot.setEnabled(false);
                dotsLayout.addView(dot, params);
            }

            View view = dotsLayout.getChildAt(0);
            if (view != null) view.setEnabled(true);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = dpToPx(context,5);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Added after the images, so the dot row draws above them, pinned to the bottom with a
            // 5dp margin.
            addView(dotsLayout, params);
        }
    }

    /** 创建渐隐动画 */
    public Animation createFadeOut() {
        AnimationSet animSet = new AnimationSet(false);
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        // The fade lasts the whole interval, so each transition spans the full gap until the next
        // tick.
        fadeOut.setDuration(intervalMillis);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        animSet.addAnimation(fadeOut);
        return animSet;
    }

    /** 渐显动画 */
    public Animation createFadeIn() {
        AnimationSet animSet = new AnimationSet(false);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(intervalMillis);
        fadeIn.setInterpolator(new LinearInterpolator());
        animSet.addAnimation(fadeIn);
        return animSet;
    }

    /** 设置点击监听. */
    public void setClickListeners() {
        for (int i=0; i<imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null) {
                        // Only the view at selectedIndex is clickable, so this is the tapped
                        // view's index; the modulo keeps it inside the list.
                        int index = selectedIndex % imageViews.size();
                        listener.onPageClick(index);
                    }
                }
            });
        }
    }

    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;

        for (int i=0; i<imageViews.size(); i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(imageViews.get(i), params);
        }

        // The animation lists must exist before the first tick; startAutoPlay only posts, so that
        // tick runs on a later main-loop turn.
        setClickListeners();
        createAnimations();
        startAutoPlay();
    }

    public void setListner(PageClickListener listner) {
        this.listener = listner;
    }
    public void setTime(long intervalMillis) {
        // The loop picks this up on its next tick, but fade durations change only for animations
        // built after this call.
        this.intervalMillis = intervalMillis;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageViews != null && !imageViews.isEmpty()) {
            // Pending ticks are cleared first so only one loop runs; position is kept, so playback
            // resumes at the next index.
            handler.removeCallbacksAndMessages(null);
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while detached so no tick runs against a view that is off screen.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    /** 页面点击监听接口 */
    public interface PageClickListener {
        void onPageClick(int position);
    }
}
