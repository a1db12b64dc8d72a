/*
 * Binds the views of MjUpdateItemNameActivity with ButterKnife. The constructor looks up every
 * annotated field in the source view, checks its type, and attaches click listeners that forward
 * to onViewClicked; unbind reverses all of it. The constructor must run before the activity
 * touches any bound field, and unbind may run only once.
 */
package com.evvivo.kahe.mj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjUpdateItemNameActivity_ViewBinding implements Unbinder {
  private MjUpdateItemNameActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the other clickable view is held
   * in the next field.
   */
  private View view2131296569;

  private View view2131297228;

  @UiThread
  public MjUpdateItemNameActivity_ViewBinding(MjUpdateItemNameActivity target) {
    // With only the activity given, the root to search is its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjUpdateItemNameActivity_ViewBinding(final MjUpdateItemNameActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the source view and names the field
    // in its message. A layout change that drops a view therefore fails here rather than later
    // with a null field.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, which guards against
    // a double tap calling onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.updateItemName = Utils.findRequiredViewAsType(source, R.id.update_item_name, "field 'updateItemName'", TextView.class);
    target.updateItemNametwo = Utils.findRequiredViewAsType(source, R.id.update_item_nametwo, "field 'updateItemNametwo'", EditText.class);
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
    MjUpdateItemNameActivity target = this.target;
    // A second unbind throws here, because target was already cleared. Nulling the fields and
    // listeners drops the references from the views and listeners back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.updateItemName = null;
    target.updateItemNametwo = null;
    target.updateItemNameBt = null;

    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
  }
}
