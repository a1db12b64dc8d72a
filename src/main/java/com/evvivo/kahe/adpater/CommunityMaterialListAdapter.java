/*
 * Shows one list row per material entry: its text, plus either a single image or a grid of images,
 * with buttons to copy the text, save the images, or share them with the text. A click records the
 * chosen action in the shared operationType field. It then either fetches one image for a dialog
 * (loadImge) or fetches all images, writes them to external storage and registers them with the
 * media store (getImge through saveImageToGallery). Both paths send the user token and the item
 * id, get back an image address, download with Glide off the main thread and handle the result on
 * the main thread.
 */
package com.evvivo.kahe.adpater;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.LoadeImgCachBean;
import com.evvivo.kahe.entity.MaterialListInfo;
import com.evvivo.kahe.module.dialog.CommunityMaterialDialog;
import com.evvivo.kahe.module.dialog.ShareDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ClipboardUtils;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.NoScrollGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CommunityMaterialListAdapter extends BaseAdapter {

    private String TAG = "CommunityListAdapter";
    /**
     * Never null after construction, because the constructor swaps a null list for an empty one,
     * so getCount and getView can index it directly. The list is held by reference, so the
     * caller's changes show up once the adapter is notified.
     */
    private ArrayList<MaterialListInfo.ListBean> dataList;
    private Context mContext;
    /**
     * Kept apart from mContext. It is cast to FragmentActivity for permission requests and passed
     * to the grid adapter and to the single-image dialog.
     */
    private Activity activity;
    private int materialType;

    /**
     * Action of the latest click: 0 before any click, 1 single image tapped, 2 save, 3 share
     * picture with text. One field serves all rows, so getImge's result handler sees whichever
     * value the most recent click set, not the value at request time.
     */
    private int operationType = 0;//操作类型
    private int xCoordinate = 50;
    int round = 130;
    MaterialListInfo.InfoBean infoBean;//素材信息
    String userHead = "";
    String userName = "";
    String shareTitle;
    String shareContent;
    String inviteCode;
    String cardCode;
    String bottomTv1 = "";
    String bottomTv2 = "";

    /**
     * The three share colours are resolved from resources once here, so context must already be
     * able to reach resources when the adapter is built.
     */
    public CommunityMaterialListAdapter(Context context, ArrayList<MaterialListInfo.ListBean> dataList, Activity activity,
                                        int materialType, MaterialListInfo.InfoBean infoBean) {
        this.dataList = dataList == null ? new ArrayList<MaterialListInfo.ListBean>() : dataList;
        this.mContext = context;
        this.activity = activity;
        this.materialType = materialType;
        this.infoBean = infoBean;
        mPaintColor1 = ContextCompat.getColor(context, R.color.share_paint_color1);
        mPaintColor2 = ContextCompat.getColor(context, R.color.share_paint_color2);
        mPaintColor3 = ContextCompat.getColor(context, R.color.share_paint_color3);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns null and 0 for every position; getView reads rows straight from dataList by position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the holder stored as the row view's tag, so the eleven view lookups run only when a
     * row is first inflated. Each listener captures position and rereads dataList when clicked.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_community_list_material, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The content text is set on every call. The image views and the click listeners are set
        // only when the image list is non-empty; otherwise the image views are hidden and the
        // listeners are cleared.
        viewHolder.adapterCommunityListContent.setText(dataList.get(position).getContent());
        // Example: one image goes to the single ImageView, three images go to the grid, and a null
        // or empty list takes the final else branch.
        if (dataList.get(position).getImglist() != null && dataList.get(position).getImglist().size() > 0) {
            if (dataList.get(position).getImglist().size() == 1) {
                viewHolder.adapterCommunityListNineGrid.setVisibility(View.VISIBLE);
                viewHolder.gridview.setVisibility(View.GONE);

                GlideUtil.getInstance().loadImage(mContext, viewHolder.adapterCommunityListNineGrid, dataList.get(position).getImglist().get(0), R.drawable.ic_default_goods);
                viewHolder.adapterCommunityListNineGrid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getImge's result handler acts only on 2 and 3, and loadImge shows its
                        // dialog without reading this field.
                        operationType = 1;
                        loadImge(dataList.get(position));
                    }
                });
            } else {
                viewHolder.adapterCommunityListNineGrid.setVisibility(View.GONE);
                viewHolder.gridview.setVisibility(View.VISIBLE);
                // A fresh grid adapter is built on every bind, so a recycled row never keeps the
                // previous row's images in its grid.
                NoScrollGridAdapter noScrollGridAdapter = new NoScrollGridAdapter(activity, dataList.get(position));
                viewHolder.gridview.setAdapter(noScrollGridAdapter);
            }

            //长按复制内容
            viewHolder.adapterCommunityListContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String content = mContext.getResources().getString(R.string.toast_copy_success);
                    ClipboardUtils.copyText(dataList.get(position).getContent(), mContext);
                    ToastUtils.showShort(content);
                    // Returning false leaves the long press unconsumed, so the view's own
                    // long-click handling can still run.
                    return false;
                }
            });

            //保存图片
            viewHolder.adapterCommunityListSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationType = 2;
                    getImge(dataList.get(position));
                }
            });


            //分享图文
            viewHolder.adapterCommunityListSharePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text copy runs at once, while the images arrive later through getImge's
                    // result with operationType 3.
                    operationType = 3;
                    getImge(dataList.get(position));
                    ClipboardUtils.copyText(dataList.get(position).getContent(), mContext);
                }
            });

            //分享文字
            viewHolder.adapterCommunityListShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = mContext.getResources().getString(R.string.toast_copy_success);
                    ClipboardUtils.copyText(dataList.get(position).getContent(), mContext);
                    ToastUtils.showShort(content);
                }
            });
        } else {
            // Clearing every listener keeps a recycled view from acting on the row it showed
            // before.
            viewHolder.adapterCommunityListNineGrid.setVisibility(View.GONE);
            viewHolder.gridview.setVisibility(View.GONE);
            viewHolder.adapterCommunityListNineGrid.setOnClickListener(null);
            viewHolder.adapterCommunityListContent.setOnLongClickListener(null);
            viewHolder.adapterCommunityListSave.setOnClickListener(null);
            viewHolder.adapterCommunityListSharePic.setOnClickListener(null);
            viewHolder.adapterCommunityListShare.setOnClickListener(null);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_community_list_head)
        ImageView adapterCommunityListHead;//头像
        @BindView(R.id.adapter_community_list_nickname)
        TextView adapterCommunityListNickname;//昵称
        @BindView(R.id.adapter_community_list_time)
        TextView adapterCommunityListTime;//更新时间
        @BindView(R.id.adapter_community_list_content)
        TextView adapterCommunityListContent;//分享内容
        @BindView(R.id.adapter_community_list_tip)
        TextView adapterCommunityListTip;
        @BindView(R.id.adapter_community_list_nine_grid)
        ImageView adapterCommunityListNineGrid;//九宫格图像
        @BindView(R.id.gridview)
        NoScrollGridView gridview;
        @BindView(R.id.adapter_community_list_nine_grid_ll)
        LinearLayout adapterCommunityListNineGridLl;//九宫格父布局
        @BindView(R.id.adapter_community_list_save)
        TextView adapterCommunityListSave;//保存图片
        @BindView(R.id.adapter_community_list_share)
        TextView adapterCommunityListShare;//复制文字
        @BindView(R.id.adapter_community_list_share_pic)
        TextView adapterCommunityListSharePic;//分享图文

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 申请权限后保存图片到手机
     */
    public void onSavePicDialog(final Bitmap bitmap) {
        // mContext must be an Activity or this cast throws. A finishing activity skips the
        // permission prompt and the save entirely.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        requestPermission(bitmap, mContext);
    }

    /**
     * 保存图片
     */
    public String saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (bmp == null) {
            ToastUtil.showShort(mContext, "保存出错了");
            return "";
        }
        // Files go straight into the external storage root; mkdir matters only if that root is
        // absent. A random UUID name keeps saves from overwriting each other, so saving one image
        // twice gives two files.
        String storePath = Environment.getExternalStorageDirectory().toString();
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);
        // Quality 100 keeps full JPEG quality. Every failure shows a toast and returns an empty
        // string, which callers treat as not saved.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtil.showShort(mContext, "文件未发现");
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            ToastUtil.showShort(mContext, "保存出错了");
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "保存出错了");
            e.printStackTrace();
            return "";
        }
        // This step runs only when the write above succeeded.
        ContentValues values = new ContentValues();
        // The inserted row points the media store at the written path, and the scan broadcast
        // carries the returned uri so gallery apps can list the file.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return file.getAbsolutePath();
    }

    /**
     * The mContext parameter hides the field of the same name. The activity field must be a
     * FragmentActivity for this cast to hold.
     */
    private void requestPermission(final Bitmap bitmap, final Context mContext) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        // The save runs only when the write permission is granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    return;
                }
                // A success toast appears only when a path came back, since saveImageToGallery
                // already shows its own toast on failure.
                String path = saveImageToGallery(mContext, bitmap);
                if (!TextUtils.isEmpty(path)) {
                    ToastUtil.showShort(mContext, "保存成功");
                }
            }
        });
    }

    /**
     * 获取图片
     */
    private void getImge(MaterialListInfo.ListBean listBean) {
        // imageList is read again in the result handler to choose between single and multi share,
        // so it is captured as a final local.
        final List<String> imageList = listBean.getImglist();
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Same request as loadImge: the user token and the item id. HttpResultFuct reduces the
        // reply to a single image address.
        map.put("token", ToolUtils.getUsertoken(mContext));
        map.put("id", listBean.getId());
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .materialGetImgList(map)
                .map(new RetrofitHelper.HttpResultFuct<String>())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, LoadeImgCachBean>() {
                    @Override
                    public LoadeImgCachBean apply(String lastImg) throws Exception {
                         LoadeImgCachBean loadeImgCachBean = new LoadeImgCachBean();
                         loadeImgCachBean.bitmapList = new ArrayList<>();
                         loadeImgCachBean.imagePathList = new ArrayList<>();
                         // Example: images [a, b, c] and a reply x give [x, b, c]. The reply
                         // replaces the first image, so the count still matches imageList.
                         List<String> list = new ArrayList<>();
                         list.addAll(imageList);//先拷贝原集合
                         list.remove(0);//移除第一个元素
                         list.add(0,lastImg);//添加到第一个元素
                        try {
                            for (int i = 0; i <list.size(); i++) {
                                try {
                                    // Glide's submit().get() blocks this io worker until the
                                    // bitmap is ready. A failed download or save skips only that
                                    // image. Paths and bitmaps are added together, so both lists
                                    // keep the same length and order.
                                    Bitmap bitmap=Glide.with(mContext).asBitmap().load(list.get(i)).submit().get();
                                    String imagePath = saveImageToGallery(mContext, bitmap);
                                    if (TextUtils.isEmpty(imagePath)) {
                                        continue;
                                    }
                                    loadeImgCachBean.imagePathList.add(imagePath);
                                    loadeImgCachBean.bitmapList.add(bitmap);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                        e.printStackTrace();
                        }
                        return loadeImgCachBean;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<LoadeImgCachBean>(mContext) {
            @Override
            protected void next(LoadeImgCachBean obj) {
                if (obj == null) {
                    return;
                }
                // Runs on the main thread after observeOn; operationType is read here, at result
                // time.
                if (operationType == 2) {//保存操作
                    if (obj.imagePathList == null || obj.imagePathList.isEmpty()) {
                        ToastUtil.showShort(mContext, "操作失败");
                        return;
                    }
                    ToastUtil.showShort(mContext, "保存成功");
                } else if (operationType == 3) {//分享
                    // One image shares the bitmap itself, and more images share the saved file
                    // paths. An empty list ends the flow without any toast.
                    if (imageList.size() == 1) {
                        List<Bitmap> list = obj.bitmapList;
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        ShareDialog.showBottomByBitmap(mContext, list.get(0));
                    } else {
                        ArrayList<String> list = obj.imagePathList;
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        ShareDialog.showBottomByMulti(mContext, obj.imagePathList);
                    }
                }
            }
        });
    }

    /**
     * 获取图片
     */
    private void loadImge(MaterialListInfo.ListBean listBean) {
        Map<String, String> map = new HashMap<>();
        map.put("token", ToolUtils.getUsertoken(mContext));
        map.put("id", listBean.getId());
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .materialGetImgList(map)
                .map(new RetrofitHelper.HttpResultFuct<String>())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String lastImg) throws Exception {
                        // Loads only the address returned by the request, not the row's image
                        // list, and hands the bitmap to the dialog together with the activity.
                        return Glide.with(mContext).asBitmap().load(lastImg).submit().get();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<Bitmap>(mContext) {
            @Override
            protected void next(Bitmap obj) {
                if (obj == null) {
                    return;
                }
                CommunityMaterialDialog.tipDialogOK(mContext,obj,activity);
            }
        });
    }

    private class DoawloadImgeTask extends AsyncTask<String, Integer, ArrayList<String>> {

        private final ArrayList<String> imageUrlsList;

        public DoawloadImgeTask(ArrayList<String> imageUrlsList) {
            this.imageUrlsList = imageUrlsList;
        }

        protected void onPreExecute() {

        }

        // 在后台加载图片
        protected ArrayList<String> doInBackground(String... params) {
            // 下载多张图片的时候，传递过来的是一个多图的url集合，所以这里需要拿到集合遍历
            ArrayList<String> list = new ArrayList<>();
            try {
                // Any failed download or save ends the whole loop, and the paths gathered so far
                // are returned. An empty path from a failed save is still added.
                for (String url : imageUrlsList) {
                    Bitmap bitmap = Glide.with(mContext).asBitmap().load(url).submit().get();
                    String path = saveImageToGallery(mContext, bitmap);
                    list.add(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        // 加载图片完毕（后）
        protected void onPostExecute(ArrayList<String> uri) {
            // An empty result shows the failure toast whatever operationType holds.
            if (uri != null && uri.size() > 0) {
                if (operationType == 2) {//保存操作
                    ToastUtil.showShort(mContext, "保存成功");
                } else if (operationType == 3) {//分享
                    ShareDialog.showBottomByMulti(mContext, uri);
                }
            } else {
                ToastUtil.showShort(mContext, "操作失败");
            }
        }

        // 加载取消
        protected void onCancelled() {

        }
    }

    int mPaintColor1;
    int mPaintColor2;
    int mPaintColor3;
}
