/*
 * This presenter sits between the reminder form and AppController. loadData fetches the form's
 * option lists. addReminder and updateReminder send the same ReminderAddParms to different paths
 * and share one callback. A null answer means the request failed and calls nothing on the view, so
 * the form shows no message in that case.
 */
package framework.feature.presenter;

import com.app.controller.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.TimeTypeP;
import com.app.model.protocol.bean.ReminderAddParms;

import framework.core.presenter.BasePresenter;
import framework.feature.iview.IRemindMemorialSettingView;

/** Loads the form's options and saves the reminder; a server error shows its reason. */
public class RemindMemorialSettingPresenter extends BasePresenter {
    private final IRemindMemorialSettingView view;

    public RemindMemorialSettingPresenter(IRemindMemorialSettingView view) {
        this.view = view;
    }

    public void loadData() {
        getAppController().getReminderOptions(new RequestDataCallback<TimeTypeP>() {
            @Override
            public void dataCallback(TimeTypeP object) {
                // null means the request failed, and the view is not told.
                if (object != null) {
                    if (object.isErrorNone()) {
                        view.getDataSucceed(object);
                    } else {
                        view.showToast(object.getError_reason());
                    }
                }
            }
        });
    }

    public void addReminder(ReminderAddParms params) {
        // This uses the add path; updateReminder differs only in its path.
        getAppController().addReminderFriend(params, saveCallback);
    }

    public void updateReminder(ReminderAddParms params) {
        getAppController().updateReminderFriend(params, saveCallback);
    }

    /**
     * One callback serves both add and update, so saveSucess alone does not tell the view which of
     * the two succeeded.
     */
    private final RequestDataCallback<GeneralResultP> saveCallback = new RequestDataCallback<GeneralResultP>() {
        @Override
        public void dataCallback(GeneralResultP object) {
            if (object != null) {
                if (object.isErrorNone()) {
                    view.saveSucess();
                } else {
                    view.showToast(object.getError_reason());
                }
            }
        }
    };
}
