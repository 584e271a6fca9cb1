package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.media.Cue;
import app.media.Subtitle;
import app.media.WebVttSubtitleParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {
    @Test
    public void showsEachCueFromItsStartUntilItsEnd() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a video's subtitles");
        Screens.type(screen, "Subtitles (SubRip or WebVTT)", "1\n00:00:01,000 --> 00:00:02,500\nHello <b>there</b>\n\n"
                + "2\n00:01:03,250 --> 00:01:05,000\n{\\an8}Two\nlines\n");
        assertEquals("1.000 s: Hello there\n2.500 s: (cleared)\n63.250 s: Two\nlines\n65.000 s: (cleared)",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    @Test
    public void readsWebVttCues() throws Exception {
        Activity screen = Screens.tap(Screens.launch(), "Read a video's subtitles");
        Screens.type(screen, "Subtitles (SubRip or WebVTT)", "WEBVTT\n\nNOTE made by hand\n\nintro\n00:01.000 --> 00:02.500 align:start\n"
                + "Hello <i>there</i>\n\n01:00:03.250 --> 01:00:05.000\nTwo\nlines\n");
        assertEquals("1.000 s: Hello there\n2.500 s: (cleared)\n3603.250 s: Two\nlines\n3605.000 s: (cleared)",
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }

    @Test
    public void theNextEventIsTheFirstAfterTheTimeNotOneOnIt() {
        byte[] data = "1\n00:00:01,000 --> 00:00:02,500\nHello\n".getBytes();
        Subtitle subtitle = new WebVttSubtitleParser().parse(data, data.length);
        assertEquals(0, subtitle.getNextEventTimeIndex(999999));
        assertEquals(1, subtitle.getNextEventTimeIndex(1000000));
        assertEquals(-1, subtitle.getNextEventTimeIndex(2500000));
    }

    @Test
    public void placesABottomLeftCueAtTheBottomLeft() {
        byte[] data = "1\n00:00:01,000 --> 00:00:02,500\n{\\an1}Hello\n".getBytes();
        Cue cue = (Cue) new WebVttSubtitleParser().parse(data, data.length).getCues(1000000).get(0);
        assertEquals("0.08 0 0.92 2", cue.position + " " + cue.positionAnchor + " " + cue.line + " " + cue.lineAnchor);
    }
}
