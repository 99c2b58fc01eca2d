package com.lannera.kfkids.base;

import android.support.v4.app.Fragment;

/**
 * Common superclass of the three tab fragments hosted by MainActivity.
 */
public class BaseFragment extends Fragment {
}
