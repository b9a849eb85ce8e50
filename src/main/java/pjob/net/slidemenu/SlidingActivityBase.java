/*
 * Declares the operations an activity offers for hosting a SlidingMenu. These cover supplying the
 * menu's behind content as a View, a View with layout params, or a layout resource id; reaching
 * the SlidingMenu object itself; and opening, closing or toggling the primary and secondary menus.
 * It also declares whether the action bar moves along with the sliding view. The interface holds
 * no state, so how each call acts on the menu is left to the implementing class.
 */
package pjob.net.slidemenu;

import android.view.View;
import android.view.ViewGroup;

/**
 * Code that opens or closes the menu can depend on this type instead of a concrete activity class.
 * Each of the three setBehindContentView overloads supplies the same menu content from a different
 * source.
 */
public interface SlidingActivityBase {

    /**
     * Sets the Behind View Content View. This is the content that will be shown in the SlidingMenu.
     *
     * @param view The desired content to display.
     * @param layoutParams Layout parameters for the view.
     */
    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

    /**
     * Sets the Behind View Content View. This is the content that will be shown in the SlidingMenu.
     *
     * @param view The desired content to display.
     */
    public void setBehindContentView(View view);

    /**
     * Sets the Behind View Content View. This is the content that will be shown in the SlidingMenu.
     *
     * @param id The layout resource ID of the desired content to display.
     */
    public void setBehindContentView(int id);

    /**
     * Gets the SlidingMenu associated with this activity.
     *
     * @return the SlidingMenu associated with this activity.
     */
    public SlidingMenu getSlidingMenu();

    /**
     * Toggle the SlidingMenu. If it is open, it will be closed, and vice versa.
     */
    public void toggle();

    /**
     * Close the SlidingMenu and show the content view.
     */
    public void showContent();
    
    /**
     * Open the SlidingMenu and show the menu view.
     */
    public void showMenu();
    
    /**
     * Open the SlidingMenu and show the secondary menu view.
     */
    public void showSecondaryMenu();
    
    /**
     * Controls whether the ActionBar slides along with the above view.
     * @param slidingActionBarEnabled true to slide the ActionBar, false 
     * to leave it in place.
     */
    public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
    
}
