/*
 * Keeps the view passed to attachView in mView for subclasses; each later call replaces it.
 */
package com.valtaza.novelreader.basemvplib.impl;

import androidx.annotation.NonNull;

import mvp.Presenter;
import mvp.View;

public abstract class BasePresenter implements Presenter {

    protected View mView;

    @Override
    public void attachView(@NonNull View mvpView) {
        this.mView = mvpView;
    }
}
