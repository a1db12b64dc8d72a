/*
 * Connects a RegActivity to the views of its layout and to its handlers. The constructor looks up
 * each view by id and stores it in the activity's field. For the five text fields it adds a
 * watcher that passes the edited text to etClear1 through etClear5. The close icons, the get-code
 * view, the login button and the registration link all send their clicks to onViewClicked. Every
 * view that got a listener is also kept in a field here, so unbind can detach that same listener
 * later. unbind may be called only once per binding; after it, the activity's bound view fields
 * are null.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.UnderLineTextView;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as already cleared,
 * and unbind checks for that.
 */
public class RegActivity_ViewBinding implements Unbinder {
    private RegActivity target;

    /**
     * Each View field below holds a view that was given a listener. Each TextWatcher field holds
     * the watcher added to the view named just before it. unbind uses these pairs to remove
     * exactly the listener objects attached in the constructor.
     */
    private View view2131296440;
    private TextWatcher view2131296440TextWatcher;
    private View view2131296441;
    private View view2131296446;
    private TextWatcher view2131296446TextWatcher;
    private View view2131296452;
    private View view2131296447;
    private View view2131296443;
    private TextWatcher view2131296443TextWatcher;
    private View view2131296444;
    private View view2131296437;
    private TextWatcher view2131296437TextWatcher;
    private View view2131296438;
    private View view2131296449;
    private TextWatcher view2131296449TextWatcher;
    private View view2131296450;
    private View view2131296453;
    private View view2131296377;

    /**
     * Binds against the activity's window decor view, so the activity's layout must already be
     * set; otherwise the required lookups below throw.
     */
    @UiThread
    public RegActivity_ViewBinding(RegActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A view that is missing from source, or that has the wrong type, makes findRequiredView or
     * castView throw with the quoted field and method description. A layout that loses one of
     * these ids therefore fails here at bind time rather than at first use.
     */
    @UiThread
    public RegActivity_ViewBinding(final RegActivity target, View source) {
        this.target = target;

        // view is reused for every view that also needs a listener. Each one is saved in its own
        // field before the next lookup overwrites this variable.
        View view;
        target.atyLoginBack = Utils.findRequiredViewAsType(source, R.id.aty_login_back, "field 'atyLoginBack'", FrameLayout.class);
        target.atyLoginNewEtPhoneTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone_tip, "field 'atyLoginNewEtPhoneTip'", TextView.class);
        // The phone field is first fetched as a plain View, because that same object is kept for
        // unbind and is cast to TextView to attach the watcher.
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone' and method 'etClear1'");
        target.atyLoginNewEtPhone = Utils.castView(view, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone'", EditText.class);
        view2131296440 = view;
        // Only afterTextChanged forwards anything, and it passes the field's Editable. The other
        // two callbacks are left empty, so etClear1 sees the text after each edit has been
        // applied.
        view2131296440TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.etClear1(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296440TextWatcher);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose' and method 'onViewClicked'");
        target.atyLoginNewEtPhoneClose = Utils.castView(view, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose'", ImageView.class);
        view2131296441 = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until its posted
        // re-enable step runs on the main thread. A fast double tap therefore reaches
        // onViewClicked once, and the clicked view is passed on so the activity can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Tip labels are bound as fields only and get no listener, so this class keeps nothing
        // extra for them to undo in unbind.
        target.atyLoginNewEtVerifTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_verif_tip, "field 'atyLoginNewEtVerifTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_verif, "field 'atyLoginNewEtVerif' and method 'etClear2'");
        target.atyLoginNewEtVerif = Utils.castView(view, R.id.aty_login_new_et_verif, "field 'atyLoginNewEtVerif'", EditText.class);
        view2131296446 = view;
        // Same pattern as the phone field: each edit of the verification field calls etClear2 with
        // its Editable.
        view2131296446TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.etClear2(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296446TextWatcher);
        // The get-code view shares onViewClicked with the close icons and the login button; the
        // activity tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.aty_login_new_get_verif, "field 'atyLoginNewGetVerif' and method 'onViewClicked'");
        target.atyLoginNewGetVerif = Utils.castView(view, R.id.aty_login_new_get_verif, "field 'atyLoginNewGetVerif'", TextView.class);
        view2131296452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_verif_close, "field 'atyLoginNewEtVerifClose' and method 'onViewClicked'");
        target.atyLoginNewEtVerifClose = Utils.castView(view, R.id.aty_login_new_et_verif_close, "field 'atyLoginNewEtVerifClose'", ImageView.class);
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.atyLoginNewEtRealnameTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_realname_tip, "field 'atyLoginNewEtRealnameTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_realname, "field 'atyLoginNewEtRealname' and method 'etClear3'");
        target.atyLoginNewEtRealname = Utils.castView(view, R.id.aty_login_new_et_realname, "field 'atyLoginNewEtRealname'", EditText.class);
        view2131296443 = view;
        view2131296443TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.etClear3(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296443TextWatcher);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_realname_close, "field 'atyLoginNewEtRealnameClose' and method 'onViewClicked'");
        target.atyLoginNewEtRealnameClose = Utils.castView(view, R.id.aty_login_new_et_realname_close, "field 'atyLoginNewEtRealnameClose'", ImageView.class);
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.atyLoginNewEtIdnumberTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_idnumber_tip, "field 'atyLoginNewEtIdnumberTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_idnumber, "field 'atyLoginNewEtIdnumber' and method 'etClear4'");
        target.atyLoginNewEtIdnumber = Utils.castView(view, R.id.aty_login_new_et_idnumber, "field 'atyLoginNewEtIdnumber'", EditText.class);
        view2131296437 = view;
        view2131296437TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.etClear4(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296437TextWatcher);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_idnumber_close, "field 'atyLoginNewEtIdnumberClose' and method 'onViewClicked'");
        target.atyLoginNewEtIdnumberClose = Utils.castView(view, R.id.aty_login_new_et_idnumber_close, "field 'atyLoginNewEtIdnumberClose'", ImageView.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.atyLoginNewEtWxaccountTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_wxaccount_tip, "field 'atyLoginNewEtWxaccountTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_wxaccount, "field 'atyLoginNewEtWxaccount' and method 'etClear5'");
        target.atyLoginNewEtWxaccount = Utils.castView(view, R.id.aty_login_new_et_wxaccount, "field 'atyLoginNewEtWxaccount'", EditText.class);
        view2131296449 = view;
        view2131296449TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.etClear5(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296449TextWatcher);
        view = Utils.findRequiredView(source, R.id.aty_login_new_et_wxaccount_close, "field 'atyLoginNewEtWxaccountClose' and method 'onViewClicked'");
        target.atyLoginNewEtWxaccountClose = Utils.castView(view, R.id.aty_login_new_et_wxaccount_close, "field 'atyLoginNewEtWxaccountClose'", ImageView.class);
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.aty_login_new_login, "field 'atyLoginNewLogin' and method 'onViewClicked'");
        target.atyLoginNewLogin = Utils.castView(view, R.id.aty_login_new_login, "field 'atyLoginNewLogin'", Button.class);
        view2131296453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // castView requires the view at this id to be an UnderLineTextView; any other type throws
        // during binding.
        view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt' and method 'onViewClicked'");
        target.atyChooseLoginRegRegBt = Utils.castView(view, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt'", UnderLineTextView.class);
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The agreement view is the last binding. Like the tips it has no handler, so it has no
        // stored view field.
        target.atyLoginNewAgreement = Utils.findRequiredViewAsType(source, R.id.aty_login_new_agreement, "field 'atyLoginNewAgreement'", UnderLineTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other step. A second
        // call then fails on the check below instead of touching the views again.
        RegActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, including the tip and agreement
        // views, which had no listeners.
        target.atyLoginBack = null;
        target.atyLoginNewEtPhoneTip = null;
        target.atyLoginNewEtPhone = null;
        target.atyLoginNewEtPhoneClose = null;
        target.atyLoginNewEtVerifTip = null;
        target.atyLoginNewEtVerif = null;
        target.atyLoginNewGetVerif = null;
        target.atyLoginNewEtVerifClose = null;
        target.atyLoginNewEtRealnameTip = null;
        target.atyLoginNewEtRealname = null;
        target.atyLoginNewEtRealnameClose = null;
        target.atyLoginNewEtIdnumberTip = null;
        target.atyLoginNewEtIdnumber = null;
        target.atyLoginNewEtIdnumberClose = null;
        target.atyLoginNewEtWxaccountTip = null;
        target.atyLoginNewEtWxaccount = null;
        target.atyLoginNewEtWxaccountClose = null;
        target.atyLoginNewLogin = null;
        target.atyChooseLoginRegRegBt = null;
        target.atyLoginNewAgreement = null;

        ((TextView) view2131296440).removeTextChangedListener(view2131296440TextWatcher);
        // Watchers are removed before their fields are nulled, because removal needs both the view
        // and the same watcher object that was added. Each watcher also refers to the activity, so
        // leaving it attached would keep the activity reachable through the view.
        view2131296440TextWatcher = null;
        view2131296440 = null;
        // Setting a null click listener detaches the debouncing listener, which also refers to the
        // activity.
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
        ((TextView) view2131296446).removeTextChangedListener(view2131296446TextWatcher);
        view2131296446TextWatcher = null;
        view2131296446 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        ((TextView) view2131296443).removeTextChangedListener(view2131296443TextWatcher);
        view2131296443TextWatcher = null;
        view2131296443 = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        ((TextView) view2131296437).removeTextChangedListener(view2131296437TextWatcher);
        view2131296437TextWatcher = null;
        view2131296437 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        ((TextView) view2131296449).removeTextChangedListener(view2131296449TextWatcher);
        view2131296449TextWatcher = null;
        view2131296449 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        // The login button and the registration link have no watchers, so only their click
        // listeners are cleared.
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
    }
}
