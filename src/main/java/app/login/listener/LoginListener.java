package app.login.listener;

import android.content.Context;

/**
 * Registered through LoginManager.addLoginListener, which skips a listener that is already
 * registered.
 */
public interface LoginListener {

  /**
   * 当用户登录时, 触发此方法
   * @param context 应用上下文
   */
  void onLogin(Context context);
}
