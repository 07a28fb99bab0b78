/*
 * Describes a page by its path and title, and renders it as a JSONObject.
 */
package applog.api;

import org.json.JSONObject;

public interface Page {
  String path();

  String title();

  JSONObject toJson();
}
