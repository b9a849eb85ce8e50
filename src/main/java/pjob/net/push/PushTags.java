/*
 * Builds log tags such as "Androidpn_ReconnectionThread" from a class's simple name.
 */
package pjob.net.push;

public class PushTags {
	  public static String getTag(Class clazz) {
	    return "Androidpn_" + clazz.getSimpleName();
   }
}
