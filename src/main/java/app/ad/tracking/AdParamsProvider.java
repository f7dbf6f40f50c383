/*
 * Supplies one map of string keys to string values through getParams.
 */
package app.ad.tracking;

import java.util.Map;

public interface AdParamsProvider {

  Map<String, String> getParams();
}
