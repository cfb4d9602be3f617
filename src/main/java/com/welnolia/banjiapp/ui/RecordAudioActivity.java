/*
 * Starts audio recording through MediaPicker as soon as it is created, then waits for request 205
 * to return. On success it returns the path stored under the AUDIO_FILE_PATH preference in the
 * "filePath" extra with RESULT_OK. A failed or cancelled recording finishes without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package com.welnolia.banjiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.welnolia.banjiapp.R;

import java.io.File;

import app.helpers2.AppUtils;
import app.helpers2.MediaPicker;

/**
 * Records audio and returns the recorded file path to the caller.
 */
public class RecordAudioActivity extends AppCompatActivity {

    public AppUtils prefHelper;
    public MediaPicker audioRecorder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored and leave the activity open.
        if (requestCode == 205) {
            if (resultCode == RESULT_OK) {
                try {
                    // mkdir creates only the last directory level and does nothing when it already
                    // exists.
                    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/");
                    folder.mkdir();
                    String filePath = prefHelper.getPreference("AUDIO_FILE_PATH");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("filePath", filePath);
                    setResult(RESULT_OK, resultIntent);
                    finish();

                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                } catch (Exception e) {
                    finish();
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_record_audio);
        prefHelper = new AppUtils(this);
        audioRecorder = new MediaPicker(this, this, prefHelper);
        audioRecorder.startAudioRecorder();

    }

}
