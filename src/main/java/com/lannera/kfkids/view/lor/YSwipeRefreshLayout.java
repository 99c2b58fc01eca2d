/*
 * Wraps the support-library pull-to-refresh layout so that it starts disabled with a preset colour
 * scheme and becomes enabled only once a refresh listener is registered. autoRefresh shows the
 * spinner and later fires the stored listener as if the user had pulled, and refreshFinish hides
 * the spinner. Callers must call refreshFinish when loading ends, since nothing here stops the
 * spinner.
 */
package com.lannera.kfkids.view.lor;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 封装的SwipeRefreshLayout, 可以简化调用, 让下拉刷新更方便
 *
 */
public class YSwipeRefreshLayout extends SwipeRefreshLayout {
  /**
   * Public and mutable: setting it to null before construction skips the colour call, and changes
   * affect only layouts built afterwards.
   */
  public static int[] DEFAULT_COLORS = { 0xff000000, 0xff7FBC41, 0xff586B95, 0xffCCCCCC};

  public YSwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public YSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    if(DEFAULT_COLORS != null) {
      //设置上下拉刷新加载的指示器颜色
      setColorSchemeColors(DEFAULT_COLORS);
    }
    // 先默认不支持下拉刷新, 交给页面内部决定是否需要
    setEnabled(false);
  }

  private SwipeRefreshLayout.OnRefreshListener mListener;
  @Override
  public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    super.setOnRefreshListener(listener);
    if(listener != null) {
      mListener = listener;
      // 如果注册了下拉刷新监听, 说明需要支持下拉刷新, 设置enable
      setEnabled(true);
    }
  }

  /**
   * 自动刷新, 直接触发接口调用
   */
  public void autoRefresh() {
    if(mListener != null && !isRefreshing()) {
      // 此方法是需要放在消息队列中执行, 否则无法自动刷新
      post(new Runnable() {
        @Override
        public void run() {
          // A second call posted before this ran finds the refresh already showing.
          if (isRefreshing()) {
            return;
          }
          setRefreshing(true);
          // 在刷新过程中调用接口需要做延迟, 否则动画执行将无效
          postDelayed(new Runnable() {
            @Override
            public void run() {
              mListener.onRefresh();
            }
          }, 300);
        }
      });
    }
  }

  /**
   * 完成刷新, 会取消刷新动画的显示
   */
  public void refreshFinish() {
      setRefreshing(false);
  }

}
