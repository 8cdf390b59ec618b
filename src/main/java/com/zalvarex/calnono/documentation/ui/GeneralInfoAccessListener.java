package com.zalvarex.calnono.documentation.ui;

import android.content.Intent;
import android.view.View;

import com.zalvarex.calnono.LoginManager;
import com.zalvarex.calnono.Module;
import com.zalvarex.calnono.ui.LoginVC;

final class GeneralInfoAccessListener implements View.OnClickListener {
    final GeneralInfoVC activity;
    private final Module module;

    GeneralInfoAccessListener(final GeneralInfoVC activity, final Module module) {
        this.activity = activity;
        this.module = module;
    }

    public final void onClick(final View view) {
        // Some modules require a login first; the request code identifies which one
        int loginRequestCode = -1;
        // The login screen appears only when isAccessAllowed() returns false and the module id is 102,
        // 104 or 105, with request code 1, 3 or 2 respectively. Every other case opens the
        // module's activity directly.
        if (!LoginManager.isAccessAllowed()) {
            switch (this.module.getId()) {
                case Module.GENERAL_INFO:
                    loginRequestCode = 1;
                    break;
                case Module.LINKS:
                    loginRequestCode = 3;
                    break;
                case Module.VIDEOS:
                    loginRequestCode = 2;
                    break;
                default:
                    loginRequestCode = -1;
                    break;
            }
        }
        if (loginRequestCode == -1) {
            this.activity.startActivity(
                new Intent(
                    this.activity,
                    GeneralInfoVC.getModuleActivity(this.module.getId())
                )
            );
        } else {
            this.activity.startActivityForResult(new Intent(this.activity, LoginVC.class), loginRequestCode);
        }
    }
}
