/*
 * All of these calls are made on the main thread, because they come from AppController's
 * callbacks.
 */
package framework.feature.iview;

import com.app.model.protocol.TimeTypeP;

/** What RemindMemorialSettingPresenter tells the reminder form. */
public interface IRemindMemorialSettingView {
    void getDataSucceed(TimeTypeP result);

    void saveSucess();

    void showToast(String msg);
}
