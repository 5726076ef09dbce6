/*
 * Connects an ExamParsingActivity to its layout: bind looks up each view the activity's fields
 * expect by resource id, casts it to the field's type and stores it on the target, and wires the
 * back, previous and next controls to the activity's onViewClicked. bind returns an InnerUnbinder
 * that keeps the three clickable views, so a later unbind can detach their listeners and null
 * every field bind set. The binder holds no state of its own; the target and the returned unbinder
 * hold it all, and each unbinder can unbind only once.
 */
package com.zennoria.training.ui.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

/**
 * T is bounded by ExamParsingActivity so the binder can assign the target's fields directly, which
 * is why those fields are not private.
 */
public class ExamParsingActivity$$ViewBinder<T extends ExamParsingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so a missing view shows up at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type and reports the field name
    // if they do not match.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // The debouncing listener drops a click that comes before the previous one has been released,
    // so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without a click handler are found and cast in one expression, because neither a
    // listener nor the unbinder needs the raw view.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvTotalNumber = finder.castView(finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'"), R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvExamType = finder.castView(finder.findRequiredView(source, R.id.tv_exam_type, "field 'tvExamType'"), R.id.tv_exam_type, "field 'tvExamType'");
    target.tvExamNumber = finder.castView(finder.findRequiredView(source, R.id.tv_exam_number, "field 'tvExamNumber'"), R.id.tv_exam_number, "field 'tvExamNumber'");
    target.tvExamTitle = finder.castView(finder.findRequiredView(source, R.id.tv_exam_title, "field 'tvExamTitle'"), R.id.tv_exam_title, "field 'tvExamTitle'");
    target.ivExamPic = finder.castView(finder.findRequiredView(source, R.id.iv_exam_pic, "field 'ivExamPic'"), R.id.iv_exam_pic, "field 'ivExamPic'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.ivQuestionStatus = finder.castView(finder.findRequiredView(source, R.id.iv_question_status, "field 'ivQuestionStatus'"), R.id.iv_question_status, "field 'ivQuestionStatus'");
    target.tvCorrectAnswer = finder.castView(finder.findRequiredView(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'"), R.id.tv_correct_answer, "field 'tvCorrectAnswer'");
    target.tvParsingContent = finder.castView(finder.findRequiredView(source, R.id.tv_parsing_content, "field 'tvParsingContent'"), R.id.tv_parsing_content, "field 'tvParsingContent'");
    target.llParsing = finder.castView(finder.findRequiredView(source, R.id.ll_parsing, "field 'llParsing'"), R.id.ll_parsing, "field 'llParsing'");
    // Same pattern as the back button: the raw view is kept for unbind, and all three handlers
    // share target.onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onViewClicked'");
    target.llUp = finder.castView(view, R.id.ll_up, "field 'llUp'");
    unbinder.llUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDown = finder.castView(finder.findRequiredView(source, R.id.tv_down, "field 'tvDown'"), R.id.tv_down, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = finder.castView(view, R.id.ll_down, "field 'llDown'");
    unbinder.llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSwitch = finder.castView(finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch'"), R.id.ll_switch, "field 'llSwitch'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.tvCorrectInfo = finder.castView(finder.findRequiredView(source, R.id.tv_correct_info, "field 'tvCorrectInfo'"), R.id.tv_correct_info, "field 'tvCorrectInfo'");
    target.tvNotesInfo = finder.castView(finder.findRequiredView(source, R.id.tv_notes_info, "field 'tvNotesInfo'"), R.id.tv_notes_info, "field 'tvNotesInfo'");
    target.tvNotes = finder.castView(finder.findRequiredView(source, R.id.tv_notes, "field 'tvNotes'"), R.id.tv_notes, "field 'tvNotes'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus the three views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends ExamParsingActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View llUpView;

    View llDownView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target reference is dropped only after every field is cleared, and this is what marks
      // the bindings as used up.
      this.target = null;
    }

    /**
     * Clears each listener set in bind and nulls each field bind assigned, in the same order;
     * clearing a listener also drops its anonymous class, which holds the target.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.titleName = null;
      target.tvTotalNumber = null;
      target.tvExamType = null;
      target.tvExamNumber = null;
      target.tvExamTitle = null;
      target.ivExamPic = null;
      target.etContent = null;
      target.recyclerView = null;
      target.ivQuestionStatus = null;
      target.tvCorrectAnswer = null;
      target.tvParsingContent = null;
      target.llParsing = null;
      llUpView.setOnClickListener(null);
      target.llUp = null;
      target.tvDown = null;
      llDownView.setOnClickListener(null);
      target.llDown = null;
      target.llSwitch = null;
      target.llContent = null;
      target.tvCorrectInfo = null;
      target.tvNotesInfo = null;
      target.tvNotes = null;
    }
  }
}
