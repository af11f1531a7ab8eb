/*
 * Waits on each future in list order and collects their non-null results into a JSON array,
 * wrapped as a JsonResult, or returns null when no future yields a value.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;

public final class JsonResultsCallable implements Callable {

    public final List futures;

    public JsonResultsCallable(List futures) {
        this.futures = futures;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        JSONArray jsonArray = new JSONArray();

        Iterator iterator = futures.iterator();
        while (iterator.hasNext()) {
            Future future = (ListenableFuture) iterator.next();
            // get blocks until the future completes; for example, results "a", null and "b" give
            // ["a","b"].
            if (future.get() != null) {
                jsonArray.put(future.get());
            }
        }

        if (jsonArray.length() == 0) {
            return null;
        } else {
            return new JsonResult(jsonArray.toString());
        }
    }

}
