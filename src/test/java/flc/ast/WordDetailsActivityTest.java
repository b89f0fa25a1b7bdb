/*
 * Checks the document screen. It sets the screen's static name and path, builds it, and expects
 * three things: the name in the title, a TbsReaderView as the first child of flReader with the
 * file path in its first child's text, and finishing when the image view is tapped.
 */
package flc.ast;

import static flc.ast.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import flc.ast.activity.WordDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class WordDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensDocumentWithItsNameAndGoesBack() throws Exception {
        // A few bytes are enough, since the test checks only that the path reaches the reader.
        File file = Ui.write(app.getCacheDir(), "report.docx", new byte[]{'P', 'K', 3, 4});

        // As the document lists open it
        WordDetailsActivity.wordDetailsName = "report.docx";
        WordDetailsActivity.wordDetailsPath = file.getPath();
        // The statics are set before the activity is built so its setup can read them.
        WordDetailsActivity activity = Robolectric.buildActivity(WordDetailsActivity.class).setup().get();

        assertEquals("report.docx", text(activity, R.id.tvWordTitle));
        // The reader must be added as the first child of flReader.
        ViewGroup reader = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.flReader)).getChildAt(0);
        assertTrue(reader instanceof TbsReaderView);
        // The reader was handed the file
        assertTrue(((TextView) reader.getChildAt(0)).getText().toString().contains(file.getPath()));

        // The image view acts as the back control.
        activity.findViewById(R.id.image).performClick();
        assertTrue(activity.isFinishing());
    }
}
