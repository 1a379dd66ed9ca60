/*
 * Base for AsyncTask jobs that compute per-vertex heat values over a mesh. It holds the mesh and
 * output paths, the overwrite mode and the heat flow and heat angle settings, and loads the mesh
 * as a flat float array. Subclasses keep the loaded coordinates in mVertexCoords and use ChunkData
 * as a reusable pool of SampleData, whose VertexData weights are normalised to sum to one per
 * sample.
 */
package fi.solnotec.orion360.sdk.pro.factory;

import android.os.AsyncTask;
import android.util.Log;

import fi.solnotec.log.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public abstract class HeatmapFactory extends AsyncTask<Object, Object, Void> {

  public static final long PROGRESS_TIMEOUT_MS = 40;
  public static final int CHUNK_TIME_WINDOW_MS = 100;
  /**
   * Resolves to the enclosing class's simple name through an anonymous class.
   */
  private static final String TAG = new Object() {
  }.getClass().getEnclosingClass().getSimpleName();
  /**
   * This and mMaxAngle stay zero until a setter or a subclass constructor assigns them; mMaxAngle
   * is in radians.
   */
  protected int mMaxHeatFlow;
  protected float mMaxAngle;
  protected String mMeshFilepath;
  protected String mOutputFilepath;
  protected float[] mVertexCoords;
  protected OverwriteMode mOverwriteMode = OverwriteMode.OVERWRITE;

  public HeatmapFactory(String meshFilepath, String outputFilepath, OverwriteMode overwriteMode) {
    mVertexCoords = null;
    mMeshFilepath = meshFilepath;
    mOutputFilepath = outputFilepath;
    mOverwriteMode = overwriteMode;
  }

  public void setMaxHeatFlow(int maxHeatFlow) {
    mMaxHeatFlow = maxHeatFlow;
  }

  public void setHeatSize(float heatSize) {
    // Takes degrees and stores radians, e.g. 6 becomes about 0.105, matching HeatmapImageFactory's
    // default.
    mMaxAngle = (float) Math.toRadians(heatSize);
  }

  /**
   * Reads consecutive big-endian floats, three per vertex, with the count taken from the file
   * length: 120 bytes give 10 vertices and 30 floats, and 125 bytes also give 10, leaving the last
   * 5 bytes unread. Returns null if the file cannot be opened or a read fails.
   */
  protected static float[] loadVectorArray(File meshFilepath) {
    float[] outputArray = null;
    DataInputStream dataInputStream = null;
    try {
      dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(meshFilepath)));
      final int vecSize = 4 * 3;
      final int vecCount = (int) (meshFilepath.length() / vecSize);
      outputArray = new float[vecCount * 3];
      for (int i = 0; i < vecCount; ++i) {
        final int ind = i * 3;
        outputArray[ind] = dataInputStream.readFloat();
        outputArray[ind + 1] = dataInputStream.readFloat();
        outputArray[ind + 2] = dataInputStream.readFloat();
      }
    } catch (FileNotFoundException e) {
      Logger.logE(TAG, e.getMessage());
      return null;
    } catch (IOException e) {
      Logger.logE(TAG, Log.getStackTraceString(e));
      return null;
    } finally {
      if (dataInputStream != null) {
        try {
          dataInputStream.close();
        } catch (IOException e) {
          Logger.logE(TAG, Log.getStackTraceString(e));
        }
      }
    }
    return outputArray;
  }

  public enum OverwriteMode {SKIP, OVERWRITE, APPEND}

  /**
   * clear only resets the counters, so pooled SampleData objects are reused for the next window;
   * firstSampleTs holds Integer.MAX_VALUE while no sample has been taken.
   */
  protected static class ChunkData {
    public ArrayList<SampleData> samples = new ArrayList<>();
    public int sampleCount = 0;
    public int firstSampleTs = Integer.MAX_VALUE;

    public void clear() {
      sampleCount = 0;
      firstSampleTs = Integer.MAX_VALUE;
    }

    /**
     * Creates a sample only when the pool is exhausted, and clears it before returning it.
     */
    public SampleData getNextSample() {
      SampleData sample;
      if (sampleCount < samples.size()) {
        sample = samples.get(sampleCount);
      } else {
        sample = new SampleData();
        samples.add(sample);
      }
      ++sampleCount;
      sample.clear();
      return sample;
    }
  }

  protected static class SampleData {
    ArrayList<VertexData> affectedVertexes = new ArrayList<>(16);
    int affectedVertexCount = 0;
    float distFactorTotal = 0.0f;

    public void clear() {
      affectedVertexCount = 0;
    }

    public void addVertex(int vertexIndex, float distFactor) {
      VertexData vd;
      if (affectedVertexCount < affectedVertexes.size()) {
        vd = affectedVertexes.get(affectedVertexCount);
      } else {
        affectedVertexes.ensureCapacity(affectedVertexCount + 16);
        vd = new VertexData();
        affectedVertexes.add(vd);
      }

      vd.index = vertexIndex;
      vd.distFactor = distFactor;
      ++affectedVertexCount;
    }

    /**
     * Factors 0.3 and 0.1 give weights 0.75 and 0.25; with no affected vertices no division runs.
     */
    public void updateVertexWeights() {
      distFactorTotal = 0.0f;
      for (int i = 0; i < affectedVertexCount; ++i) {
        distFactorTotal += affectedVertexes.get(i).distFactor;
      }
      for (int i = 0; i < affectedVertexCount; ++i) {
        VertexData vd = affectedVertexes.get(i);
        vd.sampleWeight = vd.distFactor / distFactorTotal;
      }
    }
  }

  protected static class VertexData {
    public int index;
    public float distFactor;
    public float sampleWeight;
  }
}
