/*
 * Binds the course list fragment's views by id into its fields and hooks the three sort labels to
 * its onViewClicked handler. bind looks up each required view, casts it into the matching field,
 * and returns an InnerUnbinder that holds the three clickable views. Calling unbind once later
 * removes those click listeners and nulls every bound field.
 */
package com.zennoria.training.ui.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class CourseListFragment$$ViewBinder<T extends com.zennoria.training.ui.course.CourseListFragment> implements ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can call it later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is not in source, and castView
    // fails if the view has the wrong type, so a layout change surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_sort_hot, "field 'tvSortHot' and method 'onViewClicked'");
    target.tvSortHot = finder.castView(view, R.id.tv_sort_hot, "field 'tvSortHot'");
    // The unbinder keeps the raw view so unbind can clear its click listener after the fragment's
    // field has already been set to null.
    unbinder.sortHotView = view;
    // DebouncingOnClickListener drops a repeated tap that comes in before the previous one has
    // been handled. All three sort labels send their clicks to the same onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onViewClicked'");
    target.tvSortTime = finder.castView(view, R.id.tv_sort_time, "field 'tvSortTime'");
    unbinder.sortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'onViewClicked'");
    target.tvSortType = finder.castView(view, R.id.tv_sort_type, "field 'tvSortType'");
    unbinder.sortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.ll_tab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_unlogin, "field 'tvUnlogin'");
    target.tvUnlogin = finder.castView(view, R.id.tv_unlogin, "field 'tvUnlogin'");
    return unbinder;
  }

  /**
   * The factory is protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zennoria.training.ui.course.CourseListFragment> implements Unbinder {
    private T target;

    View sortHotView;

    View sortTimeView;

    View sortTypeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of running twice, because target is cleared after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.swipeRefresh = null;
      // Listeners are removed from the views the unbinder kept, not from the target's fields,
      // which are nulled in the same pass.
      sortHotView.setOnClickListener(null);
      target.tvSortHot = null;
      sortTimeView.setOnClickListener(null);
      target.tvSortTime = null;
      sortTypeView.setOnClickListener(null);
      target.tvSortType = null;
      target.llTab = null;
      target.llEmpty = null;
      target.tvEmpty = null;
      target.tvUnlogin = null;
    }
  }
}
