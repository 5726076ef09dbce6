/*
 * Binds CourseFileDetailsActivity's view fields and click handling to a layout, and undoes that
 * binding later. bind looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it on the target. Seven clickable views also get a debouncing listener that
 * forwards to target.onViewClicked, and each is recorded in an InnerUnbinder. The returned
 * unbinder may be called once; it nulls every bound field and removes those seven listeners.
 */
package com.zennoria.training.ui.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.FlowGroupView;
import com.zennoria.training.R;

/**
 * T is bounded by CourseFileDetailsActivity, so the same binder serves that activity and any
 * subclass that keeps these field names.
 */
public class CourseFileDetailsActivity$$ViewBinder<T extends CourseFileDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field or method in that error, so a layout missing any of these ids stops binding at
    // that view.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.cb_likes, "field 'cbLikes' and method 'onViewClicked'");
    target.cbLikes = finder.castView(view, R.id.cb_likes, "field 'cbLikes'");
    // The view is kept on the unbinder as well as on the target, so unbind can still reach it to
    // remove the listener after the target's field has been nulled.
    unbinder.cbLikesView = view;
    // Every clickable view gets its own listener, but they all call the same onViewClicked, which
    // tells the views apart by id; the debouncing base class drops a repeat tap that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection' and method 'onViewClicked'");
    target.cbCollection = finder.castView(view, R.id.cb_collection, "field 'cbCollection'");
    unbinder.cbCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_learning, "field 'ivStartLearning' and method 'onViewClicked'");
    target.ivStartLearning = finder.castView(view, R.id.iv_start_learning, "field 'ivStartLearning'");
    unbinder.ivStartLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field assignment and nothing else, so the unbinder does not track
    // them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.flow_view_group, "field 'flowViewGroup'");
    target.flowViewGroup = finder.castView(view, R.id.flow_view_group, "field 'flowViewGroup'");
    view = finder.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onViewClicked'");
    target.llUp = finder.castView(view, R.id.ll_up, "field 'llUp'");
    unbinder.llUpView = view;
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
    view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop'");
    target.flTop = finder.castView(view, R.id.fl_top, "field 'flTop'");
    view = finder.findRequiredView(source, R.id.ll_partners, "field 'llPartners'");
    target.llPartners = finder.castView(view, R.id.ll_partners, "field 'llPartners'");
    view = finder.findRequiredView(source, R.id.tv_partners_name, "field 'tvPartnersName'");
    target.tvPartnersName = finder.castView(view, R.id.tv_partners_name, "field 'tvPartnersName'");
    view = finder.findRequiredView(source, R.id.tv_partners_collection, "field 'tvPartnersCollection'");
    target.tvPartnersCollection = finder.castView(view, R.id.tv_partners_collection, "field 'tvPartnersCollection'");
    view = finder.findRequiredView(source, R.id.tv_partners_content, "field 'tvPartnersContent'");
    target.tvPartnersContent = finder.castView(view, R.id.tv_partners_content, "field 'tvPartnersContent'");
    view = finder.findRequiredView(source, R.id.tv_learning_time, "field 'tvLearningTime'");
    target.tvLearningTime = finder.castView(view, R.id.tv_learning_time, "field 'tvLearningTime'");
    // The back button has no field on the target; it is looked up only to attach the click
    // listener, and the unbinder is the only holder of the view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the views are no longer needed.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, plus the seven views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends CourseFileDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can assign these views directly while building the unbinder.
     */
    View cbLikesView;

    View cbCollectionView;

    View ivStartLearningView;

    View llUpView;

    View llDownView;

    View llSwitchView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind call throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable unbind(T) runs while target is still set; only afterwards is the reference
      // dropped.
      unbind(target);
      target = null;
    }

    /**
     * Clears the same set that bind filled: each clickable view has its listener removed through
     * the stored view, and every target field is set to null.
     */
    protected void unbind(T target) {
      target.ivPic = null;
      cbLikesView.setOnClickListener(null);
      target.cbLikes = null;
      cbCollectionView.setOnClickListener(null);
      target.cbCollection = null;
      ivStartLearningView.setOnClickListener(null);
      target.ivStartLearning = null;
      target.tvTitle = null;
      target.tvNumber = null;
      target.tvUpdate = null;
      target.tvContent = null;
      target.flowViewGroup = null;
      llUpView.setOnClickListener(null);
      target.llUp = null;
      llDownView.setOnClickListener(null);
      target.llDown = null;
      llSwitchView.setOnClickListener(null);
      target.llSwitch = null;
      target.flTop = null;
      target.llPartners = null;
      target.tvPartnersName = null;
      target.tvPartnersCollection = null;
      target.tvPartnersContent = null;
      target.tvLearningTime = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
