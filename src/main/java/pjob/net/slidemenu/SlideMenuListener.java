/*
 * Callbacks carry no position or state, so a listener has to track the menu itself.
 */
package pjob.net.slidemenu;

/**
 * Told when the side menu over a page opens, closes or moves.
 */
public interface SlideMenuListener {
	void onSlideMenuOpened();

	void onSlideMenuClosed();

	void onSlideMenuMoved();
}
