/*
 * Binds the fragment layout's type label and ranking list into RankingListFragment's fields and
 * returns an unbinder that sets them back to null. No click handlers are bound here, so unlike the
 * activity binders the unbinder keeps no view of its own.
 */
package com.zennoria.training.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class RankingListFragment$$ViewBinder<T extends RankingListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each view is found by id through the Finder, which names the quoted field if the view is
    // missing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RankingListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target becomes null after the first unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the two bound fields are cleared, because this binder attaches no listeners.
     */
    protected void unbind(T target) {
      target.tvType = null;
      target.recyclerView = null;
    }
  }
}
