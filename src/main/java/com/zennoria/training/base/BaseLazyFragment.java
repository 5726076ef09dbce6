package com.zennoria.training.base;

/**
 * A ViewPager page. isVisible follows the user-visible hint, and lazyLoad runs when the page
 * becomes visible; subclasses also call it themselves once their views are ready.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
