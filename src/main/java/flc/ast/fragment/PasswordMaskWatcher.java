/*
 * Mirrors the length of a text field onto six password mark views in HomeFragment, and triggers
 * the password check once six characters are present. Only onTextChanged does work; the other two
 * TextWatcher methods are empty. On each change it calls HomeFragment.resetPasswordViews and then
 * sets "*" on the first len views in order, using HomeFragment's static accessors.
 */
package flc.ast.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordMaskWatcher implements TextWatcher {
    public final HomeFragment fragment;

    public PasswordMaskWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len = s.length();
        // The marks are rebuilt from the current length every time, so deleting works the same way
        // as typing. For example, going from "123" to "12" resets and then marks only the first
        // and second views. Lengths above six match no case and leave the views as they were.
        switch (len) {
            case 0:
                HomeFragment.resetPasswordViews(fragment);
                break;
            case 1:
                HomeFragment.resetPasswordViews(fragment);
                HomeFragment.getFirstPwdView(fragment).setText("*");
                break;
            case 2:
                HomeFragment.resetPasswordViews(fragment);
                HomeFragment.getFirstPwdView(fragment).setText("*");
                HomeFragment.getSecondPwdView(fragment).setText("*");
                break;
            case 3:
                HomeFragment.resetPasswordViews(fragment);
                HomeFragment.getFirstPwdView(fragment).setText("*");
                HomeFragment.getSecondPwdView(fragment).setText("*");
                HomeFragment.getThirdPwdView(fragment).setText("*");
                break;
            case 4:
                HomeFragment.resetPasswordViews(fragment);
                HomeFragment.getFirstPwdView(fragment).setText("*");
                HomeFragment.getSecondPwdView(fragment).setText("*");
                HomeFragment.getThirdPwdView(fragment).setText("*");
                HomeFragment.getFourthPwdView(fragment).setText("*");
                break;
            case 5:
                HomeFragment.resetPasswordViews(fragment);
                HomeFragment.getFirstPwdView(fragment).setText("*");
                HomeFragment.getSecondPwdView(fragment).setText("*");
                HomeFragment.getThirdPwdView(fragment).setText("*");
                HomeFragment.getFourthPwdView(fragment).setText("*");
                HomeFragment.getFifthPwdView(fragment).setText("*");
                break;
            case 6:
                HomeFragment.resetPasswordViews(fragment);
                HomeFragment.getFirstPwdView(fragment).setText("*");
                HomeFragment.getSecondPwdView(fragment).setText("*");
                HomeFragment.getThirdPwdView(fragment).setText("*");
                HomeFragment.getFourthPwdView(fragment).setText("*");
                HomeFragment.getFifthPwdView(fragment).setText("*");
                HomeFragment.getSixthPwdView(fragment).setText("*");
                // checkPassword receives the full text only when the length is exactly six. For
                // example, "123456" is passed in, while a seventh character triggers nothing.
                HomeFragment.checkPassword(fragment, s.toString());
                break;
        }
    }
}
