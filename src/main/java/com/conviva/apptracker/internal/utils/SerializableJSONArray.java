/*
 * Wraps a JSONArray so that an object holding it can go through Java serialization: the array is
 * written as its JSON text and parsed back from that text when read.
 */
package com.conviva.apptracker.internal.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSONArray that can be serialized with the configuration that holds it (as its JSON text).
 */
public class SerializableJSONArray implements Serializable {
    /**
     * Transient because JSONArray is not Serializable, so writeObject and readObject carry it
     * instead.
     */
    private transient JSONArray jsonArray;

    public SerializableJSONArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public JSONArray getJSONArray() {
        return jsonArray;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // writeUTF allows at most 65535 encoded bytes, so a longer array makes this throw
        // UTFDataFormatException.
        out.writeUTF(jsonArray.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            jsonArray = new JSONArray(in.readUTF());
        } catch (JSONException e) {
            // Malformed text fails the read as an IOException, the only checked type readObject
            // declares.
            throw new IOException(e);
        }
    }
}
