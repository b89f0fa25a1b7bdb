// Stand-in for the maker's library class: a title/content dialog with a left and a right button.
package stark.common.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class GeneralEvtDialog extends AlertDialog {

    protected GeneralEvtDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;
        private Integer rightBtnTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder leftBtnText(String text) {
            this.leftBtnText = text;
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener listener) {
            this.leftBtnListener = listener;
            return this;
        }

        public Builder rightBtnText(String text) {
            this.rightBtnText = text;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            this.rightBtnListener = listener;
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            this.rightBtnTextColor = color;
            return this;
        }

        public GeneralEvtDialog build() {
            GeneralEvtDialog dialog = new GeneralEvtDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            // Either button runs its listener with the button as the view; the dialog then closes
            dialog.setButton(BUTTON_NEGATIVE, leftBtnText != null ? leftBtnText : context.getString(android.R.string.cancel),
                    (d, which) -> onButton(dialog, which, leftBtnListener));
            dialog.setButton(BUTTON_POSITIVE, rightBtnText != null ? rightBtnText : context.getString(android.R.string.ok),
                    (d, which) -> onButton(dialog, which, rightBtnListener));
            if (rightBtnTextColor != null) {
                dialog.setOnShowListener(d -> dialog.getButton(BUTTON_POSITIVE).setTextColor(rightBtnTextColor));
            }
            return dialog;
        }

        private static void onButton(AlertDialog dialog, int which, View.OnClickListener listener) {
            if (listener != null) listener.onClick(dialog.getButton(which));
        }
    }
}
