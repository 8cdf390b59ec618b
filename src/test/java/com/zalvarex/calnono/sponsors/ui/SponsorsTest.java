/*
 * Robolectric test of the sponsors screens against a local EventServer: the list, the detail's
 * logo and links, sharing, and the two-pane landscape layout. The server is started in the
 * constructor. JUnit builds a new instance for each test, so each test gets its own server, which
 * tearDown stops. The test syncs first, opens a sponsor from the list, and checks the Website and
 * Recommend actions on the detail. It then repeats the flow in landscape, where list and detail
 * share one screen.
 */
package com.zalvarex.calnono.sponsors.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.AppDriver;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SponsorsTest {

    private final EventServer server;

    public SponsorsTest() throws Exception {
        // Starting the server here rather than in a @Before still gives one server per test,
        // because each test runs on a fresh instance.
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sponsors -> detail with info, logo, web and recommend; in two panes, info hidden for one sponsor comes back for the next. */
    @Test
    public void sponsorDetailOpensWebAndShares() throws Exception {
        // Syncs before opening the list so the three sponsors are stored when it loads.
        AppDriver.sync();
        Activity list = start(SponsorsMainVC.class);
        waitUntil(() -> texts(list).contains("Sponsors\nDelta Printing\nEpsilon Catering\nZeta Media\n"));
        // The click only records the detail intent; the next line starts that intent as its own
        // activity.
        shadowOf((ListView) list.findViewById(android.R.id.list)).clickFirstItemContainingText("Delta Printing");
        Activity detail = start(SponsorsDetailActivityVC.class, nextStarted());
        assertTrue(texts(detail).contains("Delta Printing\nPrints the badges and the programme.\nWebsite\nRecommend\n"));
        ImageView logo = (ImageView) detail.findViewById(R.id.detail_image);
        // The logo is loaded after the detail appears, so the test waits until a bitmap is set
        // instead of checking at once.
        waitUntil(() -> logo.isShown() && ((BitmapDrawable) logo.getDrawable()).getBitmap() != null);

        click(detail, "Website");
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.org/delta", web.getDataString());

        click(detail, "Recommend");
        // Recommend first shows a dialog holding the share text in an EditText. The text is built
        // from the sponsor name and a share link on the test server.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Have a look at Delta Printing: http://127.0.0.1:8765/share/2/1",
                ((EditText) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The send intent arrives wrapped as the EXTRA_INTENT of the next started intent, which is
        // read after a short pause.
        AppDriver.idle(100);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Delta Printing", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Have a look at Delta Printing: http://127.0.0.1:8765/share/2/1", send.getStringExtra(Intent.EXTRA_TEXT));

        // Switching to landscape makes the list screen show its detail in a second pane.
        RuntimeEnvironment.setQualifiers("+land");
        Activity panes = start(SponsorsMainVC.class);
        ListView rows = (ListView) panes.findViewById(android.R.id.list);
        // In two panes the first sponsor's detail shows before any click, after the full list.
        waitUntil(() -> texts(panes).contains("Zeta Media\nDelta Printing\nPrints the badges and the programme.\nWebsite\n"));
        shadowOf(rows).clickFirstItemContainingText("Zeta Media");
        // Zeta Media has no info or website, so its pane shows only the name and Recommend.
        assertTrue(texts(panes), texts(panes).endsWith("Zeta Media\nZeta Media\nRecommend\n"));
        shadowOf(rows).clickFirstItemContainingText("Delta Printing");
        // Going back to Delta Printing must show its info and Website again, not keep the views
        // hidden for Zeta Media.
        assertTrue(texts(panes), texts(panes).endsWith("Zeta Media\nDelta Printing\nPrints the badges and the programme.\nWebsite\nRecommend\n"));
    }
}
