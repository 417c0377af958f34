// Stand-in for the ad library's AdView (com.google.android.gms.ads), which no registry here serves.
// It fetches no ads: once a request is loaded it shows a plain placeholder banner of the set size.
// A paused banner is disabled and a resumed one enabled again; a destroyed one shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /** No ads are fetched, so the ad unit is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(adSize.width < 0 ? getResources().getDisplayMetrics().widthPixels : (int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
        setBackgroundColor(Color.DKGRAY);
    }

    public void pause() {
        setEnabled(false);
    }

    public void resume() {
        setEnabled(true);
    }

    public void destroy() {
        setBackground(null);
    }
}
