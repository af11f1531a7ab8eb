package unnamed;

import android.view.View;

import org.json.JSONObject;

/** Interface for collecting signals from an {@link android.view.View}. */
public interface ViewDataCollector {
  /** Callback for when a {@link ViewDataCollector} has collected signals. */
  public static interface ViewDataCallback {
    /**
     * The collector and the JSON object are passed back together with the view. One callback can
     * therefore handle results from several collectors.
     */
    public void onViewDataCollected(
        View view, ViewDataCollector collector, JSONObject viewDataJsonObject);
  }

  /**
   * Collects relevant signals from the given {@code view}.
   *
   * @param view the {@link View} to collect signals from.
   * @return a {@link JSONObject} containing the signal points.
   */
  public JSONObject collectSignals(View view);

  /**
   * Collects view data from the given {@code view}.
   *
   * @param view the {@link View} to collect data from.
   * @param viewDataJsonObject the collected view data.
   * @param callback callback for the collected data.
   * @param forceCollection whether collection is forced.
   */
  public void collectViewData(
      View view, JSONObject viewDataJsonObject, ViewDataCallback callback, boolean forceCollection);
}
