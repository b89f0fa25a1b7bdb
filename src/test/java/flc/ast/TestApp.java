package flc.ast;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.robolectric.util.ReflectionHelpers;

import stark.common.basic.utils.FastClickUtil;

/**
 * The application of every test, standing for a fresh start of the app: starts the utility library as
 * its file provider does on a phone (Robolectric creates no content providers), and clears the static
 * tap time that Robolectric keeps from the previous test while its clock starts again.
 */
public class TestApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -1000L);
    }
}
