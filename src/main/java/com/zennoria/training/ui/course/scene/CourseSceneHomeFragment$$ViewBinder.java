/*
 * Binds the scene home fragment's five views (title, update marker, content text, tag flow group
 * and position counter) from a view hierarchy to its fields. It returns an unbinder that nulls
 * them again. No listeners are registered here, so unbinding only clears fields. findRequiredView
 * throws if any of these ids is missing from the layout.
 */
package com.zennoria.training.ui.course.scene;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.FlowGroupView;
import com.zennoria.training.R;

public class CourseSceneHomeFragment$$ViewBinder<T extends CourseSceneHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.flow_view_group, "field 'flowViewGroup'");
    target.flowViewGroup = finder.castView(view, R.id.flow_view_group, "field 'flowViewGroup'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    return unbinder;
  }

  /**
   * Subclasses can override this factory, and bind always gets its unbinder from here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseSceneHomeFragment> implements Unbinder {
    /**
     * Holds the fragment while it is bound; unbind sets it to null, so a second unbind throws.
     */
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

    /**
     * Clears every bound field so the fragment no longer holds the views after unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvUpdate = null;
      target.tvContent = null;
      target.flowViewGroup = null;
      target.tvNumber = null;
    }
  }
}
