/*
 * Filters a map of captured request attributes according to a JSON array of collection rules.
 * collectAttributes walks each rule's "conditions" and tests them against the map through
 * matchesConditions and compareValues. The first matching condition decides the output: ordinary
 * keys are copied, and the header and body keys rsh, rqh, rsb and rqb are cut down to the names or
 * dotted paths that the rule lists, using the two filterObjectFields overloads. When no condition
 * matches, or there are no rules, every key is copied except those four. Failures are printed and
 * swallowed rather than thrown.
 */
package com.conviva.instrumentation.tracker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

  public static HashMap<String, Object> collectAttributes(HashMap<String, Object> schemaObject,
      JSONArray collectattr) {
    // These four keys hold headers and bodies, which are emitted only when a matching rule names
    // fields inside them.
    ArrayList<String> filteredSchemaKeys = new ArrayList<>(
        Arrays.asList("rsb", "rqb", "rsh", "rqh"));
    HashMap<String, Object> filteredSchemaObject = new HashMap<>();
    if (collectattr != null) {
      try {
        if (collectattr.length() > 0) {
          for (int i = 0; i < collectattr.length(); i++) {
            JSONObject configObject = collectattr.getJSONObject(i);
            if (configObject.has("conditions")) {
              JSONArray conditions = configObject.getJSONArray("conditions");
              for (int c = 0; c < conditions.length(); c++) {
                JSONObject conditionObj = conditions.getJSONObject(c);
                // check for conditions
                if (matchesConditions(schemaObject, conditionObj)) {
                  // Only the first matching condition of the first matching rule shapes the
                  // result; the return below ends both loops.
                  for (Map.Entry<String, Object> schemaEntry : schemaObject.entrySet()) {
                    String schemaKey = schemaEntry.getKey();
                    if (filteredSchemaKeys.contains(schemaKey)) {
                      if (schemaObject.containsKey(schemaKey)) {
                        try {
                          // A special key with no field array, or an empty one, in the rule is
                          // left out of the result entirely instead of being copied whole.
                          if (configObject.has(schemaKey) && configObject
                              .get(schemaKey) instanceof JSONArray) {
                            JSONArray schemaField = (JSONArray) configObject.get(schemaKey);
                            if (schemaField.length() > 0) {
                              // custom headers
                              if (schemaKey.equals("rsh") || schemaKey.equals("rqh")) {
                                Object schemaObj = schemaObject.get(schemaKey);
                                if (schemaObj instanceof HashMap) {
                                  int mapSize = ((HashMap<?, ?>) schemaObj).size();
                                  // Header maps are copied into a String-keyed map so they can be
                                  // passed to the map overload; a non-String key throws and is
                                  // caught below.
                                  HashMap<String, Object> tempSubHeaderMap = new HashMap<>(mapSize);
                                  for (Map.Entry<?, ?> e : ((HashMap<?, ?>) schemaObj).entrySet()) {
                                    tempSubHeaderMap.put((String) e.getKey(), e.getValue());
                                  }
                                  JSONObject subSchemaObject = filterObjectFields(tempSubHeaderMap,
                                      schemaField, false);
                                  // sub schema object
                                  if (subSchemaObject.length() > 0) {
                                    filteredSchemaObject.put(schemaKey, subSchemaObject.toString());
                                  }
                                }
                              }
                              // request or response body
                              else if (schemaKey.equals("rsb") || schemaKey.equals("rqb")) {
                                Object schemaObj = schemaObject.get(schemaKey);
                                if (schemaObj != null) {
                                  // The body string is parsed as JSON. If it is not a JSON object,
                                  // or the value is not a String, the exception is caught below
                                  // and that key is dropped.
                                  JsonObject subSchemaObject = filterObjectFields((String) schemaObj,
                                      schemaField);
                                  // sub schema object
                                  if (subSchemaObject != null && subSchemaObject.size() > 0) {
                                    filteredSchemaObject.put(schemaKey, subSchemaObject.toString());
                                  }
                                }
                              }
                            }
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                    } else {
                      filteredSchemaObject.put(schemaKey, schemaObject.get(schemaKey));
                    }
                  }
                  return filteredSchemaObject;
                }
              }
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // We should clone the objects to avoid changing repeatedly the original schema map
    Object o = schemaObject.clone();
    if (o instanceof HashMap) {
      HashMap<?, ?> tempSchemaMap = (HashMap<?, ?>) o;
      if (!tempSchemaMap.isEmpty()) {
        filteredSchemaObject = new HashMap<>(tempSchemaMap.size());
        for (Map.Entry<?, ?> e : tempSchemaMap.entrySet()) {
          filteredSchemaObject.put((String) e.getKey(), e.getValue());
        }
        for (String subRequestKey : filteredSchemaKeys) {
          filteredSchemaObject.remove(subRequestKey);
        }
      }
    }
    return filteredSchemaObject;
  }

  /**
   * Combines results with AND across condition keys and OR across the entries in each key's array.
   * For example, {"status":[[400,">="]],"url":["login","signup"]} matches status 404 with url
   * "/Login" because "contains" ignores case. A conditions object with no keys yields false.
   */
  private static boolean matchesConditions(HashMap<String, Object> schemaObject,
      JSONObject conditions) {
    try {
      boolean conditionsApply = false;
      // check conditions
      for (Iterator<String> it = conditions.keys(); it.hasNext(); ) {
        String conditionKey = it.next();
        Object conditionValue = conditions.get(conditionKey);
        Object schemaObj = schemaObject.get(conditionKey);
        if (conditionValue instanceof JSONArray) {
          JSONArray conditionValueArray = (JSONArray) conditionValue;
          if (conditionValueArray.length() > 0) {
            for (int j = 0; j < conditionValueArray.length(); j++) {
              // An entry with no explicit operator defaults to a case-insensitive "contains". A
              // Boolean entry is compared with equals instead.
              String conditionOp = "contains";
              Object cValue = conditionValueArray.get(j);
              if (cValue instanceof JSONArray && ((JSONArray) cValue).length() >= 2) {
                conditionOp = (String) ((JSONArray) cValue).get(1);
                cValue = ((JSONArray) cValue).get(0);
              } else if (cValue instanceof Boolean) {
                conditionOp = "equal";
              }
              conditionsApply = compareValues(schemaObj, conditionOp, cValue);
              if (conditionsApply) {
                break;
              }
            }
          }
        }
        // Once a key fails, the remaining keys are skipped and false is returned.
        if (!conditionsApply) {
          break;
        }
      }
      return conditionsApply;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Picks the listed top-level keys out of a header map. When caseSensitive is false, only the
   * requested names are lowercased, so a stored key matches only if it is already lowercase. The
   * result is an empty JSONObject when nothing matches.
   */
  private static JSONObject filterObjectFields(HashMap<String, Object> schemaObject,
      JSONArray subSchemaKeys, boolean caseSensitive) {
    JSONObject subSchemaObject = new JSONObject();
    HashMap<String, Object> tempHashMap = new HashMap<>();
    try {
      for (int i = 0; i < subSchemaKeys.length(); i++) {
        String key = subSchemaKeys.getString(i);
        if (!caseSensitive) {
          // we are matching in lowercase, so the requested keys are lowercased too
          key = key.toLowerCase();
        }
        if (schemaObject.containsKey(key)) {
          tempHashMap.put(key, schemaObject.get(key));
        }
      }
      if (!tempHashMap.isEmpty()) {
        subSchemaObject = new JSONObject(tempHashMap);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return subSchemaObject;
  }

  /**
   * Copies dotted paths out of a JSON body, rebuilding the nesting. For example, the paths
   * "user.id" and "user.name" on {"user":{"id":1,"name":"a","pw":"x"}} give
   * {"user":{"id":1,"name":"a"}}. Lenient parsing accepts loosely formed JSON.
   */
  private static JsonObject filterObjectFields(String schemaObject, JSONArray subSchemaKeys) {
    JsonReader reader = new JsonReader(new StringReader(schemaObject));
    reader.setLenient(true);
    JsonElement jsonElement = JsonParser.parseReader(reader);
    JsonObject schemaObjectJson = jsonElement.getAsJsonObject();
    JsonObject subSchemaObject = new JsonObject();
    try {
      for (int i = 0; i < subSchemaKeys.length(); i++) {
        String key = subSchemaKeys.getString(i);
        String[] keys = key.split("\\.");
        JsonObject currentObject = schemaObjectJson;
        JsonObject subSchemaObjectCurrent = subSchemaObject;
        for (int j = 0; j < keys.length; j++) {
          String k = keys[j];
          if (currentObject.has(k)) {
            if (j == keys.length - 1) {
              subSchemaObjectCurrent.add(k, currentObject.get(k));
            } else {
              JsonObject temp = new JsonObject();
              // Reusing the object already placed for an earlier path lets paths with a shared
              // prefix merge instead of overwriting one another.
              if (subSchemaObjectCurrent.has(k) && subSchemaObjectCurrent
                  .get(k) instanceof JsonObject) {
                temp = subSchemaObjectCurrent.getAsJsonObject(k);
              }
              // The intermediate object is added before the next segment is checked. So "user.zip"
              // on the body above yields {"user":{}}, while a non-object intermediate such as
              // "user.id.x" stops the path without adding anything.
              if (currentObject.get(k) instanceof JsonObject) {
                subSchemaObjectCurrent.add(k, temp);
                currentObject = currentObject.getAsJsonObject(k);
                subSchemaObjectCurrent = subSchemaObjectCurrent.getAsJsonObject(k);
              } else {
                break;
              }
            }
          } else {
            break;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return subSchemaObject;
  }

  /**
   * Returns false for unknown operators, for mismatched types in numeric comparisons, and when any
   * comparison throws. For example, equality against a missing (null) attribute throws and is
   * caught.
   */
  private static boolean compareValues(Object schemaObj, String conditionOp, Object cValue) {
    try {
      // A condition value of "*" matches any String attribute regardless of the operator.
      if (schemaObj instanceof String
          && cValue instanceof String
          && !((String) cValue).trim().isEmpty()
          && ((String) cValue).trim().equals("*")) {
        return true;
      }
      switch (conditionOp) {
        case "equal":
        case "==":
          return schemaObj.equals(cValue);
        case "!=":
          return !schemaObj.equals(cValue);
        case ">":
          // The ordering operators apply only when both values are boxed Integers, so a Long or
          // Double value falls through to false.
          if (schemaObj instanceof Integer && cValue instanceof Integer) {
            return ((Integer) schemaObj > (Integer) cValue);
          }
          break;
        case "<":
          if (schemaObj instanceof Integer && cValue instanceof Integer) {
            return ((Integer) schemaObj < (Integer) cValue);
          }
          break;
        case ">=":
          if (schemaObj instanceof Integer && cValue instanceof Integer) {
            return ((Integer) schemaObj >= (Integer) cValue);
          }
          break;
        case "<=":
          if (schemaObj instanceof Integer && cValue instanceof Integer) {
            return ((Integer) schemaObj <= (Integer) cValue);
          }
          break;
        case "contains": {
          if (schemaObj instanceof String && cValue instanceof String) {
            // An empty search string would match every value, so it is treated as no match.
            if (((String) cValue).isEmpty()) {
              return false;
            } else {
              String sObj = ((String) schemaObj).toLowerCase();
              String cValueStr = ((String) cValue).toLowerCase();
              return sObj.contains(cValueStr);
            }
          }
          // Values that are not both Strings are compared through their string forms. For example,
          // the attribute 404 contains the condition 40.
          return schemaObj.toString().toLowerCase().contains(cValue.toString().toLowerCase());
        }
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
