/*
 * Binds the course scene fragment's six text views from a view hierarchy to its fields, and
 * attaches a debounced click on the "more method" view that calls the fragment's onViewClicked.
 * The returned unbinder later nulls those fields and removes that click listener. bind needs the
 * layout to exist already, because findRequiredView throws for any id it cannot find. Each
 * unbinder can be unbound only once.
 */
package com.zennoria.training.ui.course.scene;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class CourseSceneFragment$$ViewBinder<T extends CourseSceneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget'");
    target.tvTarget = finder.castView(view, R.id.tv_target, "field 'tvTarget'");
    view = finder.findRequiredView(source, R.id.tv_tools, "field 'tvTools'");
    target.tvTools = finder.castView(view, R.id.tv_tools, "field 'tvTools'");
    view = finder.findRequiredView(source, R.id.tv_method_more, "field 'tvMethodMore' and method 'onViewClicked'");
    target.tvMethodMore = finder.castView(view, R.id.tv_method_more, "field 'tvMethodMore'");
    // The view is kept on the unbinder so that unbind can detach the listener, since the listener
    // holds a reference to the target.
    unbinder.methodMoreView = view;
    // The debouncing listener drops repeat taps that arrive in a quick burst, so one burst calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_method, "field 'tvMethod'");
    target.tvMethod = finder.castView(view, R.id.tv_method, "field 'tvMethod'");
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'tvStandard'");
    target.tvStandard = finder.castView(view, R.id.tv_standard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.tv_warning, "field 'tvWarning'");
    target.tvWarning = finder.castView(view, R.id.tv_warning, "field 'tvWarning'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder, and bind always gets its unbinder
   * here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseSceneFragment> implements Unbinder {
    /**
     * Only bind sets this, and unbind dereferences it to clear the click listener.
     */
    View methodMoreView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the "still bound" flag, so a second call throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Does the clearing itself, while the final unbind wraps it with the once-only check and then
     * drops the target.
     */
    protected void unbind(T target) {
      target.tvTarget = null;
      target.tvTools = null;
      methodMoreView.setOnClickListener(null);
      target.tvMethodMore = null;
      target.tvMethod = null;
      target.tvStandard = null;
      target.tvWarning = null;
    }
  }
}
