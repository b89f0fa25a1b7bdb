/*
 * Adds a coloured text sticker over a bitmap handed in through the static sBitmap field. A text
 * watcher on the input field stores the typed text through setInputText. The finish button copies
 * that text to the sticker, hides the keyboard and makes the sticker visible. Swatch taps recolour
 * the sticker and move the selection mark. Saving hides the sticker's help box and the keyboard
 * before posting PicFontSaveTask. initData needs initView to have created the adapter and the
 * colour list first.
 */
package flc.ast.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.R;
import flc.ast.adapter.PenColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityPicFontBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PicFontActivity extends BaseNoModelActivity<ActivityPicFontBinding> {

    public static Bitmap sBitmap;
    private List<ColorBean> mColorBeans;
    private PenColorAdapter mPenColorAdapter;
    /**
     * Index of the selected swatch. It starts at 0 to match the only entry built with true in
     * getTextColorData.
     */
    private int mCurrent = 0;
    /**
     * The last input text. It starts empty so the finish case can call trim on it before anything
     * is typed.
     */
    private String text = "";

    @Override
    public void initData() {
        getTextColorData();
        mDataBinding.ivImage.setImageBitmap(sBitmap);
    }

    /**
     * Static so code outside the class can update the private text field. It only stores the value
     * and does not touch the sticker.
     */
    public static void setInputText(PicFontActivity activity, String text) {
        activity.text = text;
    }

    @Override
    public void initView() {
        mPenColorAdapter = new PenColorAdapter();
        mColorBeans = new ArrayList<>();

        mDataBinding.ivBack.setOnClickListener(PicFontActivity.this);
        mDataBinding.tvSave.setOnClickListener(PicFontActivity.this);
        mDataBinding.ivCancel.setOnClickListener(PicFontActivity.this);
        mDataBinding.ivConfirm.setOnClickListener(PicFontActivity.this);

        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvColor.setAdapter(mPenColorAdapter);

        // The sticker stays hidden until the finish case sets its text and shows it.
        mDataBinding.textStickerView.setVisibility(View.GONE);

        mDataBinding.tvFinish.setOnClickListener(PicFontActivity.this);

        mDataBinding.etText.addTextChangedListener(new PicFontTextWatcher(this));
    }

    private void getTextColorData() {
        mColorBeans.clear();
        mColorBeans.add(new ColorBean(Color.parseColor("#FFFFFF"), true));
        mColorBeans.add(new ColorBean(Color.parseColor("#222222"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#FDAAAA"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#5E8C4F"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#46D5AF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#46D5AF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#3C2C82"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#4053F0"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#F7B854"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#51FFB0"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#6DF9FF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#446AFF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#A362FF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#E661FF"), false));
        mPenColorAdapter.setList(mColorBeans);
        mPenColorAdapter.setOnItemClickListener(this);
    }


    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_pic_font;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case 2131362186:
                onBackPressed();
                break;
            case 2131362185://退出当前页面
                onBackPressed();
                break;
            case 2131362818:
                save(v,true);
                break;
            case 2131362191:
                save(v,false);
                break;
            case 2131362789:
                // Blank input, such as "" or "   ", is replaced by four spaces, so the sticker is
                // still given non-empty text.
                if(text.trim().equals("")){
                    mDataBinding.textStickerView.setText("    ");
                }else {
                    mDataBinding.textStickerView.setText(text);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                mDataBinding.textStickerView.setVisibility(View.VISIBLE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The colour is applied to the sticker before the selection marks move. Tapping the swatch
        // that is already selected clears and then resets the same item, so it stays selected.
        mDataBinding.textStickerView.setTextColor(mPenColorAdapter.getItem(position).getColor());

        mPenColorAdapter.getItem(mCurrent).setSelected(false);
        mPenColorAdapter.getItem(position).setSelected(true);
        mCurrent = position;
        mPenColorAdapter.notifyDataSetChanged();
    }

    private void save(View v,boolean saveToAlbum) {
        showDialog(getString(2131886836));
        // The help box is switched off and the keyboard is dismissed first. The task is then
        // posted on the sticker view 50 ms later, so it runs after these changes have been queued.
        mDataBinding.textStickerView.setShowHelpBox(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        mDataBinding.textStickerView.postDelayed(new PicFontSaveTask(this,saveToAlbum), 50);
    }
}
