/*
 * A horizontal scroll view that reports when scrolling has stopped. startScrollerTask records
 * scrollX and checks it again every 800 ms. Once two readings in a row match, it calls the
 * registered OnScrollStoppedListener once and stops checking. Nothing starts the check except a
 * call to startScrollerTask.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyScrollView extends HorizontalScrollView {

    private static final String TAG = "dazziman";
   
    private OnScrollStoppedListener onScrollStoppedListener;
    /**
     * Delay in milliseconds between position samples.
     */
    private int newCheck = 800;
    private int initialPosition;

    public interface OnScrollStoppedListener{
       void onScrollStopped();
    }
   

    public MyScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }


	public void setOnScrollStoppedListener(
       MyScrollView.OnScrollStoppedListener listener){
      onScrollStoppedListener = listener;
    }

    private Runnable scrollerTask = new Runnable() {

        public void run() {

           int newPosition = getScrollX();
           // Example: readings of 400 and then 520 schedule another check. Readings of 520 and 520
           // call the listener and end the chain until startScrollerTask runs again.
           if(initialPosition - newPosition == 0){//has stopped

              if(onScrollStoppedListener!=null){

            	  
                 onScrollStoppedListener.onScrollStopped();
              }
           } else {
              initialPosition = getScrollX();
              MyScrollView.this.postDelayed(scrollerTask, newCheck);
           }
        }
     };
     

     /**
      * Calling this while a check is still pending posts the runnable a second time, so two check
      * chains run side by side.
      */
     public void startScrollerTask(){
       initialPosition = getScrollX();
       MyScrollView.this.postDelayed(scrollerTask, newCheck);
     }

}
