/*
 * Marker interface that gives IUiListener a local name for login screens.
 */
package pjob.net.qq;

import com.tencent.tauth.IUiListener;

public interface TencentLoginListener extends IUiListener{
}
