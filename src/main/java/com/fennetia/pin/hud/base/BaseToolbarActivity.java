/*
 * Base for plain Activity screens bound by ButterKnife. The bind must follow setContentView, since
 * it looks up the layout's views, and must come before init, which uses the bound fields.
 */
package com.fennetia.pin.hud.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

/** Base of the screens whose views ButterKnife binds: sets the layout, binds, then runs init. */
public abstract class BaseToolbarActivity extends Activity {

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }
}
