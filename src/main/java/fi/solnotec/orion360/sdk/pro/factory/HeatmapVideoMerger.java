/*
 * Merges several heatmap video files into one output file on an AsyncTask worker thread. The
 * inputs reach execute as strings, string lists or string arrays. doInBackground checks the output
 * path and the overwrite mode, collects the paths and runs mergeHeatmaps. That method scans every
 * input, drops those whose heat array length differs from the first valid one, and sums their
 * frames position by position into a new file with an index. Results travel as publishProgress
 * codes (0 ready, 20 progress, anything else an error), which onProgressUpdate turns into Listener
 * calls; mErrorPath and mErrorMessage carry failure details from the helpers back to
 * doInBackground.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import android.os.AsyncTask;

import fi.solnotec.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HeatmapVideoMerger extends AsyncTask<Object, Object, Void>
{
    /**
     * Resolves to the simple name of the enclosing class through an anonymous subclass and is used
     * as the log tag.
     */
    private static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Called from onProgressUpdate and onPostExecute, which AsyncTask runs on the main thread
     * rather than the worker thread.
     */
    public interface Listener
    {
        void onHeatmapVideoMergeReady(String filepath);

        void onHeatmapVideoMergeProgress(String filepath, int progressMs, int totalMs);

        /**
         * errorCode is the negative code produced by the merge steps, for example -10 when execute
         * got no arguments or -38 when writing frames failed.
         */
        void onHeatmapVideoMergeError(String filepath, int errorCode);

        void onHeatmapVideoMergeTaskFinished();
    }

    /**
     * Chooses what happens when the output path already names a file: SKIP reports it as ready
     * without merging, OVERWRITE deletes it first, and APPEND matches no case in the switch, so
     * the existing file is left as it is before the writer is created.
     */
    public enum OverwriteMode
    {
        SKIP,
        OVERWRITE,
        APPEND,
    }

    protected Listener mListener;

    protected List<String> mInputFilepaths;
    protected String mOutputFilepath;
    protected String mHeatmapFilepathExtension;
    /**
     * Set to DEFAULT_HEATMAP_VIDEO_FRAMERATE in the constructor and passed to the output
     * HeatmapVideo.
     */
    private int mHeatmapVideoOutputFramerate;
    protected OverwriteMode mOverwriteMode;

    /**
     * Set by the failing step just before it throws or returns an error, so the path sent to the
     * listener names the file that failed; an empty string means no single file is to blame.
     */
    private String mErrorPath;
    private String mErrorMessage;

    public static final String DEFAULT_HEATMAP_EXTENSION = ".heatmap_video";
    public static final int DEFAULT_HEATMAP_VIDEO_FRAMERATE = 30;
    public static final long PROGRESS_TIMEOUT_MS = 150; // minimum interval of progress notifications

    public HeatmapVideoMerger(Listener listener,
                              String mergedHeatmapFilepath,
                              OverwriteMode overwriteMode)
    {
        mInputFilepaths = new LinkedList<>();
        mHeatmapFilepathExtension = DEFAULT_HEATMAP_EXTENSION;
        mErrorPath = "";
        mErrorMessage = "";
        mHeatmapVideoOutputFramerate = DEFAULT_HEATMAP_VIDEO_FRAMERATE;
        mListener = listener;
        mOutputFilepath = mergedHeatmapFilepath;
        // A null mode falls back to OVERWRITE, so the switch in doInBackground never has to handle
        // null.
        mOverwriteMode = overwriteMode != null ? overwriteMode : OverwriteMode.OVERWRITE;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        // AsyncTask calls onPostExecute only when the task was not cancelled, so a cancelled merge
        // never sends the finished callback.
        if (mListener != null)
            mListener.onHeatmapVideoMergeTaskFinished();
    }

    // notifications from worker thread
    @Override
    protected void onProgressUpdate(Object... values)
    {
        if (mListener != null) {
            // values[0] is the first argument given to publishProgress and values[1] is a path,
            // which is null for the -10 and -11 errors; for code 20, values[2] and values[3] are
            // the progress and the total in milliseconds.
            final int exitCode = (Integer)values[0];
            if (exitCode == 0) {
                mListener.onHeatmapVideoMergeReady((String)values[1]);
            }
            else if (exitCode == 20) { // progress notification
                mListener.onHeatmapVideoMergeProgress((String)values[1],
                        (Integer)values[2], (Integer)values[3]);
            }
            else {
                mListener.onHeatmapVideoMergeError((String)values[1], exitCode);
            }
        }
    }

    /**
     * Flattens the execute arguments into mInputFilepaths: plain strings are added, lists
     * contribute only their String elements, and string arrays are added whole. Other argument
     * types are ignored, the given order is kept and duplicates are not removed.
     */
    protected void parseInputFilepaths(Object... filepathArgs)
    {
        for (Object arg : filepathArgs) {
            if (arg instanceof String)
                mInputFilepaths.add((String) arg);
            else if (arg instanceof List) {
                for (Object filepath : (List)arg) {
                    if (filepath instanceof String)
                        mInputFilepaths.add((String)filepath);
                }
            }
            else if (arg instanceof String[])
                Collections.addAll(mInputFilepaths, (String[])arg);
        }
    }

    @Override
    protected Void doInBackground(Object... filepathArgs)
    {
        // The missing output path is checked before anything touches the file system and is
        // reported as -11 with a null path.
        if (mOutputFilepath == null) {
            Logger.logE(TAG, "Output file not specified");
            publishProgress(-11, null); // call returns immediately
            return null;
        }

        if (isCancelled())
            return null;

        // The overwrite check runs before the inputs are validated, so SKIP reports an existing
        // output as ready even when no inputs were given.
        File outputFile = new File(mOutputFilepath);
        if (outputFile.isFile()) {
            switch (mOverwriteMode) {
                case SKIP:
                    publishProgress(0, mOutputFilepath); // call returns immediately
                    return null;
                case OVERWRITE:
                    outputFile.delete();
                    break;
            }
        }

        // Only the raw argument count is checked here; if every argument is of a type that
        // parseInputFilepaths ignores, the list stays empty and mergeHeatmaps later returns -12.
        if (filepathArgs.length == 0) {
            Logger.logE(TAG, "Input files not specified");
            publishProgress(-10, null); // call returns immediately
            return null;
        }

        // parse filepaths
        parseInputFilepaths(filepathArgs);

        // A non-zero result is an error code, and the path reported with it is whatever the
        // failing step stored in mErrorPath.
        int result = mergeHeatmaps();
        if (result == 0)
            publishProgress(0, mOutputFilepath); // call returns immediately
        else
            publishProgress(result, mErrorPath); // call returns immediately

        return null;
    }

    /**
     * Builds one HeatmapVideo and one reader per input path, rejects unusable inputs, sets up the
     * output writer and hands the frame loop to the two-argument overload. Returns 0 on success or
     * a negative error code, and deletes the partial output when merging throws.
     */
    private int mergeHeatmaps()
    {
        List<File> inputFiles = new ArrayList<>();
        List<HeatmapVideo> inputHeatmapVideos = new ArrayList<>();
        List<HeatmapVideo.Reader> inputReaders = new ArrayList<>();

        // find and create input heatmap videos and readers
        HeatmapVideo.Reader reader;
        File inputFile;
        HeatmapVideo inputVideo;
        for (String filepath : mInputFilepaths) {
            // On cancellation the loop stops early, and the later stages work only on the readers
            // created so far.
            if (isCancelled())
                break;

            inputFile = new File(filepath);
            inputVideo = new HeatmapVideo();
            reader = inputVideo.createReader(inputFile);

            inputFiles.add(inputFile);
            inputHeatmapVideos.add(inputVideo);
            inputReaders.add(reader);
        }

        // create output heatmap video and writer
        HeatmapVideo outputVideo = new HeatmapVideo(mHeatmapVideoOutputFramerate);
        {
            // check heat array format, invalidate invalid files (note: uses outputVideo.heatArrayLength as expected length)
            int result;
            List<File> faultyFiles = new ArrayList<>();
            outputVideo.heatArrayLength = -1; // indicates no comparison length set yet
            for (int i = 0; i < inputReaders.size() && !isCancelled(); ++i) {
                // scan must succeed before the video's heatArrayLength is compared; any non-zero
                // result marks the file as faulty.
                result = inputReaders.get(i).scan();
                if (result == 0) {
                    // The first successfully scanned input sets the expected length. For example,
                    // lengths 400, 400 and 320 keep the first two inputs and mark the third as
                    // faulty with -52.
                    if (outputVideo.heatArrayLength == -1) {
                        // set initial comparison length value
                        outputVideo.heatArrayLength = inputHeatmapVideos.get(i).heatArrayLength;
                    }
                    else if (inputHeatmapVideos.get(i).heatArrayLength != outputVideo.heatArrayLength) {
                        // invalid heat array format in input
                        Logger.logW(TAG, "Invalid heat array format: " + outputVideo.heatArrayLength + ", expected " + inputHeatmapVideos.get(i).heatArrayLength);
                        result = -52;
                    }
                }

                if (result != 0)
                    faultyFiles.add(inputFiles.get(i));
            }

            // remove invalid inputs from further processing
            int index;
            for (File faultyFile : faultyFiles) {
                // Removes each entry by its index in inputFiles, so the three parallel lists stay
                // aligned.
                index = inputFiles.indexOf(faultyFile);
                inputFiles.remove(index);
                inputHeatmapVideos.remove(index);
                inputReaders.remove(index);
            }
            // return if no files left
            if (inputFiles.size() == 0) {
                mErrorMessage = faultyFiles.size() + " faulty files ignored, no input files left";
                mErrorPath = "";
                return -12;
            }

            // Catches a non-positive length read from the inputs, and also the -1 marker left when
            // cancellation stopped the scan loop before any input set a length.
            if (outputVideo.heatArrayLength <= 0) {
                mErrorMessage = "Invalid heat array length: " + outputVideo.heatArrayLength;
                mErrorPath = "";
                return -37;
            }
        }

        // we have validated heat array lengths, proceed creating output heatmap video

        // update output limits from the input videos
        outputVideo.updateLimitsFromHeatmapVideos(inputHeatmapVideos);

        // inputFile is reused here to hold the output file; that file is deleted if merging
        // throws.
        inputFile = new File(mOutputFilepath);
        HeatmapVideo.Writer outputWriter = outputVideo.createWriter(inputFile);

        // merge input heatmap videos
        try {
            // The helpers set mErrorMessage and mErrorPath before throwing, so the catch blocks
            // only log, remove the partial output and map the exception to -36 or -38.
            // FileNotFoundException must be caught first because it is a subclass of IOException.
            mergeHeatmaps(inputReaders, outputWriter);

        } catch (FileNotFoundException e) {
            Logger.logE(TAG, mErrorMessage);

            // clean-up output
            outputWriter.close();
            inputFile.delete();
            return -36;

        } catch (IOException e) {
            Logger.logE(TAG, mErrorMessage);

            // clean-up output
            outputWriter.close();
            inputFile.delete();
            return -38;
        }
        finally {
            // be sure the output and inputs are closed
            outputWriter.close();
            // The finally block also runs on success, so the writer and the readers are closed
            // again even after the inner method has closed the output.
            for (HeatmapVideo.Reader inputReader : inputReaders)
                inputReader.close();
        }

        return 0; // success
    }

    /**
     * Opens the output stream and every input, writes the header, then steps from posBegin up to
     * posEnd in increments of frameOffsetMs and writes one summed frame per step. After the loop
     * it reopens the output as a random access file to write the index. Every IOException sets the
     * error fields before it propagates.
     */
    private void mergeHeatmaps(List<HeatmapVideo.Reader> inputReaders,
                               HeatmapVideo.Writer outputWriter)
            throws FileNotFoundException, IOException
    {
        openOutputWriterStream(outputWriter);
        openInputReaders(inputReaders);
        writeHeader(outputWriter);

        HeatmapVideo outputVideo = outputWriter.getParent();

        int[] prev = new int[outputVideo.heatArrayLength]; // init to zeroes
        int[] cur = new int[outputVideo.heatArrayLength];
        int[] temp;

        boolean addingOverlap;
        long progressTimestamp = -1; // -1 = progress was never reported
        long curTimestamp;

        // For example, posBegin 0, posEnd 1000 and frameOffsetMs 33 give frames at 0, 33, ...,
        // 990, which is 31 frames.
        for (int pos = outputVideo.posBegin; pos < outputVideo.posEnd; pos += outputVideo.frameOffsetMs) {
            // read output frame
            addingOverlap = false;
            for (HeatmapVideo.Reader reader : inputReaders) {
                // seek to target supporting multiple readers with different positions
                try {
                    // A negative seek result means this reader has no frame at pos, so it
                    // contributes nothing at that position.
                    if (reader.seekToPosition(pos) < 0) {
                        continue;
                    }

                    // Only the first reader with a frame at pos uses copyFrame; each later reader
                    // uses addFrame to add its heat, so overlapping inputs are summed.
                    if (!addingOverlap) {
                        reader.copyFrame(cur);
                        addingOverlap = true;
                    }
                    else
                        reader.addFrame(cur);

                } catch (IOException e) {
                    mErrorMessage = "IOException while seeking to video position " + pos + ": " + e.getMessage();
                    mErrorPath = reader.getFile().getAbsolutePath();
                    throw e;
                }
            }

            // no input has a frame at pos, write an empty frame
            if (!addingOverlap)
                Arrays.fill(cur, 0);

            // write merged frame to output
            try {
                outputWriter.writeFrame(cur);

            } catch (IOException e) {
                mErrorMessage = "IOException while writing frame: " + e.getMessage();
                mErrorPath = outputWriter.getFile().getAbsolutePath();
                throw e;
            }

            // swap buffers
            temp = prev;
            prev = cur;
            cur = temp;

            // progress update
            curTimestamp = System.currentTimeMillis();
            // The first pass only records the time. After that, a notification is sent whenever at
            // least PROGRESS_TIMEOUT_MS has passed, so a merge that finishes faster reports no
            // progress. For example, with posBegin 1000 and posEnd 61000, pos 31000 reports 30000
            // of 60000.
            if (progressTimestamp != -1) {
                if (curTimestamp - progressTimestamp >= PROGRESS_TIMEOUT_MS) {
                    progressTimestamp = curTimestamp;
                    publishProgress(20, mOutputFilepath, pos - outputVideo.posBegin, outputVideo.posEnd - outputVideo.posBegin);
                }
            }
            else
                progressTimestamp = curTimestamp;
        }

        // close output to free filehandle
        outputWriter.close();

        // open output again in random access mode to finalize output
        openOutputWriterRandomAccessFile(outputWriter);

        // write output index
        writeIndex(outputWriter);

        // close output
        outputWriter.close();
    }

    /**
     * Records the output path and a message before rethrowing, so the caller can report which file
     * could not be opened.
     */
    private void openOutputWriterStream(HeatmapVideo.Writer outputWriter) throws FileNotFoundException
    {
        try {
            outputWriter.openStream(false);

        } catch (FileNotFoundException e) {
            mErrorMessage = "Could not open output file";
            mErrorPath = outputWriter.getFile().getAbsolutePath();
            throw e;
        }
    }

    private void openOutputWriterRandomAccessFile(HeatmapVideo.Writer outputWriter) throws FileNotFoundException
    {
        try {
            outputWriter.openRandomAccessFile();

        } catch (FileNotFoundException e) {
            mErrorMessage = "Could not open output file";
            mErrorPath = outputWriter.getFile().getAbsolutePath();
            throw e;
        }
    }

    /**
     * errorPath follows the reader currently being opened, so a failure names that input. All
     * readers are then closed, including any not yet opened, before the exception is rethrown.
     */
    private void openInputReaders(List<HeatmapVideo.Reader> inputReaders) throws FileNotFoundException
    {
        // open input file readers
        String errorPath = null;
        try {
            for (HeatmapVideo.Reader reader : inputReaders) {
                errorPath = reader.getFile().getAbsolutePath();
                reader.openRandomAccessFile();
            }

        } catch (FileNotFoundException e) {
            mErrorMessage = "Could not open input file";
            mErrorPath = errorPath;

            // clean-up inputs
            for (HeatmapVideo.Reader reader : inputReaders)
                reader.close();
            throw e;
        }
    }

    /**
     * When writing the header fails, the writer closes and deletes the output before the exception
     * is rethrown.
     */
    private void writeHeader(HeatmapVideo.Writer outputWriter) throws IOException
    {
        try {
            // write header
            outputWriter.writeHeader();

        } catch (IOException e) {
            mErrorMessage = "IOException while writing header";
            mErrorPath = mOutputFilepath;

            // cleanup output
            outputWriter.close();
            outputWriter.delete();
            throw e;
        }
    }

    /**
     * Runs on the reopened random access file after all frames have been written; on failure the
     * incomplete output is closed and deleted.
     */
    private void writeIndex(HeatmapVideo.Writer outputWriter) throws IOException
    {
        try {
            // write index
            outputWriter.writeIndex();

        } catch (IOException e) {
            mErrorMessage = "IOException while writing index";
            mErrorPath = outputWriter.getFile().getAbsolutePath();

            // cleanup output
            outputWriter.close();
            outputWriter.delete();
            throw e;
        }
    }
}
