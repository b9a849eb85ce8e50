/*
 * Login listener whose onResult does nothing, so only the base save-and-bind path runs.
 */
package pjob.net.qq;

import org.json.JSONObject;

class BindCallback extends BaseLoginListener
{
	final QQLoginManager owner;
	
	BindCallback(QQLoginManager owner) {
		super(owner);
		this.owner = owner;
	} 
	@Override
	protected void onResult(JSONObject json) {
	}

}
