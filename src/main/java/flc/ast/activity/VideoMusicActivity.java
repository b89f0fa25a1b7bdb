/*
 * Shows the video at videoMusicPath muted, lists five bundled music tracks and, when one is
 * tapped, mixes that track into the video as a new file whose path becomes mSelectMusicPath. A tap
 * copies the raw track to a generated file with saveToSDCard. It then passes the video, that copy
 * and a fresh output path to EpEditor.music, along with a task.VideoMusicTask that gets the
 * activity and the copy's path. tvSave hands mSelectMusicPath to VideoEditActivity and closes, and
 * tvAudio first asks for storage write permission. The static accessors at the end let the helper
 * callbacks reach the private state and playback controls.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.MusicAdapter;
import flc.ast.bean.MusicBean;
import flc.ast.databinding.ActivityVideoMusicBinding;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class VideoMusicActivity extends BaseAc<ActivityVideoMusicBinding> {

    /**
     * Input video path, read in initView; it has to be set before this activity starts, since
     * nothing here assigns it.
     */
    public static String videoMusicPath;
    private List<MusicBean> mMusicBeanList;
    /**
     * Output path of the latest mix; it stays empty until a track is tapped, and both tvSave and
     * tvAudio stop with a toast while it is empty.
     */
    private String mSelectMusicPath;
    private MusicAdapter mMusicAdapter;
    /**
     * Index of the track last marked selected, so the next tap can clear it; starting at 0 means
     * the first tap clears item 0, which is not selected yet.
     */
    private int tmpPos;

    @Override
    public int onCreate() {
        return R.layout.activity_video_music;
    }

    @Override
    public void initView() {
        mDataBinding.videoView.setVideoPath(videoMusicPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setVolume(0.0f, 0.0f));
        mDataBinding.videoView.setOnCompletionListener(mediaPlayer -> stopTime());
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.tvAudio.setOnClickListener(this);
        mDataBinding.ivMusicVideo.setOnClickListener(this);
        mDataBinding.ivMusicBack.setOnClickListener(this);
        mDataBinding.ivReturn.setOnClickListener(this);
        // getMusicData adds to this list, so it has to exist before initData runs.
        mMusicBeanList = new ArrayList<>();
        mSelectMusicPath = "";
        tmpPos = 0;
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mMusicAdapter = new MusicAdapter();
        mDataBinding.rvMusic.setAdapter(mMusicAdapter);
        mMusicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getMusicData();
    }

    private void getMusicData() {
        // Names are taken by index from the music_name array, so it needs at least five entries or
        // the lookups below throw ArrayIndexOutOfBoundsException.
        String[] nameList = getResources().getStringArray(R.array.music_name);
        mMusicBeanList.add(new MusicBean(R.raw.sample_undertale, nameList[0], R.drawable.ic_music1,false));
        mMusicBeanList.add(new MusicBean(R.raw.sample_one_piece, nameList[1], R.drawable.ic_music2,false));
        mMusicBeanList.add(new MusicBean(R.raw.sample_puppet_girl, nameList[2], R.drawable.ic_music3,false));
        mMusicBeanList.add(new MusicBean(R.raw.sample_this_world, nameList[3], R.drawable.ic_music4,false));
        mMusicBeanList.add(new MusicBean(R.raw.sample_seven_purgatories, nameList[4], R.drawable.ic_music5,false));
        mMusicAdapter.setList(mMusicBeanList);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
        // Moves the single selection: with item 2 selected, tapping item 4 clears 2, sets 4 and
        // stores 4 in tmpPos.
        mMusicAdapter.getItem(tmpPos).setSelected(false);
        mMusicAdapter.getItem(pos).setSelected(true);
        tmpPos = pos;
        mMusicAdapter.notifyDataSetChanged();
        if (mDataBinding.videoView.isPlaying()){
            stopTime();
        }
        showDialog(getString(R.string.dialog_hint,0,"%"));
        // saveToSDCard returns null when the copy fails with an IOException, and that null is
        // passed on as the music path.
        String savePath = saveToSDCard(mMusicAdapter.getItem(pos).getMusicUrl());
        // mSelectMusicPath is assigned before EpEditor.music is called, so it is non-empty from
        // here on.
        mSelectMusicPath = FileUtil.generateFilePath("/appVideo", ".mp4");
        // The two floats are the volumes for the video's own audio and for the music, so the
        // output keeps only the music, at 0.7.
        EpEditor.music(videoMusicPath, savePath, mSelectMusicPath, 0.0f, 0.7f, new task.VideoMusicTask(this, savePath));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMusicBack:
                finish();
                break;
            case R.id.ivMusicVideo:
                if (mDataBinding.videoView.isPlaying()) {
                    stopTime();
                } else {
                    startTime();
                }
                break;
            // tvSave, tvAudio and ivReturn land here; their branches are in onClickCallback.
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvAudio) {
            if (mDataBinding.videoView.isPlaying()) {
                stopTime();
            }
            if (TextUtils.isEmpty(mSelectMusicPath)) {
                ToastUtils.showShort(R.string.select_music_hint);
                return;
            }
            // Writing to shared storage needs WRITE_EXTERNAL_STORAGE; what happens after the
            // request is up to VideoMusicPermissionCallback, which receives this activity.
            StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .reqPermissionDesc(getString(R.string.gallery_store_permission_desc))
                    .callback(new VideoMusicPermissionCallback(this)).request();
        } else if (id == R.id.tvSave) {
            if (TextUtils.isEmpty(mSelectMusicPath)) {
                ToastUtils.showShort(R.string.select_music_hint);
                return;
            }
            // save(false) takes the branch that returns the mixed file to VideoEditActivity.
            save(false);
        } else if (id == R.id.ivReturn) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeking to 1 ms shows a frame near the start again when the screen comes back.
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();
    }

    private void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.ivMusicVideo.setSelected(true);
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivMusicVideo.setSelected(false);
    }

    private void save(boolean isGallery) {
        if (isGallery) {
            showDialog(getString(R.string.video_saving));
            // The gallery branch leaves the work to VideoMusicSaveCallback, run through
            // RxUtil.create, while the saving dialog is shown.
            RxUtil.create(new VideoMusicSaveCallback(this));
        } else {
            // Only the path is passed; the file stays where EpEditor wrote it.
            VideoEditActivity.seeVideoPath = mSelectMusicPath;
            finish();
        }
    }

    // Copies a raw music resource into a generated file and returns its path
    private String saveToSDCard(int resId) {
        try {
            InputStream inputStream = getResources().openRawResource(resId);
            String savePath = FileUtil.generateFilePath("/appVideo", ".mp4");

            FileOutputStream fileOutputStream = new FileOutputStream(savePath);
            // The whole resource is buffered in memory, read 10 bytes at a time, and written to
            // the file in one call after the loop.
            byte[] buff = new byte[10];
            int len;
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            while ((len = inputStream.read(buff)) != -1) {
                bout.write(buff, 0, len);
            }
            fileOutputStream.write(bout.toByteArray());
            bout.close();
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return savePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Accessors used by the helper callbacks of this activity
    public static String getSelectMusicPath(VideoMusicActivity act) {
        return act.mSelectMusicPath;
    }

    /**
     * This is the only caller of save(true) in this class.
     */
    public static void saveWithProgress(VideoMusicActivity act) {
        act.save(true);
    }

    public static void stopPlayback(VideoMusicActivity act) {
        act.stopTime();
    }

    public static void startPlayback(VideoMusicActivity act) {
        act.startTime();
    }
}
