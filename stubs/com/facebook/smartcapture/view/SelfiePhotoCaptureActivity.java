// Stand-in for Facebook's smart-capture SDK: the selfie capture screen, whose camera is a stand-in that sees the photo in a file.
package com.facebook.smartcapture.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.CaptureCallback;
import app.media.CaptureFlowController;
import app.media.CaptureFlowState;
import app.media.CaptureHost;
import app.media.CaptureStatus;
import app.media.PhotoSaveCallback;
import app.media.PhotoSaveRequest;
import app.media.SaveSession;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Takes a selfie: on Take, the camera hands its picture to the flow's PhotoSaveCallback, which saves
 * it to the path the flow was launched with (EXTRA_OUTPUT, at most EXTRA_MAX_BYTES) and ends the
 * flow with its result. The screen shows the saved photo.
 */
public class SelfiePhotoCaptureActivity extends Activity implements CaptureHost {
    public static final String EXTRA_OUTPUT = "output_path";
    public static final String EXTRA_MAX_BYTES = "max_bytes";

    private EditText seen;
    private TextView shown;
    private ImageView photo;
    private PhotoSaveRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seen = new EditText(this);
        seen.setHint("Photo the camera sees (path)");
        Button take = new Button(this);
        take.setText("Take the selfie");
        take.setOnClickListener(v -> take());
        shown = new TextView(this);
        photo = new ImageView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(seen);
        layout.addView(take);
        layout.addView(shown);
        layout.addView(photo);
        setContentView(layout);
    }

    private void take() {
        request = new PhotoSaveRequest(this, getIntent().getStringExtra(EXTRA_OUTPUT), getIntent().getLongExtra(EXTRA_MAX_BYTES, 0));
        request.session = new SaveSession(new CaptureFlowState(this), request);
        takePicture(new PhotoSaveCallback(request));
        if (request.session.state.status == CaptureStatus.FAILED || request.result == null) {
            shown.setText("Capture failed");
            return;
        }
        File saved = new File(request.result.photoPath);
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        photo.setImageBitmap(bitmap);
        shown.setText("Saved " + saved.getName() + ": " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", " + saved.length() + " bytes");
    }

    /** The stand-in camera: its picture is the JPEG in the file that the field names. */
    private void takePicture(CaptureCallback callback) {
        byte[] jpeg;
        try {
            jpeg = Files.readAllBytes(new File(seen.getText().toString()).toPath());
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        callback.onShutterFired();
        callback.onPictureTaken(jpeg);
        callback.onCaptureStopped();
    }

    @Override
    public CaptureFlowController getCaptureController() {
        return this::take;
    }
}
