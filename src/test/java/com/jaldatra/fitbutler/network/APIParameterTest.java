/*
 * Checks the shared parameters each request carries, the stored user token, language, app version
 * and device fields, plus the User-Agent header, and that logging out drops only user_token.
 */
package com.jaldatra.fitbutler.network;

import static org.junit.Assert.*;

import com.jaldatra.fitbutler.AppTest;
import com.jaldatra.fitbutler.common.LoginManager;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class APIParameterTest extends AppTest {
    @Test
    public void everyRequestCarriesTheSharedParametersAndUserAgent() throws Exception {
        // Waits until APIParameter has filled the device name, so the device fields are set before
        // the first request.
        waitFor(() -> !APIParameter.getInstance().mDeviceName.isEmpty());
        RemoteRepository.fetchUnreadNotificationCount().blockingGet();
        Map<String, List<String>> sent = server.lastParams;
        assertEquals(List.of("sample-member-token"), sent.get("user_token"));
        assertEquals(List.of("en"), sent.get("lang"));
        assertEquals(List.of("2.9.4"), sent.get("app_version"));
        for (String field : "platform device_uuid device_mac device_name system_version app_id build_number".split(" "))
            assertFalse(field, sent.get(field).get(0).isEmpty());
        assertTrue(server.lastRequest.getHeader("User-Agent").startsWith("familygym/2.9.4("));

        LoginManager.logout();
        RemoteRepository.fetchUnreadNotificationCount().blockingGet();
        assertNotNull(server.lastParams.get("device_uuid"));
        assertFalse(server.lastParams.containsKey("user_token"));
    }
}
