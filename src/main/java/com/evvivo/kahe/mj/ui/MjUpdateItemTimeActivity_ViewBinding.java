/*
 * Binds the views of MjUpdateItemTimeActivity with ButterKnife. The constructor finds each
 * annotated field in the source view, checks its type, and gives six of them click listeners that
 * forward to onViewClicked, which dispatches by id. unbind undoes all of it, once. The six
 * clickable views are the back area, both date text views, both calendar icons and the submit
 * button. Each is kept in its own field so unbind can clear its listener.
 */
package com.evvivo.kahe.mj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjUpdateItemTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private MjUpdateItemTimeActivity target;

  /**
   * One field per clickable view, each held only until unbind removes its listener.
   */
  private View view2131296569;

  private View view2131297230;

  private View view2131297231;

  private View view2131297233;

  private View view2131297234;

  private View view2131297228;

  @UiThread
  public MjUpdateItemTimeActivity_ViewBinding(MjUpdateItemTimeActivity target) {
    // This form searches the activity window's decor view, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjUpdateItemTimeActivity_ViewBinding(final MjUpdateItemTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Views that also take clicks are looked up with findRequiredView and cast separately, because
    // the same view is also kept in a listener field.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession. Each listener passes
    // the clicked view through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.updateItemName = Utils.findRequiredViewAsType(source, R.id.update_item_name, "field 'updateItemName'", TextView.class);
    target.updateItemTime1Tip = Utils.findRequiredViewAsType(source, R.id.update_item_time1_tip, "field 'updateItemTime1Tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_item_time1, "field 'updateItemTime1' and method 'onViewClicked'");
    target.updateItemTime1 = Utils.castView(view, R.id.update_item_time1, "field 'updateItemTime1'", TextView.class);
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_item_time1_date, "field 'updateItemTime1Date' and method 'onViewClicked'");
    target.updateItemTime1Date = Utils.castView(view, R.id.update_item_time1_date, "field 'updateItemTime1Date'", ImageView.class);
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updateItemTime2Tip = Utils.findRequiredViewAsType(source, R.id.update_item_time2_tip, "field 'updateItemTime2Tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_item_time2, "field 'updateItemTime2' and method 'onViewClicked'");
    target.updateItemTime2 = Utils.castView(view, R.id.update_item_time2, "field 'updateItemTime2'", TextView.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_item_time2_date, "field 'updateItemTime2Date' and method 'onViewClicked'");
    target.updateItemTime2Date = Utils.castView(view, R.id.update_item_time2_date, "field 'updateItemTime2Date'", ImageView.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_item_name_bt, "field 'updateItemNameBt' and method 'onViewClicked'");
    target.updateItemNameBt = Utils.castView(view, R.id.update_item_name_bt, "field 'updateItemNameBt'", TextView.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MjUpdateItemTimeActivity target = this.target;
    // Calling unbind twice throws here. target is cleared before the fields so that this check
    // holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.updateItemName = null;
    target.updateItemTime1Tip = null;
    target.updateItemTime1 = null;
    target.updateItemTime1Date = null;
    target.updateItemTime2Tip = null;
    target.updateItemTime2 = null;
    target.updateItemTime2Date = null;
    target.updateItemNameBt = null;

    // Removing the listeners breaks the link from each view to the listener that captures the
    // activity.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
  }
}
