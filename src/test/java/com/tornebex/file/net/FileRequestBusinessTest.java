/*
 * Sends FileRequestBusiness's ad switch, ad type and ad report requests to a local back end, and
 * checks both the parsed results and the raw requests the server logged. The switch request is
 * then repeated against the stopped server to check the network error path. Each Sink collects one
 * callback, and await blocks until that callback arrives.
 */
package com.tornebex.file.net;

import static org.junit.Assert.*;

import com.king.common.net.RequestBusinessTest.Sink;
import com.king.common.net.interior.ExceptionHandle;
import com.tornebex.file.Screens;
import com.tornebex.file.net.business.FileRequestBusiness;
import com.tornebex.file.net.entity.AdSwitchEntity;
import com.tornebex.file.net.entity.AdTypeEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.AdBackendServer;

/** The ad switch, ad type and report requests against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FileRequestBusinessTest {
    private AdBackendServer server;

    @After
    public void restoreUrls() {
        Screens.stopBackend(server);
    }

    @Test
    public void adRequestsReachTheBackEndAndAreParsed() throws Exception {
        // The first argument is the ad type the server answers and the second its switch value, as
        // the assertions below read back.
        server = Screens.startBackend("5", 1);
        FileRequestBusiness business = new FileRequestBusiness();
        try {
            Sink<AdSwitchEntity> adSwitch = new Sink<>();
            business.getAdSwitch("official", adSwitch);
            assertEquals(1, adSwitch.await().value.getData(AdSwitchEntity.class).show);

            Sink<AdTypeEntity> adType = new Sink<>();
            business.getAdType("splash", adType);
            AdTypeEntity type = adType.await().value.getData(AdTypeEntity.class);
            assertEquals("5", type.adType);
            assertEquals(AdBackendServer.APP_ID, type.appId);
            assertEquals(AdBackendServer.PID, type.pid);

            Sink<String> report = new Sink<>();
            business.reportAd("official", "splash", "", "show", report);
            // The report's data is a JSON string, so its raw JSON keeps the quotes.
            assertEquals("\"ok\"", report.await().value.getDataJson());

            List<String> requests = server.requests();
            // The log holds the three requests in the order they were sent; GET carries the
            // channel in its query, and each POST body follows the path after a space.
            assertTrue(requests.get(0), requests.get(0).matches("GET /version\\?.*channel=official.*"));
            assertTrue(requests.get(1), requests.get(1).matches("POST /ad\\?.*bid=com.tornebex.file.* adv_pos=splash"));
            // an empty adv_idx is left out of the report
            assertTrue(requests.get(2), requests.get(2).matches(
                    "POST /adv/report\\?.* \\{\"act\":\"show\",\"adv_chl\":\"official\",\"adv_pos\":\"splash\"}"));
        } finally {
            // Stopping in finally frees the server even when an assertion above fails, and it
            // leaves the back end down for the request below.
            server.stop();
        }

        Sink<AdSwitchEntity> down = new Sink<>();
        business.getAdSwitch("official", down);
        // With nothing listening, the callback carries no value and an error coded NETWORK_ERROR.
        assertNull(down.await().value);
        assertEquals(ExceptionHandle.NETWORK_ERROR, down.error.code);
    }
}
