/*
 * Runs the invite-code step before registration. The single text field, whose members carry phone
 * names, is watched twice. The watcher from initViews shows the clear icon and restyles the
 * button. editTextTitle clears inviteId and, when the text is exactly 8 characters long, hides the
 * keyboard and asks the server about the code. A successful lookup stores the inviter's id and
 * fills the inviter panel with name, avatar and mobile number; the button then opens RegActivity
 * with that id as INVITE_CODE. The clear icon empties the field and resets the button and panel,
 * and the link opens ChooseLoginRegActivity.
 */
package com.evvivo.kahe.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.GetInviteCodeInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleImageView;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegInviteCodeActivity extends RxBaseActivity {
    @BindView(R.id.aty_login_back)
    FrameLayout atyLoginBack;
    @BindView(R.id.aty_login_new_et_phone)
    EditText atyLoginNewEtPhone;
    @BindView(R.id.aty_login_new_et_phone_close)
    ImageView atyLoginNewEtPhoneClose;
    @BindView(R.id.aty_login_new_login)
    Button atyLoginNewLogin;
    @BindView(R.id.aty_choose_login_reg_reg_bt)
    UnderLineTextView atyChooseLoginRegRegBt;
    @BindView(R.id.aty_login_new_agreement)
    UnderLineTextView atyLoginNewAgreement;
    @BindView(R.id.aty_reg_invite_code_rl)
    RelativeLayout atyRegInviteCodeRl;
    @BindView(R.id.aty_login_new_et_phone_tip)
    TextView atyLoginNewEtPhoneTip;
    @BindView(R.id.aty_reg_invite_code_user_head)
    CircleImageView atyRegInviteCodeUserHead;
    @BindView(R.id.aty_reg_invite_code_user_nickname)
    TextView atyRegInviteCodeUserNickname;
    @BindView(R.id.aty_reg_invite_code_user_phone)
    TextView atyRegInviteCodeUserPhone;
    /**
     * Set only after a lookup succeeds; it is cleared whenever the text changes, so it only holds
     * an id for the code now in the field.
     */
    private String inviteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg_invite_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        atyLoginNewEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty here: the clear icon is hidden and
                // changeButtonBg is not called on this branch.
                if (TextUtils.isEmpty(atyLoginNewEtPhone.getText().toString().trim())) {
                    atyLoginNewEtPhoneClose.setVisibility(View.GONE);
                } else {
                    atyLoginNewEtPhoneClose.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
    }

    @OnClick({R.id.aty_login_new_et_phone_close, R.id.aty_login_new_login, R.id.aty_choose_login_reg_reg_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_login_new_et_phone_close:
                etClear(atyLoginNewEtPhone);
                break;
            case R.id.aty_login_new_login:
                KeyboardUtils.hideSoftInput(atyLoginNewEtPhone);
                String invitation = atyLoginNewEtPhone.getText().toString().trim();
                // Both checks are needed. inviteId is non-empty only after a lookup of the current
                // text has succeeded, and the text check covers a field that has been emptied. If
                // either fails, the tap only hides the keyboard.
                if (!TextUtils.isEmpty(inviteId) && !TextUtils.isEmpty(invitation))
                    startActivity(new Intent(this, RegActivity.class).putExtra(RegActivity.INVITE_CODE, inviteId));
                break;
            case R.id.aty_choose_login_reg_reg_bt:
                startActivity(new Intent(this, ChooseLoginRegActivity.class));
                break;
        }
    }

    /**
     * Runs after every edit, in addition to the watcher added in initViews.
     */
    @OnTextChanged(value = R.id.aty_login_new_et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextTitle(Editable editable) {
        // Clearing first means any edit, even one that leaves the length at 8, drops the previous
        // code's id until a new lookup answers.
        inviteId = null;
        int length = editable.length();
        String phone = atyLoginNewEtPhone.getText().toString();
        // The length is taken from the untrimmed text, so spaces count. Typing the 8th character
        // sends all 8 as "invitation". A 9th character sends nothing, and deleting back to 8 sends
        // a fresh lookup.
        if (length == 8) {
            KeyboardUtils.hideSoftInput(atyLoginNewEtPhone);
            getInviteCodeInfo(phone);
        }
    }

    private void getInviteCodeInfo(String phone) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("invitation", phone);
        // The request runs on the io scheduler and results come back on the main thread, so next
        // and onError can update views directly.
        RetrofitHelper.setParamsCompleteGetAPI(paramsMap)
                .getInviteCode(paramsMap)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<GetInviteCodeInfo>(this) {
                    @Override
                    protected void next(GetInviteCodeInfo getInviteCodeInfo) {
                        // The button is enabled on success and on error alike; after a failed
                        // lookup inviteId stays empty, so the tap does nothing.
                        atyLoginNewLogin.setEnabled(true);
                        inviteId = getInviteCodeInfo.getId();
                        atyRegInviteCodeRl.setVisibility(View.VISIBLE);
                        ToolUtils.setRichText(getInviteCodeInfo.getRealname(), atyRegInviteCodeUserNickname);
                        GlideUtil.getInstance().loadRoundHeadImage(mContext, atyRegInviteCodeUserHead, getInviteCodeInfo.getImg());
                        atyRegInviteCodeUserPhone.setText(getInviteCodeInfo.getMobile());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the inviter panel is hidden; the edit that started this
                        // lookup has already cleared inviteId.
                        atyRegInviteCodeRl.setVisibility(View.GONE);
                        atyLoginNewLogin.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Non-blank text gives the active background and enables the button. Blank text greys it,
     * disables it and hides the inviter panel.
     */
    public void changeButtonBg() {
        if (!TextUtils.isEmpty(atyLoginNewEtPhone.getText().toString().trim())) {
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_shape);
            atyLoginNewLogin.setEnabled(true);
        } else {
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyLoginNewLogin.setEnabled(false);
            atyRegInviteCodeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Only acts when the trimmed text is non-empty, so a field holding only spaces is left as it
     * is. setText("") fires both watchers, which hide the clear icon and clear inviteId;
     * changeButtonBg then disables the button and hides the panel.
     */
    public void etClear(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setText("");
            changeButtonBg();
        }
    }
}
