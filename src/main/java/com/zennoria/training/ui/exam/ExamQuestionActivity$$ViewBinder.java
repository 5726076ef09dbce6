/*
 * Binds the exam activity's fields to views in its inflated layout and wires the back button, then
 * returns an unbinder that undoes both. For each id, bind finds the view, casts it to the field's
 * type and stores it on the target. The unbinder keeps the back view so it can later remove that
 * click listener, and it nulls every bound field.
 */
package com.zennoria.training.ui.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;
import com.zennoria.training.views.NoScrollViewPager;

/**
 * Generic over the activity type, so a subclass of the activity can be bound by the same code.
 */
public class ExamQuestionActivity$$ViewBinder<T extends com.zennoria.training.ui.exam.ExamQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source. The message string names the
    // field and method reported in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept on the unbinder because the listener sits on the view itself and must be cleared there.
    unbinder.ivBackView = view;
    // The debouncing listener lets a rapid burst of taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvTotalNumber = finder.castView(finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'"), R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.llTime = finder.castView(finder.findRequiredView(source, R.id.ll_time, "field 'llTime'"), R.id.ll_time, "field 'llTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zennoria.training.ui.exam.ExamQuestionActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than repeating. A null target marks bindings as already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.titleName = null;
      target.tvTotalNumber = null;
      target.tvTime = null;
      target.mViewPager = null;
      target.llTime = null;
    }
  }
}
