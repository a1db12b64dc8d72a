/*
 * Edits one field of the user profile. The user types a value, and modif trims and checks it, adds
 * the stored token and hands both to send, which chooses the parameter name and the endpoint.
 * Subclasses override send, and the title and hint in initViews, to reuse this screen for another
 * field. On a successful reply a BUS_MODIF_USERINFO event is posted on the default EventBus and
 * the screen closes. On failure the screen stays open and the error goes to ProgressObserver.
 */
package com.evvivo.kahe.module.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.HttpResult;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.SetUserInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes the user's nickname; on success the other screens reload the user info.
 */
public class ModifUserNameActivity extends RxBaseActivity {
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_modif_user_et)
    EditText atyModifUserEt;
    @BindView(R.id.aty_modif_user_submit)
    Button atyModifUserSubmit;

    /**
     * Set in initViews, which has to run before modif builds its parameters.
     */
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modif_user_name;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("修改昵称");
        // The hint also serves as the validation message in modif, so a subclass that changes the
        // hint changes that toast too.
        atyModifUserEt.setHint("请输入新的昵称");
        token = ToolUtils.getUsertoken(mContext);
    }

    @OnClick({R.id.common_title_ll_back, R.id.aty_modif_user_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_modif_user_submit:
                modif();
                break;
        }
    }

    /**
     * An empty field shows the hint as a toast and sends nothing.
     */
    public void modif() {
        // trim makes an entry of only spaces count as empty, and the value sent has no outer
        // spaces: typing "  Tom " sends "Tom".
        String text = atyModifUserEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort(mContext, atyModifUserEt.getHint().toString());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        send(params, text)
                .map(new RetrofitHelper.HttpResultFuct<SetUserInfo>())
                .compose(this.<SetUserInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<SetUserInfo>(this) {
                    @Override
                    protected void next(SetUserInfo info) {
                        // The payload is empty; only the event id tells listeners what changed.
                        EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_MODIF_USERINFO, ""));
                        finish();
                    }
                });
    }

    /**
     * The params map is changed in place. The value is added under username before the map is
     * passed on, so both setParamsCompleteGetAPI and setNickName receive the token together with
     * the new name.
     */
    protected Observable<HttpResult<SetUserInfo>> send(Map<String, String> params, String text) {
        params.put("username", text);
        return RetrofitHelper.setParamsCompleteGetAPI(params).setNickName(params);
    }
}
