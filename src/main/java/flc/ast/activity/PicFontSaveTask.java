/*
 * Runnable that starts the render-and-save of PicFontSaveCallback when run. saveToFile chooses
 * between saving to the album and handing the bitmap back to the edit screen.
 */
package flc.ast.activity;

import stark.common.basic.utils.RxUtil;

public final class PicFontSaveTask implements Runnable {
    public final PicFontActivity activity;

    public final boolean saveToFile;

    public PicFontSaveTask(PicFontActivity activity, boolean saveToFile) {
        this.activity = activity;
        this.saveToFile = saveToFile;
    }

    @Override
    public final void run() {
        RxUtil.create(new PicFontSaveCallback(this));
    }
}
