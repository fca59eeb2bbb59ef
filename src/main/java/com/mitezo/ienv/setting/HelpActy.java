/*
 * Shows the help screen built by HelpView and closes it either when the title bar's back button is
 * tapped or on any configuration change, such as a rotation.
 */
package com.mitezo.ienv.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import ienv.core.ui.views.HelpView;

import com.mitezo.ienv.BaseActivity;

public class HelpActy extends BaseActivity {

    public HelpView binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = new HelpView(mContext);
        setContentView(binding.root);

        // The back button simply finishes this activity, returning to whatever screen started it.
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActy.this.finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int orientation = newConfig.orientation;
            // Any configuration change ends the help screen rather than rebuilding it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
