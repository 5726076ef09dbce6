/*
 * Connects the exam results screen's layout to its view fields and sends clicks on the back icon
 * and the two buttons to the activity's onViewClicked. bind resolves every required view from
 * source, casts each to its field type, and returns an InnerUnbinder that holds the three
 * clickable views. That unbinder's unbind may run only once; it removes those listeners and nulls
 * all fields.
 */
package com.zennoria.training.ui.exam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class ExamResultsActivity$$ViewBinder<T extends ExamResultsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is not found in source, so
    // binding stops at the first missing view.
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    // The back icon is both a field and a click target, so the found view is reused for the field,
    // the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // Debounced so a fast double tap reaches onViewClicked once. This matters here because a tap
    // on back finishes the activity and a tap on make-up starts another one.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.llBg = finder.castView(finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'"), R.id.ll_bg, "field 'llBg'");
    target.tvExamNumber = finder.castView(finder.findRequiredView(source, R.id.tv_exam_number, "field 'tvExamNumber'"), R.id.tv_exam_number, "field 'tvExamNumber'");
    target.tvQuestionNumber = finder.castView(finder.findRequiredView(source, R.id.tv_question_number, "field 'tvQuestionNumber'"), R.id.tv_question_number, "field 'tvQuestionNumber'");
    target.tvTimeLength = finder.castView(finder.findRequiredView(source, R.id.tv_time_length, "field 'tvTimeLength'"), R.id.tv_time_length, "field 'tvTimeLength'");
    view = finder.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
    target.btnDetails = finder.castView(view, R.id.btn_details, "field 'btnDetails'");
    // Kept so unbind can clear the listener on this exact view.
    unbinder.btnDetailsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_make_up_exam, "field 'btnMakeUpExam' and method 'onViewClicked'");
    target.btnMakeUpExam = finder.castView(view, R.id.btn_make_up_exam, "field 'btnMakeUpExam'");
    unbinder.btnMakeUpExamView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller owns this unbinder; without an unbind call the three listeners stay attached.
    return unbinder;
  }

  /**
   * Hook for a subclass binder to return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExamResultsActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnDetailsView;

    View btnMakeUpExamView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so repeating the call throws instead of clearing
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llContent = null;
      // Listeners are removed before the fields are nulled, so a click after release cannot call
      // into the activity.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.titleName = null;
      target.tvScore = null;
      target.tvStatus = null;
      target.llBg = null;
      target.tvExamNumber = null;
      target.tvQuestionNumber = null;
      target.tvTimeLength = null;
      btnDetailsView.setOnClickListener(null);
      target.btnDetails = null;
      btnMakeUpExamView.setOnClickListener(null);
      target.btnMakeUpExam = null;
    }
  }
}
