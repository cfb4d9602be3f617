/*
 * Launches system pickers, the camera and a recorder screen from the held activity, whose
 * onActivityResult receives each outcome. The image, PDF, audio, video and document pickers all
 * use request code 204, so the code alone does not reveal which picker produced a result. Video
 * capture uses 203 and recording uses 205. The recorder path also writes its output file path to
 * the AUDIO_FILE_PATH preference before launching.
 */
package app.helpers2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.views.audiorecorder.AudioRecorderActivity;

import java.io.File;

import app.ui.recorder.config.AudioSource;
import app.ui.recorder.config.ChannelMode;
import app.ui.recorder.config.SampleRate;
import app.helpers.TextHelpers;

public class MediaPicker {

    public Activity activity;
    public AppUtils session;

    /**
     * Every launcher calls startActivityForResult on this activity, so it must be the one that
     * handles codes 203 to 205.
     */
    public MediaPicker(Activity activity, Context context, AppUtils session) {
        this.activity = activity;
        this.session = session;
    }

    public void pickImage() {
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);

        // Android matches MIME types case-sensitively, so upper- and lower-case spellings of the
        // common image types are listed as separate entries, alongside camera raw formats.
        String[] mimeTypes = {"image/JPEG", "image/GIF", "image/BMP", "image/PNG", "image/WEBP", "image/SVG", "image/JPG",
                "image/ICO", "image/jpeg", "image/gif", "image/bmp", "image/png", "image/WebP", "image/svg", "image/jpg", "image/ico",
                "image/x-sony-arw", "image/x-canon-cr2", "image/x-canon-crw", "image/x-kodak-dcr", "image/x-adobe-dng", "image/x-epson-erf",
                "image/x-epson-erf", "image/kodak-k25", "image/x-kodak-kdc",  "image/x-minolta-mrw", "image/x-nikon-nef",
                "image/x-olympus-orf", "image/x-pentax-pef", "image/x-pentax-pef", "image/x-fuji-raf",  "image/x-panasonic-raw",
                "image/x-sony-sr2", "image/x-sony-srf", "image/x-panasonic-rw2", "image/x-sigma-x3f"
                };


        pickPhoto.setType("*/*");
        pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pickPhoto.addCategory(Intent.CATEGORY_OPENABLE);
        pickPhoto.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // Request code 204 is shared with the PDF, audio, video and document pickers.
        activity.startActivityForResult(pickPhoto , 204);

    }

    public void pickPdf () {
        String[] mimeTypes = {"application/pdf"};

        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        // Here setType already names PDF, and the extra repeats that single type.
        pickPhoto.setType(mimeTypes[0]);
        pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pickPhoto.addCategory(Intent.CATEGORY_OPENABLE);
        pickPhoto.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        activity.startActivityForResult(pickPhoto , 204);
    }

    public void pickAudio () {
        Intent audioIntent = TextHelpers.buildTypedIntent(Intent.ACTION_GET_CONTENT, "audio/*", Intent.CATEGORY_OPENABLE, Intent.EXTRA_LOCAL_ONLY, true);
        activity.startActivityForResult(audioIntent, 204);
    }

    public void pickVideo () {
        Intent videoIntent = TextHelpers.buildTypedIntent(Intent.ACTION_GET_CONTENT, "video/*", Intent.CATEGORY_OPENABLE, Intent.EXTRA_LOCAL_ONLY, true);

        activity.startActivityForResult(videoIntent, 204);
    }

    public void startVideoCapture () {
        // No EXTRA_OUTPUT is set, so the camera app chooses where the video is stored.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // By EXTRA_VIDEO_QUALITY convention, 1 requests high quality and 0 requests low.
        int videoQuality = 1; // 0-lowest , 1-highest

        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        activity.startActivityForResult(intent, 203);
    }

    public void pickDocument () {
        String[] mimeTypes =
                {"application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                        "application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                        "application/vnd.ms-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                        "text/plain",
                        "application/pdf",
                        };

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        activity.startActivityForResult(intent , 204);
    }

    public void startAudioRecorder () {

        ChannelMode channelMode = ChannelMode.STEREO;
        AudioSource audioSource = AudioSource.MIC;
        // Creates Download on external storage if absent. The file is named from elapsedRealtime,
        // giving something like recorded123456.wav; the counter restarts at boot.
        File postsFolder = new File(Environment.getExternalStorageDirectory().toString() + "/Download/");
        postsFolder.mkdir();
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/Download/recorded" + SystemClock.elapsedRealtime() + ".wav";
        // The path is saved before launching, so it is stored even if the recording is cancelled.
        session.savePreference("AUDIO_FILE_PATH", "" + filePath);
        int color = activity.getResources().getColor(R.color.colorPrimaryDark);


        Activity activity = this.activity;
        String filePath1 = String.format("%s/recorded_audio.wav", Environment.getExternalStorageDirectory());
        int color1 = Color.parseColor("#546E7A");
        SampleRate sampleRate = SampleRate.HZ_48000;


        // The extras' key names must match what AudioRecorderActivity reads. The enum values go
        // through the Serializable overload of putExtra, since Java enums are Serializable.
        Intent intent = new Intent(activity, AudioRecorderActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("color", color);
        intent.putExtra("source", audioSource);
        intent.putExtra("channel", channelMode);
        intent.putExtra("sampleRate", sampleRate);
        intent.putExtra("autoStart", true);
        intent.putExtra("keepDisplayOn", true);
        // The result comes back under request code 205.
        activity.startActivityForResult(intent, 205);
    }



}
