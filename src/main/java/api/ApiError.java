package api;

/**
 * A failed call to the skin server: a transport error or an answer other than 200.
 */
public class ApiError {
    private final String message;

    public ApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
