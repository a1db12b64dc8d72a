/*
 * Fills a grid with one image view per URL from a material list entry, and turns a tap on a cell
 * into a dialog that shows that image as a bitmap. The constructor copies the entry's image list,
 * and getCount, getItem and getView all index that copy by position. Tapping position 0 asks the
 * server for the entry's image by its id, then decodes the returned URL on an RxJava io thread.
 * Tapping any other position decodes that cell's own URL on a new thread. Both paths hand the
 * bitmap to CommunityMaterialDialog on the main thread.
 */
package com.evvivo.kahe.adpater;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.MaterialListInfo;
import com.evvivo.kahe.module.dialog.CommunityMaterialDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 显示九宫图的自定义适配器
 */

public class NoScrollGridAdapter extends BaseAdapter {
    /**
     * A copy of the entry's image URLs, so a position in the grid is the same position in this
     * list.
     */
    private ArrayList<String> imageUrls;//每一条朋友圈的九宫图集合
    private Activity ctx;

    /**
     * Kept so that a tap on the first cell can send the entry's id to the server.
     */
    private final MaterialListInfo.ListBean bean;

    public NoScrollGridAdapter(Activity ctx,MaterialListInfo.ListBean bean) {
        this.ctx = ctx;
        this.bean = bean;
        // Copying means later changes to the entry's own list don't change the grid's count.
        // getImglist must not return null, because ArrayList.addAll(null) throws
        // NullPointerException.
        ArrayList<String> al = new ArrayList<>();
        al.addAll(bean.getImglist());
        imageUrls = al;
    }

    public HashMap<String, Bitmap> getImagBitmaps() {

            return null;

    }


    @Override
    public int getCount() {
        // The constructor always assigns the list, so the count equals the number of URLs that
        // were copied.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //每个item是imageview
        View inflate = View.inflate(ctx, R.layout.image_item, null);
        // A new layout is inflated on every call and convertView is not reused, so each returned
        // cell carries its own listener bound to this position.
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_image);

        GlideUtil.getInstance().loadImage(ctx, imageView, imageUrls.get(position), R.drawable.ic_default_goods);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, in a three-image grid, cell 0 calls getImge with the entry id,
                // while cells 1 and 2 call loadImge with their own URLs.
                if(position==0){
                    getImge(bean.getId());
                }else{
                    loadImge(imageView,imageUrls.get(position));
                }
            }
        });

        return inflate;

    }
    /**
     * Glide's submit().get() blocks until the bitmap is decoded, so it runs on a new thread. Any
     * load exception is printed, and in that case no dialog opens.
     */
    private void loadImge(ImageView imageView,String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap myBitmap = Glide.with(ctx)
                            .asBitmap()
                            .load(url)
                            .submit()
                            .get();
                    // Posting through the view returns to the UI thread before the dialog is
                    // built.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            CommunityMaterialDialog.tipDialogOK(  ctx,myBitmap,ctx);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The request sends the stored user token together with the entry id.
     */
    private void getImge(String id) {
        Map<String ,String> map = new HashMap<>();

        map.put("token", ToolUtils.getUsertoken(ctx));
        map.put("id",id);
        // HttpResultFuct unwraps the response into a URL string. subscribeOn(io) keeps both the
        // network call and the blocking Glide get() off the main thread, and observeOn switches
        // back to the main thread before next shows the dialog.
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .materialGetImgList(map)
                .map(new RetrofitHelper. HttpResultFuct<String>())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String url) throws Exception {
                        Bitmap myBitmap = Glide.with(ctx)
                                .asBitmap()
                                .load(url)
                                .submit()
                                .get();
                        return myBitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Bitmap>(ctx){

                    @Override
                    protected void next(final Bitmap bitmap) {
                        CommunityMaterialDialog.tipDialogOK( ctx,bitmap,ctx);
                    }
                });
    }


}
