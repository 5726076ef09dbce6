/*
 * Wires the exam question fragment's layout into its view fields and sends clicks on the picture
 * and the two navigation rows to the fragment's onViewClicked. bind looks up each required view in
 * source, casts it to the field's type and stores it on target. It returns an InnerUnbinder that
 * keeps the three clickable views. Calling unbind on that object detaches those listeners and
 * nulls every field, and it may be called only once per bind.
 */
package com.zennoria.training.ui.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;
import com.zennoria.training.views.ResizableImageView;

/**
 * Typed on T so the same binder serves ExamQuestionFragment and any subclass of it.
 */
public class ExamQuestionFragment$$ViewBinder<T extends ExamQuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is not found in
    // source, so a layout lacking any of these ids stops binding at that view; castView then casts
    // to the field's declared type.
    target.tvExamType = finder.castView(finder.findRequiredView(source, R.id.tv_exam_type, "field 'tvExamType'"), R.id.tv_exam_type, "field 'tvExamType'");
    target.tvExamNumber = finder.castView(finder.findRequiredView(source, R.id.tv_exam_number, "field 'tvExamNumber'"), R.id.tv_exam_number, "field 'tvExamNumber'");
    target.tvExamTitle = finder.castView(finder.findRequiredView(source, R.id.tv_exam_title, "field 'tvExamTitle'"), R.id.tv_exam_title, "field 'tvExamTitle'");
    // Clickable views go through the local variable because the same View is needed for the field,
    // the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.iv_exam_pic, "field 'ivExamPic' and method 'onViewClicked'");
    target.ivExamPic = finder.castView(view, R.id.iv_exam_pic, "field 'ivExamPic'");
    // Held by the unbinder so unbind can clear the listener on the exact view it was set on.
    unbinder.ivExamPicView = view;
    // The debouncing listener lets only the first of a quick burst of clicks reach doClick. All
    // three clickable views forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onViewClicked'");
    target.llUp = finder.castView(view, R.id.ll_up, "field 'llUp'");
    unbinder.llUpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = finder.castView(view, R.id.ll_down, "field 'llDown'");
    unbinder.llDownView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSwitch = finder.castView(finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch'"), R.id.ll_switch, "field 'llSwitch'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.ivQuestionStatus = finder.castView(finder.findRequiredView(source, R.id.iv_question_status, "field 'ivQuestionStatus'"), R.id.iv_question_status, "field 'ivQuestionStatus'");
    target.llParsing = finder.castView(finder.findRequiredView(source, R.id.ll_parsing, "field 'llParsing'"), R.id.ll_parsing, "field 'llParsing'");
    target.tvCorrectAnswer = finder.castView(finder.findRequiredView(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'"), R.id.tv_correct_answer, "field 'tvCorrectAnswer'");
    target.tvParsingContent = finder.castView(finder.findRequiredView(source, R.id.tv_parsing_content, "field 'tvParsingContent'"), R.id.tv_parsing_content, "field 'tvParsingContent'");
    target.tvDown = finder.castView(finder.findRequiredView(source, R.id.tv_down, "field 'tvDown'"), R.id.tv_down, "field 'tvDown'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    // The caller must keep this to release the views later; without an unbind call the listeners
    // stay attached.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target until unbind, plus the views whose click listeners must be removed then.
   */
  protected static class InnerUnbinder<T extends ExamQuestionFragment> implements Unbinder {
    private T target;

    View ivExamPicView;

    View llUpView;

    View llDownView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of clearing the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are reset, so any repeated call hits the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.tvExamType = null;
      target.tvExamNumber = null;
      target.tvExamTitle = null;
      // Each listener is removed before its field is nulled, so the view can no longer call back
      // into the fragment after release.
      ivExamPicView.setOnClickListener(null);
      target.ivExamPic = null;
      target.recyclerView = null;
      llUpView.setOnClickListener(null);
      target.llUp = null;
      llDownView.setOnClickListener(null);
      target.llDown = null;
      target.llSwitch = null;
      target.llContent = null;
      target.etContent = null;
      target.ivQuestionStatus = null;
      target.llParsing = null;
      target.tvCorrectAnswer = null;
      target.tvParsingContent = null;
      target.tvDown = null;
      target.tvSubmit = null;
    }
  }
}
