package flc.ast;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.robolectric.util.ReflectionHelpers;

import flc.ast.util.PhoneAlbumManager;
import stark.common.basic.utils.FastClickUtil;

/**
 * The application of every test, standing for a fresh start of the app: starts the utility library as
 * its file provider does on a phone (Robolectric creates no content providers), and clears the statics
 * that Robolectric keeps from the previous test: the tap time (its clock starts again) and the shared
 * picture and video selection.
 */
public class TestApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -1000L);
        PhoneAlbumManager.instance = null;
    }
}
