package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdMob banner view, which no registry serves. There is no ad network here, so
 * the slot stays empty.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike AdMob's banner.
     */
    public void loadAd(AdRequest request) {
    }
}
