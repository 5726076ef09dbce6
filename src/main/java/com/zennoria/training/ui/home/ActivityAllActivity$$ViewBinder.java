/*
 * Binds the four views of ActivityAllActivity's layout into its fields and wires the back button's
 * clicks to onViewClicked. Each view is looked up by id through the Finder, which reports the
 * quoted field description if the view is missing, and is then cast to the field's type. The
 * returned unbinder keeps the back button so it can detach the listener later; unbinding works
 * once, and a second call throws.
 */
package com.zennoria.training.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class ActivityAllActivity$$ViewBinder<T extends ActivityAllActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept in the unbinder so the click listener can still be removed after target.ivBack has been
    // set to null.
    unbinder.ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that comes in while an earlier click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  /**
   * Protected so a binder subclass can return its own InnerUnbinder subclass, which can release
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ActivityAllActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are released, so any later call hits the check above.
      this.target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first because it captures target and would otherwise keep the
      // activity reachable.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.titleName = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
    }
  }
}
