package com.synedex.ecarnetwork.view.base;

/**
 * 视图基类
 */
public interface BaseView {
}
