/*
 * Computes, in the background, a heat value per mesh vertex from one or more rotation trace files
 * and writes each result as big-endian ints, one per vertex. doInBackground collects the trace
 * paths and loads the mesh, then for each trace applies the overwrite mode, reads samples in time
 * slices of about 40 ms and saves the array. Vertices whose dot product with the vector setRotate
 * gives for a sample reaches cos(mMaxAngle) get a distance factor, and each 100 ms chunk of
 * samples spreads its heat over them. Results, progress and error codes reach the Listener through
 * publishProgress.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import android.util.Log;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HeatmapImageFactory extends HeatmapFactory {

  public static final int DEFAULT_MAX_HEAT_FLOW_MILLIDEG_SEC = 80000;
  public static final float DEFAULT_MAX_ANGLE = (float) Math.toRadians(6.0f);
  private static final String TAG = new Object() {
  }.getClass().getEnclosingClass().getSimpleName();
  private Listener mListener = null;
  protected List<String> mRotationTraceFilepaths = new LinkedList<String>();
  /**
   * Recreated for each trace and kept across processRotationTrace calls, so a chunk can span
   * several time slices.
   */
  private ChunkData mCurrentChunk = null;

  public HeatmapImageFactory(Listener listener, String meshFilepath, String outputFilepath, OverwriteMode overwriteMode) {
    super(meshFilepath, outputFilepath, overwriteMode);
    mMaxHeatFlow = DEFAULT_MAX_HEAT_FLOW_MILLIDEG_SEC;
    mMaxAngle = DEFAULT_MAX_ANGLE;
    mListener = listener;
  }

  @Override
  protected void onProgressUpdate(Object... values) {
    // Runs on the UI thread. Code 0 carries the trace and output paths, 20 the trace path, samples
    // done and total, and any other code, here -36 or -38, is sent as an error for the trace path.
    if (mListener != null) {
      int stage = (int) values[0];
      if (stage == 0) {
        mListener.onImageHeatmapReady((String) values[1], (String) values[2]);
      } else if (stage == 20) {
        mListener.onImageHeatmapProgress((String) values[1], (int) values[2], (int) values[3]);
      } else {
        mListener.onImageHeatmapError((String) values[1], stage);
      }
    }
  }

  @Override
  protected Void doInBackground(Object... params) {
    // With no arguments nothing is read, yet onPostExecute still reports the task finished.
    if (params.length == 0) {
      return null;
    }

    parseInputFilepaths(params);

    mVertexCoords = loadVectorArray(new File(mMeshFilepath));
    if (mVertexCoords == null) {
      Logger.logE(TAG, "Cannot create heatmap images. Could not load vertex coordinates");
      return null;
    }

    for (String traceFilepath : mRotationTraceFilepaths) {
      if (isCancelled()) {
        break;
      }

      File rotationTraceFile = new File(traceFilepath);
      File outputFile = new File(mOutputFilepath);

      int[] vertexHeatValues = new int[mVertexCoords.length / 3];
      // SKIP reports the existing file as ready without reading the trace; APPEND starts from its
      // saved ints and skips the trace if they cannot be read; OVERWRITE deletes it first. Every
      // trace uses the same output path.
      if (outputFile.isFile()) {
        switch (mOverwriteMode) {
          case SKIP:
            publishProgress(0, rotationTraceFile.getAbsolutePath(), outputFile.getAbsolutePath());
            continue;
          case APPEND:
            if (!loadImageHeatmap(rotationTraceFile, outputFile, vertexHeatValues)) {
              continue;
            }
            break;
          case OVERWRITE:
            outputFile.delete();
            break;
        }
      }

      mCurrentChunk = new ChunkData();

      // Ready is sent only when reading and writing both succeed; each failure has already sent
      // its own code.
      if (createImageHeatmap(rotationTraceFile, vertexHeatValues)) {
        if (saveImageHeatmap(rotationTraceFile, outputFile, vertexHeatValues)) {
          publishProgress(0, rotationTraceFile.getAbsolutePath(), outputFile.getAbsolutePath());
        }
      }

    }

    mVertexCoords = null;
    mCurrentChunk = null;
    return null;
  }

  @Override
  protected void onPostExecute(Void param) {
    if (mListener != null) {
      mListener.onImageHeatmapTaskFinished();
    }
  }

  /**
   * List elements that are not Strings and arguments of other types are ignored.
   */
  protected void parseInputFilepaths(Object... params) {
    for (Object param : params) {
      if (param instanceof String) {
        mRotationTraceFilepaths.add((String) param);
      } else if (param instanceof List) {
        for (Object subParam : (List) param) {
          if (subParam instanceof String) {
            mRotationTraceFilepaths.add((String) subParam);
          }
        }
      } else if (param instanceof String[]) {
        Collections.addAll(mRotationTraceFilepaths, (String[]) param);
      }
    }
  }

  private boolean createImageHeatmap(File rotationTraceFile, int[] vertexHeatValues) {
    // -36 is sent when a file is missing or cannot be opened, -38 when reading or writing fails.
    if (!rotationTraceFile.isFile()) {
      publishProgress(-36, rotationTraceFile.getAbsolutePath());
      return false;
    }

    boolean status = true;
    DataInputStream dataIn = null;
    try {
      dataIn = new DataInputStream(new BufferedInputStream(new FileInputStream(rotationTraceFile)));
      createImageHeatmap(rotationTraceFile, dataIn, vertexHeatValues);
    } catch (FileNotFoundException e) {
      publishProgress(-36, rotationTraceFile.getAbsolutePath());
      status = false;
    } catch (IOException e) {
      publishProgress(-38, rotationTraceFile.getAbsolutePath());
      status = false;
    } finally {
      if (dataIn != null) {
        try {
          dataIn.close();
        } catch (IOException e) {
          Logger.logE(TAG, Log.getStackTraceString(e));
        }
      }
    }

    return status;
  }

  private void createImageHeatmap(File rotationTraceFile, DataInputStream dataIn, int[] vertexHeatValues) throws IOException {
    // Each sample: int timestamp followed by a quaternion of four floats.
    final int sampleSize = 4 + 4 * 4;
    // A length not divisible by 20 is only logged; whole samples still count, e.g. 1010 bytes give
    // 50.
    if (rotationTraceFile.length() % sampleSize != 0) {
      Logger.logW(TAG, "Invalid file size: " + rotationTraceFile.length());
    }

    final int mSampleCount = (int) (rotationTraceFile.length() / sampleSize);
    if (mSampleCount > 0) {
      int sampleIndex = 0;
      mCurrentChunk.clear();
      // A pass that processed nothing counts as a read error and ends this file.
      while (sampleIndex < mSampleCount && !isCancelled()) {
        int processedSampleCount = processRotationTrace(dataIn, vertexHeatValues);
        if (processedSampleCount > 0) {
          sampleIndex += processedSampleCount;
          publishProgress(20, rotationTraceFile.getAbsolutePath(), sampleIndex, mSampleCount);
        } else {
          publishProgress(-38, rotationTraceFile.getAbsolutePath());
          Logger.logW(TAG, "Error " + processedSampleCount + " during reading rotation trace file, path = " + rotationTraceFile.getAbsolutePath());
          break;
        }
      }
    } else if (mSampleCount == 0) {
      Logger.logW(TAG, "Rotation trace file contains no analyzable data, file = " + rotationTraceFile.getAbsolutePath());
    }
  }

  private int processRotationTrace(DataInputStream dataIn, int[] vertexHeatValues) throws IOException {
    int processedSampleCount = 0;
    long startTime = System.currentTimeMillis();
    Quatf orientation = new Quatf();
    Vec3f viewVec = new Vec3f();
    // A vertex is affected when its dot product with the view vector is at least this value, about
    // 0.9945 for 6 degrees.
    final float minDotProduct = (float) Math.cos(mMaxAngle);
    try {
      // The body runs at least once, then repeats until 40 ms of wall-clock time pass; end of file
      // ends the slice with the samples counted so far.
      do {
        SampleData sampleData = mCurrentChunk.getNextSample();
        int sampleTs = dataIn.readInt();
        if (mCurrentChunk.firstSampleTs == Integer.MAX_VALUE) {
          mCurrentChunk.firstSampleTs = sampleTs;
        }
        orientation.w = dataIn.readFloat();
        orientation.x = dataIn.readFloat();
        orientation.y = dataIn.readFloat();
        orientation.z = dataIn.readFloat();
        viewVec.setRotate(orientation, Vec3f.FRONT);
        for (int i = 0; i < mVertexCoords.length; i += 3) {
          float dotProduct = mVertexCoords[i] * viewVec.x + mVertexCoords[i + 1] * viewVec.y + mVertexCoords[i + 2] * viewVec.z;
          if (!(dotProduct < minDotProduct)) {
            // Clamping to 1 keeps acos defined when rounding pushes the dot product just above 1.
            // The factor falls from 1 at the centre to 0 at mMaxAngle with exponent 1.5, so half
            // the angle gives about 0.354; factors under 0.001, roughly the outer 1% of the angle,
            // are dropped.
            final float angle = (float) Math.acos(Math.min(dotProduct, 1.0f));
            final float distFactor = (float) Math.pow(Math.max(1.0f - (angle / mMaxAngle), 0.0f), 1.5D);
            if (!(distFactor < 0.001f)) {
              sampleData.addVertex(i / 3, distFactor);
            }
          }
        }
        sampleData.updateVertexWeights();
        // The chunk closes on the first sample at least 100 ms after its first one, including that
        // sample. Each sample gets mMaxHeatFlow times elapsed seconds over the sample count, e.g.
        // 80000 over 120 ms with 6 samples gives 1600, split by weight and truncated to int on
        // each addition. A window that never reaches 100 ms adds no heat.
        if (sampleTs - mCurrentChunk.firstSampleTs >= CHUNK_TIME_WINDOW_MS) {
          final float chunkMaxHeat = mMaxHeatFlow * ((sampleTs - mCurrentChunk.firstSampleTs) / 1000.0f) / mCurrentChunk.sampleCount;
          // Only the entries in use count; the lists keep pooled objects beyond the counts.
          for (int s = 0; s < mCurrentChunk.sampleCount; ++s) {
            SampleData sample = mCurrentChunk.samples.get(s);
            for (int v = 0; v < sample.affectedVertexCount; ++v) {
              VertexData vertex = sample.affectedVertexes.get(v);
              vertexHeatValues[vertex.index] += chunkMaxHeat * vertex.sampleWeight;
            }
          }
          mCurrentChunk.clear();
        }
        ++processedSampleCount;
      } while (System.currentTimeMillis() - startTime < PROGRESS_TIMEOUT_MS);
    } catch (EOFException e) {
    }
    return processedSampleCount;
  }

  /**
   * Reads exactly one int per vertex; a shorter file raises EOFException, which is reported as
   * -38.
   */
  private boolean loadImageHeatmap(File rotationTraceFile, File heatmapFile, int[] vertexTotalHeat) {
    boolean status = true;
    DataInputStream dataIn = null;
    try {
      dataIn = new DataInputStream(new BufferedInputStream(new FileInputStream(heatmapFile)));
      for (int i = 0; i < vertexTotalHeat.length; ++i) {
        vertexTotalHeat[i] = dataIn.readInt();
      }
    } catch (FileNotFoundException e) {
      publishProgress(-36, rotationTraceFile.getAbsolutePath());
      status = false;
    } catch (IOException e) {
      publishProgress(-38, rotationTraceFile.getAbsolutePath());
      status = false;
    } finally {
      if (dataIn != null) {
        try {
          dataIn.close();
        } catch (IOException e) {
          Logger.logE(TAG, Log.getStackTraceString(e));
        }
      }
    }
    return status;
  }

  private boolean saveImageHeatmap(File rotationTraceFile, File heatmapFile, int[] vertexTotalHeat) {
    boolean status = true;
    DataOutputStream dataOut = null;
    try {
      // Opening the stream truncates any existing file before the ints are written in vertex
      // order.
      dataOut = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(heatmapFile)));
      for (int vertexHeat : vertexTotalHeat) {
        dataOut.writeInt(vertexHeat);
      }
    } catch (FileNotFoundException e) {
      publishProgress(-36, rotationTraceFile.getAbsolutePath());
      status = false;
    } catch (IOException e) {
      publishProgress(-38, rotationTraceFile.getAbsolutePath());
      status = false;
    } finally {
      if (dataOut != null) {
        try {
          dataOut.close();
        } catch (IOException e) {
          Logger.logE(TAG, Log.getStackTraceString(e));
        }
      }
    }
    return status;
  }

  /**
   * Callbacks arrive on the UI thread; onImageHeatmapTaskFinished is not called when the task is
   * cancelled, since AsyncTask then calls onCancelled instead.
   */
  public interface Listener {
    public void onImageHeatmapReady(String traceFilepath, String outputFilepath);

    public void onImageHeatmapProgress(String traceFilepath, int sampleIndex, int sampleCount);

    public void onImageHeatmapError(String traceFilepath, int errorCode);

    public void onImageHeatmapTaskFinished();
  }
}
