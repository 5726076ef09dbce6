/*
 * Binds MineFragment's views and clicks for Butter Knife. bind looks up four required views and
 * stores them in the fragment's fields, then wires five clickable views to one debouncing listener
 * that forwards to onViewClicked. The returned unbinder keeps those five views so that unbind can
 * clear their listeners, and it nulls the fragment fields. It works once: a second unbind throws.
 */
package com.zennoria.training.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view found below can be recorded on it for unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, quoting the field name, when the id is not found in source; castView
    // then casts the view to the field's type.
    target.ivHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvMessageNumber = finder.castView(finder.findRequiredView(source, R.id.tv_message_number, "field 'tvMessageNumber'"), R.id.tv_message_number, "field 'tvMessageNumber'");
    // One listener serves all five views, and onViewClicked tells them apart by view id;
    // debouncing drops rapid repeated clicks.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = finder.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    unbinder.tvCollectionView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    unbinder.llMessageView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_ranking, "method 'onViewClicked'");
    unbinder.tvRankingView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    unbinder.tvSettingView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    unbinder.tvAboutView = view;
    view.setOnClickListener(listener);
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View tvCollectionView;

    View llMessageView;

    View tvRankingView;

    View tvSettingView;

    View tvAboutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only what bind set up: the four fragment fields and the listeners on the five kept
     * views.
     */
    protected void unbind(T target) {
      target.ivHeader = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvMessageNumber = null;
      tvCollectionView.setOnClickListener(null);
      llMessageView.setOnClickListener(null);
      tvRankingView.setOnClickListener(null);
      tvSettingView.setOnClickListener(null);
      tvAboutView.setOnClickListener(null);
    }
  }
}
