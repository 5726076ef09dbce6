/*
 * Binds the outline fragment's single RecyclerView into its recyclerView field and returns an
 * unbinder that sets that field back to null once. A repeated unbind throws because the target
 * reference is cleared after the first call.
 */
package com.zennoria.training.ui.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class CourseOutlineFragment$$ViewBinder<T extends com.zennoria.training.ui.course.CourseOutlineFragment> implements ViewBinder<T> {
  /**
   * bind fails with the given description if recycler_view is missing from source or is not a
   * RecyclerView.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zennoria.training.ui.course.CourseOutlineFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
    }
  }
}
