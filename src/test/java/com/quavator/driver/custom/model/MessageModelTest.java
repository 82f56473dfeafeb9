/*
 * Checks MessageModel's natural ordering and its copy. Sorting puts unread messages (isReceive 0)
 * before read ones, with newer send timestamps first inside each group. Equal read state and
 * timestamp compare as 0 whatever the detail id, and comparing with a non-message gives -1.
 */
package com.quavator.driver.custom.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MessageModelTest {

    @Test
    public void unreadFirstThenNewestFirst() {
        MessageModel readNew = message(1, 1, 3000);
        MessageModel unreadOld = message(2, 0, 1000);
        MessageModel unreadNew = message(3, 0, 2000);
        MessageModel readOld = message(4, 1, 500);
        List<MessageModel> list = Arrays.asList(readOld, unreadOld, readNew, unreadNew);
        Collections.sort(list);
        assertEquals(Arrays.asList(unreadNew, unreadOld, readNew, readOld), list);
        // Detail ids 3 and 5 differ, yet the result is 0: only read state and timestamp take part.
        assertEquals(0, unreadNew.compareTo(message(5, 0, 2000)));
        assertEquals(-1, unreadNew.compareTo("not a message"));
    }

    @Test
    public void copyKeepsTheAudioFlag() {
        MessageModel audio = message(6, 0, 100);
        audio.setIsAudio(1);
        assertEquals(1, audio.copy().getIsAudio());
    }

    /**
     * Sets only the three fields the ordering reads, plus the id that tells the messages apart;
     * everything else keeps its default.
     */
    private static MessageModel message(int detailId, int isReceive, long time) {
        MessageModel m = new MessageModel();
        m.setDetailId(detailId);
        m.setIsReceive(isReceive);
        m.setSendTimestamp(time);
        return m;
    }
}
