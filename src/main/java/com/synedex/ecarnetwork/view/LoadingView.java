/*
 * Contract for a view that can show and hide loading and show a message.
 */
package com.synedex.ecarnetwork.view;

import com.synedex.ecarnetwork.view.base.BaseView;

/**
 * 加载视图
 */

public interface LoadingView extends BaseView{

    void showLoading();
    void showMessage(String msg);
    void hideLoading();

}
