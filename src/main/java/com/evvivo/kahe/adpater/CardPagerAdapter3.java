/*
 * Pager adapter with one image page per CardItem3, in the order addCardItem received them. Built
 * pages stay in mViews by position, from instantiateItem until destroyItem, which lets
 * setImageViewBitmap reload the image of a page on screen. A tap flips the item's show value
 * between 1 and 2. The value is stored on the item, so a rebuilt page shows the same side, and is
 * then reported to the listener.
 */
package com.evvivo.kahe.adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.CardItem3;
import com.evvivo.kahe.entity.PosterInfo;
import com.evvivo.kahe.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster pages of InviteActivity: each card shows its first or second image (CardItem3.show);
 * tapping a card that has a second image flips it and tells the listener which image is shown.
 */
public class CardPagerAdapter3 extends PagerAdapter {

    public interface setOnTransition {
        void setOnTransition(int currentSelectPic);
    }

    private final Context mContext;
    private final List<CardItem3> mData = new ArrayList<>();
    /**
     * Only pages that are built right now; a position missing here has no page to update.
     */
    private final SparseArray<ImageView> mViews = new SparseArray<>();
    private setOnTransition onTransition;

    public CardPagerAdapter3(Context context, setOnTransition onTransition, ArrayList<PosterInfo.PosterEntity> posters) {
        mContext = context;
        this.onTransition = onTransition;
    }

    public void setOnTransition(setOnTransition onTransition) {
        this.onTransition = onTransition;
    }

    public void addCardItem(CardItem3 item) {
        mData.add(item);
    }

    public List<CardItem3> getmData() {
        return mData;
    }

    /** Shows the card's image number show (1 or 2), url, on the page at position if it is built. */
    public void setImageViewBitmap(int show, int position, String url) {
        // When the page at position is not built, nothing loads; instantiateItem later picks the
        // image from the item's stored show value.
        ImageView imageView = mViews.get(position);
        if (imageView != null) {
            GlideUtil.getInstance().loadImageByInvite(mContext, imageView, url);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object that instantiateItem returns is the ImageView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.adapter_card_pager3, container, false);
        final CardItem3 item = mData.get(position);
        // Any show value other than 2, including one never set, loads the first image.
        GlideUtil.getInstance().loadImageByInvite(mContext, imageView, item.getShow() == 2 ? item.getPicTwo() : item.getPicOne());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card without a second image ignores taps.
                if (TextUtils.isEmpty(item.getPicTwo())) {
                    return;
                }
                // Example: 2 becomes 1 and any other value becomes 2, so a card never flipped
                // before goes to its second image on the first tap.
                int show = item.getShow() == 2 ? 1 : 2;
                item.setShow(show);
                setImageViewBitmap(show, position, show == 2 ? item.getPicTwo() : item.getPicOne());
                if (onTransition != null) {
                    onTransition.setOnTransition(show);
                }
            }
        });
        container.addView(imageView);
        // Recorded so that setImageViewBitmap can reach this page; destroyItem removes the entry.
        mViews.put(position, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.remove(position);
    }
}
