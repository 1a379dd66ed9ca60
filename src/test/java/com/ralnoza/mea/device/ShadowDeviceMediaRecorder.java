package com.ralnoza.mea.device;

import android.media.MediaRecorder;
import android.os.SystemClock;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in for the device's microphone: Robolectric's MediaRecorder records nothing. Here a
 * recording writes silence at the output path that the app gives, as long as it ran on the clock:
 * 16-bit mono PCM at 8 kHz in a WAV file, whatever format the app asks for (no encoder runs here).
 * Registered for every Robolectric run in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class ShadowDeviceMediaRecorder extends ShadowMediaRecorder {
    static final int SAMPLE_RATE = 8000;
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() != null) writeSilence(new File(getOutputPath()), SystemClock.uptimeMillis() - startedAt);
    }

    static void writeSilence(File file, long millis) {
        int dataBytes = (int) (millis * SAMPLE_RATE / 1000) * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataBytes));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1)); // PCM
            out.writeShort(Short.reverseBytes((short) 1)); // mono
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2)); // bytes a second
            out.writeShort(Short.reverseBytes((short) 2)); // bytes a frame
            out.writeShort(Short.reverseBytes((short) 16)); // bits a sample
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataBytes));
            out.write(new byte[dataBytes]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
