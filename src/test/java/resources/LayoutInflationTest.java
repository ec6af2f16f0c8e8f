/*
 * Inflates every file found under src/main/res/layout with an AppTheme context, except the
 * bm_item_calendar ones. It collects the innermost cause of each failure, so one run reports every
 * broken layout instead of stopping at the first.
 */
package resources;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.brilavio.lubantuoke.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testutil.AppTestBase;

/**
 * Every layout of the app (src/main/res/layout) inflates with the app theme, but for the two item
 * layouts of the reminder Calendar adapters, which stay out of the build (README) with the swipe
 * library they need.
 */
public class LayoutInflationTest extends AppTestBase {
    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.replace(".xml", "");
            if (name.startsWith("bm_item_calendar")) continue;
            // The id is read by reflection from the R.layout field named like the file without
            // .xml, so a file with no such field throws here and ends the test rather than being
            // listed.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // A parent is given with attachToRoot false, so the root's layout params are built
                // against a real parent without the view being added.
                inflater.inflate(id, new FrameLayout(context), false);
            } catch (Throwable e) {
                // Inflation errors arrive wrapped (an InflateException around the constructor's
                // failure), so the message names the innermost cause.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        assertTrue(files.length + " layouts, failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
