/*
 * Lets the user rename a project item. The screen shows the current name from the launching
 * Intent, takes a new name from a text field, and sends it to the server with the stored user
 * token and the item id. ButterKnife binds the views and routes clicks from the back area and the
 * submit button to onViewClicked, which either closes the screen or calls update. On a success
 * code the screen posts an EventBus message and finishes; otherwise it shows the server's message.
 */
package com.evvivo.kahe.mj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MjUpdateItemNameActivity extends RxBaseActivity {
    /**
     * Intent extra keys. A caller must put the item id and the current name under these keys, or
     * initViews reads null.
     */
    public static String ITEM_ID = "item_id";
    public static String ITEM_NAME = "item_name";
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.update_item_name)
    TextView updateItemName;
    @BindView(R.id.update_item_nametwo)
    EditText updateItemNametwo;
    @BindView(R.id.update_item_name_bt)
    TextView updateItemNameBt;

    /**
     * Filled once in initViews and reused by update for every request.
     */
    String token;
    String itemId;
    String itemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_update_item_name;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("项目名称");
        // Must run after the views are bound, since it writes to commonTitleTvCenter and
        // updateItemName. A missing name extra is null, and the string concatenation then shows
        // the text null.
        token = ToolUtils.getMjUsertoken(mContext);
        itemId = getIntent().getStringExtra(ITEM_ID);
        itemName = getIntent().getStringExtra(ITEM_NAME);
        updateItemName.setText("原项目名称：" + itemName);
    }


    @OnClick({R.id.common_title_ll_back, R.id.update_item_name_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.update_item_name_bt:
                update();
                break;
        }
    }

    public void update() {

        String item_name = updateItemNametwo.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a name made only of spaces
        // is still sent.
        if (TextUtils.isEmpty(item_name)) {
            ToastUtil.showShort(mContext, "请输入项目名称");
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("item_id", itemId);
        map.put("item_name", item_name);

        // The same map goes to setParamsCompleteGetAPI and to the call itself.
        // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed first, so next
        // never calls finish on a destroyed screen. The request runs on the io scheduler and the
        // result comes back on the main thread for the toast and finish.
        RetrofitHelper
                .setParamsCompleteGetAPI(map)
                .MjUpdateItemName(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(MjUpdateItemNameActivity.this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // A code of 1 means success: MJ_BUS_MODIF_ITEM is posted with an empty
                        // payload so subscribers can react to the changed item, and then the
                        // screen closes. Any other code leaves the screen open and shows the
                        // server message.
                        if (baseInfo.getCode() == 1) {
                            EventBus.getDefault().post(new MessageEvent(ConstantUtil.MJ_BUS_MODIF_ITEM, ""));
                            finish();
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
