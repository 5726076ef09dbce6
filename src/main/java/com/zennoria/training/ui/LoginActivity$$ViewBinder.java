/*
 * Wires LoginActivity's views and click handlers: bind looks up each required view by id in
 * source, casts it into the activity's matching field, and attaches a debouncing click listener
 * that forwards to target.onViewClicked. Every view that gets a listener is also stored in the
 * returned InnerUnbinder, so unbind can later detach those listeners and null the activity's
 * fields. Each bind's unbinder can be unbound once.
 */
package com.zennoria.training.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

/**
 * The type bound lets a subclass of LoginActivity reuse these bindings, since only fields and the
 * handler declared on LoginActivity are touched.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the member being bound and is only used to explain a failed
    // lookup or cast; a missing id makes bind fail rather than leave a null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    // Kept separately from target.ivPhone because unbind nulls the field but still needs the view
    // to remove its listener.
    unbinder.ivPhoneView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // a rapid double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'onViewClicked'");
    target.ivPassword = finder.castView(view, R.id.iv_password, "field 'ivPassword'");
    unbinder.ivPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_remember_password, "field 'cbRememberPassword' and method 'onViewClicked'");
    target.cbRememberPassword = finder.castView(view, R.id.cb_remember_password, "field 'cbRememberPassword'");
    unbinder.cbRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, no-account and forget-password views have no field on the activity, so the unbinder is
    // the only place they are held.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_account, "method 'onViewClicked'");
    unbinder.tvNoAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    unbinder.tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subtype with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View ivPhoneView;

    View ivPasswordView;

    View cbRememberView;

    View btLoginView;

    View ivBackView;

    View tvNoAccountView;

    View tvForgetPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Both edit texts have no listener and are only nulled; each clickable view loses its listener
     * whether or not it has a field.
     */
    protected void unbind(T target) {
      target.etPhone = null;
      ivPhoneView.setOnClickListener(null);
      target.ivPhone = null;
      target.etPassword = null;
      ivPasswordView.setOnClickListener(null);
      target.ivPassword = null;
      cbRememberView.setOnClickListener(null);
      target.cbRememberPassword = null;
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
      ivBackView.setOnClickListener(null);
      tvNoAccountView.setOnClickListener(null);
      tvForgetPasswordView.setOnClickListener(null);
    }
  }
}
