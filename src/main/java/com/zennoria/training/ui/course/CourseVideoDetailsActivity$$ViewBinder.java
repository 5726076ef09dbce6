/*
 * Binds CourseVideoDetailsActivity's views. bind looks up each required id in source, casts it
 * into the matching activity field, and attaches one shared debouncing listener that forwards
 * clicks to onViewClicked. Seven views get that listener: start learning, full, likes, collection,
 * up, down and back; up, down and back have no field assigned and are held only by the unbinder.
 * unbind reverses all of this, clearing the seven listeners and nulling all nineteen fields.
 */
package com.zennoria.training.ui.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zennoria.training.R;

public class CourseVideoDetailsActivity$$ViewBinder<T extends CourseVideoDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One listener instance serves all seven clickable views, so onViewClicked has to tell them
    // apart by view id. While it is debouncing, clicks on any of them are dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Every lookup here is required: an id missing from source stops binding with an error that
    // names the field or method.
    view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop'");
    target.flTop = finder.castView(view, R.id.fl_top, "field 'flTop'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    // The description names both the field and the method, so an error for this view says which of
    // the two bindings needed it.
    view = finder.findRequiredView(source, R.id.iv_start_learning, "field 'ivStartLearning' and method 'onViewClicked'");
    target.ivStartLearning = finder.castView(view, R.id.iv_start_learning, "field 'ivStartLearning'");
    // The unbinder keeps its own reference to each clicked view so it can clear the listener even
    // after the activity field has been nulled.
    unbinder.ivStartLearningView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_full, "field 'tvFull' and method 'onViewClicked'");
    target.tvFull = finder.castView(view, R.id.tv_full, "field 'tvFull'");
    unbinder.tvFullView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // castView casts to the type the activity declares for cbLikes; a mismatch between the
    // layout's view type and the field type makes binding fail here.
    view = finder.findRequiredView(source, R.id.cb_likes, "field 'cbLikes' and method 'onViewClicked'");
    target.cbLikes = finder.castView(view, R.id.cb_likes, "field 'cbLikes'");
    unbinder.cbLikesView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    view = finder.findRequiredView(source, R.id.tv_learning_time, "field 'tvLearningTime'");
    target.tvLearningTime = finder.castView(view, R.id.tv_learning_time, "field 'tvLearningTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_partners, "field 'llPartners'");
    target.llPartners = finder.castView(view, R.id.ll_partners, "field 'llPartners'");
    view = finder.findRequiredView(source, R.id.tv_partners_name, "field 'tvPartnersName'");
    target.tvPartnersName = finder.castView(view, R.id.tv_partners_name, "field 'tvPartnersName'");
    view = finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection' and method 'onViewClicked'");
    target.cbCollection = finder.castView(view, R.id.cb_collection, "field 'cbCollection'");
    unbinder.cbCollectionView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_partners_collection, "field 'tvPartnersCollection'");
    target.tvPartnersCollection = finder.castView(view, R.id.tv_partners_collection, "field 'tvPartnersCollection'");
    view = finder.findRequiredView(source, R.id.tv_partners_content, "field 'tvPartnersContent'");
    target.tvPartnersContent = finder.castView(view, R.id.tv_partners_content, "field 'tvPartnersContent'");
    view = finder.findRequiredView(source, R.id.flow_view_group, "field 'flowViewGroup'");
    target.flowViewGroup = finder.castView(view, R.id.flow_view_group, "field 'flowViewGroup'");
    view = finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch'");
    target.llSwitch = finder.castView(view, R.id.ll_switch, "field 'llSwitch'");
    // Up, down and back are bound for clicks only; no activity field is assigned for them, so the
    // unbinder's references are the only handles kept.
    view = finder.findRequiredView(source, R.id.ll_up, "method 'onViewClicked'");
    unbinder.llUpView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.ll_down, "method 'onViewClicked'");
    unbinder.llDownView = view;
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.ivBackView = view;
    view.setOnClickListener(listener);
    // The caller must keep this unbinder to release the views later; it holds the activity until
    // unbind is called.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, along with the seven views whose listeners must later be
   * removed.
   */
  protected static class InnerUnbinder<T extends CourseVideoDetailsActivity> implements Unbinder {
    private T target;

    View ivStartLearningView;

    View tvFullView;

    View cbLikesView;

    View cbCollectionView;

    View llUpView;

    View llDownView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's saved views rather than through the activity
     * fields, which are nulled in the same pass. The three click-only views have no field and are
     * cleared at the end.
     */
    protected void unbind(T target) {
      target.flTop = null;
      target.videoView = null;
      target.ivPic = null;
      ivStartLearningView.setOnClickListener(null);
      target.ivStartLearning = null;
      tvFullView.setOnClickListener(null);
      target.tvFull = null;
      target.llContent = null;
      cbLikesView.setOnClickListener(null);
      target.cbLikes = null;
      target.tvTitle = null;
      target.tvNumber = null;
      target.tvUpdate = null;
      target.tvLearningTime = null;
      target.tvContent = null;
      target.llPartners = null;
      target.tvPartnersName = null;
      cbCollectionView.setOnClickListener(null);
      target.cbCollection = null;
      target.tvPartnersCollection = null;
      target.tvPartnersContent = null;
      target.flowViewGroup = null;
      target.llSwitch = null;
      llUpView.setOnClickListener(null);
      llDownView.setOnClickListener(null);
      ivBackView.setOnClickListener(null);
    }
  }
}
