/*
 * Binds CourseFragment's views and clicks. bind looks up each required view in source, casts it
 * into the fragment's field, and wires the style and search views to onViewClicked through
 * debouncing listeners. The returned unbinder keeps those two clickable views so that unbind can
 * remove their listeners and set the fragment fields back to null.
 */
package com.zennoria.training.ui.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, so the fragment's layout must contain every
    // id looked up here; the description string names the binding in the error.
    view = finder.findRequiredView(source, R.id.iv_style, "field 'ivStyle' and method 'onViewClicked'");
    target.ivStyle = finder.castView(view, R.id.iv_style, "field 'ivStyle'");
    unbinder.ivStyleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // Only the click is bound for the search view; no fragment field is assigned, so the
    // unbinder's reference is the only handle kept for it.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    unbinder.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseFragment> implements Unbinder {
    private T target;

    View ivStyleView;

    View ivSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivStyleView.setOnClickListener(null);
      target.ivStyle = null;
      target.magicIndicator = null;
      target.mViewPager = null;
      ivSearchView.setOnClickListener(null);
    }
  }
}
