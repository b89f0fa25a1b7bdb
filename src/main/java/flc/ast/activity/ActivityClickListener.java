/*
 * Routes a view click to one of two screens using an action code fixed at construction. Code 0
 * toggles orientation through the video screen's orientationUtils, code 1 sends that screen a back
 * press, and any other code finishes the contact-sending screen.
 */
package flc.ast.activity;

import android.view.View;

import stark.common.basic.base.BaseNoModelActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int action;

    public final BaseNoModelActivity activity;

    public ActivityClickListener(BaseNoModelActivity activity, int action) {
       this.action = action;
       this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The cast must match the activity that was passed in. Codes 0 and 1 expect a
        // SeeVideoActivity and every other code expects a SendContactsActivity; a mismatch throws
        // ClassCastException when the view is clicked.
        switch (action) {
            case 0:
                ((SeeVideoActivity) this.activity).orientationUtils.resolveByClick();
                return;
            case 1:
                ((SeeVideoActivity) this.activity).onBackPressed();
                return;
            default:
                ((SendContactsActivity) this.activity).finish();
                return;
        }
    }
}
