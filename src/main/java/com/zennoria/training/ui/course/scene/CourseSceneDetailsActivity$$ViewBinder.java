/*
 * Connects the course scene details screen to its layout. bind looks up each required view by id,
 * casts it into the matching field of the target, and gives five clickable views a listener that
 * forwards every click to the target's onViewClicked. The returned InnerUnbinder holds those
 * clickable views. Its unbind removes their listeners and nulls the target's view fields, and it
 * may run once only.
 */
package com.zennoria.training.ui.course.scene;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;


public class CourseSceneDetailsActivity$$ViewBinder<T extends com.zennoria.training.ui.course.scene.CourseSceneDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be stored on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with a message naming the field if the id is absent from the source,
    // so a layout lacking any of these views stops the binding.
    target.flContent = finder.castView(finder.findRequiredView(
        source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    target.magicIndicator = finder.castView(finder.findRequiredView(
        source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.mViewPager = finder.castView(finder.findRequiredView(
        source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.tvMagic = finder.castView(finder.findRequiredView(
        source, R.id.tv_magic, "field 'tvMagic'"), R.id.tv_magic, "field 'tvMagic'");
    target.ivPic = finder.castView(finder.findRequiredView(
        source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    // One local is reused for each view that also gets a click listener; that view is cast into
    // its field and kept on the unbinder so its listener can be removed later.
    View view;
    view = finder.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onViewClicked'");
    target.llUp = finder.castView(view, R.id.ll_up, "field 'llUp'");
    unbinder.llUpView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = finder.castView(view, R.id.ll_down, "field 'llDown'");
    unbinder.llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onViewClicked'");
    target.llSwitch = finder.castView(view, R.id.ll_switch, "field 'llSwitch'");
    unbinder.llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flTop = finder.castView(finder.findRequiredView(
        source, R.id.fl_top, "field 'flTop'"), R.id.fl_top, "field 'flTop'");
    view = finder.findRequiredView(source, R.id.cb_likes, "field 'cbLikes' and method 'onViewClicked'");
    target.cbLikes = finder.castView(view, R.id.cb_likes, "field 'cbLikes'");
    unbinder.cbLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is looked up only for its click; it has no field on the target, so the
    // unbinder holds the only reference needed to detach it.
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

  /**
   * Subclasses can override this hook to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zennoria.training.ui.course.scene.CourseSceneDetailsActivity> implements Unbinder {
    private T target;

    View llUpView;

    View llDownView;

    View llSwitchView;

    View cbLikesView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a repeat call
      // throws instead of touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the target's fields are nulled in the
     * same pass; the back view is only detached, since it has no field.
     */
    protected void unbind(T target) {
      target.flContent = null;
      target.magicIndicator = null;
      target.mViewPager = null;
      target.tvMagic = null;
      target.ivPic = null;
      llUpView.setOnClickListener(null);
      target.llUp = null;
      llDownView.setOnClickListener(null);
      target.llDown = null;
      llSwitchView.setOnClickListener(null);
      target.llSwitch = null;
      target.flTop = null;
      cbLikesView.setOnClickListener(null);
      target.cbLikes = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
