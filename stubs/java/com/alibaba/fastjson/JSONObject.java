package com.alibaba.fastjson;

import com.aliyun.emr.shade.google_gson.Gson;
import com.aliyun.emr.shade.google_gson.GsonBuilder;

import java.util.LinkedHashMap;

/**
 * Stand-in for the JSON library's object type: a map of names to values, in insertion order, that
 * prints as JSON through Gson. Null values are left out of the text; nested objects nest.
 */
public class JSONObject extends LinkedHashMap<String, Object> {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  @Override
  public String toString() {
    return GSON.toJson(this);
  }
}
