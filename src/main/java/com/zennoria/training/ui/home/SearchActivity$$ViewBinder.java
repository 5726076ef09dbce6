/*
 * Binds the SearchActivity views by id: it stores the search box, the hot and history tag groups
 * and the delete icon in the activity's fields. The delete, search and back views all get
 * debounced click listeners that call the same onViewClicked(View), and that method tells them
 * apart by view id. The returned InnerUnbinder keeps those three clickable views so that unbind
 * can remove their listeners and null the fields.
 */
package com.zennoria.training.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.flowViewGroupHot = finder.castView(finder.findRequiredView(source, R.id.flow_view_group_hot, "field 'flowViewGroupHot'"), R.id.flow_view_group_hot, "field 'flowViewGroupHot'");
    View view;
    // The delete icon is bound both as a field and as a click source, so one lookup serves both
    // and its description names both.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    unbinder.ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowViewGroupHistory = finder.castView(finder.findRequiredView(source, R.id.flow_view_group_history, "field 'flowViewGroupHistory'"), R.id.flow_view_group_history, "field 'flowViewGroupHistory'");
    // The search button is only a click source: the activity has no field for it, and the view is
    // kept in the unbinder just so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through so that the activity's switch on getId can choose
        // the action.
        target.onViewClicked(p0);
      }
    });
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * One View field is kept for each view that got a listener, because unbind has to reach those
   * views after the activity fields are nulled.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View ivDeleteView;

    View tvSearchView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected, since target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears the four activity fields and detaches all three click listeners; the search and
     * back views have no field on the target, so only their listeners are cleared.
     */
    protected void unbind(T target) {
      target.etSearch = null;
      target.flowViewGroupHot = null;
      ivDeleteView.setOnClickListener(null);
      target.ivDelete = null;
      target.flowViewGroupHistory = null;
      tvSearchView.setOnClickListener(null);
      ivBackView.setOnClickListener(null);
    }
  }
}
