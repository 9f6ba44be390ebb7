/*
 * Calls RemoteRepository directly and blocks on each Single, checking the server time, the unread
 * count, today's check-ins and member settings read and written per group.
 */
package com.jaldatra.fitbutler.network;

import static com.jaldatra.fitbutler.ViewModel.MemberSetting.Group.*;
import static org.junit.Assert.*;

import com.google.gson.JsonParser;
import com.jaldatra.fitbutler.AppTest;
import com.jaldatra.fitbutler.Helper.TimeFormat;
import com.jaldatra.fitbutler.ViewModel.*;
import com.jaldatra.fitbutler.callback.JsonConvert;
import com.jaldatra.fitbutler.app.membershipRecord.CheckInRecordModel;
import com.jaldatra.fitbutler.app.notificationCenter.UnreadNotificationCount;
import com.lzy.okgo.model.Response;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.Single;

public class RemoteRepositoryTest extends AppTest {
    @SuppressWarnings("unchecked")
    private static <T> T data(Single<?> single) {
        // T comes from the caller's target type; nothing here checks that the data has that type.
        return ((Response<APIResult<T>>) single.blockingGet()).body().data;
    }

    @Test
    public void serverTimeIsTheServersClock() throws Exception {
        ServerTime time = data(RemoteRepository.fetchServerTime());
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.time).getTime();
        // The server's text is parsed in the default time zone, so it must agree with the device
        // clock within a minute.
        assertTrue(Math.abs(at - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void unreadNotificationCount() {
        assertEquals(2, ((UnreadNotificationCount) data(RemoteRepository.fetchUnreadNotificationCount())).count);
    }

    @Test
    public void accessRecordsAreTodaysOnly() {
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // Four check-ins: yesterday at this time, today's first and last second, and tomorrow's
        // midnight; only today's two come back, in order.
        member().add("check_ins", JsonParser.parseString("[{time: '" + TimeFormat.format(new Date(now - day))
                + "'}, {time: '" + TODAY + " 00:00:00'}, {time: '" + TODAY + " 23:59:59'}, {time: '"
                + TimeFormat.format(new Date(now + day), "yyyy-MM-dd 00:00:00") + "'}]"));
        List<CheckInRecordModel> records = data(RemoteRepository.fetchAccessRecord());
        assertEquals(2, records.size());
        assertEquals(TODAY + " 00:00:00", records.get(0).time);
        assertEquals(TODAY + " 23:59:59", records.get(1).time);
    }

    private static MemberSetting fetch(MemberSetting.Group group) {
        return data(RemoteRepository.fetchMemberSetting(group));
    }

    private static void update(String json) {
        // Parses snake_case JSON with the app's Gson, so the keys map onto MemberSetting fields as
        // in the replies.
        RemoteRepository.updateMemberSetting(JsonConvert.GSON.fromJson(json, MemberSetting.class)).blockingGet();
    }

    @Test
    public void memberSettingsOfEachGroup() {
        // Sending only the group leaves the stored cloth size L and shoe size 40 as they were.
        update("{group: 'indoor_cycling'}");
        assertEquals("L", fetch(INDOOR_CYCLING).getIndoorCyclingClothSize());
        assertEquals(40, fetch(INDOOR_CYCLING).getIndoorCyclingShoeSize());
        update("{group: 'indoor_cycling', indoor_cycling_shoe_size: 42}");
        assertEquals(42, fetch(INDOOR_CYCLING).getIndoorCyclingShoeSize());
        update("{group: 'invoice', invoice_email: 'member@mail.example'}");
        // An empty email does not clear the stored one, so the earlier address is still read back.
        update("{group: 'invoice', invoice_email: ''}");
        assertEquals("member@mail.example", fetch(INVOICE).getInvoiceEmail());
        assertEquals(INVOICE, fetch(INVOICE).getGroup());
    }
}
