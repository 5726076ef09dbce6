/*
 * Connects HomeFragment's annotated fields and its click method to the inflated layout. bind finds
 * each required view in the source, assigns the ten view fields and gives six clickable views one
 * shared listener that forwards every click to onViewClicked. It returns an unbinder that keeps
 * those six views. Calling unbind clears the fields and listeners, and a second call throws.
 */
package com.zennoria.training.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description strings name the field in the error raised when a view is missing or has the
    // wrong type.
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.rvScene = finder.castView(finder.findRequiredView(source, R.id.rv_scene, "field 'rvScene'"), R.id.rv_scene, "field 'rvScene'");
    target.llSubject = finder.castView(finder.findRequiredView(source, R.id.ll_subject, "field 'llSubject'"), R.id.ll_subject, "field 'llSubject'");
    target.rvNewCourse = finder.castView(finder.findRequiredView(source, R.id.rv_new_course, "field 'rvNewCourse'"), R.id.rv_new_course, "field 'rvNewCourse'");
    target.rvHotCourse = finder.castView(finder.findRequiredView(source, R.id.rv_hot_course, "field 'rvHotCourse'"), R.id.rv_hot_course, "field 'rvHotCourse'");
    target.rvActivity = finder.castView(finder.findRequiredView(source, R.id.rv_activity, "field 'rvActivity'"), R.id.rv_activity, "field 'rvActivity'");
    target.rvPartners = finder.castView(finder.findRequiredView(source, R.id.rv_partners, "field 'rvPartners'"), R.id.rv_partners, "field 'rvPartners'");
    target.llBrowse = finder.castView(finder.findRequiredView(source, R.id.ll_browse, "field 'llBrowse'"), R.id.ll_browse, "field 'llBrowse'");
    target.rvBrowse = finder.castView(finder.findRequiredView(source, R.id.rv_browse, "field 'rvBrowse'"), R.id.rv_browse, "field 'rvBrowse'");
    // One debounced listener serves all six views, so a click arriving right after another one is
    // ignored.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.tvSearchView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_ranking, "method 'onViewClicked'");
    unbinder.tvRankingView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_subject_all, "method 'onViewClicked'");
    unbinder.tvSubjectAllView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_new_more, "method 'onViewClicked'");
    unbinder.tvNewMoreView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_hot_more, "method 'onViewClicked'");
    unbinder.tvHotMoreView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_activity_all, "method 'onViewClicked'");
    unbinder.tvActivityAllView = view;
    view.setOnClickListener(listener);
    return unbinder;
  }

  /**
   * Overridable so a binder for a HomeFragment subtype can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the six views whose click listeners must be removed.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View tvSearchView;

    View tvRankingView;

    View tvSubjectAllView;

    View tvNewMoreView;

    View tvHotMoreView;

    View tvActivityAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so only the first unbind does any work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the fragment keeps no views of the old layout, then detaches the
     * shared listener from each clickable view.
     */
    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.viewPager = null;
      target.rvScene = null;
      target.llSubject = null;
      target.rvNewCourse = null;
      target.rvHotCourse = null;
      target.rvActivity = null;
      target.rvPartners = null;
      target.llBrowse = null;
      target.rvBrowse = null;
      tvSearchView.setOnClickListener(null);
      tvRankingView.setOnClickListener(null);
      tvSubjectAllView.setOnClickListener(null);
      tvNewMoreView.setOnClickListener(null);
      tvHotMoreView.setOnClickListener(null);
      tvActivityAllView.setOnClickListener(null);
    }
  }
}
