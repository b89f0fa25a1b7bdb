/*
 * Shows a home screen that reports used and total space for internal storage and the first SD
 * card, and totals the sizes of images, videos, audio, documents, zip archives and installed
 * non-system app packages. Taps on each category ask for the matching permission and then open
 * FileManageActivity with a type code set in its static fileManageType field. A private-space
 * button is guarded by three dialogs built once in initView: set password, enter password and
 * forget password. They share their view fields, the position index and the SPUtil keys
 * isHavePassword, myPassword, myProblem and myAnswer. Every click from the tiles and the dialogs
 * goes to onClickCallback, and the size loaders run again from onResume and onHiddenChanged
 * whenever the fragment is visible.
 */
package flc.ast.fragment;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.PrivateSpaceActivity;
import flc.ast.databinding.FragmentHomeBinding;
import flc.ast.util.PinyinUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import flc.ast.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.Str2NumUtil;

/**
 * 主页面
 */
public class HomeFragment extends BaseNoModelFragment<FragmentHomeBinding> {

    //forget  password
    private EditText dialogForgetPass;
    private EditText dialogForgetPassAgain;
    private EditText dialogForgetAnswer;
    private TextView dialogForgetProblem;
    //set  password
    private EditText dialogSetPass;
    private EditText dialogSetPassAgain;
    private EditText dialogSetAnswer;
    private TextView dialogSetProblem;
    /**
     * Index into SecurityStr for the question the set-password dialog shows. The switch button
     * cycles it 0→1→2→0, and it is never reset, so the next time the dialog opens it shows the
     * last question chosen.
     */
    private int position = 0;
    /**
     * Holds three question strings, filled in initView. The chosen entry's text, not its index, is
     * saved under myProblem.
     */
    private String[] SecurityStr;
    /**
     * Mirrors the last value passed to onHiddenChanged, so onResume can skip the refresh while the
     * fragment is hidden.
     */
    private boolean mHidden;
    //input  password
    private EditText dialogInputPass;
    /**
     * The six cells show one "*" per character typed into dialogInputPass. The TextWatcher set up
     * in inputPasswordDialog draws them.
     */
    private TextView inputPassNum1;
    private TextView inputPassNum2;
    private TextView inputPassNum3;
    private TextView inputPassNum4;
    private TextView inputPassNum5;
    private TextView inputPassNum6;
    /**
     * Each dialog is built once in initView and shown or dismissed many times, so its input fields
     * keep their text unless onClickCallback clears them before showing.
     */
    private Dialog myForgetPasswordDialog;
    private Dialog mySetPasswordDialog;
    private Dialog myInputPasswordDialog;


    /**
     * Blanks all six cells but leaves their text color alone. Callers then redraw as many
     * asterisks as the current input length needs.
     */
    private void clearView() {
        inputPassNum1.setText("");
        inputPassNum2.setText("");
        inputPassNum3.setText("");
        inputPassNum4.setText("");
        inputPassNum5.setText("");
        inputPassNum6.setText("");
    }


    /**
     * Builds the forget-password dialog without showing it. Because it is not cancelable, back and
     * outside taps do nothing, and only the cancel button or a successful confirm closes it.
     */
    private void forgetPasswordDialog() {
        myForgetPasswordDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_forget_password, null);
        myForgetPasswordDialog.setContentView(dialog);
        myForgetPasswordDialog.setCancelable(false);

        Window myWindow = myForgetPasswordDialog.getWindow();
        myWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        WindowManager.LayoutParams lp = myWindow.getAttributes();
        // Width is 90% of the screen, for example 1080 px wide gives (int) 972.0 = 972 px. With
        // bottom gravity, lp.y lifts the dialog 50 px above the bottom edge.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.y = 50;
        myWindow.setAttributes(lp);

        TextView ivDialogForgetCancel = (TextView) dialog.findViewById(R.id.ivDialogForgetCancel);
        TextView ivDialogForgetRight = (TextView) dialog.findViewById(R.id.ivDialogForgetRight);

        // Both buttons send their clicks to this fragment's onClickCallback, which tells them
        // apart by view id.
        ivDialogForgetCancel.setOnClickListener(this);
        ivDialogForgetRight.setOnClickListener(this);

        dialogForgetProblem = (TextView) dialog.findViewById(R.id.tvDialogForgetProblem);
        dialogForgetAnswer = (EditText) dialog.findViewById(R.id.etDialogForgetAnswer);
        dialogForgetPass = (EditText) dialog.findViewById(R.id.etDialogForgetPassword);
        dialogForgetPassAgain = (EditText) dialog.findViewById(R.id.etDialogForgetAgain);
    }


    /**
     * Totals the sizes of all audio files whose paths still exist. The list is loaded and filtered
     * in doBackground, then accept sums the sizes and writes the formatted total to tvAudioSize.
     */
    private void getAudioData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(List<AudioBean> list) {
                long allSize = 0;
                for (AudioBean bean : list) {
                    allSize += bean.getSize();
                }
                String size = Formatter.formatFileSize(mContext, allSize);
                mDataBinding.tvAudioSize.setText(size);
            }

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> audioList = MediaLoader.loadAudio();
                // When MediaLoader.loadAudio returns null, an empty list is emitted instead, so
                // accept sums to 0 and the label shows the formatted zero size.
                if (audioList != null) {
                    for (int i = 0; i < audioList.size(); i++) {
                        String path = audioList.get(i).getPath();
                        if (!FileUtils.isFileExists(path)) {
                            // After a removal the later items shift down one slot, so i is stepped
                            // back to check the item now at index i. For example, with [a, b, c]
                            // and a missing, a is removed, i goes 0→-1→0, and b is checked next.
                            audioList.remove(i);
                            i--;
                        }
                    }
                } else {
                    audioList = new ArrayList<>();
                }
                emitter.onNext(audioList);
            }
        });
    }


    /**
     * Totals the sizes of existing files in text, PDF, Word, Excel and PowerPoint formats,
     * covering both the binary and the OOXML MIME types. The result goes to tvDocSize. The
     * mimeTypes list is effectively final, so the anonymous callback can capture it for the
     * background query.
     */
    private void getDocumentsData() {
        ArrayList<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("text/plain");
        mimeTypes.add("application/pdf");
        mimeTypes.add("application/msword");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.add("application/vnd.ms-excel");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.add("application/vnd.ms-powerpoint");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");

        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> list) {
                long allSize = 0;
                for (MediaInfo mediaInfo : list) {
                    allSize += mediaInfo.getSize();
                }
                String size = Formatter.formatFileSize(mContext, allSize);
                mDataBinding.tvDocSize.setText(size);
            }

            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> documents = MediaLoader.loadDoc(mimeTypes);
                // Uses the same step-back removal as getAudioData, so consecutive missing files
                // are all dropped.
                for (int i = 0; i < documents.size(); i++) {
                    String path = documents.get(i).getPath();
                    if (!FileUtils.isFileExists(path)) {
                        documents.remove(i);
                        i--;
                    }
                }
                emitter.onNext(documents);
            }
        });
    }


    /**
     * Totals the sizes of existing media returned by SelectMediaLoader.loadMedia with argument 1
     * and shows the result in tvImageSize. The steps match getVideoData, which passes 2 and writes
     * tvVideoSize.
     */
    private void getPicData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> list) {
                long allSize = 0;
                for (SelectMediaEntity entity : list) {
                    allSize += entity.getSize();
                }
                String size = Formatter.formatFileSize(mContext, allSize);
                mDataBinding.tvImageSize.setText(size);
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The size sum runs only after this filter, so files that have been deleted but
                // are still indexed add nothing to the total.
                List<SelectMediaEntity> picList = medialoader.SelectMediaLoader.loadMedia(mContext, 1);
                for (int i = 0; i < picList.size(); i++) {
                    String path = picList.get(i).getPath();
                    if (!FileUtils.isFileExists(path)) {
                        picList.remove(i);
                        i--;
                    }
                }
                emitter.onNext(picList);
            }
        });
    }


    /**
     * Same flow as getPicData, but loadMedia gets argument 2 and the total goes to tvVideoSize.
     */
    private void getVideoData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> list) {
                long allSize = 0;
                for (SelectMediaEntity entity : list) {
                    allSize += entity.getSize();
                }
                String size = Formatter.formatFileSize(mContext, allSize);
                mDataBinding.tvVideoSize.setText(size);
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> videoList = medialoader.SelectMediaLoader.loadMedia(mContext, 2);
                for (int i = 0; i < videoList.size(); i++) {
                    String path = videoList.get(i).getPath();
                    if (!FileUtils.isFileExists(path)) {
                        videoList.remove(i);
                        i--;
                    }
                }
                emitter.onNext(videoList);
            }
        });
    }


    /**
     * Uses the same MediaLoader.loadDoc query as getDocumentsData but asks only for
     * application/zip. The filtered total is written to tvZipSize.
     */
    private void getZipData() {
        ArrayList<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/zip");

        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> zipList) {
                long allSize = 0;
                for (MediaInfo mediaInfo : zipList) {
                    allSize += mediaInfo.getSize();
                }
                String size = Formatter.formatFileSize(mContext, allSize);
                mDataBinding.tvZipSize.setText(size);
            }

            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> zipList = MediaLoader.loadDoc(mimeTypes);
                for (int i = 0; i < zipList.size(); i++) {
                    String path = zipList.get(i).getPath();
                    if (!FileUtils.isFileExists(path)) {
                        zipList.remove(i);
                        i--;
                    }
                }
                emitter.onNext(zipList);
            }
        });
    }


    /**
     * Builds the enter-password dialog. Unlike the other two, it is cancelable and centered, and
     * it has no lp.y offset. The TextWatcher turns the hidden input's length into asterisks and
     * starts the check once six characters are present.
     */
    private void inputPasswordDialog() {
        myInputPasswordDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_password, null);
        myInputPasswordDialog.setContentView(dialog);
        myInputPasswordDialog.setCancelable(true);

        Window myWindow = myInputPasswordDialog.getWindow();
        myWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        WindowManager.LayoutParams lp = myWindow.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.9);
        myWindow.setAttributes(lp);

        TextView tvDialogInputForget = (TextView) dialog.findViewById(R.id.tvDialogInputForget);
        tvDialogInputForget.setOnClickListener(this);
        dialogInputPass = (EditText) dialog.findViewById(R.id.etDialogInputPassword);
        inputPassNum1 = (TextView) dialog.findViewById(R.id.tvDialogInputNum1);
        inputPassNum2 = (TextView) dialog.findViewById(R.id.tvDialogInputNum2);
        inputPassNum3 = (TextView) dialog.findViewById(R.id.tvDialogInputNum3);
        inputPassNum4 = (TextView) dialog.findViewById(R.id.tvDialogInputNum4);
        inputPassNum5 = (TextView) dialog.findViewById(R.id.tvDialogInputNum5);
        inputPassNum6 = (TextView) dialog.findViewById(R.id.tvDialogInputNum6);
        dialogInputPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For length n from 0 to 6, clearView runs first and then the first n cells get
                // "*", so deleting a character also removes its asterisk. For example, typing "12"
                // fills cells 1 and 2. Lengths above 6 match no case, so the cells stay as they
                // were.
                switch (s.length()) {
                    case 0:
                        clearView();
                        break;
                    case 1:
                        clearView();
                        inputPassNum1.setText("*");
                        break;
                    case 2:
                        clearView();
                        inputPassNum1.setText("*");
                        inputPassNum2.setText("*");
                        break;
                    case 3:
                        clearView();
                        inputPassNum1.setText("*");
                        inputPassNum2.setText("*");
                        inputPassNum3.setText("*");
                        break;
                    case 4:
                        clearView();
                        inputPassNum1.setText("*");
                        inputPassNum2.setText("*");
                        inputPassNum3.setText("*");
                        inputPassNum4.setText("*");
                        break;
                    case 5:
                        clearView();
                        inputPassNum1.setText("*");
                        inputPassNum2.setText("*");
                        inputPassNum3.setText("*");
                        inputPassNum4.setText("*");
                        inputPassNum5.setText("*");
                        break;
                    case 6:
                        clearView();
                        inputPassNum1.setText("*");
                        inputPassNum2.setText("*");
                        inputPassNum3.setText("*");
                        inputPassNum4.setText("*");
                        inputPassNum5.setText("*");
                        inputPassNum6.setText("*");
                        // The stored password is compared only when the input reaches exactly six
                        // characters, and the compare runs on every change that lands on length
                        // six.
                        isPasswordRight(s.toString());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Compares the entered text with the password stored under myPassword, which defaults to ""
     * when none is stored. On a match it closes the dialog and opens PrivateSpaceActivity.
     * Otherwise it recolors all six cells to #FF5151 and, 500 ms later, clears the input and the
     * cells and sets their color back to #000000.
     */
    private void isPasswordRight(String pass) {
        String myPass = SPUtil.getString(mContext, "myPassword", "");
        if (pass.equals(myPass)) {
            myInputPasswordDialog.dismiss();
            startActivity(PrivateSpaceActivity.class);
        } else {
            inputPassNum1.setTextColor(Color.parseColor("#FF5151"));
            inputPassNum2.setTextColor(Color.parseColor("#FF5151"));
            inputPassNum3.setTextColor(Color.parseColor("#FF5151"));
            inputPassNum4.setTextColor(Color.parseColor("#FF5151"));
            inputPassNum5.setTextColor(Color.parseColor("#FF5151"));
            inputPassNum6.setTextColor(Color.parseColor("#FF5151"));
            // new Handler() binds to the looper of the calling thread. This method is reached from
            // onTextChanged on the UI thread, so the delayed reset also runs there and can touch
            // the views.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Clearing the EditText fires onTextChanged with length 0, which calls
                    // clearView too. The explicit blanking that follows repeats that result.
                    dialogInputPass.setText("");
                    inputPassNum1.setText("");
                    inputPassNum2.setText("");
                    inputPassNum3.setText("");
                    inputPassNum4.setText("");
                    inputPassNum5.setText("");
                    inputPassNum6.setText("");
                    inputPassNum1.setTextColor(Color.parseColor("#000000"));
                    inputPassNum2.setTextColor(Color.parseColor("#000000"));
                    inputPassNum3.setTextColor(Color.parseColor("#000000"));
                    inputPassNum4.setTextColor(Color.parseColor("#000000"));
                    inputPassNum5.setTextColor(Color.parseColor("#000000"));
                    inputPassNum6.setTextColor(Color.parseColor("#000000"));
                }
            }, 500);
        }
    }


    /**
     * Opens FileManageActivity for a category only after the permission that category needs is
     * granted. Types 1 and 2 ask for image/video access, type 3 asks for audio, and types 5 and 6
     * ask for manage-external-storage. Any other type does nothing; type 4 is never routed here
     * because the llApp tile sets it directly.
     */
    private void jumpFileManageActivity(final int type) {
        switch (type) {
            case 1:
            case 2:
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.pic_req_media_per_tip1))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                // The type is written to the static field inside onGranted, just
                                // before startActivity, so the value is already set when the
                                // activity starts. If permission is denied, the field keeps
                                // whatever value it had before.
                                FileManageActivity.fileManageType = type;
                                startActivity(FileManageActivity.class);
                            }
                        })
                        .request();
                break;
            case 3:
                StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
                        .reqPermissionDesc(getString(R.string.pic_req_media_per_tip1))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                FileManageActivity.fileManageType = type;
                                startActivity(FileManageActivity.class);
                            }
                        })
                        .request();
                break;
            case 5:
            case 6:
                StkPermissionHelper.reqManageExternalStoragePermission()
                        .reqPermissionDesc(getString(R.string.get_permission_tips1))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                FileManageActivity.fileManageType = type;
                                startActivity(FileManageActivity.class);
                            }
                        })
                        .request();
                break;
        }
    }


    /**
     * Builds the set-password dialog with the same bottom, 90%-width, 50 px layout as the forget
     * dialog. It is also not cancelable. Its switch, cancel and confirm buttons all report to
     * onClickCallback.
     */
    private void setPasswordDialog() {
        mySetPasswordDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_password, null);
        mySetPasswordDialog.setContentView(dialog);
        mySetPasswordDialog.setCancelable(false);

        Window myWindow = mySetPasswordDialog.getWindow();
        myWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        WindowManager.LayoutParams lp = myWindow.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.y = 50;
        myWindow.setAttributes(lp);

        ImageView ivDialogSetSwitch = (ImageView) dialog.findViewById(R.id.ivDialogSetSwitch);
        TextView ivDialogSetCancel = (TextView) dialog.findViewById(R.id.ivDialogSetCancel);
        TextView ivDialogSetRight = (TextView) dialog.findViewById(R.id.ivDialogSetRight);

        ivDialogSetSwitch.setOnClickListener(this);
        ivDialogSetCancel.setOnClickListener(this);
        ivDialogSetRight.setOnClickListener(this);

        dialogSetPass = (EditText) dialog.findViewById(R.id.etDialogSetPassword);
        dialogSetPassAgain = (EditText) dialog.findViewById(R.id.etDialogSetAgain);
        dialogSetProblem = (TextView) dialog.findViewById(R.id.tvDialogSetProblem);
        dialogSetAnswer = (EditText) dialog.findViewById(R.id.etDialogSetAnswer);
    }


    /**
     * Sums the file length at sourceDir for every installed app without FLAG_SYSTEM. sourceDir
     * points at each app's base package file, and the background task reads the files from there.
     * The byte total is shown with byte2FitMemorySize at two decimal places.
     */
    public void getTotalAppSize() {
        RxUtil.create(new RxUtil.Callback<Long>() {
            public void accept(Long size) {
                mDataBinding.tvAppSize.setText(ConvertUtils.byte2FitMemorySize(size, 2));
            }

            @Override
            public void doBackground(ObservableEmitter<Long> emitter) {
                long totalSize = 0;
                PackageManager manager = mContext.getPackageManager();
                try {
                    List<ApplicationInfo> installedApplications = manager.getInstalledApplications(0);
                    for (ApplicationInfo info : installedApplications) {
                        // System apps are left out, so only apps without FLAG_SYSTEM add to the
                        // total.
                        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            String sourceDir = info.sourceDir;
                            File file = new File(sourceDir);
                            totalSize += file.length();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(totalSize);
            }
        });
    }

    @Override
    public int onCreate() {
        // The base fragment inflates this layout into mDataBinding before it calls initView.
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Hands the two event containers to EventStatProxy using the hosting activity.
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);
        // Both bars are disabled, so they only display values and do not respond to the user.
        mDataBinding.internalProgress.setEnabled(false);
        mDataBinding.sdCardProgress.setEnabled(false);
        StatFs iStatFs = StorageUtil.getInternalMemory();
        // StatFs counts space in blocks, so bytes are blocks times block size. Used space is total
        // minus available. For example, 1000 total blocks with 400 available at 4096 bytes each
        // gives 600 × 4096 = 2,457,600 used bytes.
        long iInternalAvailableSize = iStatFs.getAvailableBlocksLong() * iStatFs.getBlockSizeLong();
        long iInternalTotalSize = iStatFs.getBlockCountLong() * iStatFs.getBlockSizeLong();
        long totalSize = iInternalTotalSize - iInternalAvailableSize;
        String iAvailableSize = StorageUtil.getTotalMemorySize(mContext, iStatFs);
        String iUsedMemorySize = Formatter.formatFileSize(mContext, totalSize);
        // The bar's max and progress come from numbers pulled out of the two formatted strings,
        // not from the byte counts. The parsed float is cast to int, so any fractional part is
        // dropped before setMax and setProgress.
        int progressiMax = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(iAvailableSize), 100f);
        int progressi = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(iUsedMemorySize), 50f);
        mDataBinding.internalProgress.setMax(progressiMax);
        mDataBinding.internalProgress.setProgress(progressi);
        mDataBinding.tvInternalTotal.setText(iAvailableSize);
        mDataBinding.tvInternalUsed.setText(iUsedMemorySize);

        // Only the first StatFs in the list is used. An empty list shows noSdCardView and hides
        // the SD total and used labels instead of leaving them blank.
        List<StatFs> statFsList = StorageUtil.getSDCardMemory(mContext);
        if (CollectionUtils.isNotEmpty(statFsList)) {
            mDataBinding.noSdCardView.setVisibility(View.GONE);
            mDataBinding.tvSdCardTotal.setVisibility(View.VISIBLE);
            mDataBinding.tvSdCardUsed.setVisibility(View.VISIBLE);
            StatFs sStatFs = statFsList.get(0);
            long sAvailableSize = sStatFs.getAvailableBlocksLong() * sStatFs.getBlockSizeLong();
            long sTotalSize = sStatFs.getBlockCountLong() * sStatFs.getBlockSizeLong();
            long sUsedMemorySize = sTotalSize - sAvailableSize;
            String sAvailableMemoryStr = StorageUtil.getTotalMemorySize(mContext, sStatFs);
            String sUsedMemoryStr = Formatter.formatFileSize(mContext, sUsedMemorySize);
            int progressxMax = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(sAvailableMemoryStr), 100f);
            int progressx = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(sUsedMemoryStr), 50f);
            mDataBinding.sdCardProgress.setMax(progressxMax);
            mDataBinding.sdCardProgress.setProgress(progressx);
            mDataBinding.tvSdCardTotal.setText(sAvailableMemoryStr);
            mDataBinding.tvSdCardUsed.setText(sUsedMemoryStr);
        } else {
            mDataBinding.noSdCardView.setVisibility(View.VISIBLE);
            mDataBinding.tvSdCardTotal.setVisibility(View.GONE);
            mDataBinding.tvSdCardUsed.setVisibility(View.GONE);
        }

        // Every tile and the private-space button share this fragment's onClickCallback as their
        // listener.
        mDataBinding.llPic.setOnClickListener(this);
        mDataBinding.llVideo.setOnClickListener(this);
        mDataBinding.llAudio.setOnClickListener(this);
        mDataBinding.llApp.setOnClickListener(this);
        mDataBinding.llFile.setOnClickListener(this);
        mDataBinding.llZip.setOnClickListener(this);
        mDataBinding.ivPrivateSpace.setOnClickListener(this);

        // SecurityStr must be filled before the set-password dialog opens, because opening it
        // reads SecurityStr[position]. All three dialogs are built here once, so their view fields
        // are non-null for any later click.
        SecurityStr = new String[]{
                getString(R.string.you_name),
                getString(R.string.you_birthday),
                getString(R.string.you_school)};
        setPasswordDialog();
        inputPasswordDialog();
        forgetPasswordDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Records the hidden state and, when the fragment becomes visible, reloads every total
        // whose permission is already granted. Each check matches the permission that
        // jumpFileManageActivity requests for the same category. A category without permission
        // keeps the text its label already has.
        super.onHiddenChanged(hidden);
        this.mHidden = hidden;
        if (!hidden) {
            getTotalAppSize();
            if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
                getPicData();
                getVideoData();
            }
            if (StkPermissionHelper.hasGrantMediaAudioPermission()) {
                getAudioData();
            }
            if (StkPermissionHelper.hasGrantManageExternalStoragePermission(mContext)) {
                getDocumentsData();
                getZipData();
            }
        }
    }

    @Override
    public void onResume() {
        // Runs the same refresh as onHiddenChanged, but only while the fragment is visible. When
        // it is hidden, the refresh waits until onHiddenChanged(false) runs it.
        super.onResume();
        if (!mHidden) {
            getTotalAppSize();
            if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
                getPicData();
                getVideoData();
            }
            if (StkPermissionHelper.hasGrantMediaAudioPermission()) {
                getAudioData();
            }
            if (StkPermissionHelper.hasGrantManageExternalStoragePermission(mContext)) {
                getDocumentsData();
                getZipData();
            }
        }
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void onClickCallback(View view) {
        // Single dispatcher for the home tiles and for the buttons of all three dialogs, which
        // registered this fragment as their listener.
        switch (view.getId()) {
            case R.id.llApp:
                // The app tile needs no permission here. It sets type 4 directly and opens
                // FileManageActivity at once.
                FileManageActivity.fileManageType = 4;
                startActivity(FileManageActivity.class);
                break;
            case R.id.llAudio:
                jumpFileManageActivity(3);
                break;
            case R.id.llFile:
                jumpFileManageActivity(5);
                break;
            case R.id.llPic:
                jumpFileManageActivity(1);
                break;
            case R.id.llVideo:
                jumpFileManageActivity(2);
                break;
            case R.id.llZip:
                jumpFileManageActivity(6);
                break;
            case R.id.ivPrivateSpace:
                // The isHavePassword flag, written only by a successful set, decides whether the
                // user must enter a password or create one first.
                boolean isHavePassword = SPUtil.getBoolean(mContext, "isHavePassword", false);
                if (isHavePassword) {
                    // The input is cleared before showing, so leftover characters from an earlier
                    // attempt cannot fill the cells. The watcher's length-0 case blanks the cells.
                    dialogInputPass.setText("");
                    myInputPasswordDialog.show();
                } else {
                    dialogSetProblem.setText(SecurityStr[position]);
                    mySetPasswordDialog.show();
                }
                break;
            // Moves to the next of the three questions and wraps from 2 back to 0. For example,
            // two taps from 0 show question 2, and a third tap shows question 0 again.
            case R.id.ivDialogSetSwitch:
                if (position == 0) {
                    position++;
                } else if (position == 1) {
                    position++;
                } else if (position == 2) {
                    position = 0;
                }
                dialogSetProblem.setText(SecurityStr[position]);
                break;
            case R.id.ivDialogSetRight:
                // Checks in order that the password has at least 6 characters, that the
                // confirmation has at least 6, that the two match, and that the answer is not
                // empty. The first failure shows its own toast and the dialog stays open.
                if (!TextUtils.isEmpty(dialogSetPass.getText().toString()) && dialogSetPass.getText().length() >= 6) {
                    if (!TextUtils.isEmpty(dialogSetPassAgain.getText().toString()) && dialogSetPassAgain.getText().length() >= 6) {
                        if (!dialogSetPass.getText().toString().equals(dialogSetPassAgain.getText().toString())) {
                            ToastUtils.showShort(R.string.two_password_no_equest);
                        } else if (TextUtils.isEmpty(dialogSetAnswer.getText().toString())) {
                            ToastUtils.showShort(R.string.please_input_password_answer);
                        } else {
                            // A successful set saves four values: the flag, the password, the
                            // shown question text and the answer. The dialog then closes, and the
                            // next private-space tap goes to the input dialog.
                            SPUtil.putBoolean(mContext, "isHavePassword", true);
                            SPUtil.putString(mContext, "myPassword", dialogSetPass.getText().toString());
                            SPUtil.putString(mContext, "myProblem", SecurityStr[position]);
                            SPUtil.putString(mContext, "myAnswer", dialogSetAnswer.getText().toString());
                            ToastUtils.showShort(R.string.set_password_suc);
                            mySetPasswordDialog.dismiss();
                        }
                    } else {
                        ToastUtils.showShort(R.string.please_right_new_password);
                    }
                } else {
                    ToastUtils.showShort(R.string.please_input_6_password);
                }
                break;
            case R.id.ivDialogSetCancel:
                mySetPasswordDialog.dismiss();
                break;
            case R.id.tvDialogInputForget:
                // Switches from the input dialog to the forget dialog. It shows the saved question
                // text, which defaults to "" if none was saved, and empties all three input fields
                // so earlier input does not carry over.
                myInputPasswordDialog.dismiss();
                dialogForgetProblem.setText(SPUtil.getString(mContext, "myProblem", ""));
                dialogForgetAnswer.setText("");
                dialogForgetPass.setText("");
                dialogForgetPassAgain.setText("");
                myForgetPasswordDialog.show();
                break;
            case R.id.ivDialogForgetCancel:
                myForgetPasswordDialog.dismiss();
                break;
            case R.id.ivDialogForgetRight:
                // Checks run in a fixed order: answer present, new password of at least 6
                // characters, confirmation of at least 6, the two equal, and the answer exactly
                // equal to myAnswer. Each check has its own toast, so only the first failure is
                // reported.
                if (TextUtils.isEmpty(dialogForgetAnswer.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_password_answer);
                } else if (TextUtils.isEmpty(dialogForgetPass.getText().toString()) || dialogForgetPass.getText().length() < 6) {
                    ToastUtils.showShort(R.string.please_input_6_password);
                } else if (TextUtils.isEmpty(dialogForgetPassAgain.getText().toString()) || dialogForgetPassAgain.getText().length() < 6) {
                    ToastUtils.showShort(R.string.again_input_6_password);
                } else if (!dialogForgetPass.getText().toString().equals(dialogForgetPassAgain.getText().toString())) {
                    ToastUtils.showShort(R.string.two_password_no_equest);
                } else if (!dialogForgetAnswer.getText().toString().equals(SPUtil.getString(mContext, "myAnswer", ""))) {
                    ToastUtils.showShort(R.string.answer_def);
                } else {
                    // Only the password is replaced. The saved question, answer and isHavePassword
                    // flag stay as they were, so the same question guards the next reset.
                    SPUtil.putString(mContext, "myPassword", dialogForgetPass.getText().toString());
                    ToastUtils.showShort(R.string.update_password_suc);
                    myForgetPasswordDialog.dismiss();
                }
                break;
        }
    }

    // Accessors used by PasswordMaskWatcher
    public static void checkPassword(HomeFragment fragment, String pass) {
        // Lets code outside the class run the private password check on a given fragment. It has
        // the same effects as typing the sixth character: opening the private space, or the
        // colored error and delayed reset.
        fragment.isPasswordRight(pass);
    }

    /**
     * Blanks the six cells of the given fragment through its private clearView and leaves their
     * colors unchanged.
     */
    public static void resetPasswordViews(HomeFragment fragment) {
        fragment.clearView();
    }

    /**
     * Each cell getter returns the stored view. It is null until initView has run
     * inputPasswordDialog on that fragment.
     */
    public static TextView getFirstPwdView(HomeFragment fragment) {
        return fragment.inputPassNum1;
    }

    /**
     * Returns the second cell, the one filled when the input has two or more characters.
     */
    public static TextView getSecondPwdView(HomeFragment fragment) {
        return fragment.inputPassNum2;
    }

    /**
     * Returns the third cell, the one filled when the input has three or more characters.
     */
    public static TextView getThirdPwdView(HomeFragment fragment) {
        return fragment.inputPassNum3;
    }

    /**
     * Returns the fourth cell, the one filled when the input has four or more characters.
     */
    public static TextView getFourthPwdView(HomeFragment fragment) {
        return fragment.inputPassNum4;
    }

    /**
     * Returns the fifth cell, the one filled when the input has five or more characters.
     */
    public static TextView getFifthPwdView(HomeFragment fragment) {
        return fragment.inputPassNum5;
    }

    /**
     * Returns the sixth cell, the one filled only when the input reaches six characters, which
     * also starts the password check.
     */
    public static TextView getSixthPwdView(HomeFragment fragment) {
        return fragment.inputPassNum6;
    }
}
