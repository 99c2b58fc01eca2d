package com.lannera.kfkids.listener;

/**
 * Presenter side of every network contract.
 */
public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
