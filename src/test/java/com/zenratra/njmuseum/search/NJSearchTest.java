/*
 * Checks under Robolectric that a scan step on the search screen fills its search box and sends no
 * request to the test server.
 */
package com.zenratra.njmuseum.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.ShowFunlib;
import com.zenratra.njmuseum.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's search screen, started by intent: a scanned text lands in its box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NJSearchTest {

	@Test
	public void scannedTextLandsInTheSearchBox() throws Exception {
		// The request count is read before the activity is built, so the last assertion also
		// catches any request made during setup or the scan.
		int requests = TestServer.get().requests.size();
		Activity search = Robolectric.buildActivity(NJSearchActivity.class).setup().visible().get();
		// The nested steps must hand back this same activity, so the flow stays on the search
		// screen.
		assertTrue(ShowFunlib.step(ShowFunlib.step(search, "ecode_btn"), "qr:青瓷") == search);
		// The box must hold the step's argument without its qr: prefix.
		assertEquals("青瓷", ((EditText) search.findViewById(R.id.write_EditText)).getText().toString());
		// NJSearchFragment's own getData sends nothing
		assertEquals(requests, TestServer.get().requests.size());
	}
}
