/*
 * Lets game code show or hide the banner ad by posting a message to an Android Handler. The
 * handler is built with no Looper argument, so it runs on the thread that made this object.
 * showAds only queues the message, and handleMessage changes the view.
 */
package com.me.ZappyBird.free;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.AdView;

public class RequestHandler implements IReqHandler {
  private final int SHOW_ADS = 1;
  private final int HIDE_ADS = 0;
  protected Handler handler;
  protected AdView adV;
  
  public RequestHandler ( AdView adView)
  {
    handler = new Handler()
    {
      @Override
      public void handleMessage(Message msg) {
        switch(msg.what) {
        case SHOW_ADS:
          {
            adV.setVisibility(View.VISIBLE);
            adV.resume();
            break;
          }
        case HIDE_ADS:
          {
            // Pauses before hiding and resumes after showing, so the ad is paused whenever it is
            // gone.
            adV.pause();
            adV.setVisibility(View.GONE);
            break;   
          }
        }
      }
    };

    adV = adView;      
  }



  @Override
  public void showAds(boolean show) {
    handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
  }
}
