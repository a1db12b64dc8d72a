/*
 * Connects an InviteActivity to the views of its layout. The constructor finds each required view
 * in a source tree, type-checks it and assigns it to the activity. For eleven clickable views it
 * attaches a debouncing listener that calls the activity's onViewClicked(View). Those eleven views
 * are also held here so unbind() can remove their listeners. A ViewPager and a ViewPagerIndicator
 * are bound without listeners, and unbind() may be called only once.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.evvivo.kahe.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It is set to null in unbind(), which is how a repeated unbind() is detected.
   */
  private InviteActivity target;

  /**
   * Each view2131... field keeps a clickable view only so its listener can be removed in unbind().
   */
  private View view2131296569;

  private View view2131296567;

  private View view2131296773;

  private View view2131296770;

  private View view2131296772;

  private View view2131296768;

  private View view2131296774;

  private View view2131296771;

  private View view2131297196;

  private View view2131297060;

  private View view2131296566;

  /**
   * Searches the window's whole decor view, so the content view must already be set. Otherwise the
   * first required lookup throws IllegalStateException.
   */
  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field, if the id is missing or
   * the type differs. Binding stops there, leaving earlier assignments and listeners in place.
   */
  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: kept untyped here for unbind() and cast separately for the
    // activity field.
    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    // The debouncing listener ignores a click while an earlier debounced click is still awaiting
    // its re-enable on the main thread, which suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this class calls this same method, so the activity must identify the
        // pressed control from the view argument.
        target.onViewClicked(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl' and method 'onViewClicked'");
    target.commonTitleIvRightRl = Utils.castView(view, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager and its indicator are only looked up here. Any adapter, or link between the two,
    // has to be set up by the activity after binding.
    target.profileViewPager = Utils.findRequiredViewAsType(source, R.id.profile_viewPager, "field 'profileViewPager'", ViewPager.class);
    target.indicatorLine = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'indicatorLine'", ViewPagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.invite_sharelink_one, "field 'inviteSharelinkOne' and method 'onViewClicked'");
    target.inviteSharelinkOne = Utils.castView(view, R.id.invite_sharelink_one, "field 'inviteSharelinkOne'", TextView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_saveposter_one, "field 'inviteSaveposterOne' and method 'onViewClicked'");
    target.inviteSaveposterOne = Utils.castView(view, R.id.invite_saveposter_one, "field 'inviteSaveposterOne'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyInviteBottomOne = Utils.findRequiredViewAsType(source, R.id.aty_invite_bottom_one, "field 'atyInviteBottomOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.invite_self_apply_two, "field 'inviteSelfApplyOne' and method 'onViewClicked'");
    target.inviteSelfApplyOne = Utils.castView(view, R.id.invite_self_apply_two, "field 'inviteSelfApplyOne'", TextView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_others_apply_two, "field 'inviteOthersApplyTwo' and method 'onViewClicked'");
    target.inviteOthersApplyTwo = Utils.castView(view, R.id.invite_others_apply_two, "field 'inviteOthersApplyTwo'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound with findRequiredView and no type check, so any view class in the layout is accepted
    // and the field receives it as a plain View.
    target.inviteOthersApplyTwoView = Utils.findRequiredView(source, R.id.invite_others_apply_two_view, "field 'inviteOthersApplyTwoView'");
    view = Utils.findRequiredView(source, R.id.invite_sharelink_two, "field 'inviteSharelinkTwo' and method 'onViewClicked'");
    target.inviteSharelinkTwo = Utils.castView(view, R.id.invite_sharelink_two, "field 'inviteSharelinkTwo'", TextView.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_saveposter_two, "field 'inviteSaveposterTwo' and method 'onViewClicked'");
    target.inviteSaveposterTwo = Utils.castView(view, R.id.invite_saveposter_two, "field 'inviteSaveposterTwo'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_test, "field 'tvGoTest' and method 'onViewClicked'");
    target.tvGoTest = Utils.castView(view, R.id.tv_go_test, "field 'tvGoTest'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyInviteBottomTwo = Utils.findRequiredViewAsType(source, R.id.aty_invite_bottom_two, "field 'atyInviteBottomTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_proportion, "field 'settingProPortion' and method 'onViewClicked'");
    target.settingProPortion = Utils.castView(view, R.id.setting_proportion, "field 'settingProPortion'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_right_poster, "field 'atyInviteRightPosterRl' and method 'onViewClicked'");
    target.atyInviteRightPosterRl = Utils.castView(view, R.id.common_title_iv_right_poster, "field 'atyInviteRightPosterRl'", RelativeLayout.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references into the view tree. Activity code that uses these fields
    // after unbind() will see null.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.commonTitleIvRightRl = null;
    target.profileViewPager = null;
    target.indicatorLine = null;
    target.inviteSharelinkOne = null;
    target.inviteSaveposterOne = null;
    target.atyInviteBottomOne = null;
    target.inviteSelfApplyOne = null;
    target.inviteOthersApplyTwo = null;
    target.inviteOthersApplyTwoView = null;
    target.inviteSharelinkTwo = null;
    target.inviteSaveposterTwo = null;
    target.tvGoTest = null;
    target.atyInviteBottomTwo = null;
    target.settingProPortion = null;
    target.tvRemind = null;
    target.atyInviteRightPosterRl = null;

    // Detaching each listener drops the view's reference to the activity captured by the anonymous
    // class. These fields are all non-null, because a constructor that failed part way never
    // returned this object.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}
