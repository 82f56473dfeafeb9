package com.quavator.driver.custom.util.spech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavator.tp.ali_log.AliLogManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduSpeechHelperTest {

    @After
    public void closeLog() {
        AliLogManager.setLogOpen(false);
    }

    @Test
    public void queueRulesAndRefusedLicence() throws Exception {
        AliLogManager.setLogOpen(true);
        Field f = BaiduSpeechHelper.class.getDeclaredField("sBaiduSpeechHelper");
        f.setAccessible(true);
        f.set(null, null); // a fresh helper on this test's app, with an empty queue
        BaiduSpeechHelper h = BaiduSpeechHelper.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && logs("---鉴权失败").isEmpty(); i++) {
            Thread.sleep(10); // the licence check runs on a pool thread
        }
        assertFalse(logs("---鉴权失败").isEmpty());

        h.addSpeak(BaiduSpeechHelper.TYPE_STATE, "s1");         // nothing current: said at once
        h.addSpeak(BaiduSpeechHelper.TYPE_ORDER_NOTICE, "o1");
        h.addSpeak(BaiduSpeechHelper.TYPE_MESSAGE, "m1");       // dropped: o1 waits
        h.addSpeak(BaiduSpeechHelper.TYPE_NAV, "n1");           // drops o1
        h.remove("s1");                                         // current: next is n1
        h.addSpeak(BaiduSpeechHelper.TYPE_MESSAGE, "m2");
        h.clearSpeach(BaiduSpeechHelper.TYPE_NAV);              // current n1 stops: m2
        for (int i = 0; i < 10; i++) {
            h.addSpeak(BaiduSpeechHelper.TYPE_STATE, "q" + i);  // at most nine wait: q0 goes
        }
        h.remove("q5");                                         // a waiting one
        for (String s : new String[]{"m2", "q1", "q2", "q3", "q4", "q6", "q7", "q8", "q9"}) {
            h.remove(s);
        }
        assertEquals(Arrays.asList("s1", "n1", "m2", "q1", "q2", "q3", "q4", "q6", "q7", "q8", "q9"), logs("---speak--text:"));

        // the refused licence: each speak reports an error and nothing plays
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, logs("---onError:").size());
        assertEquals(PlayerState.PLAYER_STATE_IDLE, h.getPlayerState());

        // an error ends the current item as a finish does: the waiting one is said next
        h.addStateSpeak("已到达上车点");
        h.addStateSpeak("乘客已上车");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("已到达上车点", "乘客已上车"), logs("---speak--text:").subList(11, 13));
    }

    private static List<String> logs(String prefix) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BaiduSpeechHelper.TAG)) {
            if (item.msg.startsWith(prefix)) out.add(item.msg.substring(prefix.length()));
        }
        return out;
    }
}
