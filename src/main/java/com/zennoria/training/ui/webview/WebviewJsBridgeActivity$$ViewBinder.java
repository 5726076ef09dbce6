/*
 * Wires the web-page activity's views and click handling to its layout, and undoes that wiring
 * later. bind looks up each required view by id in the source and casts it into the matching
 * activity field. It gives the three clickable views a debouncing listener that forwards to
 * onViewClicked. Those three views are kept in the returned unbinder so unbind can detach their
 * listeners and null every field it set.
 */
package com.zennoria.training.ui.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class WebviewJsBridgeActivity$$ViewBinder<T extends WebviewJsBridgeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error raised when the id is missing, naming both the
    // field and the click method that need this view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
    target.llLayout = finder.castView(finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'"), R.id.ll_layout, "field 'llLayout'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.flTitle = finder.castView(finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'"), R.id.fl_title, "field 'flTitle'");
    target.llLearingComplete = finder.castView(finder.findRequiredView(source, R.id.ll_learing_complete, "field 'llLearingComplete'"), R.id.ll_learing_complete, "field 'llLearingComplete'");
    // iv_back_pdf and tv_know are only listened to, not stored on the activity, so the unbinder
    // holds the only reference used to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_back_pdf, "method 'onViewClicked'");
    unbinder.ivBackPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    unbinder.tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder that clears further bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WebviewJsBridgeActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View ivBackPdfView;

    View tvKnowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: the first unbind nulls it, so a second call throws
      // instead of clearing again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Mirrors bind: each field set there is nulled, and each stored clickable view loses its
     * listener so it no longer references the activity.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvRight = null;
      target.ivRight = null;
      target.titleName = null;
      target.progressBar = null;
      target.llLayout = null;
      target.rlTitle = null;
      target.flTitle = null;
      target.llLearingComplete = null;

      ivBackPdfView.setOnClickListener(null);
      tvKnowView.setOnClickListener(null);
    }
  }
}
