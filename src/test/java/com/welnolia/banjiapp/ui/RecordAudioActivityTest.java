/*
 * Follows RecordAudioActivity as it hands off to AudioRecorderActivity and relays the recorder's
 * answer. Setup of the first activity starts the recorder with a .wav filePath extra. The recorder
 * is built from that same intent, stopped and saved, and its result intent is fed back through
 * receiveResult. The path must come back unchanged.
 */
package com.welnolia.banjiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welnolia.banjiapp.Host;
import com.welnolia.banjiapp.views.audiorecorder.AudioRecorderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recording is made in the recorder and its file path returned to the caller. */
@RunWith(RobolectricTestRunner.class)
public class RecordAudioActivityTest {

    @Test
    public void recordingReturnsItsFilePath() {
        RecordAudioActivity activity = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        // No click is needed: setup alone has already started the recorder.
        Intent recorderIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioRecorderActivity.class.getName(), recorderIntent.getComponent().getClassName());
        String path = recorderIntent.getStringExtra("filePath");
        assertTrue(path.endsWith(".wav"));

        AudioRecorderActivity recorder = Robolectric.buildActivity(AudioRecorderActivity.class, recorderIntent).setup().get();
        // Recording is already on after setup, so the recordButton click comes while recording is
        // true, before the save.
        assertTrue(recorder.recording);
        recorder.recordButton.performClick();
        recorder.saveButton.performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // The recorder's own result intent is passed back, linking the two activities as the
        // framework would.
        shadowOf(activity).receiveResult(recorderIntent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("filePath"));
    }
}
