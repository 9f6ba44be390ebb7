package com.jaldatra.fitbutler.network;

import static org.junit.Assert.*;

import com.google.gson.JsonParser;
import com.jaldatra.fitbutler.AppTest;
import com.jaldatra.fitbutler.Helper.TimeFormat;
import com.jaldatra.fitbutler.ViewModel.APIResult;
import com.jaldatra.fitbutler.ViewModel.MemberSetting;
import com.jaldatra.fitbutler.ViewModel.ServerTime;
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
        return ((Response<APIResult<T>>) single.blockingGet()).body().data;
    }

    @Test
    public void serverTimeIsTheServersClock() throws Exception {
        ServerTime time = data(RemoteRepository.fetchServerTime());
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.time).getTime();
        assertTrue(Math.abs(at - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void unreadNotificationCount() {
        UnreadNotificationCount unread = data(RemoteRepository.fetchUnreadNotificationCount());
        assertEquals(2, unread.count);
    }

    @Test
    public void accessRecordsAreTodaysOnly() {
        long day = 24 * 3600 * 1000L;
        String today = TimeFormat.format(new Date(), "yyyy-MM-dd ");
        member().add("check_ins", JsonParser.parseString("[{time: '" + TimeFormat.format(new Date(System.currentTimeMillis() - day))
                + "'}, {time: '" + today + "00:00:00'}, {time: '" + today + "23:59:59'}, {time: '"
                + TimeFormat.format(new Date(System.currentTimeMillis() + day), "yyyy-MM-dd 00:00:00") + "'}]"));
        List<CheckInRecordModel> records = data(RemoteRepository.fetchAccessRecord());
        assertEquals(2, records.size());
        assertEquals(today + "00:00:00", records.get(0).time);
        assertEquals(today + "23:59:59", records.get(1).time);
    }

    @Test
    public void indoorCyclingSettingsSendDefaultsWhenUnset() {
        MemberSetting setting = data(RemoteRepository.fetchMemberSetting(MemberSetting.Group.INDOOR_CYCLING));
        RemoteRepository.updateMemberSetting(setting).blockingGet();
        setting = data(RemoteRepository.fetchMemberSetting(MemberSetting.Group.INDOOR_CYCLING));
        assertEquals("L", setting.getIndoorCyclingClothSize());
        assertEquals(40, setting.getIndoorCyclingShoeSize());
        setting.setIndoorCyclingShoeSize(42);
        RemoteRepository.updateMemberSetting(setting).blockingGet();
        setting = data(RemoteRepository.fetchMemberSetting(MemberSetting.Group.INDOOR_CYCLING));
        assertEquals(42, setting.getIndoorCyclingShoeSize());
    }

    @Test
    public void invoiceSettingsLeaveEmptyFieldsOut() {
        MemberSetting setting = data(RemoteRepository.fetchMemberSetting(MemberSetting.Group.INVOICE));
        setting.setInvoiceEmail("member@mail.example");
        RemoteRepository.updateMemberSetting(setting).blockingGet();
        setting.setInvoiceEmail("");
        RemoteRepository.updateMemberSetting(setting).blockingGet();
        setting = data(RemoteRepository.fetchMemberSetting(MemberSetting.Group.INVOICE));
        assertEquals(MemberSetting.Group.INVOICE, setting.getGroup());
        assertEquals("member@mail.example", setting.getInvoiceEmail());
        assertEquals("", setting.getInvoiceTaxId());
    }
}
