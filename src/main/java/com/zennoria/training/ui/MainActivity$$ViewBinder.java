/*
 * Binds MainActivity's views to its fields by resource ID. Five tab views also get a click
 * listener that forwards to onViewClicked. Those five views are kept in an InnerUnbinder, so
 * unbind can later detach the listeners and null every bound field. bind must run before unbind,
 * and unbind works once per binding.
 */
package com.zennoria.training.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This is a required lookup, so a layout lacking this ID makes bind fail rather than leave the
    // field null.
    target.flHomeContainer = finder.castView(finder.findRequiredView(source, R.id.fl_home_container, "field 'flHomeContainer'"), R.id.fl_home_container, "field 'flHomeContainer'");
    // One local is reused for each of the five clickable tabs in turn.
    View view;
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    // The View itself is kept so unbind can clear its listener even after the target field is
    // nulled.
    unbinder.tvHomeView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs share one handler, which tells them apart by view ID.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onViewClicked'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    unbinder.tvCourseView = view;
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
    view = finder.findRequiredView(source, R.id.tv_exam, "field 'tvExam' and method 'onViewClicked'");
    target.tvExam = finder.castView(view, R.id.tv_exam, "field 'tvExam'");
    unbinder.tvExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    unbinder.tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views take no listener, so the unbinder keeps no reference to them.
    target.tvExamNumber = finder.castView(finder.findRequiredView(source, R.id.tv_exam_number, "field 'tvExamNumber'"), R.id.tv_exam_number, "field 'tvExamNumber'");
    target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind, plus the five views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View tvHomeView;

    View tvCourseView;

    View tvLearningView;

    View tvExamView;

    View tvMineView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call on the same binding lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so a repeat call is detected above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.flHomeContainer = null;

      // Removing each listener drops the anonymous listener's reference to the activity.
      tvHomeView.setOnClickListener(null);
      target.tvHome = null;

      tvCourseView.setOnClickListener(null);
      target.tvCourse = null;

      tvLearningView.setOnClickListener(null);
      target.tvLearning = null;

      tvExamView.setOnClickListener(null);
      target.tvExam = null;

      tvMineView.setOnClickListener(null);
      target.tvMine = null;

      target.tvExamNumber = null;
      target.linearLayout = null;
    }
  }
}
