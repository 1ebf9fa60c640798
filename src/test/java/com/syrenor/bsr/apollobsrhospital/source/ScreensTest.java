/*
 * Tests screens that show fixed content based on their launch extras. DescriptionActivity picks
 * its heading and body from the Description extra, NewsActivity's six icons open the web screen,
 * and WebActivity and MapsActivity load URLs. The cross opens an exit dialog that Cancel
 * dismisses. Each case builds its activity directly with Robolectric and reads the result from
 * views, shadows or the next started intent.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Description texts, news links, web pages, the exit dialog. */
public class ScreensTest extends AppTestCase {

    @Test
    public void descriptionShowsTermsPartnersOrSorry() {
        // Each row holds the extra value, the expected heading and the expected body. A null body
        // skips the body check, so for "news" only the SORRY heading is asserted.
        String[][] cases = {
                {"terms and conditions", app.getString(R.string.terms_n_conditions_heading_txt),
                        app.getString(R.string.terms_n_conditions_txt)},
                {"partners with us", app.getString(R.string.partner_heading_txt), app.getString(R.string.partner_txt)},
                {"news", "SORRY", null}};
        for (String[] c : cases) {
            Intent intent = new Intent(app, DescriptionActivity.class).putExtra("Description", c[0]);
            DescriptionActivity activity = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
            assertEquals(c[1], activity.heading_tv.getText().toString());
            if (c[2] != null) assertEquals(c[2], activity.description_tv.getText().toString());
        }
    }

    @Test
    public void newsFacebookIconsOpenTheWebPage() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View[] icons = {activity.facebook_iv_one, activity.facebook_iv_two, activity.facebook_iv_three,
                activity.facebook_iv_four, activity.facebook_iv_five, activity.facebook_iv_six};
        // nextStarted is called once per click, so each icon's intent is checked in turn, and all
        // six must point at the same page.
        for (View icon : icons) {
            click(icon);
            Intent web = nextStarted(activity);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("www.facebook.com/example-clinic-page/", web.getStringExtra("URL"));
        }
    }

    @Test
    public void webPageAddsTheSchemeAndMapsLoadsTheMapUrl() {
        Intent intent = new Intent(app, WebActivity.class).putExtra("URL", "www.facebook.com/x/");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://www.facebook.com/x/", shadowOf(web.web_view).getLastLoadedUrl());
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        assertEquals(app.getString(R.string.map_url), shadowOf(maps.web_view).getLastLoadedUrl());
    }

    @Test
    public void crossOpensTheExitDialogAndCancelKeepsTheScreen() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        click(activity.cross_img_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Application Exit",
                ((TextView) dialog.findViewById(R.id.dialog_subtitle_text)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
