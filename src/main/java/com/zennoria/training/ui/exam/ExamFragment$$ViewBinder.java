/*
 * Binds the exam tab's header image, name, tab indicator, pager and pass-rate text to the
 * fragment's fields by resource id. The ranking text has no field and only gets a debounced click
 * listener, which calls the fragment's no-argument onViewClicked. The returned unbinder keeps that
 * one view so unbind can detach its listener after nulling the five fields. It can be used once; a
 * second unbind throws.
 */
package com.zennoria.training.ui.exam;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.ivHeader = finder.castView(view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvName = finder.castView(view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    // The indicator and pager are cast to their widget types here, so a layout using other types
    // for these ids fails at bind time.
    target.magicIndicator = finder.castView(view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.mViewPager = finder.castView(view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.tvPassRate = finder.castView(view = finder.findRequiredView(source, R.id.tv_pass_rate, "field 'tvPassRate'"), R.id.tv_pass_rate, "field 'tvPassRate'");
    // Looked up only for its click; the description names the method because no field receives the
    // view.
    view = finder.findRequiredView(source, R.id.tv_ranking, "method 'onViewClicked'");
    unbinder.tvRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // The clicked view is discarded because the target handler takes no arguments.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the one view with a listener.
   */
  protected static class InnerUnbinder<T extends ExamFragment> implements Unbinder {
    private T target;

    View tvRankingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, so a repeat call fails.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivHeader = null;
      target.tvName = null;
      target.magicIndicator = null;
      target.mViewPager = null;
      target.tvPassRate = null;
      // The listener is removed through the view stored at bind time, because the fragment has no
      // field for it.
      tvRankingView.setOnClickListener(null);
    }
  }
}
