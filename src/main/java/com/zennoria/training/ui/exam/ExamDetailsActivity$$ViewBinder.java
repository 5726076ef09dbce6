/*
 * Looks up each view the exam details activity needs from the source by resource id, casts it to
 * its field's type and stores it on the target. The exam button and the back icon get debounced
 * click listeners that both call onViewClicked with the clicked view. bind returns an
 * InnerUnbinder that keeps those two views, so unbind can later null every field and detach both
 * listeners. Unbinding works once: the unbinder drops its target afterwards, and a second call
 * throws.
 */
package com.zennoria.training.ui.exam;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class ExamDetailsActivity$$ViewBinder<T extends ExamDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error. castView then narrows the view to the field's declared type.
    target.ivPic = finder.castView(view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.tvName = finder.castView(view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView(view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvTimeLength = finder.castView(view = finder.findRequiredView(source, R.id.tv_time_length, "field 'tvTimeLength'"), R.id.tv_time_length, "field 'tvTimeLength'");
    target.tvTitleNumber = finder.castView(view = finder.findRequiredView(source, R.id.tv_title_number, "field 'tvTitleNumber'"), R.id.tv_title_number, "field 'tvTitleNumber'");
    target.tvMakeUpExamNumber = finder.castView(view = finder.findRequiredView(source, R.id.tv_make_up_exam_number, "field 'tvMakeUpExamNumber'"), R.id.tv_make_up_exam_number, "field 'tvMakeUpExamNumber'");
    // btn_exam is both a field and a click target, so the one lookup is reused for the cast, the
    // unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.btn_exam, "field 'btnExam' and method 'onViewClicked'");
    target.btnExam = finder.castView(view, R.id.btn_exam, "field 'btnExam'");
    unbinder.btnExamView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the view on to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = finder.castView(view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.flTop = finder.castView(view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop'"), R.id.fl_top, "field 'flTop'");
    target.tvCourseName = finder.castView(view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
    target.llCourse = finder.castView(view = finder.findRequiredView(source, R.id.ll_course, "field 'llCourse'"), R.id.ll_course, "field 'llCourse'");
    // viewLineCourse is declared as a plain View, so it is assigned without a cast.
    target.viewLineCourse = finder.findRequiredView(source, R.id.view_line_course, "field 'viewLineCourse'");
    // iv_back has no field on the activity, so keeping the view on the unbinder is the only way
    // unbind can reach it to remove its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the two views that carry click listeners; everything else is reached
   * through the target's fields.
   */
  protected static class InnerUnbinder<T extends ExamDetailsActivity> implements Unbinder {
    private T target;

    View btnExamView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails instead of touching
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are released, which is what arms the guard above for any
      // later call.
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivPic = null;
      target.tvName = null;
      target.tvTime = null;
      target.tvTimeLength = null;
      target.tvTitleNumber = null;
      target.tvMakeUpExamNumber = null;
      // Listeners are detached through the stored views rather than the fields, which works for
      // iv_back even though it has no field.
      btnExamView.setOnClickListener(null);
      target.btnExam = null;
      target.llContent = null;
      target.flTop = null;
      target.tvCourseName = null;
      target.llCourse = null;
      target.viewLineCourse = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
