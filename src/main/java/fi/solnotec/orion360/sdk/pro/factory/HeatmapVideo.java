/*
 * Reads and writes a binary heatmap video made of a 52-byte header, a run of frame records and a
 * trailing index with one 20-byte entry per frame. Each frame is stored either whole (I-frame) or
 * against the previous frame (P-frame). The outer object holds the clip limits, frame timing,
 * counts, the frame index and the current frame buffer, and the inner Writer and Reader both read
 * and change that shared state. A writer expects open, writeHeader, writeFrame for each frame,
 * close, openRandomAccessFile, writeIndex and close, because the header counts and the index are
 * written through the random access file after the buffered stream has been flushed. A reader
 * calls scan to load the header and index, which leaves the random access file open so
 * seekToPosition can decode forward from the nearest earlier I-frame.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import android.util.Log;

import fi.solnotec.log.Logger;
import fi.solnotec.util.ByteArrayUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeatmapVideo {

    /**
     * An anonymous Object subclass is created only to reach its enclosing class, so the tag is the
     * simple name of HeatmapVideo.
     */
    protected static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();
    /**
     * Written at byte 0 of every file and compared byte for byte by readHeader; its 20 characters
     * match FILE_IDENTIFIER_SIZE, which the reader uses as the read length.
     */
    public static final byte[] FILE_IDENTIFIER = "ORION HEATMAP VIDEO ".getBytes();
    /**
     * Marker written just before the index entries; readIndex gives up with -37 if the three bytes
     * at indexOffset differ from it.
     */
    public static final byte[] INDEX_IDENTIFIER = "IDX".getBytes();
    public static final int FILE_IDENTIFIER_SIZE = 20;
    /**
     * 52 bytes in all: the 20-byte identifier then eight 4-byte ints, which places the I-frame
     * count at byte 40, the P-frame count at 44 and the index offset at 48.
     */
    public static final int HEADER_SIZE = FILE_IDENTIFIER_SIZE + 8 * 4; // 8 int fields

    /**
     * Number of ints per frame; -1 until a caller or readHeader sets it, and readHeader accepts
     * only 1 to 10242.
     */
    public int heatArrayLength = -1;
    /**
     * Clip limits in milliseconds of video time, with -1 meaning unset; a writer's first frame
     * takes posBegin as its video position, and seekToPosition accepts positions from posBegin up
     * to but excluding posEnd.
     */
    public int posBegin = -1;
    public int posEnd = -1;
    public int frameRate = 50; // fps
    /**
     * Derived by integer division, so 30 fps gives 33 ms.
     */
    public int frameOffsetMs = 20; // 1000 / frameRate
    /**
     * The writer increments these counts once per frame and writeIndex stores them in the header;
     * readHeader requires at least one I-frame.
     */
    public int pFrameCount = 0;
    public int iFrameCount = 0;
    /**
     * Byte offset of the index, equal to the header plus all frame bytes, so every frame's
     * fileOffset lies between HEADER_SIZE and this value.
     */
    public int indexOffset = 0;

    /**
     * One entry per frame in frame order, so a frame number is its list position; the writer
     * appends to it and the reader fills it from the file's index.
     */
    public List<FrameData> index = new ArrayList<FrameData>();

    /**
     * Cursor shared by Writer and Reader: the writer uses it for the next frame's number and video
     * time, the reader for the frame held in mFrame; -1 means no current frame.
     */
    private int currentPos = -1;
    private int currentFrame = -1;
    /**
     * In the writer this is the previous input frame, used as the reference for P-frame encoding;
     * in the reader readHeader allocates it and each decoded frame is written into it.
     */
    private int [] mFrame = null; // current raw frame data

    /**
     * Scratch buffer for one frame payload; readFrame rejects any frame whose stored size exceeds
     * its 50000 bytes.
     */
    private byte inputBytes [] = new byte[50000]; // needs to be larger than largest iFrame
    /**
     * Cap on consecutive P-frames; reaching it forces an I-frame, which bounds how many records
     * seekToPosition must decode after jumping to an I-frame.
     */
    public int maxPFrameCount = 200; // TODO: parameterize this.

    public HeatmapVideo() {}

    public HeatmapVideo(int frameRate) {
        this.frameRate = frameRate;
        // A frameRate of 0 makes this integer division throw ArithmeticException.
        frameOffsetMs = 1000 / frameRate; // TODO: rounding error!
    }

    /** Update begin and end values from video traces' data */
    public void updateLimitsFromVideoTraces(List<VideoTrace> traces) {
        // Both limits restart at -1 so they act as unset markers for the min/max scan below; an
        // empty list leaves them at -1 and triggers the warning.
        posBegin = -1;
        posEnd = -1;

        for (VideoTrace trace : traces) {

            // The first trace always sets both limits and later ones only widen them, e.g. traces
            // 500-900 and 200-700 give 200-900.
            if((posBegin == -1) || trace.videoPositionBegin < posBegin)
                posBegin = trace.videoPositionBegin;

            if((posEnd == -1) || trace.videoPositionEnd > posEnd)
                posEnd = trace.videoPositionEnd;
        }
        if((posBegin == -1) || (posEnd == -1)) {
            Logger.logW(TAG, "Invalid heatmap video clip, begin = " + posBegin + ", end = " + posEnd);
        }
    }

    /** Update begin and end values from a list of other video clips */
    public void updateLimitsFromHeatmapVideos(List<HeatmapVideo> videos) {
        // Same min/max scan as for traces, over other clips' limits; an empty list leaves both at
        // -1 without a warning.
        posBegin = -1;
        posEnd = -1;

        for (HeatmapVideo w : videos) {

            if((posBegin == -1) || (w.posBegin < posBegin))
                posBegin = w.posBegin;

            if((posEnd == -1) || (w.posEnd > posEnd))
                posEnd = w.posEnd;
        }
    }

    /**
     * Writers and readers are inner instances bound to this object, so they share and change its
     * header fields, index and cursor.
     */
    public Writer createWriter(File file) {
        return new Writer(file);
    }

    public Reader createReader(File file) {
        return new Reader(file);
    }

    /** For creating heatmap video file. */
    public class Writer {
        private File mFile;
        /**
         * Running byte count that also serves as the file offset of the next write; each frame's
         * fileOffset and the final indexOffset come from it, so every write through mDos must add
         * to it.
         */
        private int mBytesWritten = 0; // track total bytes written
        /**
         * Frame number of the latest I-frame, stored in each following P-frame's index entry so a
         * reader knows where decoding has to start.
         */
        private int mLastIFrame = -1;
        private int mConsecutivePFrameCount = 0;

        private RandomAccessFile mRaf = null;
        private DataOutputStream mDos = null;

        private Writer(File file) {
            mFile = file;
            // Replaces the shared index with an empty list, so frames written by this writer are
            // numbered from entry 0.
            index = new ArrayList<FrameData>();
        }

        public HeatmapVideo getParent() { return HeatmapVideo.this; }

        public File getFile() {
            return mFile;
        }

        /** Open for writing. */
        public int open() {
            // The stream opens without append, so an existing file is truncated; -36 reports that
            // the file could not be opened.
            try {
                openStream(false);
                return 0;
            }
            catch (FileNotFoundException e) {
                return -36;
            }
        }

        public void close() {
            // Closing the buffered stream first flushes pending frame bytes into the file, where
            // the random access file can then see them.
            closeStream();
            closeRandomAccessFile();
        }

        public void openStream(boolean append) throws FileNotFoundException {

            // Any earlier stream is closed and flushed first, so only one output stream is held at
            // a time.
            closeStream();

            mDos = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream(mFile, append)));
        }

        private void closeStream() {
            if(mDos != null) {
                try{mDos.close();}
                catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
                mDos = null;
            }
        }

        public void openRandomAccessFile() throws FileNotFoundException {

            closeRandomAccessFile();

            // Opened read-write because writeIndex overwrites header fields in place and appends
            // the index.
            mRaf = new RandomAccessFile(mFile, "rw");
        }

        private void closeRandomAccessFile() {
            if(mRaf != null) {
                try{mRaf.close();}
                catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
                mRaf = null;
            }
        }

        /** Delete the output file. */
        public void delete() {
            mFile.delete();
        }

        public int writeHeader() throws IOException {
            // Must be the first write on a fresh stream: writeIndex later overwrites the three
            // zero placeholders by absolute position starting at byte 40, which only holds if this
            // layout starts at byte 0.
            int size = 0;

            // 20 bytes: file identifier
            mDos.write(FILE_IDENTIFIER);
            size += FILE_IDENTIFIER.length;

            // 8 * 4 = 32 bytes: header fields
            mDos.writeInt(heatArrayLength);
            mDos.writeInt(posBegin);
            mDos.writeInt(posEnd);
            mDos.writeInt(frameRate);
            mDos.writeInt(frameOffsetMs);
            mDos.writeInt(0); // I-frame count, needs to be updated after all frames have been written
            mDos.writeInt(0); // P-frame count, needs to be updated after all frames have been written
            mDos.writeInt(0); // frame index offset, needs to be updated after all frames have been written

            // Adds 32 for the eight ints, so the method returns 52, equal to HEADER_SIZE.
            size += + 4 * 4 * 2;

            mBytesWritten += size;

            return size;
        }

        /** Encode a heatmap frame as an I-frame or a P-frame, whichever is smaller.
         * @return Size in bytes.
         * @throws IOException */
        public int writeFrame(int [] frame) throws IOException {
            int frameSize = 0;
            boolean isIFrame = true; // decide which method yields smaller file size.

            // With no previous frame only an I-frame is possible, and after maxPFrameCount
            // P-frames in a row an I-frame is forced; otherwise both sizes are computed and the
            // I-frame wins only when strictly smaller, so a tie becomes a P-frame.
            if(mFrame != null) {
                if(mConsecutivePFrameCount >= maxPFrameCount){
                    isIFrame = true;
                    frameSize = HeatmapVideoIFrame.getSize(frame);
                }
                else {
                    int iFrameSize = HeatmapVideoIFrame.getSize(frame);
                    int pFrameSize = HeatmapVideoPFrame.getSize(frame, mFrame);

                    if(iFrameSize < pFrameSize) {
                        isIFrame = true;
                        frameSize = iFrameSize;
                    }
                    else {
                        isIFrame = false;
                        frameSize = pFrameSize;
                    }
                }
            }
            else {
                isIFrame = true;
                frameSize = HeatmapVideoIFrame.getSize(frame);
            }

            FrameData frameData = new FrameData();

            // The first frame sits at posBegin and each later one frameOffsetMs further on, e.g.
            // posBegin 1000 and 20 ms give 1000, 1020, 1040.
            if(currentFrame == -1) {
                currentFrame = 0;
                currentPos = posBegin;
            }
            else {
                currentFrame++;
                currentPos += frameOffsetMs;
            }

            // set the file offset before writing the frame
            frameData.fileOffset = mBytesWritten;
            frameData.videoOffset = currentPos;

            // Each record is a 1-byte type, a 4-byte size and the payload, and fileOffset points
            // at the type byte; after the 52-byte header, a 300-byte payload puts the next frame
            // at 52 + 5 + 300 = 357.
            if(isIFrame) {
                frameData.type = 'I';
                mDos.writeByte(frameData.type);
                mBytesWritten ++;
            }
            else {
                frameData.type = 'P';
                mDos.writeByte(frameData.type);
                mBytesWritten ++;
            }

            // write expected frame size
            mDos.writeInt(frameSize);
            mBytesWritten += 4;

            int writtenSize;
            if(isIFrame){
                mConsecutivePFrameCount = 0;
                // An I-frame becomes its own dependency and the start of the chain the following
                // P-frames point back to.
                frameData.iFrame = mLastIFrame = currentFrame;
                writtenSize = HeatmapVideoIFrame.writeFrame(mDos, frame);
                iFrameCount ++;
            }
            else {
                mConsecutivePFrameCount ++;
                frameData.iFrame = mLastIFrame;
                // Encoded against mFrame, the previous input frame, which is kept by reference
                // rather than copied, so a reader can only rebuild this frame after decoding every
                // frame back to its I-frame.
                writtenSize = HeatmapVideoPFrame.writeFrame(mDos, frame, mFrame);
                pFrameCount ++;
            }

            // A mismatch is only logged; the record's size field keeps the predicted size while
            // the index entry and the byte count use the bytes actually written.
            if(frameSize != writtenSize)
                Logger.logW(TAG, "Created " + (isIFrame ? "iFrame" : "pFrame") + " writing " + writtenSize + " bytes, but expected " + frameSize + " bytes");

            frameData.size = writtenSize;

            // update written size.
            mBytesWritten += writtenSize;

            // add new frame to index
            index.add(frameData);

            // update current frame
            mFrame = frame;

            return writtenSize;
        }

        /** Write the frame index to the end of the file. Update the I frame count, P frame count and offset to this data in the header. */
        int writeIndex() throws IOException {

            // Update the I-frame count
            mRaf.seek(FILE_IDENTIFIER.length + 20);
            // Byte 20 + 20 = 40 is the sixth header int, the I-frame count; the P-frame count and
            // the index offset follow at 44 and 48, so the three writes below land in order.
            mRaf.writeInt(iFrameCount);

            // Update the P-frame count
            mRaf.writeInt(pFrameCount);

            // Update index offset
            indexOffset = mBytesWritten;
            // The index starts right after the last frame, so its offset is the byte count reached
            // by writeHeader and writeFrame.
            mRaf.writeInt(indexOffset);

            // Once the stream has been flushed the file length should equal the tracked byte
            // count; a difference is only logged.
            if(mRaf.length() != mBytesWritten) {
                Logger.logW(TAG, "HeatmapVideo: File size is " + mFile.length() + " bytes, but expected " + mBytesWritten + " bytes");
            }

            // Write index data. Each entry is 5 ints = 20 bytes
            mRaf.seek( mFile.length() );
            // Appended at the current end of file; the 3-byte marker plus 20 bytes per entry make
            // the return value, e.g. 10 frames give 203.
            mRaf.write(INDEX_IDENTIFIER);

            int indexSize = INDEX_IDENTIFIER.length;
            for (FrameData d : index) {
                indexSize += d.write(mRaf);
            }

            // Done writing the header and the index, update number of bytes written.
            mBytesWritten += indexSize;

            return indexSize;
        }
    }

    /** For reading heatmap video file. */
    public class Reader {
        private DataInputStream mDis = null;
        private RandomAccessFile mRaf = null;

        private File mFile; // file name

        public HeatmapVideo getParent() { return HeatmapVideo.this; }

        private Reader(File file)
        {
            mFile = file;
        }

        public File getFile()
        {
            return mFile;
        }

        /** Read the header and the frame index from the file. */
        public int scan() {
            // Emptied before reading, so a failed scan leaves no entries from an earlier file.
            index.clear();
            heatArrayLength = -1;

            int error;

            try
            {
                // The header is read through a buffered sequential stream that the finally block
                // closes; only the index and the frames use the random access file.
                openStream();
                error = readHeader();
            }
            catch (FileNotFoundException e)
            {
                error = -36;
            }
            catch (IOException e)
            {
                error = -37;
                Logger.logE(TAG, Log.getStackTraceString(e));
            }
            finally
            {
                closeStream();
            }

            // Codes are -36 when the file cannot be opened, -37 for a read or format error and 0
            // for success; the index is read only after a valid header because readIndex seeks to
            // indexOffset.
            if(error != 0)
                return error;

            try
            {
                // On success the random access file stays open for seekToPosition and must later
                // be released with close.
                openRandomAccessFile();
                error = readIndex();
            }
            catch (FileNotFoundException e)
            {
                closeRandomAccessFile();
                error = -36;
            }
            catch (IOException e)
            {
                error = -37;
                Logger.logE(TAG, Log.getStackTraceString(e));
                closeRandomAccessFile();
            }

            return error;
        }

        /** Open stream for reading frames. */
        public void openStream() throws FileNotFoundException {

            closeStream();

            mDis = new DataInputStream(new BufferedInputStream(new FileInputStream(mFile)));
        }

        /** Open stream for seeking inside the file. */
        public void openRandomAccessFile() throws FileNotFoundException {

            closeRandomAccessFile();

            // Read-only; each readFrame call advances its file pointer, which seekToPosition
            // relies on to read frames in sequence.
            mRaf = new RandomAccessFile(mFile, "r");
        }

        /** Close input streams. */
        public void close() {
            closeStream();
            closeRandomAccessFile();
        }

        private void closeStream() {
            if(mDis != null) {
                try{mDis.close();}
                catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
                mDis = null;
            }
        }

        private void closeRandomAccessFile() {
            if(mRaf != null) {
                try{mRaf.close();}
                catch (IOException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                }
                mRaf = null;
            }
        }

        /** Seek to the frame at the given video position.
         * @return The current frame number. */
        public int seekToPosition(int positionMs) throws IOException {

            // check if video clip is valid
            if(positionMs < posBegin || positionMs >= posEnd) {
                // Out-of-range positions reset both cursors to -1, so the next seek always starts
                // again from an I-frame.
                return currentPos = currentFrame = -1;
            }

            // The frame number comes from integer division by the frame spacing, e.g. posBegin
            // 1000, frameOffsetMs 20 and position 1130 give frame 6, which covers 1120 to 1139.
            currentPos = positionMs;

            // get the target frame from the input position
            int targetFrame = (positionMs - posBegin) / frameOffsetMs;

            // already at the target frame
            if(targetFrame == currentFrame) {

                // pass

            }
            else if(mRaf != null) {

                // A frame number is a list position, so it must be below index.size().
                if(targetFrame >= index.size()) {
                    Logger.logW(TAG, "HeatmapVideo: Frame " + targetFrame + " not in index, index size = " + index.size());
                    return currentPos = currentFrame = -1;
                }

                // get the I-frame number of the target frame
                int targetIFrameNo = index.get(targetFrame).iFrame;

                // An entry's I-frame must be at or before the frame itself, otherwise decoding
                // forward from it could never reach the target.
                if(targetIFrameNo < 0 || targetIFrameNo > targetFrame) {
                    Logger.logW(TAG, "HeatmapVideo: Invalid I-frame " + targetIFrameNo + " for frame " + targetFrame);
                    return currentPos = currentFrame = -1;
                }

                // get the target I-frame object
                FrameData iFrame = index.get(targetIFrameNo);

                // When the current frame lies between the target's I-frame and the target, the
                // file pointer already sits after the current frame's record and mFrame holds that
                // frame, so reading simply continues; e.g. with I-frame 4, current 5 and target 6
                // only frame 6 is read, while current 2 seeks to frame 4 and reads 4, 5 and 6.
                int error = 0;

                // if we already are the correct I-frame, there is no need to seek
                if(currentFrame != -1 && targetIFrameNo <= currentFrame && targetFrame >= currentFrame) {

                    // pass, no need to call seek

                }
                else {
                    // seek the beginning of the I-frame before the target frame
                    mRaf.seek(iFrame.fileOffset);

                    // The cursor moves to the I-frame whose record is read next, and the loop
                    // below then reads later frames one by one.
                    currentFrame = targetIFrameNo;
                    currentPos = iFrame.videoOffset;

                    // read the first I-frame
                    error = readFrame();
                }

                // set current frame to target frame, few frames might need to be skipped
                while(error == 0 && (currentFrame < targetFrame)) {
                    // Each step reads the next record in file order, which relies on frames being
                    // stored back to back in frame-number order.
                    currentFrame ++;
                    currentPos += frameOffsetMs;
                    error = readFrame();
                }

                // Any read error clears the cursor, so the next seek starts again from an I-frame.
                if(error != 0)
                    currentPos = currentFrame = -1;

            }
            else {
                // Seeking needs the random access file that a successful scan leaves open.
                Logger.logW(TAG, "HeatmapVideo: File not open, filename = " + mFile.getName());
                return currentPos = currentFrame = -1;
            }

            return currentFrame;
        }

        /** Copy the current frame into the given heat array. */
        public void copyFrame(int [] heat) {
            // Copies heatArrayLength ints of the latest decoded frame; heat must hold at least
            // that many.
            System.arraycopy(mFrame, 0, heat, 0, heatArrayLength);
        }

        /**
         * Adds the latest decoded frame into heat element by element, so repeated calls
         * accumulate; heat must hold at least heatArrayLength ints.
         */
        public void addFrame(int [] heat) {

            for (int n = 0; n < heatArrayLength; n ++){
                heat[n] += mFrame[n];
            }
        }

        /** Read header data from the file. */
        private int readHeader() throws IOException {
            int error = 0;
            // The field counter walks the nine header fields in file order; readCount reaches
            // HEADER_SIZE after the identifier and eight ints, and the loop stops early at the
            // first invalid field.
            int readCount = 0;
            int field = 0;
            byte fileIdentifier[];

            // get file identifier
            while(error == 0 && readCount < HEADER_SIZE) {
                switch (field) {
                    case 0: {
                        fileIdentifier = new byte[FILE_IDENTIFIER_SIZE];
                        int read = mDis.read(fileIdentifier, 0, FILE_IDENTIFIER_SIZE);
                        // At end of file read returns -1, so readCount can go down, but the error
                        // flag set below already ends the loop.
                        readCount += read;
                        if(read != FILE_IDENTIFIER_SIZE) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected EOF while reading header");
                            error = -37;
                        }
                        else if(!Arrays.equals(fileIdentifier, FILE_IDENTIFIER)) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected file identifier: " + ByteArrayUtils.toHexString(fileIdentifier) + ", expected: " + ByteArrayUtils.toHexString(FILE_IDENTIFIER));
                            error = -37;
                        }
                    }break;
                    case 1: {
                        heatArrayLength = mDis.readInt();
                        readCount += 4;
                        // The frame buffer is sized from this value only after it passes the 1 to
                        // 10242 check.
                        if((heatArrayLength <= 0) || (heatArrayLength > 10242)) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected heatmap array length " + heatArrayLength + ", expected > 0 and < 10242");
                            error = -37;
                        }
                        if(error == 0)
                            mFrame = new int[heatArrayLength];
                    }break;
                    case 2: {
                        posBegin = mDis.readInt();
                        readCount += 4;
                        // A negative begin is rejected here, and the next field rejects an end
                        // that lies before the begin.
                        if((posBegin < 0)) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected clip begin position " + posBegin + ", expected > 0");
                            error = -37;
                        }
                    }break;
                    case 3: {
                        posEnd = mDis.readInt();
                        readCount += 4;
                        if((posEnd < posBegin)) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected clip end position " + posEnd + ", expected > " + posBegin);
                            error = -37;
                        }
                    }break;
                    case 4: {
                        frameRate = mDis.readInt();
                        readCount += 4;
                        if((frameRate < 1) || (frameRate > 1000)) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected framerate " + frameRate + ", expected 1 - 1000");
                            error = -37;
                        }
                    }break;
                    case 5: {
                        frameOffsetMs = mDis.readInt();
                        // Replaces the frame rate just read with 1000 / frameOffsetMs, e.g. 33 ms
                        // gives 30; the zero guard avoids division by zero before the range check
                        // below rejects 0.
                        if(frameOffsetMs != 0)
                            frameRate = 1000 / frameOffsetMs; // round number not guaranteed, fix this.
                        readCount += 4;
                        if((frameOffsetMs < 1) || (frameOffsetMs > 1000)) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected frame offset " + frameOffsetMs + ", expected 1 - 1000");
                            error = -37;
                        }
                    }break;
                    case 6: {
                        iFrameCount = mDis.readInt();
                        readCount += 4;
                        // At least one I-frame is required because decoding any frame starts from
                        // one.
                        if(iFrameCount < 1) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected I-frame count " + iFrameCount + ", expected > 0");
                            error = -37;
                        }
                    }break;
                    case 7: {
                        pFrameCount = mDis.readInt();
                        readCount += 4;
                        if(pFrameCount < 0) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected P-frame count " + pFrameCount + ", expected >= 0");
                            error = -37;
                        }
                    }break;
                    case 8: {
                        indexOffset = mDis.readInt();
                        readCount += 4;
                        // Only the lower bound is checked here; an offset beyond the file is
                        // caught when readIndex fails to find the marker there.
                        if(indexOffset < HEADER_SIZE) {
                            Logger.logW(TAG, "HeatmapVideo: Unexpected index offset " + indexOffset + ". Expected >= " + HEADER_SIZE + " and < " + mFile.length());
                            error = -37;
                        }
                    }break;
                }

                field ++;
            }

            if(error == 0) {
                Logger.logI(TAG, "HeatmapVideo header: clip = " + posBegin + " - " + posEnd
                        + ", frame rate = " + frameRate + ", frame offset = " + frameOffsetMs +  " ms"
                        + ", I-frames = " + iFrameCount + ", P-frames = " + pFrameCount
                        + ", index offset = " + indexOffset
                        + ", filename = " + mFile.getName());
            }

            return error;
        }

        /** Read next frame from the file into the current frame buffer.
         * @return 0 on success, otherwise an error code. */
        private int readFrame() throws EOFException, IOException {
            int error = 0;
            int frameSize = 0;

            if(mRaf == null){
                Logger.logW(TAG, "HeatmapVideo: File not open");
                return -1;
            }

            // Reads the record at the current file pointer and leaves the pointer at the start of
            // the next record.
            int frameType = mRaf.readByte();

            if(frameType != 'I' && frameType != 'P') {
                Logger.logW(TAG, "HeatmapVideo: Unexpected frame identifier '" + frameType + "'. Expected '80 or 73");
                return -37;
            }

            // read total frame size
            frameSize = mRaf.readInt();

            // The size is checked against the scratch buffer before any payload bytes are read
            // into it.
            if(frameSize < 0 || frameSize > inputBytes.length) {
                Logger.logW(TAG, "HeatmapVideo: Unexpected frame size " + frameSize + " bytes, expected 0 - " + inputBytes.length);
                return -37;
            }

            // read frame content
            mRaf.read(inputBytes, 0, frameSize);

            // The payload is decoded from memory, so the decoder can see at most frameSize bytes.
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(inputBytes, 0, frameSize));

            // read frame data to 'mFrame'.
            int frameDataSize = 0;

            // Both decoders write into mFrame; a P-frame is read into the buffer that still holds
            // the previously decoded frame.
            if(frameType == 'I') {
                frameDataSize = HeatmapVideoIFrame.readFrame(dis, mFrame);
            }
            else {
                frameDataSize = HeatmapVideoPFrame.readFrame(dis, mFrame);
            }

            // A mismatch returns -37, which makes seekToPosition clear its cursor.
            if(frameDataSize != frameSize) {
                Logger.logW(TAG, "HeatmapVideo: Unexpected frame size " + frameDataSize + " bytes. Reported size was " + frameSize + " bytes");
                return -37;
            }

            return error;
        }

        /** Read the frame data index. */
        private int readIndex()  throws IOException {
            if(mRaf == null) {
                Logger.logW(TAG, "HeatmapVideo: File not open");
                return -1;
            }

            // indexOffset comes from the header, so readHeader must have run first.
            mRaf.seek(indexOffset);

            byte fileIdentifier[] = new byte[INDEX_IDENTIFIER.length];

            // read identifier
            mRaf.read(fileIdentifier);

            if(!Arrays.equals(fileIdentifier, INDEX_IDENTIFIER)) {
                Logger.logW(TAG, "HeatmapVideo: Unexpected index identifier: " + ByteArrayUtils.toHexString(fileIdentifier) + ", expected: " + ByteArrayUtils.toHexString(INDEX_IDENTIFIER));
                return -37;
            }

            index.clear();

            int fileOffset = -1;
            try {
                // Entries are read until end of file raises EOFException, so the index must be the
                // last thing in the file; a trailing partial entry is never added.
                while(true)
                {
                    // Read index structure: 5 ints
                    FrameData frameData = new FrameData();
                    frameData.read(mRaf);
                    index.add(frameData);
                }
            }
            catch (EOFException e) {
                // end of index reached
            }

            // Offsets should lie inside the frame area and increase strictly; violations are only
            // logged and the entries kept, so 0 is returned whenever the marker matched.
            for (int n = 0; n < index.size(); n++)
            {
                FrameData frameData = index.get(n);

                if(  (frameData.fileOffset < HEADER_SIZE)
                     || (frameData.fileOffset >= indexOffset)
                     || (fileOffset != -1 && frameData.fileOffset <= fileOffset))
                {
                    Logger.logW(TAG, "HeatmapVideo: Invalid index" + ", n = " + n + ", file offset = " + frameData.fileOffset + ". Last offset was " + fileOffset);
                }

                fileOffset = frameData.fileOffset;
            }

            return 0;
        }
    }

    /**
     * Index entry for one frame, written and read as five big-endian ints (20 bytes) in the same
     * field order.
     */
    private static class FrameData {
        /**
         * Holds the character code of 'I' or 'P' widened to an int.
         */
        int type = -1; // (byte) I or P
        int size = -1; // frame size in file
        int fileOffset = -1; // frame offset in file
        int videoOffset = -1; // frame position in video (ms)
        int iFrame = -1; // I-frame index this frame depends on (0...X)

        private int write(RandomAccessFile raf) throws IOException {
            raf.writeInt(type);
            raf.writeInt(size);
            raf.writeInt(fileOffset);
            raf.writeInt(videoOffset);
            raf.writeInt(iFrame);
            // writeIndex adds this fixed 20 per entry, so it has to change with the field list.
            return 20;
        }

        private int read(RandomAccessFile raf) throws IOException {
            type = raf.readInt();
            size = raf.readInt();
            fileOffset = raf.readInt();
            videoOffset = raf.readInt();
            iFrame = raf.readInt();
            return 20;
        }
    }
}
