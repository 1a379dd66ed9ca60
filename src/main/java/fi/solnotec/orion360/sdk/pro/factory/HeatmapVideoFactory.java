package fi.solnotec.orion360.sdk.pro.factory;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Vec3f;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Creates heatmap video files from video and rotation traces.
 */
public class HeatmapVideoFactory extends HeatmapFactory {

    /**
     * Default frame rate for heatmap videos in fps.
     */
    public static final int DEFAULT_HEATMAP_VIDEO_FRAMERATE = 30;

    /**
     * Default maximum heat flow in millidegree seconds.
     */
    public static final int DEFAULT_MAX_HEAT_FLOW_MILLIDEG_SEC = 160000;

    /**
     * Default maximum angle of a round spotlight covered on vertex samples in radians.
     */
    public static final float DEFAULT_MAX_ANGLE = (float)Math.toRadians(6.0);

    /**
     * Callback interface for classes interested in monitoring creation of heatmap videos.
     */
    public interface Listener {

        /**
         * Notifies about creation of a heatmap video. Note: Heatmap videos are created
         * in background tasks and may take a while to finish.
         *
         * @param rotationTraceFilepath Path to the source rotation trace file.
         * @param videoTraceFilepath Path to the source video trace file.
         * @param outputFilepath Path to the output heatmap video file.
         */
        void onHeatmapVideoReady(String rotationTraceFilepath, String videoTraceFilepath, String outputFilepath);

        /**
         * Notifies about the progress of a heatmap video creation task.
         *
         * @param rotationTraceFilepath Path to the source rotation trace file.
         * @param videoTraceFilepath Path to the source video trace file.
         * @param position Position of the current reading position in the video trace.
         * @param duration Duration of the video trace.
         */
        void onHeatmapVideoProgress(String rotationTraceFilepath, String videoTraceFilepath, int position, int duration);

        /**
         * Notifies about an error in heatmap video creation.
         *
         * @param outputFilepath Path to the file that caused the error.
         * @param error Error code.
         */
        void onHeatmapVideoError(String outputFilepath, int error);

        /**
         * Notifies about completion of all tasks.
         */
        void onHeatmapVideoTaskFinished();
    }

    /**
     * Class name used in status messages.
     */
    private static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Object to be notified about the progress of video task.
     */
    private Listener mListener = null;

    /**
     * Source rotation trace filepaths.
     */
    protected List<String> mRotationTraceFilepaths = new LinkedList<String>();

    /**
     * Source video trace filepaths.
     */
    protected List<String> mVideoTraceFilepaths = new LinkedList<String>();

    /**
     * Collects the rotation samples of one step. It is recreated for each output video and cleared
     * after every rotation sample.
     */
    private HeatmapFactory.ChunkData mCurrentChunk = new HeatmapFactory.ChunkData();

    /**
     * Kept as fields so progress messages sent from createHeatmapVideo can name the source files.
     */
    private File mRotationTraceFile = null;
    private File mVideoTraceFile = null;

    /**
     * Frame rate for the resulting video.
     */
    private int mVideoFramerate = DEFAULT_HEATMAP_VIDEO_FRAMERATE;

    /**
     * Each frame a vertex loses 5% of its heat, but at least mCooldownMin. For example, 1000
     * becomes 950, 10 becomes 9 (0.5 truncates to 0 and is raised to 1), and 0 stays 0.
     */
    private float mCooldownFactor = 0.05f;
    private int mCooldownMin = 1;

    /**
     * Constructs a new object for creating heatmap videos.
     *
     * @param listener Listener to be notified about the completion of tasks.
     * @param vertexFilepath  Path to the vertex coordinate file. This file stores the original order
     *                        of the triangle vertices. The order of the vertices is used in
     *                        the heatmap image files.
     * @param outputFilepath Path to the output heatmap video file.
     * @param overwriteMode Overwrite mode for existing files.
     */
    public HeatmapVideoFactory(Listener listener, String vertexFilepath, String outputFilepath, OverwriteMode overwriteMode) {
        super(vertexFilepath, outputFilepath, overwriteMode);
        mMaxHeatFlow = DEFAULT_MAX_HEAT_FLOW_MILLIDEG_SEC;
        mMaxAngle = DEFAULT_MAX_ANGLE;
        mListener = listener;
    }

    /**
     * Creates heatmap video files from video and rotation traces in
     * the background thread. This method is called automatically, once the execute() method
     * is executed in the foreground thread. Do not call this method directly!
     *
     * The input parameters can be either of the following:
     * - List<String> rotationTraceFiles, List<String> videoTraceFiles
     * - String[] rotationTraceFiles, String[] videoTraceFiles
     * - pairs of strings: String rotationTraceFile, String videoTraceFile, ...
     *
     * @param params Input parameters.
     */
    @Override
    protected Void doInBackground(Object... params) {

        if (params.length == 0) {
            return null;
        }

        parseInputFilepaths(params);
        mVertexCoords = loadVectorArray(new File(mMeshFilepath));
        if (mVertexCoords == null) {
            Logger.logE(TAG, "Cannot create heatmap images. Could not load vertex coordinates");
            return null;
        }

        List<VideoTrace> videoTraces;
        RotationTrace rotationTrace;
        // Pairs are matched by index. Extra entries in the longer list are ignored, and
        // cancellation stops before the next pair.
        for (int i=0; i<mRotationTraceFilepaths.size() && i<mVideoTraceFilepaths.size() && !isCancelled(); ++i) {

            String rotationTraceFilepath = mRotationTraceFilepaths.get(i);
            mRotationTraceFile = new File(rotationTraceFilepath);
            // A rotation trace whose length is not a multiple of 20 bytes is reported as error -37
            // and its pair is skipped.
            if (mRotationTraceFile.length() % 20 != 0) {
                publishProgress(-37, mRotationTraceFile.getAbsolutePath());
                continue;
            }

            File outputFile = new File(mOutputFilepath);
            if (outputFile.isFile()) {
                // SKIP reports the existing file as ready (code 0) without rebuilding it.
                // OVERWRITE deletes it first. Any other mode leaves the file for the writer.
                switch (mOverwriteMode) {
                    case SKIP:
                        publishProgress(0,
                                mRotationTraceFile.getAbsolutePath(),
                                new File(mVideoTraceFilepaths.get(i)).getAbsolutePath(),
                                outputFile.getAbsolutePath());
                        continue;

                    case OVERWRITE:
                        outputFile.delete();
                        break;
                }
            }

            String videoTraceFilepath = mVideoTraceFilepaths.get(i);
            mVideoTraceFile = new File(videoTraceFilepath);
            videoTraces = null;
            try {
                // -36 is reported for a missing file and -38 for other I/O errors. Either way
                // videoTraces stays null and the pair is skipped below.
                videoTraces = VideoTrace.create(mVideoTraceFile);

            } catch (FileNotFoundException e) {
                publishProgress(-36, mVideoTraceFile.getAbsolutePath());

            } catch (IOException e) {
                publishProgress(-38, mVideoTraceFile.getAbsolutePath());
            }

            if (isCancelled()) {
                break;
            }

            if (videoTraces != null) {
                boolean hasError = false;
                for (VideoTrace videoTrace : videoTraces) {
                    // The first trace with a nonzero result is reported with that result as the
                    // error code, and the whole pair is skipped.
                    if (videoTrace.result != 0) {
                        publishProgress(videoTrace.result, mVideoTraceFile.getAbsolutePath());
                        hasError = true;
                        break;
                    }
                }

                if (hasError) {
                    continue;
                }
            }
            else {
                continue;
            }

            rotationTrace = null;
            try {
                rotationTrace = RotationTrace.create(mRotationTraceFile);

            } catch (FileNotFoundException e) {
                publishProgress(-36, mRotationTraceFile.getAbsolutePath());

            } catch (IOException e) {
                publishProgress(-38, mRotationTraceFile.getAbsolutePath());
            }

            if (isCancelled()) {
                break;
            }

            if (rotationTrace != null) {
                // The ready notification is sent only when createHeatmapVideo returns true.
                if (createHeatmapVideo(rotationTrace, videoTraces, outputFile)) {
                    publishProgress(0,
                            mRotationTraceFile.getAbsolutePath(),
                            mVideoTraceFile.getAbsolutePath(),
                            outputFile.getAbsolutePath());
                }
            }
        }

        // Releases the vertex data and chunk once all pairs are done.
        mVertexCoords = null;
        mCurrentChunk = null;
        return null;
    }

    /**
     * Notifies listeners when the all tasks are finished.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        if (mListener != null) {
            mListener.onHeatmapVideoTaskFinished();
        }
    }

    /**
     * Parses input parameters.
     */
    private void parseInputFilepaths(Object... params) {
        if (params.length == 0) {
            return;
        }

        // Plain strings alternate rotation, video, rotation, and so on. An odd count leaves one
        // extra rotation path, which the pairing loop ignores.
        if (params[0] instanceof String) {
            int j = 0;
            for (Object obj : params) {
                if (j == 0) {
                    mRotationTraceFilepaths.add((String)obj);
                } else {
                    mVideoTraceFilepaths.add((String)obj);
                }
                if (j == 1) {
                    j = 0;
                } else {
                    ++j;
                }
            }

        } else if (params[0] instanceof List<?>) {
            // The List and array forms need params[1] to be of the same kind, with String
            // elements. Any other first parameter leaves both lists empty, so nothing is produced.
            for (Object obj : (List<?>)params[0]) {
                mRotationTraceFilepaths.add((String)obj);
            }
            for (Object obj : (List<?>)params[1]) {
                mVideoTraceFilepaths.add((String)obj);
            }

        } else if (params[0] instanceof String[]) {
            for (Object obj : (String[])params[0]) {
                mRotationTraceFilepaths.add((String)obj);
            }
            for (Object obj : (String[])params[1]) {
                mVideoTraceFilepaths.add((String)obj);
            }
        }
    }

    /**
     * Returns false if opening, writing the header or writing a frame fails, or on cancellation.
     * Once all frames are written it returns true, even when writing the index fails and an error
     * has already been reported.
     */
    private boolean createHeatmapVideo(RotationTrace rotTrace, List<VideoTrace> videoTraces, File outputFile) {
        int pos, i, j;

        HeatmapVideo heatmapVideo = new HeatmapVideo(mVideoFramerate);
        heatmapVideo.updateLimitsFromVideoTraces(videoTraces);

        HeatmapVideo.Writer writer = heatmapVideo.createWriter(outputFile);
        int result = writer.open();
        if (result != 0) {
            publishProgress(-36, outputFile.getAbsolutePath());
            return false;
        }

        mCurrentChunk = new HeatmapFactory.ChunkData();

        // mVertexCoords holds x, y, z per vertex, so the heat array has one int per vertex.
        heatmapVideo.heatArrayLength = mVertexCoords.length / 3;
        int[] currentFrame = new int[heatmapVideo.heatArrayLength];
        int[] prevFrame = new int[heatmapVideo.heatArrayLength];
        int[] clipRange = new int[2];
        int[] rotRange = new int[2];
        // Holds the end of the last clip range across frames and traces. The next clip start is
        // clamped to it so the same rotation samples are not counted twice.
        int videoClipPos = -1;
        float val = 0, cooldownVal = 0;
        int thisFrameStartMs, thisFrameEndMs;
        SampleData sample;
        Vec3f lookVec = new Vec3f();

        try {
            writer.writeHeader();

        } catch (IOException e) {
            publishProgress(-38, outputFile.getAbsolutePath());
            writer.close();
            return false;
        }

        // Treats the dot product as the cosine of the angle, which holds for unit-length vectors.
        // Vertices outside the cone are then rejected without calling acos.
        float cosMaxAngle = (float)Math.cos(mMaxAngle);
        float dp;
        long currentTime, prevTime = -1;

        for (pos=heatmapVideo.posBegin; pos<heatmapVideo.posEnd; pos+=heatmapVideo.frameOffsetMs) {

            // Cool down the heat of the previous frame
            for (i=0; i<mVertexCoords.length/3; ++i) {
                // prevFrame and currentFrame share one array after the first frame. This works
                // because each element is read before it is written at the same index.
                val = prevFrame[i];
                cooldownVal = (int)(val * mCooldownFactor);
                if (cooldownVal < mCooldownMin) cooldownVal = mCooldownMin;
                currentFrame[i] = (cooldownVal > val) ? 0 : (int)(val - cooldownVal);
            }

            for (VideoTrace videoTrace : videoTraces) {
                if (!videoTrace.contains(pos)) continue;
                thisFrameStartMs = pos;
                thisFrameEndMs = heatmapVideo.frameOffsetMs + pos;

                if (!videoTrace.findVideoClip(thisFrameStartMs, thisFrameEndMs, clipRange)) {
                    Logger.logW(TAG, "Could not find clip "
                            + thisFrameStartMs + " - " + thisFrameEndMs);
                    continue;
                }

                if (videoClipPos != -1 && clipRange[0] < videoClipPos) {
                    clipRange[0] = videoClipPos;
                }
                videoClipPos = clipRange[1];
                // rotRange is used as a half-open range: the samples run from rotRange[0] up to
                // but not including rotRange[1].
                if (!rotTrace.findInterval(clipRange[0], videoClipPos, rotRange)) {
                    continue;
                }

                for (j=rotRange[0]; j<rotRange[1]; ++j) {
                    lookVec.setRotate(rotTrace.rotations[j], Vec3f.FRONT);
                    sample = mCurrentChunk.getNextSample();

                    for (i=0; i<mVertexCoords.length; i+=3) {
                        dp = mVertexCoords[i]*lookVec.x + mVertexCoords[i+1]*lookVec.y + mVertexCoords[i+2]*lookVec.z;
                        if (dp < cosMaxAngle) {
                            continue;
                        }

                        // Math.min keeps rounding above 1 from making acos return NaN. The weight
                        // falls from 1 at the centre to 0 at mMaxAngle with exponent 2/3. For
                        // example, 3 degrees off a 6 degree cone gives 0.5^(2/3), about 0.63.
                        float angle = (float)Math.acos(Math.min(dp, 1.0f));
                        float w = 1.0f - angle / mMaxAngle;
                        w = (float)Math.pow(Math.max(w, 0.0f), 0.66666666666666667f);
                        if (w < 0.001f) {
                            continue;
                        }

                        sample.addVertex(i/3, w);
                    }

                    sample.updateVertexWeights();

                    // Heat added per frame is the frame duration in seconds times mMaxHeatFlow,
                    // split over the chunk's samples. With a 33 ms step and 160000, one sample
                    // gives 5280 before vertex weights; the result is truncated to int.
                    float curWeight = (heatmapVideo.frameOffsetMs / 1000.0f * mMaxHeatFlow) / (float)mCurrentChunk.sampleCount;
                    for (SampleData defSample : mCurrentChunk.samples) {
                        for (VertexData def : defSample.affectedVertexes) {
                            currentFrame[def.index] += (int)(def.sampleWeight * curWeight);
                        }
                    }
                    mCurrentChunk.clear();
                }
            }

            // The frame is written before the next iteration changes the shared array.
            prevFrame = currentFrame;
            if (isCancelled()) {
                writer.close();
                return false;
            }

            try {
                writer.writeFrame(currentFrame);

            } catch (IOException e) {
                publishProgress(-38, outputFile.getAbsolutePath());
                writer.close();
                return false;
            }

            // Progress (code 20) is sent at most once per 40 ms. The first frame only records the
            // start time.
            currentTime = System.currentTimeMillis();
            if (prevTime == -1) {
                prevTime = currentTime;
            }
            else if (currentTime - prevTime >= 40) {
                publishProgress(20,
                        mRotationTraceFile.getAbsolutePath(),
                        mVideoTraceFile.getAbsolutePath(),
                        pos - heatmapVideo.posBegin,
                        heatmapVideo.posEnd - heatmapVideo.posBegin);
                prevTime = currentTime;
            }
        }

        // The stream writer is closed before the index is written through a random-access handle.
        // The finally block closes it again.
        writer.close();

        try {
            writer.openRandomAccessFile();
            writer.writeIndex();
            return true;

        } catch (FileNotFoundException e) {
            publishProgress(-36, outputFile.getAbsolutePath());
            return true;

        } catch (IOException e) {
            publishProgress(-38, outputFile.getAbsolutePath());
            return true;

        } finally {
            writer.close();
        }
    }

    /**
     * Notifies the listener about the progress of the running task.
     */
    @Override
    protected void onProgressUpdate(Object... params) {
        if (mListener != null) {
            // Code 0 carries three paths, code 20 carries two paths, a position and a duration,
            // and any other code carries one path.
            int result = (Integer)params[0];
            if (result == 0) {
                mListener.onHeatmapVideoReady((String)params[1], (String)params[2], (String)params[3]);

            } else if (result == 20) {
                mListener.onHeatmapVideoProgress((String)params[1], (String)params[2], (Integer)params[3], (Integer)params[4]);

            } else {
                mListener.onHeatmapVideoError((String)params[1], result);
            }
        }
    }
}
