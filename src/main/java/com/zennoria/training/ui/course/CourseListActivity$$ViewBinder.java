/*
 * Binds CourseListActivity's views to its fields and its click handler, and later undoes that
 * binding. bind looks up each view by id in source and casts it into the matching field. For
 * clickable views it also installs a debouncing click listener that forwards to onViewClicked, and
 * it stores those views on the InnerUnbinder that bind returns. Calling unbind on that object
 * removes the listeners and nulls the fields. A second call throws.
 */
package com.zennoria.training.ui.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found; without those references unbind could not remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_style, "field 'ivStyle' and method 'onViewClicked'");
    target.ivStyle = finder.castView(view, R.id.iv_style, "field 'ivStyle'");
    unbinder.ivStyleView = view;
    // Every click listener here forwards to the same onViewClicked, which tells the views apart by
    // id. The debouncing base class ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and swipeRefresh (like llTab below) are only assigned to fields and get no
    // listener, so they are not kept on the unbinder.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_sort_hot, "field 'tvSortHot' and method 'onViewClicked'");
    target.tvSortHot = finder.castView(view, R.id.tv_sort_hot, "field 'tvSortHot'");
    unbinder.tvSortHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onViewClicked'");
    target.tvSortTime = finder.castView(view, R.id.tv_sort_time, "field 'tvSortTime'");
    unbinder.tvSortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'onViewClicked'");
    target.tvSortType = finder.castView(view, R.id.tv_sort_type, "field 'tvSortType'");
    unbinder.tvSortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
    // iv_back has no field on the target and is looked up only for its click. It is still stored
    // so that unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseListActivity> implements Unbinder {
    /**
     * Set to null after the first unbind. That null is what marks the bindings as already cleared.
     */
    private T target;

    /**
     * These six views are held only so unbind can detach their click listeners. The target's
     * fields are nulled separately.
     */
    View ivStyleView;

    View ivSearchView;

    View tvSortHotView;

    View tvSortTimeView;

    View tvSortTypeView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind fails loudly instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears listeners and fields in the same order bind set them. Views with no listener only
     * have their target field nulled.
     */
    protected void unbind(T target) {
      ivStyleView.setOnClickListener(null);
      target.ivStyle = null;
      ivSearchView.setOnClickListener(null);
      target.ivSearch = null;
      target.recyclerView = null;
      target.swipeRefresh = null;
      tvSortHotView.setOnClickListener(null);
      target.tvSortHot = null;
      tvSortTimeView.setOnClickListener(null);
      target.tvSortTime = null;
      tvSortTypeView.setOnClickListener(null);
      target.tvSortType = null;
      target.llTab = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
