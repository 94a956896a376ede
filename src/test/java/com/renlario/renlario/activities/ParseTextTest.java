/*
 * Checks that ParseText.parse turns a mail address into a mailto anchor and a bare www address
 * into an http anchor that opens in a new window, while the text around them stays in the output.
 */
package com.renlario.renlario.activities;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseTextTest {

    @Test
    public void turnsMailAddressesAndLinksIntoAnchors() {
        String html = new ParseText().parse("Write to info@renlario.com or see www.renlario.com today");

        assertTrue(html, html.contains("<a href=\"mailto:info@renlario.com\">info@renlario.com</a>"));
        assertTrue(html, html.contains("<a href=\"http://www.renlario.com\" target=_blank >www.renlario.com</a>"));
        assertTrue(html, html.contains(" today"));
    }
}
