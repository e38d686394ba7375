/*
 * Drag listener for the drop zones of a CompareActivity. It swaps a view's background between the
 * normal and highlight drawables as a drag starts, enters, exits and ends. When an item is dropped
 * on a view tagged "dropzone", it passes the first clip item's text and the side flag to
 * CompareActivity.onItemDrop.
 */
package com.samsung.samsungcatalog;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.activity.CompareActivity;

public class SideDragListener implements View.OnDragListener{
	
	/**
	 * Sent with each accepted drop so the activity knows which side received the item.
	 */
	boolean isLeft = true;
	Drawable normarShape;
	Drawable enterShape;
	Context mContext;

	

	public SideDragListener(Context context, Drawable normarl, Drawable enter, boolean left){
		this.mContext = context;
		this.normarShape = normarl;
		this.enterShape = enter;
		this.isLeft = left;
	}
	
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Returning true for ACTION_DRAG_STARTED keeps this view receiving the later events of the
		// drag. For ACTION_DROP, true reports the drop as accepted.
		boolean handled = false; 
		switch(event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				v.setBackgroundDrawable(enterShape);
				v.invalidate();
				handled = true;
				
				break;
			
			case DragEvent.ACTION_DRAG_ENTERED:
				v.setBackgroundDrawable(enterShape);
				handled = true;
				
				break;
	
			case DragEvent.ACTION_DRAG_EXITED: 
				v.setBackgroundDrawable(normarShape);
				v.invalidate();
				
				handled = true;
	
				break;
	
			case DragEvent.ACTION_DROP:
				
				
				// The local state must be the dragged View. Its parent is read only for the log
				// line, and v must be a LinearLayout or the cast throws.
				View view = (View) event.getLocalState();

				ViewGroup container = (ViewGroup) view.getParent();
				LinearLayout sourceLayout = (LinearLayout) v;
				Log.d("DND", "Owner : "+container.getId()+" / Cont : "+sourceLayout.getId()+" / View : "+v.getId() );
				
				// v must carry a tag and mContext must be a CompareActivity. A view with any other
				// tag rejects the drop by returning false.
				if(v.getTag().toString().equals("dropzone")){
					
					view.setVisibility(View.VISIBLE);
					
					ClipData items = event.getClipData();
					
					((CompareActivity) mContext).onItemDrop(items.getItemAt(0).getText().toString(), isLeft);
					Log.d("DND", "Drop model code == "+items.getItemAt(0).getText());
					v.invalidate();
					handled = true;
				}else{
					v.invalidate();
					handled = false;
				}
				break;
	
			case DragEvent.ACTION_DRAG_ENDED:
				v.setBackgroundDrawable(normarShape);
				v.invalidate();
				handled = true;
				break;
			
			default:
				break;
		}
		
		
		
		
		return handled;
	}

}
