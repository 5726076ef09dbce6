/*
 * Looks up each view the fragment needs by id in the given source, casts it into the matching
 * fragment field, and routes taps on the sign view to the fragment's onViewClicked. bind returns
 * an unbinder that keeps the sign view, so a later unbind can detach that listener and null every
 * field it filled.
 */
package com.zennoria.training.ui.learning;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.RoundImageView;
import com.zennoria.training.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LearningFragment$$ViewBinder<T extends LearningFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // listed view must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_day_number, "field 'tvDayNumber'");
    target.tvDayNumber = finder.castView(view, R.id.tv_day_number, "field 'tvDayNumber'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    // Kept on the unbinder because unbind nulls target.tvSign but still needs this view to remove
    // its click listener.
    unbinder.tvSignView = view;
    // The debouncing listener collapses quick repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LearningFragment> implements Unbinder {
    private T target;

    View tvSignView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is set to null after the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivHeader = null;
      target.tvName = null;
      target.tvDayNumber = null;
      tvSignView.setOnClickListener(null);
      target.tvSign = null;
      target.magicIndicator = null;
      target.mViewPager = null;
    }
  }
}
