package backend;

/** One server path (keyed by its file name, e.g. "login.php"). Returns the body: JSON text, or HTML for pages. */
public interface Handler {
    String handle(Call call) throws Exception;
}
