/*
 * Robolectric tests, with native graphics, for the picture editor and its four tools: adjust, pen,
 * text and crop. Pictures move between screens through static fields. PicEditActivity.sBitmap is
 * reset to a 40x30 grey picture before each test and read back after a tool confirms, and
 * PicVideoActivity takes its file path and picture flag the same way. Saving goes to the
 * FakeMediaStore installed for each test, and save() decodes the bytes it received. openTool()
 * builds the editor and then the tool activity from the intent the editor fired, matching the
 * app's own navigation.
 */
package flc.ast;

import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.count;
import static flc.ast.Ui.draw;
import static flc.ast.Ui.idle;
import static flc.ast.Ui.tap;
import static flc.ast.Ui.toast;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import flc.ast.activity.PicAdjustActivity;
import flc.ast.activity.PicClipActivity;
import flc.ast.activity.PicDrawActivity;
import flc.ast.activity.PicEditActivity;
import flc.ast.activity.PicFontActivity;
import flc.ast.activity.PicVideoActivity;
import flc.ast.databinding.ActivityPicAdjustBinding;
import flc.ast.databinding.ActivityPicClipBinding;
import flc.ast.databinding.ActivityPicDrawBinding;
import flc.ast.databinding.ActivityPicFontBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicEditActivityTest {

    /**
     * A mid grey at 100 per channel, so brightness and contrast results can be worked out by hand.
     */
    private static final int GREY = Color.rgb(100, 100, 100);

    /**
     * A field initializer, so each test gets its own freshly installed album.
     */
    private final FakeMediaStore album = FakeMediaStore.install();

    @Before
    public void setUp() {
        // Reset before every test, since confirming tools overwrite this shared static field.
        PicEditActivity.sBitmap = picture(GREY);
    }

    @Test
    public void editShowsPictureOpensEachToolAndShowsItsResult() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The preview screen takes its file and the picture-or-video flag from these static
        // fields, so they must be set before it is built.
        PicVideoActivity.mFilePath = file.getPath();
        PicVideoActivity.mIsPic = true;
        PicVideoActivity preview = Robolectric.buildActivity(PicVideoActivity.class).setup().get();
        tap(preview.findViewById(R.id.tvEdit));
        Intent intent = assertStarted(preview, PicEditActivity.class);
        ActivityController<PicEditActivity> controller = Robolectric.buildActivity(PicEditActivity.class, intent).setup();
        PicEditActivity edit = controller.get();
        // (20, 15) is the centre of the 40x30 picture, which shows the editor loaded the red file,
        // not the grey default.
        assertEquals(Color.RED, shown(edit.findViewById(R.id.ivImage)).getPixel(20, 15));

        // Parallel arrays: tools[i] must open pages[i].
        int[] tools = {R.id.ivAdjust, R.id.ivPen, R.id.ivText, R.id.ivClip};
        Class<?>[] pages = {PicAdjustActivity.class, PicDrawActivity.class, PicFontActivity.class, PicClipActivity.class};
        for (int i = 0; i < tools.length; i++) {
            tap(edit.findViewById(tools[i]));
            assertStarted(edit, pages[i]);
        }
        // The editor passes its current red picture to the crop tool through
        // PicClipActivity.sBitmap.
        assertEquals(Color.RED, PicClipActivity.sBitmap.getPixel(0, 0));

        // A tool hands its result back through the editor's field; the editor shows it on return.
        PicClipActivity clip = start(PicClipActivity.class);
        tap(clip.findViewById(R.id.tvSave));
        waitFor(20, clip::isFinishing);
        // Pausing and resuming the editor runs its resume path, where it shows the picture a tool
        // left in sBitmap.
        controller.pause().resume();
        assertEquals(PicEditActivity.sBitmap, shown(edit.findViewById(R.id.ivImage)));
    }

    @Test
    public void editSaveWritesPictureToAlbumAndGoesHome() {
        PicEditActivity edit = Robolectric.buildActivity(PicEditActivity.class).setup().get();
        Bitmap saved = save(edit, R.id.tvPreview, R.string.save_success_tip);
        // Saving from the editor keeps the grey picture unchanged at its centre.
        assertEquals(GREY, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void adjustTabsAndSlidersChangePictureAndConfirmHandsItBack() {
        PicAdjustActivity adjust = openTool(R.id.ivAdjust);
        ActivityPicAdjustBinding b = adjust.mDataBinding;
        // The picture appears in the adjust view after a delay, so the test polls for it before
        // touching sliders.
        waitFor(20, () -> b.ivPictureAdjust.getDrawable() != null);
        // The light tab is selected first, and only its slider is visible.
        assertTrue(b.tvLight.isSelected());
        assertEquals(View.VISIBLE, b.sbLight.getVisibility());
        assertEquals(View.GONE, b.sbDegree.getVisibility());

        // Dragged a quarter to the right, brightness goes from 1 to 1.5: 100 -> 150.
        b.sbLight.setProgress(b.sbLight.getProgress() + 25);
        assertEquals(Color.rgb(150, 150, 150), shown(b.ivPictureAdjust).getPixel(0, 0));
        tap(b.tvDegree);
        assertEquals(View.VISIBLE, b.sbDegree.getVisibility());
        assertEquals(View.GONE, b.sbLight.getVisibility());
        // Contrast from 0 to 0.5 stretches around 128: 150 -> 161.
        b.sbDegree.setProgress(b.sbDegree.getProgress() + 25);
        assertEquals(Color.rgb(161, 161, 161), shown(b.ivPictureAdjust).getPixel(0, 0));
        tap(b.tvSaturation);
        assertTrue(b.tvSaturation.isSelected());
        // Saturation 0 removes colour, which leaves a grey pixel the same, so 161 is still
        // expected after confirming.
        b.sbSaturation.setProgress(0);
        assertEquals(View.VISIBLE, b.sbSaturation.getVisibility());

        tap(b.ivAdjustConfirm);
        waitFor(20, adjust::isFinishing);
        Bitmap result = PicEditActivity.sBitmap;
        assertEquals(Color.rgb(161, 161, 161), result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void adjustSaveWritesAlbumAndGoesHome() {
        PicAdjustActivity adjust = openTool(R.id.ivAdjust);
        waitFor(20, () -> adjust.mDataBinding.ivPictureAdjust.getDrawable() != null);
        adjust.mDataBinding.sbLight.setProgress(100);
        Bitmap saved = save(adjust, R.id.tvPreview, R.string.save_success_tip);
        // Going by the quarter-drag case above, a full drag gives factor 2, and 100 becomes 200.
        // The delta of 3 allows for rounding in the saved picture.
        assertEquals(200, Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)), 3);
    }

    @Test
    public void cropPresetsSetFrameAndConfirmCutsPicture() {
        PicClipActivity clip = openTool(R.id.ivClip);
        ActivityPicClipBinding b = clip.mDataBinding;
        RectF picture = b.ivImage.getBitmapRect();
        // Before any preset is chosen, the crop frame covers the whole picture.
        assertEquals(picture, b.cropView.getCropRect());
        // Position 6 is scrolled into view first so its view holder exists to be tapped.
        b.rvRatio.scrollToPosition(6);
        idle();
        tap(b.rvRatio.findViewHolderForAdapterPosition(6).itemView);
        RectF frame = b.cropView.getCropRect();
        assertEquals(2f, frame.width() / frame.height(), 0.01f);
        assertTrue(picture.contains(frame));
        tap(b.ivConfirm);
        waitFor(20, clip::isFinishing);
        // The 2:1 frame at full width cuts the 40x30 picture to 40x20.
        assertEquals(40, PicEditActivity.sBitmap.getWidth());
        assertEquals(20, PicEditActivity.sBitmap.getHeight());
    }

    @Test
    public void cropSaveWritesAlbumAndGoesHome() {
        PicClipActivity clip = openTool(R.id.ivClip);
        // Preset 1 is already on screen without scrolling, and its saved result of 30x30 is the
        // largest square in 40x30.
        tap(clip.mDataBinding.rvRatio.findViewHolderForAdapterPosition(1).itemView);
        Bitmap saved = save(clip, R.id.tvPreview, R.string.save_success_tip);
        assertEquals(30, saved.getWidth());
        assertEquals(30, saved.getHeight());
    }

    @Test
    public void drawPenColourSizeAndEraserThenConfirm() {
        PicDrawActivity draw = openTool(R.id.ivPen);
        ActivityPicDrawBinding b = draw.mDataBinding;
        assertTrue(b.ivPen.isSelected());
        // Coordinates are in the drawing view's pixels; the default pen draws along y = 100 from x
        // = 50 to 250.
        stroke(b.drawingView, 50, 100, 250);
        // Colour 3 of the palette, and a 60 pixel brush.
        tap(b.rvColor.findViewHolderForAdapterPosition(3).itemView);
        b.sbSize.setProgress(60);
        stroke(b.drawingView, 50, 200, 250);
        tap(b.ivEraser);
        assertTrue(b.ivEraser.isSelected());
        assertFalse(b.ivPen.isSelected());
        // The eraser runs along y = 100 from x = 200 to 250, over the end of the first stroke.
        stroke(b.drawingView, 200, 100, 250);

        tap(b.ivConfirm);
        waitFor(20, draw::isFinishing);
        Bitmap result = PicEditActivity.sBitmap;
        assertEquals(Color.parseColor("#222222"), result.getPixel(100, 100));
        // A point 20 pixels below the default-width stroke stays grey, so that stroke reaches less
        // than 20 pixels from its line.
        assertEquals(GREY, result.getPixel(100, 120));
        // The 60-pixel brush covers 30 pixels either side of y = 200, so y = 225 lies inside the
        // second stroke.
        assertEquals(Color.parseColor("#5E8C4F"), result.getPixel(100, 225));
        // The eraser takes the pen's stroke away, not the picture below it.
        assertEquals(GREY, result.getPixel(225, 100));
    }

    @Test
    public void drawSaveWritesAlbumAndGoesHome() {
        PicDrawActivity draw = openTool(R.id.ivPen);
        stroke(draw.mDataBinding.drawingView, 50, 100, 250);
        Bitmap saved = save(draw, R.id.tvPreview, R.string.copy_save_result);
        // Saving straight from the pen tool shows the default #222222 stroke in the album copy.
        assertEquals(Color.parseColor("#222222"), saved.getPixel(100, 100));
    }

    @Test
    public void textBecomesColouredStickerAndConfirmHandsItBack() {
        PicFontActivity font = openTool(R.id.ivText);
        ActivityPicFontBinding b = font.mDataBinding;
        assertEquals(View.GONE, b.textStickerView.getVisibility());
        // Blank text gives a sticker of four spaces: only its frame is drawn.
        b.etText.setText("  ");
        tap(b.tvFinish);
        assertEquals(View.VISIBLE, b.textStickerView.getVisibility());
        // White pixels are counted in the sticker view's own drawing, where only the frame is
        // drawn.
        assertTrue(count(draw(b.textStickerView), Color.WHITE) > 0);

        b.etText.setText("HELLO");
        tap(b.tvFinish);
        // Palette position 7 gives #4053F0. After confirming, no white remains in the picture, so
        // the sticker frame is not copied into it.
        tap(b.rvColor.findViewHolderForAdapterPosition(7).itemView);
        tap(b.ivConfirm);
        waitFor(20, font::isFinishing);
        assertTrue(count(PicEditActivity.sBitmap, Color.parseColor("#4053F0")) > 20);
        assertEquals(0, count(PicEditActivity.sBitmap, Color.WHITE));
    }

    @Test
    public void textSaveWritesAlbumAndGoesHome() {
        PicFontActivity font = openTool(R.id.ivText);
        font.mDataBinding.etText.setText("HELLO");
        tap(font.mDataBinding.tvFinish);
        Bitmap saved = save(font, R.id.tvPreview, R.string.save_success_tip);
        // With no colour chosen the text stays white, and its pixels appear in the saved picture.
        assertTrue(count(saved, Color.WHITE) > 20);
    }

    @Test
    public void toolsCancelAndBackLeaveEditor() {
        // Each tool is opened fresh for each of the two exit buttons, so every pair is checked
        // separately.
        for (int tool : new int[]{R.id.ivAdjust, R.id.ivClip, R.id.ivPen, R.id.ivText}) {
            for (int button : new int[]{R.id.ivReturn, R.id.iv_rv_title}) {
                Activity page = openTool(tool);
                tap(page.findViewById(button));
                assertTrue(page.isFinishing());
            }
        }
        PicEditActivity edit = start(PicEditActivity.class);
        tap(edit.findViewById(R.id.iv_rv_title));
        assertTrue(edit.isFinishing());
    }

    // Opens the editor on the grey picture and the tool from it, as the app does.
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openTool(int tool) {
        PicEditActivity edit = start(PicEditActivity.class);
        tap(edit.findViewById(tool));
        // The next started intent is the one the tool button fired, and its component names the
        // tool class to build.
        Intent intent = shadowOf(edit).getNextStartedActivity();
        try {
            // The unchecked cast relies on the caller asking for the type that the tapped tool
            // actually opens.
            Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(page, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T start(Class<T> page) {
        return Robolectric.buildActivity(page).setup().get();
    }

    // Taps save; checks the message and the return home, and gives the picture the album got.
    private Bitmap save(Activity page, int button, int message) {
        tap(page.findViewById(button));
        // Saving finishes the page after a delay, so the test polls before reading the toast and
        // the started Home intent.
        waitFor(20, page::isFinishing);
        assertEquals(page.getString(message), toast());
        assertStarted(page, HomeActivity.class);
        byte[] bytes = album.written();
        // decodeByteArray returns null for bytes it can't read, which assertNotNull reports as a
        // failed save.
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull(saved);
        return saved;
    }

    // A horizontal finger stroke at height y.
    private static void stroke(View view, float x1, float y, float x2) {
        // All three events share the same down time and are spaced 10 ms apart, and the single
        // move makes a straight line from x1 to x2.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y, 0));
    }

    private static Bitmap shown(ImageView view) {
        // Works only while the view holds a BitmapDrawable, as it does after these screens set a
        // bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap picture(int color) {
        // A 40x30 ARGB_8888 bitmap filled with one colour, so any pixel can be checked against it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
