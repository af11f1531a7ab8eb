/*
 * Immutable holder; the text is stored as given, with no parsing or checking.
 */
package unnamed;

/**
 * The JSON array text of the combined results.
 */
public final class JsonResult {
    public final String json;

    public JsonResult(String json) {
        this.json = json;
    }
}
