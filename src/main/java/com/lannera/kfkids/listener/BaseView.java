package com.lannera.kfkids.listener;

/**
 * Marker for the view side of every network contract.
 */
public interface BaseView {
}
