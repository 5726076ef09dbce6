/*
 * Wires the course details screen's views into the activity. bind looks up each view in the source
 * by resource id and casts it into the matching target field. For the four clickable views (back
 * arrow, collection box, evaluation and learning labels) it attaches a listener that forwards to
 * the activity's single onViewClicked handler. The returned InnerUnbinder keeps those four views
 * so that unbind can later remove their listeners and null every bound field.
 */
package com.zennoria.training.ui.course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each view given a click listener can be recorded on it as
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method only for that error message.
    view = finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection' and method 'onViewClicked'");
    target.cbCollection = finder.castView(view, R.id.cb_collection, "field 'cbCollection'");
    unbinder.cbCollectionView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onViewClicked once,
    // and the handler tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onViewClicked'");
    target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    unbinder.tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_learning, "field 'tvLearning' and method 'onViewClicked'");
    target.tvLearning = finder.castView(view, R.id.tv_learning, "field 'tvLearning'");
    unbinder.tvLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The back arrow has no field, only a click handler, so it is stored on the unbinder but never
    // assigned to the target.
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
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, along with the clickable views whose listeners must be
   * removed at that point.
   */
  protected static class InnerUnbinder<T extends CourseDetailsActivity> implements Unbinder {
    private T target;

    View cbCollectionView;

    View tvEvaluationView;

    View tvLearningView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the four listeners, whose anonymous classes capture the target, and nulls every view
     * field so the activity no longer points at its views; subclasses can override this step.
     */
    protected void unbind(T target) {
      cbCollectionView.setOnClickListener(null);
      target.cbCollection = null;
      target.tvTitle = null;
      target.tvTime = null;
      target.ivPic = null;
      target.magicIndicator = null;
      target.mViewPager = null;
      tvEvaluationView.setOnClickListener(null);
      target.tvEvaluation = null;
      tvLearningView.setOnClickListener(null);
      target.tvLearning = null;
      target.llContent = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
