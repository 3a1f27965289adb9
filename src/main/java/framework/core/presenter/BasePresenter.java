/*
 * This gives presenters one route to the backend singleton, so subclasses call getAppController
 * instead of AppController.getInstance.
 */
package framework.core.presenter;

import com.app.controller.AppController;

/**
 * Base of the presenters that screens make in getPresenter(): they reach the backend through
 * AppController.
 */
public abstract class BasePresenter {
    protected AppController getAppController() {
        return AppController.getInstance();
    }

    /** Called by the screen once its views are wired; a presenter with set-up to do overrides it. */
    public void initData() {
    }
}
