/*
 * Binds the settings screen's views and click handlers for ButterKnife and returns an Unbinder
 * that later releases them. bind looks up each view by id in the source, stores the four field
 * views on the target, and attaches one debounced listener per clickable view, all forwarding to
 * target.onViewClicked. The clickable views are also kept on InnerUnbinder so that unbind can
 * detach those listeners and null the target's fields.
 */
package com.zennoria.training.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.RoundImageView;
import com.zennoria.training.R;

/**
 * The bound type T must be SettingActivity or a subclass, because bind writes straight into its
 * package-visible view fields and calls its onViewClicked.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder so a subclass can supply its own
    // InnerUnbinder; each clickable view is recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field or method that needed it in that error. castView then checks the view
    // against the field type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Keeping the raw view lets unbind remove the click listener later without looking the view up
    // again.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap on back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_name, iv_header and tv_phone only fill fields and get no listener, so InnerUnbinder
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // ll_header is needed only for its click handler, so no target field is assigned; the view is
    // held just on the unbinder.
    view = finder.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'");
    unbinder.llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    unbinder.llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_security_setting, "method 'onViewClicked'");
    unbinder.tvSecuritySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
    unbinder.tvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    unbinder.tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_agreement, "method 'onViewClicked'");
    unbinder.tvUseAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    unbinder.tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a listener, so all bindings made in bind can be
   * undone.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View llHeaderView;

    View llPhoneView;

    View tvSecuritySettingView;

    View tvClearCacheView;

    View tvExitView;

    View tvUseAgreementView;

    View tvPrivacyAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails instead of quietly dereferencing views and fields that were
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target is what marks these bindings as cleared and lets the check above catch
      // repeat calls.
      target = null;
    }

    /**
     * Clears listeners and fields for every view bound in bind; if a view is added to bind, it has
     * to be released here as well.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.titleName = null;
      target.ivHeader = null;
      target.tvPhone = null;
      llHeaderView.setOnClickListener(null);
      llPhoneView.setOnClickListener(null);
      tvSecuritySettingView.setOnClickListener(null);
      tvClearCacheView.setOnClickListener(null);
      tvExitView.setOnClickListener(null);
      tvUseAgreementView.setOnClickListener(null);
      tvPrivacyAgreementView.setOnClickListener(null);
    }
  }
}
