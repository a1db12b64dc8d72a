/*
 * Looks up LoansToPromoteActivity's views by id and assigns them to its fields, from the title bar
 * and header through the pie chart, calculator rows, grids, seek bar and rate inputs. Six
 * clickable views are wired to the activity's single onViewClicked. Construction searches under
 * one root view and throws at the first missing or mistyped view, so the layout and the activity's
 * fields must stay in step. unbind is the reverse step and can run only once: it clears every
 * field, then detaches each listener. The constructors are marked for the UI thread.
 */
package com.evvivo.kahe.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;
import com.evvivo.kahe.widget.ScrollableGridView;

public class LoansToPromoteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, so a repeated unbind throws instead of running twice.
   */
  private LoansToPromoteActivity target;

  /**
   * These six fields hold the click sources so unbind can detach their listeners. For tv_guide and
   * tv_couzheng they are the only references, since the activity gets no field for those views.
   */
  private View commonTitleLlBackView;

  private View inviteSelfApplyTwoView;

  private View inviteOthersApplyTwoView;

  private View inviteSaveposterTwoView;

  private View tvGuideView;

  private View tvCouzhengView;

  @UiThread
  public LoansToPromoteActivity_ViewBinding(LoansToPromoteActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the layout; the lookups search it and its descendants
   * only.
   */
  @UiThread
  public LoansToPromoteActivity_ViewBinding(final LoansToPromoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source. The typed variants also throw when the view is not of the requested class, so a
    // layout change that drops or retypes a view fails here rather than later as a null or cast
    // error.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Clickable views are fetched first as plain View so the same reference can be cast into the
    // activity's field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
    // posts after the first one, which filters out double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view to this one method, so onViewClicked has to tell
        // the sources apart from the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyLoanstopromoteHeadIv = Utils.findRequiredViewAsType(source, R.id.aty_loanstopromote_head_iv, "field 'atyLoanstopromoteHeadIv'", ImageView.class);
    target.atyLoanstopromoteHeadTvTitle = Utils.findRequiredViewAsType(source, R.id.aty_loanstopromote_head_tv_title, "field 'atyLoanstopromoteHeadTvTitle'", TextView.class);
    target.atyLoanstopromoteHeadTvNum = Utils.findRequiredViewAsType(source, R.id.aty_loanstopromote_head_tv_num, "field 'atyLoanstopromoteHeadTvNum'", TextView.class);
    target.atyLoanstopromoteHeadRl = Utils.findRequiredViewAsType(source, R.id.aty_loanstopromote_head_rl, "field 'atyLoanstopromoteHeadRl'", RelativeLayout.class);
    target.atyLoanstopromoteHeadTvDes = Utils.findRequiredViewAsType(source, R.id.aty_loanstopromote_head_tv_des, "field 'atyLoanstopromoteHeadTvDes'", TextView.class);
    target.fgUserGridviewDesc = Utils.findRequiredViewAsType(source, R.id.fg_user_gridview_desc, "field 'fgUserGridviewDesc'", ScrollableGridView.class);
    // The field name differs from the layout id; the quoted text names the field and only appears
    // in the error message if the lookup fails.
    target.chart = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_pie, "field 'chart'", PieChart.class);
    target.atyLoansCalculate1Ll = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate1_ll, "field 'atyLoansCalculate1Ll'", LinearLayout.class);
    target.atyLoansCalculate2Tip1 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate2_tip1, "field 'atyLoansCalculate2Tip1'", TextView.class);
    target.atyLoansCalculate2Tip2 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate2_tip2, "field 'atyLoansCalculate2Tip2'", TextView.class);
    target.atyLoansCalculate2Et1Tip = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate2_et1_tip, "field 'atyLoansCalculate2Et1Tip'", TextView.class);
    target.atyLoansCalculate3Tip3 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate3_tip3, "field 'atyLoansCalculate3Tip3'", TextView.class);
    target.atyLoansCalculate3Et1 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate3_et1, "field 'atyLoansCalculate3Et1'", EditText.class);
    target.atyLoansCalculate3Et1Tip = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate3_et1_tip, "field 'atyLoansCalculate3Et1Tip'", TextView.class);
    target.atyLoansCalculate2Ll = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate2_ll, "field 'atyLoansCalculate2Ll'", LinearLayout.class);
    // Fetched without a cast, so a view of any class with this id satisfies the binding.
    target.atyLoansCalculateView = Utils.findRequiredView(source, R.id.aty_loans_calculate_view, "field 'atyLoansCalculateView'");
    target.atyLoansCalculate4Tip1 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate4_tip1, "field 'atyLoansCalculate4Tip1'", TextView.class);
    target.atyLoansCalculate4Tip3 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate4_tip3, "field 'atyLoansCalculate4Tip3'", TextView.class);
    target.atyLoansCalculate4Tip2 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate4_tip2, "field 'atyLoansCalculate4Tip2'", TextView.class);
    target.atyLoansCalculate4Tip4 = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate4_tip4, "field 'atyLoansCalculate4Tip4'", TextView.class);
    target.atyLoansCalculate4Ll = Utils.findRequiredViewAsType(source, R.id.aty_loans_calculate4_ll, "field 'atyLoansCalculate4Ll'", LinearLayout.class);
    target.atyLoansProductFeatures = Utils.findRequiredViewAsType(source, R.id.aty_loans_product_features, "field 'atyLoansProductFeatures'", TextView.class);
    target.atyLoansApplicationProces = Utils.findRequiredViewAsType(source, R.id.aty_loans_application_proces, "field 'atyLoansApplicationProces'", ImageView.class);
    target.fgUserGridviewConditions = Utils.findRequiredViewAsType(source, R.id.fg_user_gridview_conditions, "field 'fgUserGridviewConditions'", ScrollableGridView.class);
    target.ll_condition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
    target.atyLoansLendingGuidelines = Utils.findRequiredViewAsType(source, R.id.aty_loans_lending_guidelines, "field 'atyLoansLendingGuidelines'", TextView.class);
    // The three invite buttons follow the back container's pattern: a typed field, a stored
    // reference and a debounced listener.
    view = Utils.findRequiredView(source, R.id.invite_self_apply_two, "field 'inviteSelfApplyTwo' and method 'onViewClicked'");
    target.inviteSelfApplyTwo = Utils.castView(view, R.id.invite_self_apply_two, "field 'inviteSelfApplyTwo'", TextView.class);
    inviteSelfApplyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_others_apply_two, "field 'inviteOthersApplyTwo' and method 'onViewClicked'");
    target.inviteOthersApplyTwo = Utils.castView(view, R.id.invite_others_apply_two, "field 'inviteOthersApplyTwo'", TextView.class);
    inviteOthersApplyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_saveposter_two, "field 'inviteSaveposterTwo' and method 'onViewClicked'");
    target.inviteSaveposterTwo = Utils.castView(view, R.id.invite_saveposter_two, "field 'inviteSaveposterTwo'", TextView.class);
    inviteSaveposterTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyInviteBottomTwo = Utils.findRequiredViewAsType(source, R.id.aty_invite_bottom_two, "field 'atyInviteBottomTwo'", LinearLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.fgMyFl = Utils.findRequiredViewAsType(source, R.id.fg_my_fl, "field 'fgMyFl'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.atyLoansthetotalamountalso_num = Utils.findRequiredViewAsType(source, R.id.aty_loans_thetotalamountalso_num, "field 'atyLoansthetotalamountalso_num'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", IndicatorSeekBar.class);
    target.edtDaikuanlilv = Utils.findRequiredViewAsType(source, R.id.edt_daikuanlilv, "field 'edtDaikuanlilv'", EditText.class);
    target.tvDaikuanlilv = Utils.findRequiredViewAsType(source, R.id.tv_daikuanlilv, "field 'tvDaikuanlilv'", TextView.class);
    // Listener-only binding: no activity field is assigned, so the stored tvGuideView reference is
    // what unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onViewClicked'");
    tvGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_couzheng, "method 'onViewClicked'");
    tvCouzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this implementation so these fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets this.target be nulled before the work starts, so any second
    // call hits the check below and throws.
    LoansToPromoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and any later access through these fields
    // yields null.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyLoanstopromoteHeadIv = null;
    target.atyLoanstopromoteHeadTvTitle = null;
    target.atyLoanstopromoteHeadTvNum = null;
    target.atyLoanstopromoteHeadRl = null;
    target.atyLoanstopromoteHeadTvDes = null;
    target.fgUserGridviewDesc = null;
    target.chart = null;
    target.atyLoansCalculate1Ll = null;
    target.atyLoansCalculate2Tip1 = null;
    target.atyLoansCalculate2Tip2 = null;
    target.atyLoansCalculate2Et1Tip = null;
    target.atyLoansCalculate3Tip3 = null;
    target.atyLoansCalculate3Et1 = null;
    target.atyLoansCalculate3Et1Tip = null;
    target.atyLoansCalculate2Ll = null;
    target.atyLoansCalculateView = null;
    target.atyLoansCalculate4Tip1 = null;
    target.atyLoansCalculate4Tip3 = null;
    target.atyLoansCalculate4Tip2 = null;
    target.atyLoansCalculate4Tip4 = null;
    target.atyLoansCalculate4Ll = null;
    target.atyLoansProductFeatures = null;
    target.atyLoansApplicationProces = null;
    target.fgUserGridviewConditions = null;
    target.ll_condition = null;
    target.atyLoansLendingGuidelines = null;
    target.inviteSelfApplyTwo = null;
    target.inviteOthersApplyTwo = null;
    target.inviteSaveposterTwo = null;
    target.atyInviteBottomTwo = null;
    target.circleProgress = null;
    target.fgMyFl = null;
    target.refreshLayout = null;
    target.atyLoansthetotalamountalso_num = null;
    target.scale = null;
    target.edtDaikuanlilv = null;
    target.tvDaikuanlilv = null;

    // Listeners are detached through the binding's own references, because the activity fields are
    // already cleared and two of these views never had one. Each listener captures the activity,
    // so leaving one set would keep the activity reachable from its view.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    inviteSelfApplyTwoView.setOnClickListener(null);
    inviteSelfApplyTwoView = null;
    inviteOthersApplyTwoView.setOnClickListener(null);
    inviteOthersApplyTwoView = null;
    inviteSaveposterTwoView.setOnClickListener(null);
    inviteSaveposterTwoView = null;
    tvGuideView.setOnClickListener(null);
    tvGuideView = null;
    tvCouzhengView.setOnClickListener(null);
    tvCouzhengView = null;
  }
}
