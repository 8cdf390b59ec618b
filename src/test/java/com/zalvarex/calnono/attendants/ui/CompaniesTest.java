/*
 * Walks the companies list into one company's detail and checks the logo, the "See on map" intent
 * and the share flow. The recommend dialog's edited text must reach the send intent inside a
 * chooser. The test then swaps in a server whose company data has a higher version and one
 * description set to null, and reopens the list in landscape. The detail pane must hide that
 * company's info and show it again for the next company.
 */
package com.zalvarex.calnono.attendants.ui;

import static com.zalvarex.calnono.AppDriver.click;
import static com.zalvarex.calnono.AppDriver.nextStarted;
import static com.zalvarex.calnono.AppDriver.start;
import static com.zalvarex.calnono.AppDriver.texts;
import static com.zalvarex.calnono.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.zalvarex.calnono.maps.ui.GuideMapVC;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompaniesTest {

    private EventServer server;

    public CompaniesTest() throws Exception {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Companies by name -> detail with info and logo -> its one stand on the guide map; recommend -> share chooser; in two panes, info hidden for one company comes back for the next. */
    @Test
    public void companyDetailShowsLogoStandAndShares() throws Exception {
        AppDriver.sync();
        Activity list = start(CompanyMainVC.class);
        waitUntil(() -> texts(list).contains("Companies\nAlpha Components\nBeta Software\nGamma Design\n"));

        shadowOf((ListView) list.findViewById(android.R.id.list)).clickFirstItemContainingText("Beta Software");
        Activity detail = start(CompanyDetailActivityVC.class, nextStarted());
        assertTrue(texts(detail).contains("Beta Software\nSoftware for shops and offices.\n"));
        ImageView logo = (ImageView) detail.findViewById(R.id.detail_image);
        // Casting to BitmapDrawable assumes the logo is set as a bitmap. The wait also needs the
        // view to be shown.
        waitUntil(() -> logo.isShown() && ((BitmapDrawable) logo.getDrawable()).getBitmap() != null);

        // "See on map" is awaited on its own because it appears later than the company text.
        waitUntil(() -> texts(detail).contains("See on map"));
        click(detail, "See on map");
        Intent map = nextStarted();
        assertEquals(GuideMapVC.class.getName(), map.getComponent().getClassName());
        assertEquals(2L, map.getLongExtra("stand_id", -1));

        click(detail, "Recommend");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText text = (EditText) shadowOf(dialog).getView();
        // The dialog is pre-filled with the company name and a share link on the stub server's
        // address.
        assertEquals("Have a look at Beta Software: http://127.0.0.1:8765/share/3/2", text.getText().toString());
        // The appended text must show up in EXTRA_TEXT below, which shows the sent text is read
        // from the field and not rebuilt.
        text.append(" today");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle is needed before the chooser intent appears as started after the positive
        // button.
        AppDriver.idle(100);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Beta Software", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Have a look at Beta Software: http://127.0.0.1:8765/share/3/2 today", send.getStringExtra(Intent.EXTRA_TEXT));

        server.stop();
        // The version goes from 1 to 2 so the next sync replaces the stored companies, and one
        // description becomes JSON null.
        server = AppDriver.serverWith("\"companies\": { \"version\": 1", "\"companies\": { \"version\": 2",
                "\"Small parts for small machines.\"", "null");
        AppDriver.sync();
        // The landscape qualifier makes the list screen show two panes.
        RuntimeEnvironment.setQualifiers("+land");
        Activity panes = start(CompanyMainVC.class);
        ListView rows = (ListView) panes.findViewById(android.R.id.list);
        waitUntil(() -> texts(panes).contains("Alpha Components\nBeta Software\nGamma Design\n"));
        // In two panes, the first row fills the pane beside the list instead of starting a detail
        // activity. Its expected text is just the last list row followed by the company name, with
        // no description.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(texts(panes), texts(panes).contains("Gamma Design\nAlpha Components\n"));
        assertFalse(panes.findViewById(R.id.detail_info).isShown());
        // The second row's description must be visible again, so the pane has to undo the hiding
        // left by the previous company.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertTrue(texts(panes), texts(panes).contains("Gamma Design\nBeta Software\nSoftware for shops and offices.\n"));
    }
}
