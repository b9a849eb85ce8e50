/*
 * Hides the soft keyboard when a touch event lands outside the EditText that currently has focus
 * inside a given root view. Nothing is hidden when focus is on another kind of view or nowhere.
 */
package pjob.net.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {
		
	public static void hideKeyboard(Context ctx, View activityRootView , MotionEvent ev){
		InputMethodManager input = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);  
		 
		// findFocus searches only the root's hierarchy, so the EditText must be inside that root
		// for the check to apply.
		View child = activityRootView.findFocus();
		
		boolean outsideEditText = isOutsideEditText(child, ev);
		if (input != null && outsideEditText){  
		       input.hideSoftInputFromWindow(activityRootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
		 }
	}
	    
	// true only when the focused view is an EditText and the touch lies outside it
	public static boolean isOutsideEditText(View child, MotionEvent event) {  
		boolean result = false;

		if (child!=null && child instanceof EditText) {
			int[] location = new int[2];
			// The EditText's position in window coordinates is compared with the event's own X and
			// Y, so the result is correct only when the event's coordinates share that origin.
			child.getLocationInWindow(location);
			int x = location[0];
			int y = location[1];

			int bottom = y + child.getHeight();
			int right = x + child.getWidth();


			// the top edge gets a 15px tolerance
			if (event.getX() <= x || event.getX() >= right || event.getY() <= y - 15 || event.getY() >= bottom) {
				result = true;
			}

		}
		
		return  result;
	}
}
