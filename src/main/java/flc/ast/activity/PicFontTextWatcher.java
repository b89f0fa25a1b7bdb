/*
 * Sends the watched field's text to PicFontActivity after every edit, with leading and trailing
 * whitespace removed, so "  Hi " arrives as "Hi". The before-change and on-change hooks do
 * nothing.
 */
package flc.ast.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class PicFontTextWatcher implements TextWatcher {
    public final PicFontActivity activity;

    public PicFontTextWatcher(PicFontActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        PicFontActivity.setInputText(this.activity, text);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
