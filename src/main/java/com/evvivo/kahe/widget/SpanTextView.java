/*
 * Builds one row per adapter item in setData, letting the adapter's convert fill each row's icon
 * and text, and start() then runs the flipping. setData stops any flipping and drops the old rows
 * first, so start() has to be called again after every setData. Each row's click handler keeps its
 * position and item from build time but reads the adapter's listener only when tapped, so a
 * listener set after setData still hears taps.
 */
package com.evvivo.kahe.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * The home news ticker: shows the adapter's items one line at a time, each an icon and a text,
 * flipping every three seconds; a tap on a line hands its item to the adapter's listener.
 */
public class SpanTextView extends ViewFlipper {

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Milliseconds between flips.
        setFlipInterval(3000);
    }

    public <T> void setData(final FruitAdapter<T> adapter) {
        // Stopping before removing the rows keeps the flipper from advancing over children that
        // are being replaced.
        stopFlipping();
        removeAllViews();
        // An empty list leaves no rows, and start() then does nothing.
        for (int i = 0; i < adapter.data.size(); i++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            FruitAdapter.ViewHolder holder = new FruitAdapter.ViewHolder();
            holder.iv_icon = new ImageView(getContext());
            holder.tv_news_text = new TextView(getContext());
            holder.tv_news_text.setSingleLine();
            holder.tv_news_text.setEllipsize(TextUtils.TruncateAt.END);
            // Left padding in pixels separates the text from the icon.
            holder.tv_news_text.setPadding(12, 0, 0, 0);
            line.addView(holder.iv_icon);
            line.addView(holder.tv_news_text);
            final int position = i;
            final T item = adapter.data.get(i);
            // The holder is not kept after this call, so convert must set its views now.
            adapter.convert(holder, position, item);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.listener != null) {
                        adapter.listener.onItemClick(v, position, item);
                    }
                }
            });
            addView(line);
        }
    }

    public void start() {
        // With one row or none there is nothing to flip to, so a single line stays put.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T entity);
    }

    public static abstract class FruitAdapter<T> {
        private final List<T> data;
        private OnItemClickListener<T> listener;

        public FruitAdapter(List<T> data) {
            this.data = data;
        }

        public abstract void convert(ViewHolder holder, int position, T data);

        public void setOnItemClickListener(OnItemClickListener<T> listener) {
            this.listener = listener;
        }

        public static class ViewHolder {
            public TextView tv_news_text;
            public ImageView iv_icon;
        }
    }
}
