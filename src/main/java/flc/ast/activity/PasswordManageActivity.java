/*
 * Lets a user who has already set a password replace it by answering their saved security
 * question. initView builds one bottom-anchored dialog through forgetPasswordDialog and keeps its
 * question label and three inputs in fields, so that dialog must exist before it is shown,
 * confirmed or dismissed. Clicks reach the instance methods through PasswordManageClickListener
 * objects tagged with an integer code. State is shared through SPUtil preferences:
 * "isHavePassword" gates the dialog, "myProblem" and "myAnswer" hold the question and answer, and
 * a successful reset writes "myPassword".
 */
package flc.ast.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityPasswordManageBinding;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.SPUtil;

public class PasswordManageActivity extends BaseAc<ActivityPasswordManageBinding> {

    /**
     * Created once in forgetPasswordDialog and reused afterwards; show, confirm and dismiss all
     * dereference it, so none of them may run before initView.
     */
    private Dialog myForgetPasswordDialog;
    private TextView dialogForgetProblem;
    private EditText dialogForgetAnswer;
    private EditText dialogForgetPass;
    private EditText dialogForgetPassAgain;

    /**
     * Builds the dialog and caches its question label and inputs in fields; the show and confirm
     * methods read those fields and rely on this having run first.
     */
    private void forgetPasswordDialog() {
        myForgetPasswordDialog = new Dialog(mContext, R.style.shareDialogStyle);
        //自定义布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_forget_password, null);
        myForgetPasswordDialog.setContentView(view);

        //Back键屏蔽
        myForgetPasswordDialog.setCancelable(false);

        //调节布局位置
        Window window = myForgetPasswordDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        //调节布局宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // For a screen 1080 pixels wide this gives 972 pixels; the int cast truncates any
        // fraction.
        attributes.width = (int) (dm.widthPixels * 0.9);//宽：屏幕宽度*0.9
        // With bottom gravity, y is measured up from the bottom edge, so the dialog sits 50 pixels
        // above it.
        attributes.y = 50;//底部间距50
        window.setAttributes(attributes);

        //点击事件
        TextView cancel = view.findViewById(R.id.ivDialogForgetCancel);
        TextView confirm = view.findViewById(R.id.ivDialogForgetRight);
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.find_password);
        // One listener class serves both buttons; the integer tells it which button was pressed.
        cancel.setOnClickListener(new PasswordManageClickListener(this, 1));
        confirm.setOnClickListener(new PasswordManageClickListener(this, 2));

        dialogForgetProblem = view.findViewById(R.id.tvDialogForgetProblem);
        dialogForgetAnswer = view.findViewById(R.id.etDialogForgetAnswer);
        dialogForgetPass = view.findViewById(R.id.etDialogForgetPassword);
        dialogForgetPassAgain = view.findViewById(R.id.etDialogForgetAgain);
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns, leaving the dialog
     * open with its input. Both passwords need at least 6 characters, so "12345" is rejected
     * before the match and answer checks.
     */
    public void confirmForgetPassword(View view) {
        if (TextUtils.isEmpty(dialogForgetAnswer.getText().toString())) {
            ToastUtils.showShort(R.string.please_answer_the_question);
            return;
        }
        if (TextUtils.isEmpty(dialogForgetPass.getText().toString()) || dialogForgetPass.getText().length() < 6) {
            ToastUtils.showShort(R.string.please_set_your_password);
            return;
        }
        if (TextUtils.isEmpty(dialogForgetPassAgain.getText().toString()) || dialogForgetPassAgain.getText().length() < 6) {
            ToastUtils.showShort(R.string.confirm_password);
            return;
        }
        if (!dialogForgetPass.getText().toString().equals(dialogForgetPassAgain.getText().toString())) {
            ToastUtils.showShort(R.string.password_not_match);
            return;
        }
        // The answer must equal the stored one exactly, including case and spaces; since an empty
        // answer was already refused, an unset stored answer never matches.
        if (!dialogForgetAnswer.getText().toString().equals(SPUtil.getString(mContext, "myAnswer", ""))) {
            ToastUtils.showShort(R.string.answer_error);
            return;
        }
        // Overwrites the stored password; the "isHavePassword" flag is left as it was.
        SPUtil.putString(mContext, "myPassword", dialogForgetPass.getText().toString());
        ToastUtils.showShort(R.string.password_set_succeed);
        myForgetPasswordDialog.dismiss();
    }

    /**
     * Without a saved password only a toast is shown. Otherwise the current question is loaded and
     * all inputs are emptied, so text from an earlier attempt never carries over.
     */
    public void showPasswordPromptOrForgetDialog(View view) {
        //已设置密码时弹出找回密码框，否则提示
        if (SPUtil.getBoolean(mContext, "isHavePassword", false)) {
            dialogForgetProblem.setText(SPUtil.getString(mContext, "myProblem", ""));
            dialogForgetAnswer.setText("");
            dialogForgetPass.setText("");
            dialogForgetPassAgain.setText("");
            myForgetPasswordDialog.show();
        } else {
            ToastUtils.showShort(R.string.please_set_password_first);
        }
    }

    public void dismissForgetPasswordDialog(View view) {
        myForgetPasswordDialog.dismiss();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_password_manage;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.ivRvTitleFiles);

        mDataBinding.ivRvTitle.setOnClickListener(this);
        mDataBinding.tvRvTitle.setText(getString(R.string.security_protection));

        //初始化忘记密码对话框
        forgetPasswordDialog();

        //找回密码
        mDataBinding.isHavePassword.setOnClickListener(new PasswordManageClickListener(this, 0));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Drops a click that comes too soon after the previous one.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_rv_title) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    // Accessors used by PasswordManageClickListener
    public static void showPasswordPromptOrForgetDialog(PasswordManageActivity activity, View view) {
        activity.showPasswordPromptOrForgetDialog(view);
    }

    public static void dismissForgetPasswordDialog(PasswordManageActivity activity, View view) {
        activity.dismissForgetPasswordDialog(view);
    }

    public static void confirmForgetPassword(PasswordManageActivity activity, View view) {
        activity.confirmForgetPassword(view);
    }
}
