/*
 * Shows a share panel as an overlay on top of the calling Activity's content frame, not as a
 * separate dialog window. Each of the four static methods follows the same sequence: it removes
 * any view with id ll_display under the content frame, inflates display_bottom_share, adds it,
 * wires the row click handlers and starts a scale-in animation once the panel has been laid out.
 * The methods differ only in what the share rows send and which rows are hidden. Most click
 * handlers end by removing the panel from the parent captured when it was shown.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvivo.kahe.R;
import com.evvivo.kahe.utils.ClipboardUtils;
import com.evvivo.kahe.utils.ShareManager;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.WXshare;

import java.util.ArrayList;

/**
 * Holds no state: each call builds a fresh panel, and everything its listeners need is captured in
 * final locals.
 */
public class ShareDialog {

    /**
     * Shares a web page. The two share rows pass title, content, url and bitmap to
     * WXshare.shareWebPage with a last argument of 0 or 1, and the link row copies url to the
     * clipboard and shows a toast. Does nothing when mContext is not an Activity, because the
     * overlay is attached to an Activity's window.
     */
    public static void showBottomByWebUrl(final Context mContext, final String title, final String content, final String url, final Bitmap bitmap) {
        if (mContext instanceof Activity) {
            final Activity activity = (Activity) mContext;
            // Window.ID_ANDROID_CONTENT is the frame that holds the Activity's own layout, so the
            // panel is drawn above the screen content inside the same window.
            final FrameLayout parent = (FrameLayout) (activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
            // Grows the target from zero to full size about its own centre (pivot at 0.5 of its
            // width and height) over 300 ms. OvershootInterpolator carries the scale slightly past
            // 1 before it settles back.
            final ScaleAnimation scaleShow = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleShow.setInterpolator(new OvershootInterpolator());
            scaleShow.setDuration(300);
            // Removes any view with id ll_display already under the content frame before a new
            // panel is added, so a panel left from an earlier call is not stacked when the layout
            // root carries that id.
            View view = parent.findViewById(R.id.ll_display);
            if (view != null)
                parent.removeView(view);

            // Inflated with no parent, so the root's XML layout params are dropped. addView on the
            // FrameLayout then gives it the default MATCH_PARENT width and height, which makes the
            // root cover the whole content area and act as a tappable backdrop.
            final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
            parent.addView(ll_display);

            RelativeLayout share_socialize_socialize_wx_rl = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);
            RelativeLayout share_socialize_wx2_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_wx2_rl);
            RelativeLayout share_socialize_link_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_link_rl);
            LinearLayout share_cancle_ll = (LinearLayout)  ll_display.findViewById(R.id.share_cancle_ll);

            // The link row copies the raw url, confirms with a short toast and then closes the
            // panel.
            share_socialize_link_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtils.copyText(url, mContext);
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.copy_successful));
                    parent.removeView(ll_display);
                }
            });

            // The two share rows differ only in the last argument handed to WXshare: 0 for this
            // row, 1 for the next.
            share_socialize_socialize_wx_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXshare.shareWebPage(mContext, title, content, url, bitmap, 0);
                    parent.removeView(ll_display);
                }
            });

            share_socialize_wx2_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXshare.shareWebPage(mContext, title, content, url, bitmap, 1);
                    parent.removeView(ll_display);
                }
            });


            share_cancle_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });

            // Taps on the backdrop outside the rows dismiss the panel. Taps on a row are consumed
            // by that row's own listener and do not reach this one.
            ll_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });
            // The animation is deferred because the panel has only just been added and has no size
            // yet. The first global layout pass that reports a width above 0 starts it.
            ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A width of 0 means the panel is not measured yet; such passes are skipped
                    // and the listener waits for the next one.
                    if (ll_display.getWidth() > 0) {
                        ll_display.getChildAt(0).startAnimation(scaleShow);
                        // removeOnGlobalLayoutListener exists only from API 16. Below that the
                        // listener stays registered, and any later layout pass with a non-zero
                        // width starts the animation again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

        }
    }

    /**
     * Same overlay as showBottomByWebUrl, but the two share rows send shareLink as plain text
     * through WXshare.shareText with 0 or 1, and the link row copies shareLink.
     */
    public static void showBottomByText(final Context mContext, final String shareLink) {

        if (mContext instanceof Activity) {
            final Activity activity = (Activity) mContext;
            final FrameLayout parent = (FrameLayout) (activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
            final ScaleAnimation scaleShow = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleShow.setInterpolator(new OvershootInterpolator());
            scaleShow.setDuration(300);
            View view = parent.findViewById(R.id.ll_display);
            if (view != null)
                parent.removeView(view);

            final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
            parent.addView(ll_display);

            RelativeLayout share_socialize_socialize_wx_rl = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);
            RelativeLayout share_socialize_wx2_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_wx2_rl);
            RelativeLayout share_socialize_link_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_link_rl);
            LinearLayout share_cancle_ll = (LinearLayout)  ll_display.findViewById(R.id.share_cancle_ll);

            share_socialize_link_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtils.copyText(shareLink, mContext);
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.copy_successful));
                    parent.removeView(ll_display);
                }
            });

            share_socialize_socialize_wx_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXshare.shareText(shareLink,0);
                    parent.removeView(ll_display);
                }
            });

            share_socialize_wx2_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXshare.shareText(shareLink,1);
                    parent.removeView(ll_display);
                }
            });


            share_cancle_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });

            ll_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });
            ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (ll_display.getWidth() > 0) {
                        ll_display.getChildAt(0).startAnimation(scaleShow);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

        }
    }

    /**
     * Variant for a list of file paths: only the first share row and the cancel row stay visible,
     * and that share row hands fileList to a ShareManager built from the context.
     */
    public static void showBottomByMulti(final Context context, final ArrayList<String> fileList) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final FrameLayout parent = (FrameLayout) (activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
            final ScaleAnimation scaleShow = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleShow.setInterpolator(new OvershootInterpolator());
            scaleShow.setDuration(300);
            View view = parent.findViewById(R.id.ll_display);
            if (view != null)
                parent.removeView(view);

            final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
            parent.addView(ll_display);

            RelativeLayout share_socialize_socialize_wx_rl = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);
            final RelativeLayout share_socialize_wx2_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_wx2_rl);
            // GONE takes the row out of layout as well as out of view, so the remaining rows close
            // up and this row cannot be tapped.
            share_socialize_wx2_rl.setVisibility(View.GONE);
            final RelativeLayout share_socialize_link_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_link_rl);
            LinearLayout share_cancle_ll = (LinearLayout)  ll_display.findViewById(R.id.share_cancle_ll);

            share_socialize_link_rl.setVisibility(View.GONE);

            // Created once per call and captured by the share row's listener, which uses this same
            // instance when the row is clicked.
            final ShareManager shareManager = new ShareManager(context);

            share_socialize_socialize_wx_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareManager.setShareImage(0,fileList,"","wchat");
                    parent.removeView(ll_display);
                }
            });

            share_socialize_wx2_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   parent.removeView(ll_display);
                }
            });

            share_socialize_link_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            share_cancle_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });

            ll_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });
            ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (ll_display.getWidth() > 0) {
                        ll_display.getChildAt(0).startAnimation(scaleShow);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

        }
    }

     /**
      * Shares a single Bitmap: the two share rows pass it to WXshare.sharePicture with 0 or 1, and
      * the link row is set to GONE.
      */
     public static void showBottomByBitmap(final Context context, final Bitmap bitmap) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final FrameLayout parent = (FrameLayout) (activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
            final ScaleAnimation scaleShow = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleShow.setInterpolator(new OvershootInterpolator());
            scaleShow.setDuration(300);
            View view = parent.findViewById(R.id.ll_display);
            if (view != null)
                parent.removeView(view);

            final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
            parent.addView(ll_display);

            RelativeLayout share_socialize_socialize_wx_rl = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);
            RelativeLayout share_socialize_wx2_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_wx2_rl);
            RelativeLayout share_socialize_link_rl = (RelativeLayout)  ll_display.findViewById(R.id.share_socialize_link_rl);
            LinearLayout share_cancle_ll = (LinearLayout)  ll_display.findViewById(R.id.share_cancle_ll);

            share_socialize_link_rl.setVisibility(View.GONE);

            share_socialize_socialize_wx_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXshare.sharePicture(bitmap,0);
                    parent.removeView(ll_display);
                }
            });

            share_socialize_wx2_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXshare.sharePicture(bitmap,1);
                    parent.removeView(ll_display);
                }
            });


            share_cancle_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });

            ll_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(ll_display);
                }
            });
            ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (ll_display.getWidth() > 0) {
                        ll_display.getChildAt(0).startAnimation(scaleShow);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

        }
    }


}
