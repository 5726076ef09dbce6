/*
 * Binds the four views of RankingListActivity's layout (back button, title, tab indicator and
 * pager) into the activity's fields and routes back button clicks to onViewClicked. Each lookup
 * goes through the Finder by id, which names the quoted field if the view is absent, and then
 * casts to the field type. The unbinder holds the back button view so its listener can be
 * detached; it can be used only once.
 */
package com.zennoria.training.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankingListActivity$$ViewBinder<T extends RankingListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Stored so unbind can detach the click listener even though the field itself is set to null.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks pass through ButterKnife's debouncing listener before reaching the activity's
        // handler.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RankingListActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so unbinding a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled last so a failure while releasing the fields leaves the target set.
      this.target = null;
    }

    protected void unbind(T target) {
      // Detaching the listener drops its reference to the activity held by the anonymous class.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.titleName = null;
      target.magicIndicator = null;
      target.mViewPager = null;
    }
  }
}
