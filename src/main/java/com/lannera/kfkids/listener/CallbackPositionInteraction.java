package com.lannera.kfkids.listener;

/**
 * Reports the position of a tapped list row.
 */
public interface CallbackPositionInteraction {
    void positioncall(int position);
}
